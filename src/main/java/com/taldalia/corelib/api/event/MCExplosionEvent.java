/*
 * Cancellable explosion event giving location, source entity and whether blocks and entities take
 * damage.
 */
package com.taldalia.corelib.api.event;

import com.taldalia.corelib.api.entity.MCEntity;
import com.taldalia.corelib.api.location.MCLocation;

public interface MCExplosionEvent {
    MCLocation getLocation();
    MCEntity getExplosionSource();
    boolean isBlockDamage();
    boolean isEntityDamage();
    void setCancelled(boolean cancelled);
    boolean isCancelled();
}

/*
 * Cancellable event pairing the interacting player with the entity they interacted with.
 */
package com.taldalia.corelib.api.event;

import com.taldalia.corelib.api.entity.MCEntity;
import com.taldalia.corelib.api.entity.MCPlayer;

public interface MCEntityInteractEvent {
    MCPlayer getPlayer();
    MCEntity getEntity();
    void setCancelled(boolean cancelled);
    boolean isCancelled();
}

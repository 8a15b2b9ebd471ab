/*
 * Cancellable damage event for any entity.
 */
package com.taldalia.corelib.api.event;

import com.taldalia.corelib.api.entity.MCEntity;
import com.taldalia.corelib.api.entity.MCPlayer;

public interface MCEntityDamageEvent {
    MCEntity getEntity();
    /**
     * The pattern match returns the entity only when it is a player and otherwise null, including
     * when getEntity itself returns null.
     */
    default MCPlayer getPlayer() {
        return getEntity() instanceof MCPlayer p ? p : null;
    }
    void setCancelled(boolean cancelled);
    boolean isCancelled();
}

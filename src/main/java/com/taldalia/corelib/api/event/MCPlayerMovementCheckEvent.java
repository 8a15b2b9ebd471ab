/*
 * Cancellable per-player movement check event carrying nothing but the player.
 */
package com.taldalia.corelib.api.event;

import com.taldalia.corelib.api.entity.MCPlayer;

public interface MCPlayerMovementCheckEvent {
    MCPlayer getPlayer();
    void setCancelled(boolean cancelled);
    boolean isCancelled();
}

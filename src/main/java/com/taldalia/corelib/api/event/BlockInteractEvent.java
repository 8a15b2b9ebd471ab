/*
 * Cancellable event carrying the player and the block they interacted with.
 */
package com.taldalia.corelib.api.event;

import com.taldalia.corelib.api.block.MCBlock;
import com.taldalia.corelib.api.entity.MCPlayer;

public interface BlockInteractEvent {
    MCPlayer getPlayer();
    MCBlock getBlock();
    void setCancelled(boolean cancelled);
    boolean isCancelled();
}

/*
 * Cancellable block-break event giving the player and the block, with the block's location and
 * material also available as direct getters.
 */
package com.taldalia.corelib.api.event;

import com.taldalia.corelib.api.MCMaterial;
import com.taldalia.corelib.api.block.MCBlock;
import com.taldalia.corelib.api.entity.MCPlayer;
import com.taldalia.corelib.api.location.MCLocation;

public interface MCBlockBreakEvent {
    MCPlayer getPlayer();
    MCLocation getBlockLocation();
    MCMaterial getBlockType();
    MCBlock getBlock();
    void setCancelled(boolean cancelled);
    boolean isCancelled();
}

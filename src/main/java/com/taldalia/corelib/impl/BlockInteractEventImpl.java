/*
 * Event for one block interaction, with a fixed player and block and a cancelled flag that
 * listeners may set or clear.
 */
package com.taldalia.corelib.impl;

import com.taldalia.corelib.api.block.MCBlock;
import com.taldalia.corelib.api.entity.MCPlayer;
import com.taldalia.corelib.api.event.BlockInteractEvent;

public class BlockInteractEventImpl implements BlockInteractEvent {
    private final MCPlayer player;
    private final MCBlock block;
    /**
     * Starts false; the most recent setCancelled call decides the value that isCancelled returns.
     */
    private boolean cancelled;

    public BlockInteractEventImpl(MCPlayer player, MCBlock block) {
        this.player = player;
        this.block = block;
    }

    @Override public MCPlayer getPlayer() { return player; }
    @Override public MCBlock getBlock() { return block; }
    @Override public void setCancelled(boolean cancelled) { this.cancelled = cancelled; }
    @Override public boolean isCancelled() { return cancelled; }
}

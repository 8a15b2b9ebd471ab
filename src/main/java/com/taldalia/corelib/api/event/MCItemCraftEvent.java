/*
 * Cancellable crafting event exposing the crafting player and the resulting item stack.
 */
package com.taldalia.corelib.api.event;

import com.taldalia.corelib.api.entity.MCPlayer;
import com.taldalia.corelib.api.item.MCItemStack;

public interface MCItemCraftEvent {
    MCPlayer getPlayer();
    MCItemStack getResult();
    void setCancelled(boolean cancelled);
    boolean isCancelled();
}

/*
 * Cancellable pickup event giving the player and the item stack being picked up.
 */
package com.taldalia.corelib.api.event;

import com.taldalia.corelib.api.entity.MCPlayer;
import com.taldalia.corelib.api.item.MCItemStack;

public interface MCItemPickupEvent {
    MCPlayer getPlayer();
    MCItemStack getItem();
    void setCancelled(boolean cancelled);
    boolean isCancelled();
}

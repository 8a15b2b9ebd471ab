/*
 * Cancellable inventory click event with the clicked, top and bottom inventories, the slot index
 * and a replaceable current item.
 */
package com.taldalia.corelib.api.event;

import com.taldalia.corelib.api.entity.MCPlayer;
import com.taldalia.corelib.api.inventory.MCInventory;
import com.taldalia.corelib.api.item.MCItemStack;

public interface MCInventoryClickEvent {
    MCPlayer getPlayer();
    MCInventory getClickedInventory();
    MCInventory getTopInventory();
    MCInventory getBottomInventory();

    /**
     * Only MOVE_TO_OTHER_INVENTORY is distinguished; every other click action reads as OTHER.
     */
    enum Action {
        MOVE_TO_OTHER_INVENTORY,
        OTHER
    }

    /**
     * Likewise only the result slot is singled out from all other slot kinds.
     */
    enum SlotType {
        RESULT,
        OTHER
    }

    MCItemStack getCurrentItem();
    void setCurrentItem(MCItemStack item);
    int getSlot();
    Action getAction();
    SlotType getSlotType();
    void setCancelled(boolean cancelled);
    boolean isCancelled();
}

/*
 * Slot-indexed view of an inventory, with its size and get and set of item stacks by slot.
 */
package com.taldalia.corelib.api.inventory;

import com.taldalia.corelib.api.item.MCItemStack;

public interface MCInventory {
    int getSize();
    MCItemStack getItem(int slot);
    void setItem(int slot, MCItemStack item);
}

/*
 * Adapts a Minecraft Container to the MCInventory interface, translating between null and empty
 * stacks so callers only see null for vacant slots.
 */
package com.taldalia.corelib.impl;

import com.taldalia.corelib.api.inventory.MCInventory;
import com.taldalia.corelib.api.item.MCItemStack;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public class MCInventoryImpl implements MCInventory {
    private final Container inv;

    public MCInventoryImpl(Container inv) {
        this.inv = inv;
    }

    @Override
    public int getSize() {
        return inv.getContainerSize();
    }

    @Override
    public MCItemStack getItem(int slot) {
        ItemStack stack = inv.getItem(slot);
        // Empty stacks come back as null rather than wrapped.
        if (stack.isEmpty()) {
            return null;
        }
        return new MCItemStackImpl(stack);
    }

    @Override
    public void setItem(int slot, MCItemStack item) {
        // Null clears the slot with the empty stack; any other MCItemStack implementation leaves
        // the slot unchanged.
        if (item == null) {
            inv.setItem(slot, ItemStack.EMPTY);
        } else if (item instanceof MCItemStackImpl impl) {
            inv.setItem(slot, impl.getHandle());
        }
    }


}

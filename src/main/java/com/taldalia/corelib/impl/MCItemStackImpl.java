/*
 * Wraps a native ItemStack behind the MCItemStack interface, forwarding count, stack size, display
 * name and similarity checks to it. getHandle exposes the wrapped stack to other implementation
 * classes such as MCGuiImpl, and setAmount acts on that same stack.
 */
package com.taldalia.corelib.impl;

import com.taldalia.corelib.api.MCMaterial;
import com.taldalia.corelib.api.item.MCItemStack;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public class MCItemStackImpl implements MCItemStack {
    private final ItemStack itemStack;

    public MCItemStackImpl(ItemStack itemStack) {
        this.itemStack = itemStack;
    }

    @Override
    public MCMaterial getType() {
        // Only the eight listed items map to named materials; every other item, an empty stack
        // included, yields UNKNOWN.
        if (itemStack.is(Items.BONE_MEAL)) return MCMaterial.BONE_MEAL;
        if (itemStack.is(Items.SUGAR_CANE)) return MCMaterial.SUGAR_CANE;
        if (itemStack.is(Items.GOLD_NUGGET)) return MCMaterial.GOLD_NUGGET;
        if (itemStack.is(Items.TORCH)) return MCMaterial.TORCH;
        if (itemStack.is(Items.SOUL_TORCH)) return MCMaterial.SOUL_TORCH;
        if (itemStack.is(Items.REDSTONE_TORCH)) return MCMaterial.REDSTONE_TORCH;
        if (itemStack.is(Items.LANTERN)) return MCMaterial.LANTERN;
        if (itemStack.is(Items.SOUL_LANTERN)) return MCMaterial.SOUL_LANTERN;
        return MCMaterial.UNKNOWN;
    }

    @Override
    public int getAmount() {
        return itemStack.getCount();
    }

    @Override
    public void setAmount(int amount) {
        itemStack.setCount(amount);
    }

    @Override
    public int getMaxStackSize() {
        return itemStack.getMaxStackSize();
    }

    @Override
    public MCItemStack clone() {
        // copy() gives an independent stack, so changing the clone's amount leaves this one
        // untouched.
        return new MCItemStackImpl(itemStack.copy());
    }

    @Override
    public boolean isSimilar(MCItemStack other) {
        // A non-native stack is never similar; counts are ignored, and only the item and its
        // components are compared.
        if (!(other instanceof MCItemStackImpl impl)) return false;
        return ItemStack.isSameItemSameComponents(itemStack, impl.itemStack);
    }

    @Override
    public String getDisplayName() {
        return itemStack.getHoverName().getString();
    }

    @Override
    public int getLightEmission() {
        // Light comes from the block's default state, e.g. a torch item reports a placed torch's
        // emission; items that place no block give 0.
        if (itemStack.getItem() instanceof net.minecraft.world.item.BlockItem blockItem) {
            return blockItem.getBlock().defaultBlockState().getLightEmission();
        }
        return 0;
    }

    public ItemStack getHandle() {
        return itemStack;
    }
}

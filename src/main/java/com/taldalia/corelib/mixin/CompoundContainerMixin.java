/*
 * Makes a double chest's CompoundContainer a WorldlyContainer by spreading one combined slot range
 * over its two halves. Indices run through the first container's slots, then the second's. Each
 * face check goes to whichever half owns the slot, after the index is shifted into that half's own
 * numbering.
 */
package com.taldalia.corelib.mixin;

import java.util.stream.IntStream;

import net.minecraft.core.Direction;
import net.minecraft.world.CompoundContainer;
import net.minecraft.world.Container;
import net.minecraft.world.WorldlyContainer;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

/**
 * Enables hopper/automation interaction with double chests
 * by implementing WorldlyContainer on CompoundContainer
 * so it delegates to the underlying containers.
 */
@Mixin(CompoundContainer.class)
public abstract class CompoundContainerMixin implements WorldlyContainer {

    /**
     * These are shadowed from CompoundContainer so the halves can be read; container1 holds the
     * low slot indices and container2 the ones after them.
     */
    @Shadow @Final private Container container1;
    @Shadow @Final private Container container2;

    @Override
    public int[] getSlotsForFace(Direction side) {
        // Two 27-slot halves give 0 to 53 on every face.
        return IntStream.range(0, container1.getContainerSize() + container2.getContainerSize()).toArray();
    }

    @Override
    public boolean canPlaceItemThroughFace(int slot, ItemStack itemStack, Direction direction) {
        // Slots at or past the first half's size belong to container2: with 27-slot halves, slot
        // 30 maps to container2 slot 3.
        if (slot >= container1.getContainerSize()) {
            if (container2 instanceof WorldlyContainer wc) {
                return wc.canPlaceItemThroughFace(slot - container1.getContainerSize(), itemStack, direction);
            }
            // A half that is not a WorldlyContainer puts no face restriction on its slots, so the
            // move is allowed.
            return true;
        }
        if (container1 instanceof WorldlyContainer wc) {
            return wc.canPlaceItemThroughFace(slot, itemStack, direction);
        }
        return true;
    }

    @Override
    public boolean canTakeItemThroughFace(int slot, ItemStack itemStack, Direction direction) {
        // This uses the same split and offset as canPlaceItemThroughFace.
        if (slot >= container1.getContainerSize()) {
            if (container2 instanceof WorldlyContainer wc) {
                return wc.canTakeItemThroughFace(slot - container1.getContainerSize(), itemStack, direction);
            }
            return true;
        }
        if (container1 instanceof WorldlyContainer wc) {
            return wc.canTakeItemThroughFace(slot, itemStack, direction);
        }
        return true;
    }
}

// Stand-in for Minecraft: only what CoreLib calls.
package net.minecraft.world.level.block.entity;

import java.util.stream.*;
import net.minecraft.core.*;
import net.minecraft.world.*;
import net.minecraft.world.item.*;

public class HopperBlockEntity {
    private static int[] slots(Container container, Direction face) {
        return container instanceof WorldlyContainer w ? w.getSlotsForFace(face) : IntStream.range(0, container.getContainerSize()).toArray();
    }
    /**
     * Skips Minecraft's canPlaceItem check and setChanged call.
     */
    public static ItemStack addItem(Container source, Container destination, ItemStack stack, Direction face) {
        for (int slot : slots(destination, face)) {
            if (destination instanceof WorldlyContainer w && !w.canPlaceItemThroughFace(slot, stack, face)) continue;
            ItemStack there = destination.getItem(slot);
            if (there.isEmpty()) {
                destination.setItem(slot, stack.split(stack.getCount()));
            } else if (ItemStack.isSameItemSameComponents(there, stack)) {
                int moved = Math.min(stack.getCount(), there.getMaxStackSize() - there.getCount());
                there.setCount(there.getCount() + moved);
                stack.shrink(moved);
            }
            if (stack.isEmpty()) return ItemStack.EMPTY;
        }
        return stack;
    }
    /**
     * Takes the containers directly, unlike Minecraft, and picks up no item entities.
     */
    public static boolean suckInItems(Container hopper, Container source, Direction face) {
        for (int slot : slots(source, face)) {
            ItemStack stack = source.getItem(slot);
            if (stack.isEmpty() || source instanceof WorldlyContainer w && !w.canTakeItemThroughFace(slot, stack, face)) continue;
            if (addItem(source, hopper, stack.copyWithCount(1), null).isEmpty()) {
                stack.shrink(1);
                return true;
            }
        }
        return false;
    }
}

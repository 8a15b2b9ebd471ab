// Stand-in for Minecraft: only what CoreLib calls.
package net.minecraft.world.entity.player;

import java.util.*;
import net.minecraft.world.*;
import net.minecraft.world.item.*;

public class Inventory implements Container {
    public static final int SLOT_OFFHAND = 40;
    public final Player player;
    private final ItemStack[] items = new ItemStack[41];
    private int selected;
    public Inventory(Player player) {
        this.player = player;
        Arrays.fill(items, ItemStack.EMPTY);
    }
    public int getContainerSize() { return items.length; }
    public ItemStack getItem(int slot) { return items[slot]; }
    public void setItem(int slot, ItemStack stack) { items[slot] = stack; }
    public int getSelectedSlot() { return selected; }
    public void setSelectedSlot(int slot) { selected = slot; }
    public ItemStack getSelectedItem() { return items[selected]; }
    public int getFreeSlot() {
        for (int slot = 0; slot < 36; slot++) if (items[slot].isEmpty()) return slot;
        return -1;
    }
    public int getSlotWithRemainingSpace(ItemStack stack) {
        // Only slots 0 to 35 are searched, whereas Minecraft first tries the selected slot and the
        // offhand.
        for (int slot = 0; slot < 36; slot++) if (ItemStack.isSameItemSameComponents(items[slot], stack) && items[slot].getCount() < items[slot].getMaxStackSize()) return slot;
        return -1;
    }
    public boolean add(ItemStack stack) {
        int count = stack.getCount(), slot = getSlotWithRemainingSpace(stack);
        if (slot >= 0) items[slot].setCount(items[slot].getCount() + stack.split(items[slot].getMaxStackSize() - items[slot].getCount()).getCount());
        if (!stack.isEmpty() && (slot = getFreeSlot()) >= 0) items[slot] = stack.split(stack.getCount());
        return stack.getCount() < count;
    }
    /**
     * Items are only cleared here, not dropped into the world as Minecraft does.
     */
    public void dropAll() { clearContent(); }
    public void clearContent() { Arrays.fill(items, ItemStack.EMPTY); }
}

// Stand-in for Minecraft: only what CoreLib calls.
package net.minecraft.world.inventory;

import net.minecraft.world.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.*;

public class Slot {
    public final Container container;
    private final int slot;
    public Slot(Container container, int slot) {
        this.container = container;
        this.slot = slot;
    }
    public int getContainerSlot() { return slot; }
    public ItemStack getItem() { return container.getItem(slot); }
    public void set(ItemStack stack) { container.setItem(slot, stack); }
    public boolean mayPickup(Player player) { return true; }
}

// Stand-in for Minecraft: only what CoreLib calls.
package net.minecraft.world.inventory;

import java.util.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.*;

/**
 * Clicks only swap the slot with the carried stack, or quick-move it into another container's
 * first empty slot, and removed does nothing with the carried stack, unlike Minecraft.
 */
public abstract class AbstractContainerMenu {
    public final List<Slot> slots = new ArrayList<>();
    public final int containerId;
    public int syncs;
    private ItemStack carried = ItemStack.EMPTY;
    protected AbstractContainerMenu(MenuType<?> type, int containerId) { this.containerId = containerId; }
    protected Slot addSlot(Slot slot) {
        slots.add(slot);
        return slot;
    }
    public Slot getSlot(int index) { return slots.get(index); }
    public ItemStack getCarried() { return carried; }
    public void sendAllDataToRemote() { syncs++; }
    public void removed(Player player) {}
    public void clicked(int slotId, int button, ContainerInput input, Player player) {
        if (slotId < 0 || slotId >= slots.size()) return;
        Slot slot = slots.get(slotId);
        if (!slot.mayPickup(player)) return;
        if (input == ContainerInput.QUICK_MOVE) {
            for (Slot other : slots) {
                if (other.container != slot.container && other.getItem().isEmpty()) {
                    other.set(slot.getItem());
                    slot.set(ItemStack.EMPTY);
                    return;
                }
            }
        } else {
            ItemStack taken = slot.getItem();
            slot.set(carried);
            carried = taken;
        }
    }
}

// Stand-in for Minecraft: only what CoreLib calls.
package net.minecraft.world;

import net.minecraft.world.item.*;

public class CompoundContainer implements Container {
    private final Container container1;
    private final Container container2;
    public CompoundContainer(Container container1, Container container2) {
        this.container1 = container1;
        this.container2 = container2;
    }
    public int getContainerSize() { return container1.getContainerSize() + container2.getContainerSize(); }
    public ItemStack getItem(int slot) {
        int first = container1.getContainerSize();
        return slot < first ? container1.getItem(slot) : container2.getItem(slot - first);
    }
    public void setItem(int slot, ItemStack stack) {
        int first = container1.getContainerSize();
        if (slot < first) container1.setItem(slot, stack);
        else container2.setItem(slot - first, stack);
    }
}

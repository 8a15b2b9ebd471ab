// Stand-in for Minecraft: only what CoreLib calls.
package net.minecraft.world.inventory;

import net.minecraft.world.*;
import net.minecraft.world.entity.player.*;

public class ChestMenu extends AbstractContainerMenu {
    private final Container container;
    public ChestMenu(MenuType<?> type, int containerId, Inventory inventory, Container container, int rows) {
        // Skips Minecraft's container size check and startOpen call.
        super(type, containerId);
        this.container = container;
        for (int i = 0; i < rows * 9; i++) addSlot(new Slot(container, i));
        for (int i = 0; i < 36; i++) addSlot(new Slot(inventory, i));
    }
    public Container getContainer() { return container; }
}

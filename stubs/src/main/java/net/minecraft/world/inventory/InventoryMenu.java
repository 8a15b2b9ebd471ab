// Stand-in for Minecraft: only what CoreLib calls.
package net.minecraft.world.inventory;

import net.minecraft.world.*;
import net.minecraft.world.entity.player.*;

/**
 * The result slot comes last here, while Minecraft puts it at slot 0.
 */
public class InventoryMenu extends AbstractContainerMenu {
    public InventoryMenu(Inventory inventory) {
        super(null, 0);
        for (int i = 0; i < 36; i++) addSlot(new Slot(inventory, i));
        addSlot(new ResultSlot(new SimpleContainer(1), 0));
    }
}

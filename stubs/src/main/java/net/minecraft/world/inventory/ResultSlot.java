// Stand-in for Minecraft (not the real one): only what CoreLib calls.
package net.minecraft.world.inventory;

import net.minecraft.world.*;
import net.minecraft.world.entity.player.*;

public class ResultSlot extends Slot {
    public ResultSlot(Container container, int slot) {
        super(container, slot);
    }

    @Override
    public boolean mayPickup(Player player) {
        return !getItem().isEmpty();
    }
}

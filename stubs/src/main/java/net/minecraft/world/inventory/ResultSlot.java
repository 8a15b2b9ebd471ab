// Stand-in for Minecraft: only what CoreLib calls.
package net.minecraft.world.inventory;

import net.minecraft.world.*;

public class ResultSlot extends Slot {
    public ResultSlot(Container container, int slot) { super(container, slot); }
}

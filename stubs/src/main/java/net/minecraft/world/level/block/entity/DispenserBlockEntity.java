// Stand-in for Minecraft: only what CoreLib calls.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.*;

public class DispenserBlockEntity extends BaseContainerBlockEntity {
    public DispenserBlockEntity(BlockPos pos) { super(pos, 9); }
}

// Stand-in for Minecraft: only what CoreLib calls.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.*;
import net.minecraft.world.level.*;

public class BlockEntity {
    private final BlockPos pos;
    private Level level;
    public BlockEntity(BlockPos pos) { this.pos = pos; }
    public Level getLevel() { return level; }
    public void setLevel(Level level) { this.level = level; }
    public BlockPos getBlockPos() { return pos; }
}

// Stand-in for Minecraft: only what CoreLib calls.
package net.minecraft.world.level.block;

import java.util.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.state.*;

public class Block {
    private final String id;
    private final int lightEmission;
    private final BlockState defaultState = new BlockState(this, Map.of());
    public Block(String id, int lightEmission) {
        this.id = id;
        this.lightEmission = lightEmission;
    }
    public BlockState defaultBlockState() { return defaultState; }
    public int getLightEmission(BlockState state) { return lightEmission; }
    public Item asItem() { return Item.BY_BLOCK.getOrDefault(this, Items.AIR); }
    public String toString() { return id; }
}

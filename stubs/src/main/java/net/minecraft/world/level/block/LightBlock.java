// Stand-in for Minecraft: only what CoreLib calls.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.block.state.properties.*;

public class LightBlock extends Block {
    public static final Property<Integer> LEVEL = new Property<>("level", 15);
    public LightBlock(String id) { super(id, 0); }
    public int getLightEmission(BlockState state) { return state.getValue(LEVEL); }
}

// Stand-in for Minecraft: only what CoreLib calls.
package net.minecraft.core.registries;

import net.minecraft.core.*;
import net.minecraft.resources.*;
import net.minecraft.world.level.block.*;

public final class BuiltInRegistries {
    /**
     * The key is parsed from toString() here; Minecraft looks the block up in the registry.
     */
    public static final Registry<Block> BLOCK = block -> Identifier.parse(block.toString());
}

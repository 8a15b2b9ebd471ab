// Stand-in for Minecraft: only what CoreLib calls.
package net.minecraft.world.item;

import net.minecraft.world.*;
import net.minecraft.world.item.context.*;
import net.minecraft.world.level.block.*;

/**
 * Here place always succeeds, skipping Minecraft's placement checks.
 */
public class BlockItem extends Item {
    private final Block block;
    public BlockItem(Block block) {
        super(block.toString());
        this.block = block;
        BY_BLOCK.put(block, this);
    }
    public Block getBlock() { return block; }
    public InteractionResult place(BlockPlaceContext context) {
        context.getLevel().setBlock(context.getClickedPos(), block.defaultBlockState(), 11);
        context.getItemInHand().shrink(1);
        return InteractionResult.SUCCESS;
    }
}

/*
 * Wraps a level and a block position and reads the block state again on each call, so results
 * follow later changes to the world. getType turns the block into its item form to reuse
 * MCItemStackImpl's material mapping. getLinkedBlocks walks the vertical run of the same block
 * above and below. grow applies one bone meal step, or for sugar cane stacks one more block on top
 * of that run.
 */
package com.taldalia.corelib.impl;

import com.taldalia.corelib.api.MCMaterial;
import com.taldalia.corelib.api.block.MCBlock;
import com.taldalia.corelib.api.location.MCLocation;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.BonemealableBlock;
import net.minecraft.world.level.block.state.BlockState;

public class MCBlockImpl implements MCBlock {
    private final Level level;
    private final BlockPos pos;

    public MCBlockImpl(Level level, BlockPos pos) {
        this.level = level;
        this.pos = pos;
    }

    @Override
    public MCMaterial getType() {
        // Blocks with no item form come back from asItem as the air item, so their type is
        // whatever air maps to.
        return new MCItemStackImpl(new ItemStack(level.getBlockState(pos).getBlock().asItem())).getType();
    }

    @Override
    public boolean grow() {
        BlockState state = level.getBlockState(pos);
        // Bone meal is applied only in a server level; on a client level a plant falls through to
        // the sugar cane check and gets false.
        if (state.getBlock() instanceof BonemealableBlock plant && level instanceof ServerLevel serverLevel) {
            if (!plant.isValidBonemealTarget(level, pos, state)) return false;
            // No isBonemealSuccess roll comes first, so each call that passes the target check
            // applies one growth step.
            plant.performBonemeal(serverLevel, level.getRandom(), pos, state);
            return true;
        }
        if (state.is(Blocks.SUGAR_CANE)) {
            // Bone meal can't grow sugar cane: add one cane on top of a column under 3 high
            List<MCLocation> column = getLinkedBlocks();
            // Finds the top of the cane column. Example: cane at y=64 with one more at y=65 gives
            // a column of one linked block, top 65 and target y=66; 1+1<3, so cane is placed at
            // 66. A full column of three never grows.
            int top = pos.getY();
            for (MCLocation location : column) {
                top = Math.max(top, (int) location.getY());
            }
            BlockPos above = new BlockPos(pos.getX(), top + 1, pos.getZ());
            // Height counts the linked blocks plus this one, and the space above the top must be
            // air; the return value is setBlock's own result.
            if (column.size() + 1 < 3 && level.getBlockState(above).isAir()) {
                // Flag 3 updates neighbours and sends the change to clients.
                return level.setBlock(above, state, 3);
            }
        }
        return false;
    }

    @Override
    public MCLocation getLocation() {
        // The world name is the dimension key's toString, the same string MCEntityImpl.setLocation
        // compares against; yaw and pitch are always zero.
        return new MCLocationImpl(level.dimension().toString(), pos.getX(), pos.getY(), pos.getZ(), 0, 0);
    }

    @Override
    public List<MCLocation> getLinkedBlocks() {
        List<MCLocation> linked = new ArrayList<>();
        BlockState state = level.getBlockState(pos);
        for (Direction direction : new Direction[] {Direction.UP, Direction.DOWN}) {
            // Walks up first and then down, stopping at the first different block. The start block
            // is never included, and an air start yields an empty list, so the list holds upper
            // blocks nearest-first followed by lower ones.
            for (BlockPos p = pos.relative(direction); !state.isAir() && level.getBlockState(p).is(state.getBlock()); p = p.relative(direction)) {
                linked.add(new MCBlockImpl(level, p).getLocation());
            }
        }
        return linked;
    }
}

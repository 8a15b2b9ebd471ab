/*
 * Adapts a dispenser's block source. The block and location are the dispenser's own position, and
 * the target is the neighbouring block in the direction the dispenser faces.
 */
package com.taldalia.corelib.impl;

import com.taldalia.corelib.api.block.MCBlock;
import com.taldalia.corelib.api.dispenser.MCBlockSource;
import com.taldalia.corelib.api.location.MCLocation;

import net.minecraft.core.dispenser.BlockSource;
import net.minecraft.world.level.block.DispenserBlock;

public class MCBlockSourceImpl implements MCBlockSource {
    private final BlockSource source;

    public MCBlockSourceImpl(BlockSource source) {
        this.source = source;
    }

    @Override
    public MCLocation getLocation() {
        return getBlock().getLocation();
    }

    @Override
    public MCBlock getBlock() {
        return new MCBlockImpl(source.level(), source.pos());
    }

    @Override
    public MCBlock getTargetBlock() {
        // The source's block state must have DispenserBlock.FACING; getValue throws for a state
        // without that property.
        return new MCBlockImpl(source.level(), source.pos().relative(source.state().getValue(DispenserBlock.FACING)));
    }
}

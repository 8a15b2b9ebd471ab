/*
 * Hooks the start of BlockItem.place so a player's block placement can be vetoed through CoreLib's
 * event manager. An MCBlockPlaceEvent is built from the placing player and hand, the placement
 * position and the held item's material, then fired. When fireBlockPlaceEvent returns true, place
 * returns FAIL before vanilla places anything. Placements with no player, and any time the
 * installed manager is not EventManagerImpl, run unchanged.
 */
package com.taldalia.corelib.mixin;

import com.taldalia.corelib.api.MCApi;
import com.taldalia.corelib.api.MCMaterial;
import com.taldalia.corelib.api.entity.MCPlayer;
import com.taldalia.corelib.api.event.MCBlockPlaceEvent;
import com.taldalia.corelib.api.location.MCLocation;
import com.taldalia.corelib.impl.EventManagerImpl;
import com.taldalia.corelib.impl.MCItemStackImpl;
import com.taldalia.corelib.impl.MCLocationImpl;
import com.taldalia.corelib.impl.MCPlayerImpl;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.context.BlockPlaceContext;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(BlockItem.class)
public class BlockPlaceMixin {

    @Inject(method = "place", at = @At("HEAD"), cancellable = true)
    private void corelib$onPlace(BlockPlaceContext context, CallbackInfoReturnable<InteractionResult> cir) {
        // The pattern match also binds the manager for the fire call below, so no second lookup or
        // cast is needed.
        if (context.getPlayer() == null || !(MCApi.getEventManager() instanceof EventManagerImpl emi)) return;

        MCPlayer mcPlayer = new MCPlayerImpl(context.getPlayer(), context.getHand());
        // In a BlockPlaceContext this is where the new block will go: the clicked block itself
        // when it is replaceable, otherwise the neighbour on the clicked face.
        BlockPos pos = context.getClickedPos();
        MCLocation loc = new MCLocationImpl(context.getLevel().dimension().toString(), pos.getX(), pos.getY(), pos.getZ(), 0f, 0f);
        // The type comes from the item in hand, not from the block state that would be placed.
        MCMaterial type = new MCItemStackImpl(context.getItemInHand()).getType();

        MCBlockPlaceEvent event = new MCBlockPlaceEvent() {
            // Each event carries its own cancel flag, starting false.
            boolean cancelled;
            @Override public MCPlayer getPlayer() { return mcPlayer; }
            @Override public MCLocation getBlockLocation() { return loc; }
            @Override public MCMaterial getBlockType() { return type; }
            @Override public void setCancelled(boolean c) { cancelled = c; }
            @Override public boolean isCancelled() { return cancelled; }
        };

        if (emi.fireBlockPlaceEvent(event)) {
            // Setting a return value in a cancellable HEAD inject returns from place at once, so
            // the block is never placed.
            cir.setReturnValue(InteractionResult.FAIL);
        }
    }
}

package com.taldalia.corelib.mixin;

import com.taldalia.corelib.api.MCApi;
import com.taldalia.corelib.api.entity.MCPlayer;
import com.taldalia.corelib.api.event.MCPlayerMovementCheckEvent;
import com.taldalia.corelib.impl.EventManagerImpl;
import com.taldalia.corelib.impl.MCPlayerImpl;

import net.minecraft.network.protocol.game.ServerboundMovePlayerPacket;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.phys.AABB;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(ServerGamePacketListenerImpl.class)
public class MovementCheckMixin {

    @Shadow public ServerPlayer player;
    @Shadow private int aboveGroundTickCount;
    @Shadow private int aboveGroundVehicleTickCount;
    @Shadow private double lastGoodX;
    @Shadow private double lastGoodY;
    @Shadow private double lastGoodZ;

    /**
     * Check if any movement check should be bypassed via the event.
     * Returns true if the event was cancelled (i.e., bypass checks).
     */
    private boolean isMovementCheckCancelled() {
        if (player == null) return false;

        if (MCApi.getEventManager() instanceof EventManagerImpl emi) {
            MCPlayer mcPlayer = new MCPlayerImpl(player, InteractionHand.MAIN_HAND);
            MCPlayerMovementCheckEvent event = new MCPlayerMovementCheckEvent() {
                boolean cancelled;
                @Override
                public MCPlayer getPlayer() { return mcPlayer; }
                @Override
                public void setCancelled(boolean cancel) { this.cancelled = cancel; }
                @Override
                public boolean isCancelled() { return cancelled; }
            };
            return emi.firePlayerMovementCheckEvent(event);
        }

        return false;
    }

    /**
     * Skip movement validation if the event is cancelled.
     */
    @Inject(method = "shouldCheckPlayerMovement", at = @At("HEAD"), cancellable = true)
    private void corelib$disableMovementCheck(boolean flying, CallbackInfoReturnable<Boolean> cir) {
        if (isMovementCheckCancelled()) {
            cir.setReturnValue(false);
        }
    }

    /**
     * Skip block collision check if the event is cancelled.
     * Returning false lets the player move through blocks.
     */
    @Inject(method = "isEntityCollidingWithAnythingNew", at = @At("HEAD"), cancellable = true)
    private void corelib$disableCollisionCheck(LevelReader level, Entity entity, AABB initialAabb, double dx, double dy, double dz, CallbackInfoReturnable<Boolean> cir) {
        if (isMovementCheckCancelled()) {
            cir.setReturnValue(false);
        }
    }

    /**
     * Reset the above-ground tick counters at the start of each movement packet
     * when the event is cancelled.
     */
    @Inject(method = "handleMovePlayer", at = @At("HEAD"))
    private void corelib$bypassMovementChecksHead(ServerboundMovePlayerPacket packet, CallbackInfo ci) {
        if (isMovementCheckCancelled()) {
            aboveGroundTickCount = 0;
            aboveGroundVehicleTickCount = 0;
        }
    }

    /**
     * After vanilla handleMovePlayer completes, update lastGoodX/Y/Z to the
     * current player position when the event is cancelled.
     */
    @Inject(method = "handleMovePlayer", at = @At("RETURN"))
    private void corelib$bypassMovementChecksReturn(ServerboundMovePlayerPacket packet, CallbackInfo ci) {
        if (isMovementCheckCancelled()) {
            // Update last good position to current actual position.
            lastGoodX = player.getX();
            lastGoodY = player.getY();
            lastGoodZ = player.getZ();
        }
    }
}

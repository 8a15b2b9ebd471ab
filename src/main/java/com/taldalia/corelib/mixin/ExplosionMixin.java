/*
 * Hooks a server explosion's block phase and entity phase so listeners can cancel or trim them.
 * Before blocks are processed, a cancellable block-damage event fires. If it is cancelled, the
 * whole method is skipped. Otherwise a detonate event exposes the pending block positions, and
 * removals shrink the same list the explosion goes on to use. Before entities are hurt, a separate
 * cancellable event flagged as entity damage can skip that phase. Each hook rebuilds the location
 * and source from the explosion itself, so the two share no state.
 */
package com.taldalia.corelib.mixin;

import com.taldalia.corelib.api.MCApi;
import com.taldalia.corelib.api.entity.MCEntity;
import com.taldalia.corelib.api.event.MCExplosionDetonateEvent;
import com.taldalia.corelib.api.event.MCExplosionEvent;
import com.taldalia.corelib.api.location.MCLocation;
import com.taldalia.corelib.impl.EventManagerImpl;
import com.taldalia.corelib.impl.MCEntityImpl;
import com.taldalia.corelib.impl.MCLocationImpl;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.ServerExplosion;
import net.minecraft.world.phys.Vec3;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Fires {@link MCExplosionEvent} when a server explosion damages blocks and when it hurts entities.
 * Cancelling the event skips that part of the explosion.
 */
@Mixin(ServerExplosion.class)
public class ExplosionMixin {

    @Inject(method = "interactWithBlocks", at = @At("HEAD"), cancellable = true)
    private void onInteractWithBlocks(List<BlockPos> blocks, CallbackInfo ci) {
        // The cast through Object is needed because the compiler sees this mixin class, not the
        // explosion it is applied onto at runtime.
        Explosion self = (Explosion) (Object) this;
        // The dimension key's string form is used as the world name for every location built here.
        String worldName = self.level().dimension().toString();
        Vec3 center = self.center();
        MCLocation explodeLoc = new MCLocationImpl(worldName, center.x, center.y, center.z, 0f, 0f);

        Entity source = self.getDirectSourceEntity();
        // An explosion with no direct source entity gives listeners a null source.
        MCEntity mcSource = source != null ? new MCEntityImpl(source) : null;

        // Fire cancellable MCExplosionEvent (block damage)
        MCExplosionEvent blockEvent = new MCExplosionEvent() {
            // Starts false, so the explosion proceeds unless a listener sets it.
            boolean cancelled;
            @Override public MCLocation getLocation() { return explodeLoc; }
            @Override public MCEntity getExplosionSource() { return mcSource; }
            @Override public boolean isBlockDamage() { return true; }
            @Override public boolean isEntityDamage() { return false; }
            @Override public void setCancelled(boolean c) { cancelled = c; }
            @Override public boolean isCancelled() { return cancelled; }
        };

        // A true result from the manager counts as cancelled. Returning at the head skips all
        // block processing and the detonate event below.
        if (((EventManagerImpl) MCApi.getEventManager()).fireExplosionEvent(blockEvent)) {
            ci.cancel();
            return;
        }

        // Fire MCExplosionDetonateEvent (mutate affected blocks)
        if (blocks != null && !blocks.isEmpty()) {
            if (MCApi.isDebug()) System.out.println("[ExplosionMixin] interactWithBlocks fired, world=" + worldName + " blocks=" + blocks.size());
            List<MCLocation> affected = new ArrayList<>();
            for (BlockPos blockPos : blocks) {
                // Block coordinates become whole-number doubles, so block (3,64,-2) becomes
                // location 3.0,64.0,-2.0.
                affected.add(new MCLocationImpl(worldName, blockPos.getX(), blockPos.getY(), blockPos.getZ(), 0f, 0f));
            }

            MCExplosionDetonateEvent detonateEvent = new MCExplosionDetonateEvent() {
                @Override public MCLocation getExplosionLocation() { return explodeLoc; }
                @Override public List<MCLocation> getAffectedBlocks() { return affected; }

                @Override
                public void removeAffectedBlock(MCLocation location) {
                    if (MCApi.isDebug()) System.out.println("[ExplosionMixin] removeAffectedBlock at " + (int)location.getX() + ","+(int)location.getY()+","+(int)location.getZ());
                    // Coordinates are compared after an int cast, which truncates toward zero:
                    // location 3.9,64.2,-2.5 matches block 3,64,-2. Every matching position is
                    // removed from the list this method continues with.
                    blocks.removeIf(p -> p.getX() == (int) location.getX() &&
                                         p.getY() == (int) location.getY() &&
                                         p.getZ() == (int) location.getZ());
                    // The listener-facing list is updated through the location's own equality,
                    // separately from the coordinate match above.
                    affected.remove(location);
                }
            };

            // Captured only so debug output can show how many blocks listeners removed.
            int sizeBefore = blocks.size();
            ((EventManagerImpl) MCApi.getEventManager()).fireExplosionDetonateEvent(detonateEvent);
            if (MCApi.isDebug()) System.out.println("[ExplosionMixin] blocks before=" + sizeBefore + " after=" + blocks.size());
        }
    }

    /**
     * Cancelling here skips only entity damage. Block damage is decided by the hook above on its
     * own.
     */
    @Inject(method = "hurtEntities", at = @At("HEAD"), cancellable = true)
    private void onHurtEntities(CallbackInfo ci) {
        Explosion self = (Explosion) (Object) this;
        String worldName = self.level().dimension().toString();
        Vec3 center = self.center();
        MCLocation explodeLoc = new MCLocationImpl(worldName, center.x, center.y, center.z, 0f, 0f);

        Entity source = self.getDirectSourceEntity();
        MCEntity mcSource = source != null ? new MCEntityImpl(source) : null;

        MCExplosionEvent entityEvent = new MCExplosionEvent() {
            boolean cancelled;
            @Override public MCLocation getLocation() { return explodeLoc; }
            @Override public MCEntity getExplosionSource() { return mcSource; }
            @Override public boolean isBlockDamage() { return false; }
            @Override public boolean isEntityDamage() { return true; }
            @Override public void setCancelled(boolean c) { cancelled = c; }
            @Override public boolean isCancelled() { return cancelled; }
        };

        if (((EventManagerImpl) MCApi.getEventManager()).fireExplosionEvent(entityEvent)) {
            ci.cancel();
        }
    }
}

/*
 * Gives chests sided-inventory behaviour by making ChestBlockEntity implement WorldlyContainer
 * through a Mixin. Every slot is offered on every face. Each insert or extract check becomes an
 * MCInventoryTransferEvent fired at the chest's block position, and a true result from the event
 * manager blocks the transfer. When the chest has no level or the event manager is not
 * EventManagerImpl, transfers are allowed without firing an event.
 */
package com.taldalia.corelib.mixin;

import com.taldalia.corelib.api.MCApi;
import com.taldalia.corelib.api.event.MCInventoryTransferEvent;
import com.taldalia.corelib.api.location.MCLocation;
import com.taldalia.corelib.impl.EventManagerImpl;
import com.taldalia.corelib.impl.MCLocationImpl;

import java.util.stream.IntStream;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.WorldlyContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.ChestBlockEntity;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(ChestBlockEntity.class)
public abstract class ChestBlockEntityMixin implements WorldlyContainer {

    @Override
    public int[] getSlotsForFace(Direction side) {
        // The double cast through Object is needed because the compiler sees only the mixin class,
        // while at runtime this code is merged into ChestBlockEntity, so the cast succeeds.
        ChestBlockEntity self = (ChestBlockEntity) (Object) this;
        // The side is ignored: a 27-slot chest yields 0 to 26 for every direction.
        return IntStream.range(0, self.getContainerSize()).toArray();
    }

    @Override
    public boolean canPlaceItemThroughFace(int slot, ItemStack itemStack, Direction direction) {
        ChestBlockEntity self = (ChestBlockEntity) (Object) this;
        Level level = self.getLevel();
        BlockPos pos = self.getBlockPos();

        // The instanceof pattern binds em so fireInventoryTransferEvent can be called on
        // EventManagerImpl; any other manager, or a null level, skips the event and allows the
        // move.
        if (level != null && MCApi.getEventManager() instanceof EventManagerImpl em) {
            // The location uses the dimension key's string form with zero yaw and pitch; the slot,
            // item and face are not passed into the event.
            MCLocation loc = new MCLocationImpl(
                level.dimension().toString(),
                pos.getX(), pos.getY(), pos.getZ(), 0f, 0f);

            // A new event is built on each call, so cancelled starts false for every check.
            MCInventoryTransferEvent event = new MCInventoryTransferEvent() {
                boolean cancelled;

                @Override public MCLocation getContainerLocation() { return loc; }
                @Override public void setCancelled(boolean c) { cancelled = c; }
                @Override public boolean isCancelled() { return cancelled; }
            };

            // A true result refuses the insert.
            if (em.fireInventoryTransferEvent(event)) {
                return false;
            }
        }

        return true;
    }

    @Override
    public boolean canTakeItemThroughFace(int slot, ItemStack itemStack, Direction direction) {
        ChestBlockEntity self = (ChestBlockEntity) (Object) this;
        Level level = self.getLevel();
        BlockPos pos = self.getBlockPos();

        if (level != null && MCApi.getEventManager() instanceof EventManagerImpl em) {
            MCLocation loc = new MCLocationImpl(
                level.dimension().toString(),
                pos.getX(), pos.getY(), pos.getZ(), 0f, 0f);

            MCInventoryTransferEvent event = new MCInventoryTransferEvent() {
                boolean cancelled;

                @Override public MCLocation getContainerLocation() { return loc; }
                @Override public void setCancelled(boolean c) { cancelled = c; }
                @Override public boolean isCancelled() { return cancelled; }
            };

            // This is the same event as in canPlaceItemThroughFace; a true result refuses the
            // extraction.
            if (em.fireInventoryTransferEvent(event)) {
                return false;
            }
        }

        return true;
    }
}

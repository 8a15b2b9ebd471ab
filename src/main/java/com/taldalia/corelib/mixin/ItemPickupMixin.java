/*
 * Fires a CoreLib pickup event when a player touches a dropped item, at the point where the item
 * would be added to the inventory. A listener's veto cancels the rest of the touch. Because the
 * hook sits at the Inventory.add call, vanilla checks made before that call, such as the pickup
 * delay, have already passed when the event fires.
 */
package com.taldalia.corelib.mixin;

import com.taldalia.corelib.api.MCApi;
import com.taldalia.corelib.api.entity.MCPlayer;
import com.taldalia.corelib.api.event.MCItemPickupEvent;
import com.taldalia.corelib.api.item.MCItemStack;
import com.taldalia.corelib.impl.EventManagerImpl;
import com.taldalia.corelib.impl.MCItemStackImpl;
import com.taldalia.corelib.impl.MCPlayerImpl;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ItemEntity.class)
public class ItemPickupMixin {

    @Inject(method = "playerTouch", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/entity/player/Inventory;add"), cancellable = true)
    private void corelib$onPlayerTouch(Player player, CallbackInfo ci) {
        ItemStack stack = ((ItemEntity) (Object) this).getItem();
        // A negative getFreeSlot means no empty slot, and a negative getSlotWithRemainingSpace
        // means no matching stack with room. Only when both are negative does the method return
        // without firing. For example, 36 slots of stone plus a sugar cane pickup fires nothing.
        if (player.getInventory().getFreeSlot() < 0 && player.getInventory().getSlotWithRemainingSpace(stack) < 0) return;
        // Only the built-in manager can fire the event; any other implementation sees no pickup
        // events.
        if (MCApi.getEventManager() instanceof EventManagerImpl emi) {
            MCPlayer mcPlayer = new MCPlayerImpl(player, InteractionHand.MAIN_HAND);
            MCItemStack item = new MCItemStackImpl(stack);

            MCItemPickupEvent event = new MCItemPickupEvent() {
                boolean cancelled;
                @Override public MCPlayer getPlayer() { return mcPlayer; }
                @Override public MCItemStack getItem() { return item; }
                @Override public void setCancelled(boolean c) { cancelled = c; }
                @Override public boolean isCancelled() { return cancelled; }
            };

            // Cancelling skips Inventory.add and the rest of playerTouch. The item entity stays in
            // the world, and a later touch fires the event again.
            if (emi.fireItemPickupEvent(event)) {
                ci.cancel();
            }
        }
    }
}

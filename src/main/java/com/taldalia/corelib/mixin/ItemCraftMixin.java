/*
 * Hooks the start of Slot.mayPickup so that taking an item from a crafting result slot fires a
 * CoreLib craft event whose listeners can veto the pickup. The hook only acts on non-empty result
 * slots, and only when the event manager is EventManagerImpl. In every other case the vanilla
 * check runs unchanged.
 */
package com.taldalia.corelib.mixin;

import com.taldalia.corelib.api.MCApi;
import com.taldalia.corelib.api.entity.MCPlayer;
import com.taldalia.corelib.api.event.MCItemCraftEvent;
import com.taldalia.corelib.api.item.MCItemStack;
import com.taldalia.corelib.impl.EventManagerImpl;
import com.taldalia.corelib.impl.MCItemStackImpl;
import com.taldalia.corelib.impl.MCPlayerImpl;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ResultSlot;
import net.minecraft.world.inventory.Slot;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(Slot.class)
public class ItemCraftMixin {

    @Inject(method = "mayPickup", at = @At("HEAD"), cancellable = true)
    private void corelib$onTakeResult(Player player, CallbackInfoReturnable<Boolean> cir) {
        // The cast through Object is needed because this class is not a Slot at compile time.
        // Skipping empty result slots means clicking an empty output fires no craft event.
        if ((Object) this instanceof ResultSlot slot && !slot.getItem().isEmpty() && MCApi.getEventManager() instanceof EventManagerImpl emi) {
            // A slot click carries no hand, so the main hand is used as a fixed value.
            MCPlayer mcPlayer = new MCPlayerImpl(player, InteractionHand.MAIN_HAND);
            MCItemStack result = new MCItemStackImpl(slot.getItem());

            // Each call builds its own event object, and its cancelled flag is what
            // fireItemCraftEvent reports back.
            MCItemCraftEvent event = new MCItemCraftEvent() {
                boolean cancelled;
                @Override public MCPlayer getPlayer() { return mcPlayer; }
                @Override public MCItemStack getResult() { return result; }
                @Override public void setCancelled(boolean c) { cancelled = c; }
                @Override public boolean isCancelled() { return cancelled; }
            };

            // The test shows the event fires again on the next attempt after a vetoed one, with
            // the same result shown.
            if (emi.fireItemCraftEvent(event)) {
                // Setting a return value at HEAD skips the vanilla check and denies the pickup, so
                // the result stays in the slot.
                cir.setReturnValue(false);
            }
        }
    }
}

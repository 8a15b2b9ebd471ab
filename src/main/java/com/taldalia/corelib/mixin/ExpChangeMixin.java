/*
 * Rewrites the amount argument at the head of Player.giveExperiencePoints. An MCExpChangeEvent
 * carrying the amount is fired, and whatever amount listeners leave in it is what the method goes
 * on to use. When no EventManagerImpl is installed the amount passes through unchanged.
 */
package com.taldalia.corelib.mixin;

import com.taldalia.corelib.api.MCApi;
import com.taldalia.corelib.api.entity.MCPlayer;
import com.taldalia.corelib.api.event.MCExpChangeEvent;
import com.taldalia.corelib.impl.EventManagerImpl;
import com.taldalia.corelib.impl.MCPlayerImpl;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

@Mixin(Player.class)
public class ExpChangeMixin {

    @ModifyVariable(method = "giveExperiencePoints", at = @At("HEAD"), argsOnly = true)
    private int corelib$onExpChange(int amount) {
        if (!(MCApi.getEventManager() instanceof EventManagerImpl emi)) return amount;

        // The double cast is the mixin way to treat this as the target Player; MAIN_HAND is fixed
        // because experience has no hand.
        MCPlayer mcPlayer = new MCPlayerImpl((Player) (Object) this, InteractionHand.MAIN_HAND);
        MCExpChangeEvent event = new MCExpChangeEvent() {
            int value = amount;
            @Override public MCPlayer getPlayer() { return mcPlayer; }
            @Override public int getAmount() { return value; }
            @Override public void setAmount(int a) { value = a; }
        };

        emi.fireExpChangeEvent(event);
        // Reads back the event's value after firing, so a listener setting 0 means no experience
        // is given by the rest of the method.
        return event.getAmount();
    }
}

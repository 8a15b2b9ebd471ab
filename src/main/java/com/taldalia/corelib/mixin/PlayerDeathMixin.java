/*
 * Lets listeners override the keep-inventory rule for one player's death. An event seeded with the
 * world rule fires before death handling. If a listener turns keeping on against the rule, the
 * inventory is copied and then cleared, and the copy is stored by UUID in the manager. If a
 * listener turns keeping off against the rule, everything is dropped at once.
 */
package com.taldalia.corelib.mixin;

import com.taldalia.corelib.api.MCApi;
import com.taldalia.corelib.api.entity.MCPlayer;
import com.taldalia.corelib.api.event.MCPlayerDeathEvent;
import com.taldalia.corelib.impl.EventManagerImpl;
import com.taldalia.corelib.impl.MCPlayerImpl;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.gamerules.GameRules;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ServerPlayer.class)
public class PlayerDeathMixin {

    @Inject(method = "die", at = @At("HEAD"))
    private void corelib$onPlayerDie(DamageSource damageSource, CallbackInfo ci) {
        ServerPlayer player = (ServerPlayer) (Object) this;

        if (MCApi.getEventManager() instanceof EventManagerImpl emi) {
            MCPlayer mcPlayer = new MCPlayerImpl(player, InteractionHand.MAIN_HAND);
            // Kept so the listener's final choice can be compared with the rule's own value.
            boolean keepInv = player.level().getGameRules().get(GameRules.KEEP_INVENTORY);

            MCPlayerDeathEvent event = new MCPlayerDeathEvent() {
                private boolean keepInventory = keepInv;
                @Override
                public MCPlayer getPlayer() { return mcPlayer; }
                @Override
                public boolean getKeepInventory() { return keepInventory; }
                @Override
                public void setKeepInventory(boolean keep) { this.keepInventory = keep; }
            };

            emi.firePlayerDeathEvent(event);
            // Each branch runs only when the listener's choice differs from the rule.
            if (event.getKeepInventory() && !keepInv) {
                List<ItemStack> kept = new ArrayList<>();
                // Every slot is recorded, empty ones included, so each list index matches its slot
                // number.
                for (int slot = 0; slot < player.getInventory().getContainerSize(); slot++) kept.add(player.getInventory().getItem(slot));
                // Clearing before the death logic runs leaves nothing for it to drop.
                player.getInventory().clearContent();
                emi.keptInventories.put(player.getUUID(), kept);
            } else if (!event.getKeepInventory() && keepInv) {
                player.getInventory().dropAll();
            }
        }
    }
}

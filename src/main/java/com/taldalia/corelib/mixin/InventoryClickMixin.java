/*
 * Intercepts AbstractContainerMenu.clicked before vanilla handles it and turns each in-range slot
 * click into an MCInventoryClickEvent. When fireInventoryClickEvent returns true, the whole click
 * is cancelled. Out-of-range slot ids, and any time the manager is not EventManagerImpl, pass
 * through untouched. The event reads and writes items live through the clicked slot's container.
 */
package com.taldalia.corelib.mixin;

import com.taldalia.corelib.api.MCApi;
import com.taldalia.corelib.api.entity.MCPlayer;
import com.taldalia.corelib.api.event.MCInventoryClickEvent;
import com.taldalia.corelib.api.inventory.MCInventory;
import com.taldalia.corelib.api.item.MCItemStack;
import com.taldalia.corelib.impl.EventManagerImpl;
import com.taldalia.corelib.impl.MCInventoryImpl;
import com.taldalia.corelib.impl.MCPlayerImpl;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerInput;
import net.minecraft.world.inventory.ResultSlot;
import net.minecraft.world.inventory.Slot;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(AbstractContainerMenu.class)
public class InventoryClickMixin {

    @Inject(method = "clicked", at = @At("HEAD"), cancellable = true)
    private void corelib$onClicked(int slotId, int button, ContainerInput input, Player player, CallbackInfo ci) {
        AbstractContainerMenu self = (AbstractContainerMenu) (Object) this;
        // Click ids outside the slot list, such as -999 for a click outside the window, return
        // early, before getSlot could be asked for a missing index.
        if (slotId < 0 || slotId >= self.slots.size() || !(MCApi.getEventManager() instanceof EventManagerImpl emi)) return;

        Slot slot = self.getSlot(slotId);
        MCPlayer mcPlayer = new MCPlayerImpl(player, InteractionHand.MAIN_HAND);
        MCInventory clicked = new MCInventoryImpl(slot.container);
        // The top inventory is whatever container owns menu slot 0: a chest's own contents in a
        // chest menu, but the crafting result container in the player's own inventory screen.
        MCInventory top = new MCInventoryImpl(self.getSlot(0).container);
        // Bottom is always the clicking player's own inventory, whichever container was clicked.
        MCInventory bottom = new MCInventoryImpl(player.getInventory());

        MCInventoryClickEvent event = new MCInventoryClickEvent() {
            boolean cancelled;
            @Override public MCPlayer getPlayer() { return mcPlayer; }
            @Override public MCInventory getClickedInventory() { return clicked; }
            @Override public MCInventory getTopInventory() { return top; }
            @Override public MCInventory getBottomInventory() { return bottom; }
            // Uses the index inside the clicked container, not the menu slot id: in a 27-slot
            // chest menu, menu slot 27 is player inventory slot 9. Reads are live, so they reflect
            // setCurrentItem.
            @Override public MCItemStack getCurrentItem() { return clicked.getItem(slot.getContainerSlot()); }
            @Override public void setCurrentItem(MCItemStack item) { clicked.setItem(slot.getContainerSlot(), item); }
            @Override public int getSlot() { return slot.getContainerSlot(); }
            // Only shift-click quick moves are told apart; every other click kind reports OTHER.
            @Override public Action getAction() { return input == ContainerInput.QUICK_MOVE ? Action.MOVE_TO_OTHER_INVENTORY : Action.OTHER; }
            // Only ResultSlot instances, such as crafting outputs, count as RESULT; other output
            // slots report OTHER.
            @Override public SlotType getSlotType() { return slot instanceof ResultSlot ? SlotType.RESULT : SlotType.OTHER; }
            @Override public void setCancelled(boolean c) { cancelled = c; }
            @Override public boolean isCancelled() { return cancelled; }
        };

        if (emi.fireInventoryClickEvent(event)) {
            // Cancelling at HEAD skips vanilla's click handling entirely, so no item moves.
            ci.cancel();
        }
    }
}

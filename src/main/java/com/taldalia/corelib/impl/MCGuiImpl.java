/*
 * Builds a server-side chest-style menu of one to six nine-slot rows, keeps a click callback per
 * slot, and opens the menu for players. setSlot fills the container and records or clears that
 * slot's callback. open picks the matching MenuType, opens a ChestMenu over the container and
 * records the player's UUID in the static activeGuis map. Clicks in the menu's own slots are
 * cancelled and later routed through getOpenGui to handleClick, and closing the menu or calling
 * close removes the map entry. The container belongs to the instance, so every player who opens
 * the same instance sees the same items.
 */
package com.taldalia.corelib.impl;

import com.taldalia.corelib.api.MCApi;
import com.taldalia.corelib.api.entity.MCPlayer;
import com.taldalia.corelib.api.gui.MCGui;
import com.taldalia.corelib.api.item.MCItemStack;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.inventory.ContainerInput;
import net.minecraft.world.inventory.MenuType;

public class MCGuiImpl implements MCGui {
    private final String title;
    private final int rows;
    private final SimpleContainer container;
    /**
     * Keyed by slot index; a slot with no entry ignores clicks.
     */
    private final Map<Integer, Consumer<MCPlayer>> clickActions = new HashMap<>();

    public MCGuiImpl(String title, int rows) {
        this.title = title;
        // Clamps rows into 1..6, e.g. 0 becomes 1 and 8 becomes 6, so the container always holds 9
        // to 54 slots and matches a GENERIC_9xN menu type.
        this.rows = Math.min(6, Math.max(1, rows));
        this.container = new SimpleContainer(this.rows * 9);
    }

    @Override
    public void setSlot(int slot, MCItemStack item, Consumer<MCPlayer> onClick) {
        // An out-of-range slot is ignored without error, so neither its item nor its callback is
        // changed.
        if (slot >= 0 && slot < container.getContainerSize()) {
            // Only MCItemStackImpl carries a native handle; any other item, including null, clears
            // the slot to EMPTY.
            if (item instanceof MCItemStackImpl impl) {
                container.setItem(slot, impl.getHandle());
            } else {
                container.setItem(slot, net.minecraft.world.item.ItemStack.EMPTY);
            }

            // Passing null for onClick removes an earlier callback, so setSlot can also make a
            // slot inert.
            if (onClick != null) {
                clickActions.put(slot, onClick);
            } else {
                clickActions.remove(slot);
            }
        }
    }

    @Override
    public void open(MCPlayer player) {
        // Only server-side players are handled; for any other MCPlayer this method does nothing.
        if (player instanceof MCPlayerImpl impl && impl.getHandle() instanceof ServerPlayer sp) {
            // rows is already clamped, so the default branch only covers 6.
            MenuType<?> type = switch (rows) {
                case 1 -> MenuType.GENERIC_9x1;
                case 2 -> MenuType.GENERIC_9x2;
                case 3 -> MenuType.GENERIC_9x3;
                case 4 -> MenuType.GENERIC_9x4;
                case 5 -> MenuType.GENERIC_9x5;
                default -> MenuType.GENERIC_9x6;
            };

            sp.openMenu(new SimpleMenuProvider(
                    (id, inv, p) -> new ChestMenu(type, id, inv, container, rows) {
                        @Override
                        public void clicked(int slotId, int button, ContainerInput clickType, net.minecraft.world.entity.player.Player player) {
                            // Ids below the container size are the GUI's own slots; higher ids
                            // belong to the player-inventory part of the ChestMenu.
                            if (slotId >= 0 && slotId < this.getContainer().getContainerSize()) {
                                // The callback is deferred to a server task and found through the
                                // player's current entry in activeGuis, not through this instance.
                                MCApi.getScheduler()
                                        .runTask(() -> {
                                            MCGuiImpl gui = MCGuiImpl.getOpenGui((ServerPlayer) player);
                                            if (gui != null) {
                                                gui.handleClick(new MCPlayerImpl(player, InteractionHand.MAIN_HAND), slotId);
                                            }
                                        });
                                // Returning without calling super.clicked cancels the move, and
                                // resending all menu data restores what the client may already
                                // have shown as moved.
                                player.containerMenu.sendAllDataToRemote();
                                return;
                            }
                            // Shift-click quick moves are dropped even from the player's own
                            // inventory, so nothing can be shifted into the GUI; other clicks
                            // there behave normally.
                            if (clickType != ContainerInput.QUICK_MOVE) super.clicked(slotId, button, clickType, player);
                        }

                        @Override
                        public void removed(net.minecraft.world.entity.player.Player player) {
                            super.removed(player);
                            // Dropping the entry on close keeps getOpenGui from returning a GUI
                            // the player no longer sees.
                            activeGuis.remove(player.getUUID());
                        }
                    },
                    Component.literal(title)
            ));
            // Must come after openMenu: opening replaces any menu the player already had open, and
            // that menu's removed() deletes this same UUID key.
            activeGuis.put(sp.getUUID(), this);
            // The open event only fires when the event manager is the concrete EventManagerImpl.
            if (MCApi.getEventManager() instanceof EventManagerImpl emi) {
                emi.fireGuiOpenEvent(this);
            }
        }
    }

    @Override
    public void close(MCPlayer player) {
        if (player instanceof MCPlayerImpl impl && impl.getHandle() instanceof ServerPlayer sp) {
            sp.closeContainer();
            activeGuis.remove(sp.getUUID());
        }
    }

    @Override
    public void syncSlots(MCPlayer player) {
        if (player instanceof MCPlayerImpl impl && impl.getHandle() instanceof ServerPlayer sp) {
            // Resends only when the player has some tracked GUI open, which need not be this
            // instance.
            if (activeGuis.containsKey(sp.getUUID())) {
                sp.containerMenu.sendAllDataToRemote();
            }
        }
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public int getSize() {
        return container.getContainerSize();
    }

    /**
     * Static and shared by all instances: maps each player's UUID to the GUI that player most
     * recently opened.
     */
    private static final java.util.Map<java.util.UUID, MCGuiImpl> activeGuis = new java.util.HashMap<>();

    public static MCGuiImpl getOpenGui(ServerPlayer player) {
        return activeGuis.get(player.getUUID());
    }

    /**
     * The callback runs on the caller's thread; for menu clicks that is the server thread through
     * runTask.
     */
    public void handleClick(MCPlayer player, int slot) {
        Consumer<MCPlayer> action = clickActions.get(slot);
        if (action != null) {
            action.accept(player);
        }
    }
}

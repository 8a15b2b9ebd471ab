/*
 * Slot-based menu: each slot pairs an item with a click callback that gets the clicking player,
 * and opening, closing and resyncing are done per player.
 */
package com.taldalia.corelib.api.gui;

import com.taldalia.corelib.api.entity.MCPlayer;
import com.taldalia.corelib.api.item.MCItemStack;

import java.util.function.Consumer;

public interface MCGui {
    void setSlot(int slot, MCItemStack item, Consumer<MCPlayer> onClick);
    void open(MCPlayer player);
    void close(MCPlayer player);
    void syncSlots(MCPlayer player);
    String getTitle();
    int getSize();
}

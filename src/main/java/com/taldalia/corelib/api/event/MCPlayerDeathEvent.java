/*
 * Player death event whose keep-inventory flag handlers can read and set.
 */
package com.taldalia.corelib.api.event;

import com.taldalia.corelib.api.entity.MCPlayer;

public interface MCPlayerDeathEvent {
    MCPlayer getPlayer();
    void setKeepInventory(boolean keep);
    boolean getKeepInventory();
}

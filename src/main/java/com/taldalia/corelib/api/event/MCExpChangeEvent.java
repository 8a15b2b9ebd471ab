/*
 * Experience change event whose amount handlers can read and overwrite.
 */
package com.taldalia.corelib.api.event;

import com.taldalia.corelib.api.entity.MCPlayer;

public interface MCExpChangeEvent {
    MCPlayer getPlayer();
    int getAmount();
    void setAmount(int amount);
}

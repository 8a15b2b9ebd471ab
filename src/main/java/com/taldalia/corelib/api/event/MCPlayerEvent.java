/*
 * Base event carrying only a player; the move event extends it.
 */
package com.taldalia.corelib.api.event;

import com.taldalia.corelib.api.entity.MCPlayer;

public interface MCPlayerEvent {
    MCPlayer getPlayer();
}

/*
 * Cancellable move event with from and to locations.
 */
package com.taldalia.corelib.api.event;

import com.taldalia.corelib.api.location.MCLocation;

public interface MCPlayerMoveEvent extends MCPlayerEvent {
    MCLocation getFrom();
    MCLocation getTo();
    /**
     * Alias of getTo provided as a default method, so implementers only supply getTo.
     */
    default MCLocation getToLocation() { return getTo(); }
    void setCancelled(boolean cancelled);
    boolean isCancelled();
}

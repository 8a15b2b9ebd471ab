/*
 * Cancellable block-place event with the player, location and material; unlike the break event it
 * exposes no block object.
 */
package com.taldalia.corelib.api.event;

import com.taldalia.corelib.api.MCMaterial;
import com.taldalia.corelib.api.entity.MCPlayer;
import com.taldalia.corelib.api.location.MCLocation;

public interface MCBlockPlaceEvent {
    MCPlayer getPlayer();
    MCLocation getBlockLocation();
    MCMaterial getBlockType();
    void setCancelled(boolean cancelled);
    boolean isCancelled();
}

/*
 * Cancellable transfer event identified only by the container's location.
 */
package com.taldalia.corelib.api.event;

import com.taldalia.corelib.api.location.MCLocation;

public interface MCInventoryTransferEvent {
    MCLocation getContainerLocation();
    void setCancelled(boolean cancelled);
    boolean isCancelled();
}

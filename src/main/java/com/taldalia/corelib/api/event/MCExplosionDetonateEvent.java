/*
 * Explosion detonation event listing affected block locations, with removal of single locations
 * from that list.
 */
package com.taldalia.corelib.api.event;

import com.taldalia.corelib.api.location.MCLocation;

public interface MCExplosionDetonateEvent {
    MCLocation getExplosionLocation();
    java.util.List<MCLocation> getAffectedBlocks();
    void removeAffectedBlock(MCLocation block);
}

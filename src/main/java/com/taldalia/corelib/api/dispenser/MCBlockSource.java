/*
 * Dispenser context giving its location, its own block and the block it targets.
 */
package com.taldalia.corelib.api.dispenser;

import com.taldalia.corelib.api.block.MCBlock;
import com.taldalia.corelib.api.location.MCLocation;

public interface MCBlockSource {
    MCLocation getLocation();
    MCBlock getBlock();
    MCBlock getTargetBlock();
}

/*
 * Block abstraction giving its material, location, linked locations and a boolean-returning grow
 * call.
 */
package com.taldalia.corelib.api.block;

import com.taldalia.corelib.api.MCMaterial;
import com.taldalia.corelib.api.location.MCLocation;

public interface MCBlock {
    MCMaterial getType();
    boolean grow();
    MCLocation getLocation();
    java.util.List<MCLocation> getLinkedBlocks();
}

/*
 * Immutable record behind MCLocation; each getter returns its component, and record equality
 * compares world name, coordinates and angles together.
 */
package com.taldalia.corelib.impl;

import com.taldalia.corelib.api.location.MCLocation;

public record MCLocationImpl(String worldName, double x, double y, double z, float yaw, float pitch) implements MCLocation {
    @Override public String getWorldName() { return worldName; }
    @Override public double getX() { return x; }
    @Override public double getY() { return y; }
    @Override public double getZ() { return z; }
    @Override public float getYaw() { return yaw; }
    @Override public float getPitch() { return pitch; }
}

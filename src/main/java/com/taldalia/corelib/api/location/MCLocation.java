/*
 * Position made of a world name, x, y and z coordinates, and yaw and pitch angles.
 */
package com.taldalia.corelib.api.location;

public interface MCLocation {
    String getWorldName();
    double getX();
    double getY();
    double getZ();
    float getYaw();
    float getPitch();
}

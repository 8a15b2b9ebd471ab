/*
 * Entity abstraction covering identity (UUID, type id, custom name, tags), lifecycle (discard,
 * invulnerability), placement, rotation and motion, sound playback and item spawning. Movement can
 * be steered two ways, toward a location target or toward a raw wanted position, each with its own
 * has-check and speed argument. Motion is read back as a double array rather than a vector type.
 */
package com.taldalia.corelib.api.entity;

import com.taldalia.corelib.api.item.MCItemStack;
import com.taldalia.corelib.api.location.MCLocation;

import java.util.Set;
import java.util.UUID;

public interface MCEntity {
    UUID getUniqueId();
    String getTypeId();
    void setCustomName(String customName);
    String getCustomName();
    void setInvulnerable(boolean invulnerable);
    void addTag(String tag);
    void removeTag(String tag);
    boolean hasTag(String tag);
    Set<String> getTags();
    void setDimensions(float width, float height);
    void discard();
    void setLocation(MCLocation location);
    MCLocation getLocation();
    void setMotion(double x, double y, double z);
    double[] getMotion();
    void setRotation(float yaw, float pitch);
    void playSound(String sound, float volume, float pitch);
    void setTargetLocation(MCLocation targetLoc, double speed);
    boolean hasTargetLocation();
    void setWantedPosition(double x, double y, double z, double speed);
    boolean hasWantedPosition();
    void spawnItem(MCItemStack itemStack);
}

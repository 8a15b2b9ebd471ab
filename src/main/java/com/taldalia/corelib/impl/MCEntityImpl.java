/*
 * Adapter from the MCEntity API onto a Minecraft entity held for the wrapper's lifetime; most
 * methods forward one call. Type-specific calls act only on the matching subclass: dimensions only
 * on Interaction entities, navigation and wanted position only on Mob. The query forms return
 * false for any other entity. Locations use the dimension key's toString as world name, and
 * setLocation finds the target level by comparing that same string across the server's levels.
 */
package com.taldalia.corelib.impl;

import com.taldalia.corelib.api.entity.MCEntity;
import com.taldalia.corelib.api.item.MCItemStack;
import com.taldalia.corelib.api.location.MCLocation;

import java.util.Set;
import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Interaction;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.phys.Vec3;

public class MCEntityImpl implements MCEntity {
    private final Entity entity;

    public MCEntityImpl(Entity entity) {
        this.entity = entity;
    }

    /**
     * Raw entity for code that needs Minecraft calls the API does not offer.
     */
    public Entity getHandle() {
        return entity;
    }

    @Override
    public UUID getUniqueId() {
        return entity.getUUID();
    }

    @Override
    public String getTypeId() {
        // The type's registry id, such as minecraft:zombie.
        return EntityType.getKey(entity.getType()).toString();
    }

    @Override
    public void setCustomName(String customName) {
        // null clears the custom name.
        entity.setCustomName(customName != null ? Component.literal(customName) : null);
    }

    @Override
    public String getCustomName() {
        // getString flattens the name component to plain text, dropping formatting.
        return entity.getCustomName() != null ? entity.getCustomName().getString() : null;
    }

    @Override
    public void setInvulnerable(boolean invulnerable) {
        entity.setInvulnerable(invulnerable);
    }

    @Override
    public void addTag(String tag) {
        // Minecraft's boolean result (false for a duplicate tag or an entity at its tag limit) is
        // dropped.
        entity.addTag(tag);
    }

    @Override
    public void removeTag(String tag) {
        entity.removeTag(tag);
    }

    @Override
    public boolean hasTag(String tag) {
        return entity.getTags().contains(tag);
    }

    @Override
    public Set<String> getTags() {
        return entity.getTags();
    }

    @Override
    public void setDimensions(float width, float height) {
        // Any other entity type ignores the call without error.
        if (entity instanceof Interaction interaction) {
            interaction.setWidth(width);
            interaction.setHeight(height);
        }
    }

    @Override
    public void discard() {
        entity.discard();
    }

    @Override
    public void setLocation(MCLocation location) {
        // Does nothing while MCSchedulerImpl has no server or when no level's dimension string
        // matches; the first match wins.
        net.minecraft.server.MinecraftServer server = MCSchedulerImpl.getServer();
        if (server != null) {
            for (ServerLevel level : server.getAllLevels()) {
                if (level.dimension().toString().equals(location.getWorldName())) {
                    // The empty relative set makes the coordinates and angles absolute, not
                    // offsets.
                    entity.teleportTo(level, location.getX(), location.getY(), location.getZ(),
                            java.util.Collections.emptySet(), location.getYaw(), location.getPitch(), false);
                    break;
                }
            }
        }
    }

    @Override
    public MCLocation getLocation() {
        // Yaw comes from the Y rotation and pitch from the X rotation, matching setRotation's
        // order.
        return new MCLocationImpl(entity.level().dimension().toString(),
                entity.getX(), entity.getY(), entity.getZ(), entity.getYRot(), entity.getXRot());
    }

    @Override
    public void setMotion(double x, double y, double z) {
        // Velocity in blocks per tick, replacing the current motion rather than adding to it.
        entity.setDeltaMovement(x, y, z);
    }

    @Override
    public double[] getMotion() {
        Vec3 motion = entity.getDeltaMovement();
        // A new array on each call, in x, y, z order.
        return new double[] {motion.x, motion.y, motion.z};
    }

    @Override
    public void setRotation(float yaw, float pitch) {
        entity.setYRot(yaw);
        entity.setXRot(pitch);
    }

    @Override
    public void playSound(String sound, float volume, float pitch) {
        // A plain path such as entity.pig.ambient takes the minecraft namespace; an id with
        // invalid characters makes Identifier.parse throw.
        entity.playSound(SoundEvent.createVariableRangeEvent(Identifier.parse(sound)), volume, pitch);
    }

    @Override
    public void setTargetLocation(MCLocation targetLoc, double speed) {
        if (entity instanceof Mob mob) {
            // The speed multiplies the mob's own movement speed; whether a path was found is not
            // reported.
            mob.getNavigation().moveTo(targetLoc.getX(), targetLoc.getY(), targetLoc.getZ(), speed);
        }
    }

    @Override
    public boolean hasTargetLocation() {
        // True while the mob still has an unfinished navigation path.
        return entity instanceof Mob mob && !mob.getNavigation().isDone();
    }

    @Override
    public void setWantedPosition(double x, double y, double z, double speed) {
        if (entity instanceof Mob mob) {
            // Sets the move control's target directly, with no pathfinding, unlike
            // setTargetLocation.
            mob.getMoveControl().setWantedPosition(x, y, z, speed);
        }
    }

    @Override
    public boolean hasWantedPosition() {
        return entity instanceof Mob mob && mob.getMoveControl().hasWanted();
    }

    @Override
    public void spawnItem(MCItemStack itemStack) {
        // Only MCItemStackImpl stacks are dropped, and only in a server level; a copy is spawned,
        // so the caller's stack is not the one placed in the world.
        if (entity.level() instanceof ServerLevel level && itemStack instanceof MCItemStackImpl impl) {
            entity.spawnAtLocation(level, impl.getHandle().copy());
        }
    }
}

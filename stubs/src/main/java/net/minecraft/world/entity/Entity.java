// Stand-in for Minecraft: only what CoreLib calls.
package net.minecraft.world.entity;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.network.chat.*;
import net.minecraft.server.level.*;
import net.minecraft.sounds.*;
import net.minecraft.world.entity.item.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.phys.*;

public class Entity {
    private final EntityType<?> type;
    private final Set<String> tags = new HashSet<>();
    private Level level;
    private UUID uuid = UUID.randomUUID();
    private double x, y, z;
    private float yRot, xRot;
    private Vec3 deltaMovement = new Vec3(0, 0, 0);
    private Component customName;
    private boolean invulnerable;
    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
    }
    public EntityType<?> getType() { return type; }
    public Level level() { return level; }
    public UUID getUUID() { return uuid; }
    public void setUUID(UUID uuid) { this.uuid = uuid; }
    public Component getCustomName() { return customName; }
    public void setCustomName(Component name) { customName = name; }
    public boolean isInvulnerable() { return invulnerable; }
    public void setInvulnerable(boolean invulnerable) { this.invulnerable = invulnerable; }
    public boolean addTag(String tag) { return tags.add(tag); }
    public boolean removeTag(String tag) { return tags.remove(tag); }
    public Set<String> getTags() { return tags; }
    public double getX() { return x; }
    public double getY() { return y; }
    public double getZ() { return z; }
    public Vec3 position() { return new Vec3(x, y, z); }
    public BlockPos blockPosition() { return BlockPos.containing(x, y, z); }
    public float getYRot() { return yRot; }
    public float getXRot() { return xRot; }
    public void setYRot(float yRot) { this.yRot = yRot; }
    public void setXRot(float xRot) { this.xRot = xRot; }
    public Vec3 getDeltaMovement() { return deltaMovement; }
    public void setDeltaMovement(Vec3 motion) { deltaMovement = motion; }
    public void setDeltaMovement(double x, double y, double z) { deltaMovement = new Vec3(x, y, z); }
    public boolean isRemoved() { return !level.entities.contains(this); }
    public void discard() { level.entities.remove(this); }
    public boolean isSpectator() { return false; }
    public boolean isPickable() { return !isRemoved(); }
    /**
     * Every entity gets the same 0.6 by 1.8 box here; Minecraft sizes it from the entity type.
     */
    public AABB getBoundingBox() { return new AABB(x - 0.3, y, z - 0.3, x + 0.3, y + 1.8, z + 0.3); }
    /**
     * Eye height is fixed at 1.62 for every entity, whereas Minecraft takes it from the entity
     * type.
     */
    public Vec3 getEyePosition() { return new Vec3(x, y + 1.62, z); }
    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }
    public void teleportTo(double x, double y, double z) { setPos(x, y, z); }
    /**
     * Across levels the same instance moves here, whereas Minecraft recreates non-player entities
     * in the target level.
     */
    public boolean teleportTo(ServerLevel target, double x, double y, double z, Set<?> relative, float yRot, float xRot, boolean setCamera) {
        if (target != level) {
            level.entities.remove(this);
            level = target;
            target.entities.add(this);
        }
        teleportTo(x, y, z);
        setYRot(yRot);
        setXRot(xRot);
        return true;
    }
    public Vec3 getViewVector(float partialTick) {
        double pitch = Math.toRadians(xRot), yaw = -Math.toRadians(yRot);
        return new Vec3(Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    }
    public HitResult pick(double distance, float partialTick, boolean includeFluids) {
        Vec3 eye = getEyePosition(), view = getViewVector(partialTick);
        // The ray is sampled every 0.05 blocks, and any non-air block counts as a hit, rather than
        // traced exactly against block shapes.
        for (double d = 0; d <= distance; d += 0.05) {
            Vec3 point = eye.add(view.scale(d));
            BlockPos pos = BlockPos.containing(point.x, point.y, point.z);
            BlockState state = level.getBlockState(pos);
            if (!state.isAir() && (includeFluids || !state.is(Blocks.WATER))) return new BlockHitResult(pos);
        }
        return new HitResult(HitResult.Type.MISS);
    }
    public void playSound(SoundEvent sound, float volume, float pitch) { level.sounds.add(sound); }
    /**
     * An empty stack still spawns an entity here with no pickup delay; Minecraft returns null for
     * an empty stack and sets a default delay.
     */
    public ItemEntity spawnAtLocation(ServerLevel target, ItemStack stack) {
        ItemEntity item = new ItemEntity(target, x, y, z, stack);
        target.addFreshEntity(item);
        return item;
    }
}

// Stand-in for Minecraft: only what CoreLib calls.
package net.minecraft.world.level;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.server.level.*;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.phys.*;

/**
 * explode clears every non-air block within the radius, then deals a flat 2 × radius damage to
 * living entities within twice the radius, with none of Minecraft's resistance, drops or exposure
 * falloff.
 */
public class ServerExplosion implements Explosion {
    private final ServerLevel level;
    private final Entity source;
    private final Vec3 center;
    private final float radius;
    public ServerExplosion(ServerLevel level, Entity source, Vec3 center, float radius) {
        this.level = level;
        this.source = source;
        this.center = center;
        this.radius = radius;
    }
    public ServerLevel level() { return level; }
    public Vec3 center() { return center; }
    public Entity getDirectSourceEntity() { return source; }
    public void explode() {
        List<BlockPos> blocks = new ArrayList<>();
        int r = (int) Math.ceil(radius);
        for (int dx = -r; dx <= r; dx++) {
            for (int dy = -r; dy <= r; dy++) {
                for (int dz = -r; dz <= r; dz++) {
                    BlockPos pos = BlockPos.containing(center.x + dx, center.y + dy, center.z + dz);
                    if (dx * dx + dy * dy + dz * dz <= radius * radius && !level.getBlockState(pos).isAir()) blocks.add(pos);
                }
            }
        }
        interactWithBlocks(blocks);
        hurtEntities();
    }
    private void interactWithBlocks(List<BlockPos> blocks) { for (BlockPos pos : blocks) level.setBlock(pos, Blocks.AIR.defaultBlockState(), 3); }
    private void hurtEntities() {
        for (Entity entity : level.getAllEntities()) {
            if (entity instanceof LivingEntity living && entity.position().distanceToSqr(center) <= 4 * radius * radius) {
                living.hurtServer(level, new DamageSource(source, source), 2 * radius);
            }
        }
    }
}

// Stand-in for Minecraft: only what CoreLib calls.
package net.minecraft.world.entity.projectile;

import java.util.function.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.phys.*;

public final class ProjectileUtil {
    public static EntityHitResult getEntityHitResult(Entity shooter, Vec3 from, Vec3 to, AABB box, Predicate<Entity> filter, double maxDistanceSqr) {
        EntityHitResult best = null;
        double bestDistance = maxDistanceSqr;
        for (Entity entity : shooter.level().entities) {
            if (entity == shooter || !filter.test(entity) || !entity.getBoundingBox().intersects(box)) continue;
            // Samples 101 points on the segment instead of clipping the box exactly, so a box
            // thinner than a step can be missed.
            for (double t = 0; t <= 1; t += 0.01) {
                Vec3 point = from.lerp(to, t);
                if (entity.getBoundingBox().contains(point)) {
                    if (from.distanceToSqr(point) < bestDistance) {
                        bestDistance = from.distanceToSqr(point);
                        best = new EntityHitResult(entity);
                    }
                    break;
                }
            }
        }
        return best;
    }
}

// Stand-in for Minecraft: only what CoreLib calls.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.phys.*;

public class PathNavigation {
    private Vec3 target;
    public boolean moveTo(double x, double y, double z, double speed) {
        target = new Vec3(x, y, z);
        return true;
    }
    /**
     * Never becomes done once a target is set, unlike Minecraft.
     */
    public boolean isDone() { return target == null; }
}

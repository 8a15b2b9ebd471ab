// Stand-in for Minecraft: only what CoreLib calls.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.phys.*;

public class MoveControl {
    private Vec3 wanted;
    public void setWantedPosition(double x, double y, double z, double speed) { wanted = new Vec3(x, y, z); }
    public boolean hasWanted() { return wanted != null; }
}

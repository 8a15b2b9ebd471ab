// Stand-in for Minecraft: only what CoreLib calls.
package net.minecraft.world.level;

import net.minecraft.server.level.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.phys.*;

public interface Explosion {
    ServerLevel level();
    Vec3 center();
    Entity getDirectSourceEntity();
}

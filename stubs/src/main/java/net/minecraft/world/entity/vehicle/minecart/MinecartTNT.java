// Stand-in for Minecraft: only what CoreLib calls.
package net.minecraft.world.entity.vehicle.minecart;

import net.minecraft.world.damagesource.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.*;

public class MinecartTNT extends Entity {
    private boolean primed;
    public MinecartTNT(EntityType<?> type, Level level) { super(type, level); }
    /**
     * Only sets a flag; no fuse counts down toward an explosion as in Minecraft.
     */
    public void primeFuse(DamageSource source) { primed = true; }
    public boolean isPrimed() { return primed; }
}

// Stand-in for Minecraft: only what CoreLib calls.
package net.minecraft.world.entity.vehicle.minecart;

import net.minecraft.world.entity.*;
import net.minecraft.world.level.*;

public class Minecart extends Entity {
    public Minecart(EntityType<?> type, Level level) { super(type, level); }
}

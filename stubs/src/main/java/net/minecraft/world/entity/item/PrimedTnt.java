// Stand-in for Minecraft: only what CoreLib calls.
package net.minecraft.world.entity.item;

import net.minecraft.world.entity.*;
import net.minecraft.world.level.*;

public class PrimedTnt extends Entity {
    public PrimedTnt(EntityType<?> type, Level level) { super(type, level); }
}

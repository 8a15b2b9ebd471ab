// Stand-in for Minecraft (not the real one): only what CoreLib calls.
package net.minecraft.world.entity.item;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class PrimedTnt extends Entity {
    public PrimedTnt(EntityType<?> type, Level level) {
        super(type, level);
    }
}

// Stand-in for Minecraft: only what CoreLib calls.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.*;

public record DamageSource(Entity getDirectEntity, Entity getEntity) {
}

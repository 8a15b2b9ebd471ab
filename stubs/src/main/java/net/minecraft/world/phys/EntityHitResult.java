// Stand-in for Minecraft: only what CoreLib calls.
package net.minecraft.world.phys;

import net.minecraft.world.entity.*;

public class EntityHitResult extends HitResult {
    private final Entity entity;
    public EntityHitResult(Entity entity) {
        super(Type.ENTITY);
        this.entity = entity;
    }
    public Entity getEntity() { return entity; }
}

// Stand-in for Minecraft: only what CoreLib calls.
package net.minecraft.world.entity;

import net.fabricmc.fabric.api.entity.event.v1.*;
import net.minecraft.server.level.*;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.level.*;

public class LivingEntity extends Entity {
    private float health = 20;
    public LivingEntity(EntityType<?> type, Level level) { super(type, level); }
    public float getHealth() { return health; }
    /**
     * Health drops by the raw amount, with no armor, invulnerability or cooldown checks, unlike
     * Minecraft.
     */
    public boolean hurtServer(ServerLevel level, DamageSource source, float amount) {
        if (!ServerLivingEntityEvents.ALLOW_DAMAGE.invoker().allowDamage(this, source, amount)) return false;
        health -= amount;
        if (health <= 0) die(source);
        return true;
    }
    public void die(DamageSource source) { discard(); }
}

// Stand-in for Minecraft: only what CoreLib calls.
package net.minecraft.world.entity;

import java.util.function.*;
import net.minecraft.resources.*;
import net.minecraft.world.level.*;

public class EntityType<T extends Entity> {
    private final String id;
    private final BiFunction<EntityType<T>, Level, T> factory;
    public EntityType(String id, BiFunction<EntityType<T>, Level, T> factory) {
        this.id = id;
        this.factory = factory;
    }
    public T create(Level level, EntitySpawnReason reason) { return factory.apply(this, level); }
    /**
     * Keys every type as minecraft plus the stored id; Minecraft looks the type up in the entity
     * registry.
     */
    public static Identifier getKey(EntityType<?> type) { return new Identifier("minecraft", type.id); }
    public String getDescriptionId() { return "entity.minecraft." + id; }
}

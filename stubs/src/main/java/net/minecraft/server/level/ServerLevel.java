// Stand-in for Minecraft: only what CoreLib calls.
package net.minecraft.server.level;

import java.util.*;
import net.fabricmc.fabric.api.event.lifecycle.v1.*;
import net.minecraft.resources.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.gamerules.*;
import net.minecraft.world.phys.*;

public class ServerLevel extends Level {
    private final GameRules gameRules = new GameRules();
    public ServerLevel(ResourceKey<Level> dimension) { super(dimension, false); }
    public GameRules getGameRules() { return gameRules; }
    public Iterable<Entity> getAllEntities() { return entities; }
    public Entity getEntity(UUID uuid) {
        for (Entity entity : entities) {
            if (entity.getUUID().equals(uuid)) return entity;
        }
        return null;
    }
    /**
     * Always returns true, even for a duplicate UUID, whereas Minecraft refuses such an entity and
     * returns false.
     */
    public boolean addFreshEntity(Entity entity) {
        super.addFreshEntity(entity);
        ServerEntityEvents.ENTITY_LOAD.invoker().onLoad(entity, this);
        return true;
    }
    public void explode(Entity source, double x, double y, double z, float radius) {
        new ServerExplosion(this, source, new Vec3(x, y, z), radius).explode();
    }
}

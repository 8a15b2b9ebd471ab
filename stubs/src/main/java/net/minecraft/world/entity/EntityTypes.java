// Stand-in for Minecraft: only what CoreLib calls.
package net.minecraft.world.entity;

import net.minecraft.world.entity.item.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.entity.projectile.*;
import net.minecraft.world.entity.vehicle.minecart.*;

public final class EntityTypes {
    /**
     * These factories build generic classes, such as a plain Mob for allay or a plain Entity for
     * displays and end crystals, where Minecraft builds each type's own entity class.
     */
    public static final EntityType<Mob> ALLAY = new EntityType<>("allay", Mob::new);
    public static final EntityType<PrimedTnt> TNT = new EntityType<>("tnt", PrimedTnt::new);
    public static final EntityType<Minecart> MINECART = new EntityType<>("minecart", Minecart::new);
    public static final EntityType<MinecartTNT> TNT_MINECART = new EntityType<>("tnt_minecart", MinecartTNT::new);
    public static final EntityType<Entity> END_CRYSTAL = new EntityType<>("end_crystal", Entity::new);
    public static final EntityType<Interaction> INTERACTION = new EntityType<>("interaction", Interaction::new);
    public static final EntityType<LivingEntity> ARMOR_STAND = new EntityType<>("armor_stand", LivingEntity::new);
    public static final EntityType<Entity> ITEM_DISPLAY = new EntityType<>("item_display", Entity::new);
    public static final EntityType<Entity> BLOCK_DISPLAY = new EntityType<>("block_display", Entity::new);
    public static final EntityType<Entity> TEXT_DISPLAY = new EntityType<>("text_display", Entity::new);
    public static final EntityType<ItemEntity> ITEM = new EntityType<>("item", ItemEntity::new);
    public static final EntityType<Projectile> ARROW = new EntityType<>("arrow", Projectile::new);
    public static final EntityType<Player> PLAYER = new EntityType<>("player", (type, level) -> null);
}

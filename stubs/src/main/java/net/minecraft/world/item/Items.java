// Stand-in for Minecraft: only what CoreLib calls.
package net.minecraft.world.item;

import net.minecraft.world.level.block.*;

public final class Items {
    public static final Item AIR = new Item("minecraft:air");
    public static final Item BONE_MEAL = new Item("minecraft:bone_meal");
    public static final Item SUGAR_CANE = new BlockItem(Blocks.SUGAR_CANE);
    public static final Item TNT = new BlockItem(Blocks.TNT);
    public static final Item STONE = new BlockItem(Blocks.STONE);
    public static final Item DIRT = new BlockItem(Blocks.DIRT);
    public static final Item CHEST = new BlockItem(Blocks.CHEST);
    public static final Item TORCH = new BlockItem(Blocks.TORCH);
    public static final Item SOUL_TORCH = new BlockItem(Blocks.SOUL_TORCH);
    public static final Item REDSTONE_TORCH = new BlockItem(Blocks.REDSTONE_TORCH);
    public static final Item LANTERN = new BlockItem(Blocks.LANTERN);
    public static final Item SOUL_LANTERN = new BlockItem(Blocks.SOUL_LANTERN);
    public static final Item SLIME_BALL = new Item("minecraft:slime_ball");
    public static final Item IRON_NUGGET = new Item("minecraft:iron_nugget");
    public static final Item GOLD_NUGGET = new Item("minecraft:gold_nugget");
    /**
     * Player head, fence gate and slabs are plain Items here; Minecraft makes them BlockItems.
     */
    public static final Item PLAYER_HEAD = new Item("minecraft:player_head");
    public static final Item ARROW = new Item("minecraft:arrow");
    public static final Item BARRIER = new Item("minecraft:barrier");
    public static final Item OAK_FENCE_GATE = new Item("minecraft:oak_fence_gate");
    public static final Item BOOK = new Item("minecraft:book");
    public static final Item STICK = new Item("minecraft:stick");
    public static final Item OAK_SLAB = new Item("minecraft:oak_slab");
    public static final Item STONE_SLAB = new Item("minecraft:stone_slab");
    public static final Item COBBLESTONE_SLAB = new Item("minecraft:cobblestone_slab");
    public static final ColorVariants STAINED_GLASS_PANE = new ColorVariants("stained_glass_pane");
    public static final ColorVariants DYE = new ColorVariants("dye");
}

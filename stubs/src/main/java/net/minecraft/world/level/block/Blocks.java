// Stand-in for Minecraft: only what CoreLib calls.
package net.minecraft.world.level.block;

public final class Blocks {
    public static final Block AIR = new Block("minecraft:air", 0);
    public static final Block STONE = new Block("minecraft:stone", 0);
    public static final Block DIRT = new Block("minecraft:dirt", 0);
    public static final Block WATER = new Block("minecraft:water", 0);
    public static final Block TNT = new Block("minecraft:tnt", 0);
    public static final Block CHEST = new Block("minecraft:chest", 0);
    public static final Block SUGAR_CANE = new Block("minecraft:sugar_cane", 0);
    public static final Block WHEAT = new CropBlock("minecraft:wheat");
    public static final Block TORCH = new Block("minecraft:torch", 14);
    public static final Block SOUL_TORCH = new Block("minecraft:soul_torch", 10);
    /**
     * Gives 7 even when unlit, unlike Minecraft.
     */
    public static final Block REDSTONE_TORCH = new Block("minecraft:redstone_torch", 7);
    public static final Block LANTERN = new Block("minecraft:lantern", 15);
    public static final Block SOUL_LANTERN = new Block("minecraft:soul_lantern", 10);
    public static final Block LIGHT = new LightBlock("minecraft:light");
    public static final DispenserBlock DISPENSER = new DispenserBlock("minecraft:dispenser");
}

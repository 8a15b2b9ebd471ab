package com.taldalia.corelib.api;

/**
 * Supported Materials and Items in the Feature Mod.
 * <p>
 * This enum restricts content usage to known supported items.
 * </p>
 */
public enum MCMaterial {
    // Blocks
    SUGAR_CANE,
    
    // Items
    BONE_MEAL,
    TNT,
    LIME_DYE, // Mapped to slime ball
    GRAY_DYE,
    PLAYER_HEAD,
    ARROW,
    BARRIER,
    
    // GUI specific
    GREEN_STAINED_GLASS_PANE,
    RED_STAINED_GLASS_PANE,
    GRAY_STAINED_GLASS_PANE,
    RED_DYE,

    OAK_FENCE_GATE,
    BOOK,
    GOLD_NUGGET,
    CHEST,
    LIGHT,
    TORCH,
    SOUL_TORCH,
    REDSTONE_TORCH,
    LANTERN,
    SOUL_LANTERN,
    STICK,
    OAK_SLAB,
    STONE_SLAB,
    COBBLESTONE_SLAB,
    DIRT,

    UNKNOWN
}

// Stand-in for Minecraft (not the real one): only what CoreLib calls.
package net.minecraft.world.inventory;

public enum ContainerInput {
    PICKUP, QUICK_MOVE
}

// Stand-in for Minecraft: only what CoreLib calls.
package net.minecraft.world.inventory;

public enum ContainerInput {
    PICKUP, QUICK_MOVE
}

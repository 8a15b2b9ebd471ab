// Stand-in for Minecraft: only what CoreLib calls.
package net.minecraft.world.entity;

public enum EntitySpawnReason {
    COMMAND, NATURAL
}

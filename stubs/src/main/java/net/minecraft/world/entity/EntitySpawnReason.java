// Stand-in for Minecraft (not the real one): only what CoreLib calls.
package net.minecraft.world.entity;

public enum EntitySpawnReason {
    COMMAND, NATURAL
}

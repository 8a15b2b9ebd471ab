// Stand-in for Minecraft: only what CoreLib calls.
package net.minecraft.world.level.gamerules;

public record GameRule<T>(String id, T defaultValue) {
}

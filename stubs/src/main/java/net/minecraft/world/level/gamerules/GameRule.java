// Stand-in for Minecraft (not the real one): only what CoreLib calls.
package net.minecraft.world.level.gamerules;

public record GameRule<T>(String id, T defaultValue) {
}

// Stand-in for Minecraft: only what CoreLib calls.
package net.minecraft.world.level.levelgen;

public class Heightmap {
    /**
     * Only WORLD_SURFACE here; Minecraft's enum has more types.
     */
    public enum Types { WORLD_SURFACE }
}

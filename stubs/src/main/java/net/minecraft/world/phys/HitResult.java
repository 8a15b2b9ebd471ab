// Stand-in for Minecraft: only what CoreLib calls.
package net.minecraft.world.phys;

/**
 * This has no hit location, unlike Minecraft's HitResult.
 */
public class HitResult {
    public enum Type { MISS, BLOCK, ENTITY }
    private final Type type;
    public HitResult(Type type) { this.type = type; }
    public Type getType() { return type; }
}

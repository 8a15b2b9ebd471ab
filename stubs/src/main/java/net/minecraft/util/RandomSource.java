// Stand-in for Minecraft (not the real one): only what CoreLib calls.
package net.minecraft.util;

public interface RandomSource {
    int nextInt(int bound);
    static RandomSource create() { return new java.util.Random()::nextInt; }
}

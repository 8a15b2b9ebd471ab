// Stand-in for Minecraft: only what CoreLib calls.
package net.minecraft.util;

public interface RandomSource {
    int nextInt(int bound);
    static RandomSource create() { return new java.util.Random()::nextInt; }
}

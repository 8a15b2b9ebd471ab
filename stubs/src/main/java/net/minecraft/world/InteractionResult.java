// Stand-in for Minecraft: only what CoreLib calls.
package net.minecraft.world;

public enum InteractionResult {
    SUCCESS, FAIL, PASS
}

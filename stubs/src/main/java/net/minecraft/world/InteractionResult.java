// Stand-in for Minecraft (not the real one): only what CoreLib calls.
package net.minecraft.world;

public enum InteractionResult {
    SUCCESS, FAIL, PASS
}

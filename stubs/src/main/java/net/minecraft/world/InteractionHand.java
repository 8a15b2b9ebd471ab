// Stand-in for Minecraft (not the real one): only what CoreLib calls.
package net.minecraft.world;

public enum InteractionHand {
    MAIN_HAND, OFF_HAND
}

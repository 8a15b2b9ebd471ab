// Stand-in for Minecraft: only what CoreLib calls.
package net.minecraft.world;

public enum InteractionHand {
    MAIN_HAND, OFF_HAND
}

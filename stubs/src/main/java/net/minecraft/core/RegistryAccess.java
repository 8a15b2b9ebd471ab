// Stand-in for Minecraft: only what CoreLib calls.
package net.minecraft.core;

public class RegistryAccess {
}

// Stand-in for Minecraft (not the real one): only what CoreLib calls.
package net.minecraft.core;

public class RegistryAccess {
}

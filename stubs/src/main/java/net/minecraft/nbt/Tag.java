// Stand-in for Minecraft (not the real one): only what CoreLib calls.
package net.minecraft.nbt;

public interface Tag {
}

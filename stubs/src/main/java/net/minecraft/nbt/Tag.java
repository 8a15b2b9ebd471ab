// Stand-in for Minecraft: only what CoreLib calls.
package net.minecraft.nbt;

public interface Tag {
}

// Stand-in for Minecraft: only what CoreLib calls.
package net.minecraft.network.protocol;

public interface Packet {
}

// Stand-in for Minecraft (not the real one): only what CoreLib calls.
package net.minecraft.network.protocol;

public interface Packet {
}

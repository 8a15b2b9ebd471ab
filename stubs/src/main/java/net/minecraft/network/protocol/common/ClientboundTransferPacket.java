// Stand-in for Minecraft: only what CoreLib calls.
package net.minecraft.network.protocol.common;

import net.minecraft.network.protocol.*;

/**
 * This stub holds only the host and port.
 */
public record ClientboundTransferPacket(String host, int port) implements Packet {
}

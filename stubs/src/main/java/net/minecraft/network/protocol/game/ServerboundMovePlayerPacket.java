// Stand-in for Minecraft: only what CoreLib calls.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.*;

public record ServerboundMovePlayerPacket(double x, double y, double z) implements Packet {
}

// Stand-in for Fabric API: only what CoreLib calls.
package net.fabricmc.fabric.api.networking.v1;

import net.minecraft.network.protocol.*;

public interface PacketSender {
    void sendPacket(Packet packet);
}

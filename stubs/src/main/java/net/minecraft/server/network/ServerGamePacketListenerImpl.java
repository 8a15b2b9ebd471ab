// Stand-in for Minecraft: only what CoreLib calls.
package net.minecraft.server.network;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.network.chat.*;
import net.minecraft.network.protocol.*;
import net.minecraft.network.protocol.game.*;
import net.minecraft.server.*;
import net.minecraft.server.level.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.*;
import net.minecraft.world.phys.*;

public class ServerGamePacketListenerImpl {
    public final List<Packet> sent = new ArrayList<>();
    public ServerPlayer player;
    public Component disconnectReason;
    private final MinecraftServer server;
    private int aboveGroundTickCount;
    private int aboveGroundVehicleTickCount;
    private double lastGoodX;
    private double lastGoodY;
    private double lastGoodZ;
    public ServerGamePacketListenerImpl(MinecraftServer server, ServerPlayer player) {
        this.server = server;
        this.player = player;
    }
    public ServerPlayer getPlayer() { return player; }
    public void send(Packet packet) { sent.add(packet); }
    public void disconnect(Component reason) {
        disconnectReason = reason;
        server.getPlayerList().remove(player);
    }
    public void resetPosition() {
        lastGoodX = player.getX();
        lastGoodY = player.getY();
        lastGoodZ = player.getZ();
    }
    public void handleMovePlayer(ServerboundMovePlayerPacket packet) {
        double dx = packet.x() - lastGoodX, dy = packet.y() - lastGoodY, dz = packet.z() - lastGoodZ;
        // Any non-air block at the new feet position counts as a collision here; Minecraft tests
        // the whole bounding box against block shapes.
        if (shouldCheckPlayerMovement(false) && dx * dx + dy * dy + dz * dz > 100
                || isEntityCollidingWithAnythingNew(player.level(), player, player.getBoundingBox(), dx, dy, dz)) {
            // A refused move only resets the stored position here; Minecraft also sends the client
            // a teleport back to the last good spot.
            player.setPos(lastGoodX, lastGoodY, lastGoodZ);
            return;
        }
        player.setPos(packet.x(), packet.y(), packet.z());
        resetPosition();
    }
    private boolean shouldCheckPlayerMovement(boolean flying) { return !flying; }
    private boolean isEntityCollidingWithAnythingNew(LevelReader level, Entity entity, AABB initialAabb, double dx, double dy, double dz) {
        return !level.getBlockState(BlockPos.containing(entity.getX() + dx, initialAabb.minY + dy, entity.getZ() + dz)).isAir();
    }
}

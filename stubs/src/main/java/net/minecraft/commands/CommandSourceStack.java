// Stand-in for Minecraft (not the real one): only what CoreLib calls.
package net.minecraft.commands;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public record CommandSourceStack(MinecraftServer getServer, ServerPlayer getPlayer) {
    public void sendFailure(Component message) {
        if (getPlayer != null) getPlayer.sendSystemMessage(message);
        else System.out.println(message.getString());
    }
}

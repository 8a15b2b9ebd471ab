// Stand-in for Minecraft: only what CoreLib calls.
package net.minecraft.commands;

import net.minecraft.network.chat.*;
import net.minecraft.server.*;
import net.minecraft.server.level.*;

public record CommandSourceStack(MinecraftServer getServer, ServerPlayer getPlayer) {
    public void sendFailure(Component message) {
        // There is no red styling here, unlike Minecraft's sendFailure.
        if (getPlayer != null) getPlayer.sendSystemMessage(message);
        else System.out.println(message.getString());
    }
}

// Stand-in for Fabric API: only what CoreLib calls.
package net.fabricmc.fabric.api.client.command.v2;

import com.mojang.brigadier.*;

public final class ClientCommandManager {
    public static CommandDispatcher<FabricClientCommandSource> activeDispatcher;
    public static CommandDispatcher<FabricClientCommandSource> getActiveDispatcher() { return activeDispatcher; }
}

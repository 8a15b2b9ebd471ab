// Stand-in for Fabric API: only what CoreLib calls.
package net.fabricmc.fabric.api.client.command.v2;

import net.minecraft.client.player.*;

public interface FabricClientCommandSource {
    LocalPlayer getPlayer();
}

// Stand-in for Minecraft: only what CoreLib calls.
package net.minecraft.client;

import com.mojang.brigadier.*;
import net.fabricmc.fabric.api.client.command.v2.*;
import net.fabricmc.fabric.api.event.player.*;
import net.minecraft.client.multiplayer.*;
import net.minecraft.client.player.*;
import net.minecraft.client.renderer.*;
import net.minecraft.commands.*;
import net.minecraft.core.*;
import net.minecraft.network.chat.*;
import net.minecraft.world.*;
import net.minecraft.world.phys.*;

public class Minecraft {
    private static Minecraft instance;
    public final ClientLevel level;
    public final LocalPlayer player;
    public final LevelRenderer levelRenderer = new LevelRenderer();
    public Minecraft(ClientLevel level, LocalPlayer player) {
        this.level = level;
        this.player = player;
        instance = this;
        ClientCommandManager.activeDispatcher = new CommandDispatcher<>();
        ClientCommandRegistrationCallback.EVENT.invoker().register(ClientCommandManager.activeDispatcher, new CommandBuildContext(null));
    }
    public static Minecraft getInstance() { return instance; }
    public void sendCommand(String command) {
        try {
            ClientCommandManager.getActiveDispatcher().execute(command, () -> player);
        } catch (Exception e) {
            player.displayClientMessage(Component.literal(e.getMessage()), false);
        }
    }
    public InteractionResult useItemOn(BlockPos pos) {
        return UseBlockCallback.EVENT.invoker().interact(player, level, InteractionHand.MAIN_HAND, new BlockHitResult(pos));
    }
    public InteractionResult startAttack(BlockPos pos) {
        return AttackBlockCallback.EVENT.invoker().interact(player, level, InteractionHand.MAIN_HAND, pos, Direction.UP);
    }
}

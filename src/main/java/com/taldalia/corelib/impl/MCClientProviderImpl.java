/*
 * Client-side backend for both MCClientApi and MCClientEventManager. Holograms and wand callbacks
 * sit in copy-on-write lists, and the render and interaction listeners registered in the
 * constructor iterate those lists. Every frame the last-stage render hook hands each stored
 * hologram to the world renderer. Block use and attack events become wand interactions, offered to
 * callbacks in registration order. The query methods read the current client level and local
 * player directly.
 */
package com.taldalia.corelib.impl;

import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.taldalia.corelib.api.client.MCClientApi;
import com.taldalia.corelib.api.client.event.MCClientEventManager;
import com.taldalia.corelib.api.location.MCLocation;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import net.fabricmc.fabric.api.client.command.v2.ClientCommandManager;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;
import net.fabricmc.fabric.api.event.player.AttackBlockCallback;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.Vec3;

public class MCClientProviderImpl implements MCClientApi.ClientApiProvider, MCClientEventManager.ClientEventProvider {
    /**
     * One stored hologram, kept until clearHolograms; its strings and colour go to renderHologram
     * as given.
     */
    private record Hologram(MCLocation location, String blockId, String blockType, int argbColor, boolean fakeReplace) {
    }

    /**
     * Copy-on-write lets addHologram and clearHolograms run while a frame is being drawn; a frame
     * sees the list as it was when the loop started.
     */
    private final List<Hologram> holograms = new CopyOnWriteArrayList<>();
    private final List<MCClientEventManager.WandInteractCallback> wandCallbacks = new CopyOnWriteArrayList<>();

    public MCClientProviderImpl() {
        // Registered per instance, so each extra provider would add another render hook and
        // another pair of interaction hooks.
        WorldRenderEvents.LAST.register(context -> {
            for (Hologram h : holograms) {
                Vec3 position = new Vec3(h.location().getX(), h.location().getY(), h.location().getZ());
                context.worldRenderer().renderHologram(position, h.blockId(), h.blockType(), h.argbColor(), h.fakeReplace());
            }
        });
        // The player and hand are ignored; only the block position and click kind reach the
        // callbacks.
        UseBlockCallback.EVENT.register((player, world, hand, hitResult) -> wandInteract(world, hitResult.getBlockPos(), true));
        AttackBlockCallback.EVENT.register((player, world, hand, pos, direction) -> wandInteract(world, pos, false));
    }

    private InteractionResult wandInteract(Level world, BlockPos pos, boolean isRightClick) {
        // These callbacks also run for the server-side world in the same process; those calls pass
        // without touching wand callbacks.
        if (!world.isClientSide()) return InteractionResult.PASS;
        // The location uses the same dimension-key world name as MCBlockImpl.getLocation, with
        // zero yaw and pitch.
        MCLocation location = new MCLocationImpl(world.dimension().toString(), pos.getX(), pos.getY(), pos.getZ(), 0, 0);
        for (MCClientEventManager.WandInteractCallback callback : wandCallbacks) {
            // The first callback that returns true claims the click; later callbacks are skipped,
            // and SUCCESS stops further handling of the use or attack.
            if (callback.onWandInteract(location, isRightClick)) {
                return InteractionResult.SUCCESS;
            }
        }
        return InteractionResult.PASS;
    }

    @Override
    public void addHologram(MCLocation location, String blockId, String blockType, int argbColor, boolean fakeReplace) {
        holograms.add(new Hologram(location, blockId, blockType, argbColor, fakeReplace));
    }

    @Override
    public void clearHolograms() {
        holograms.clear();
    }

    @Override
    public int getHighestBlockYAt(String worldName, int x, int z) {
        // WORLD_SURFACE gives the y just above the highest non-air block, so subtracting 1 lands
        // on that block: a top block at y=70 reads 71 and returns 70. worldName is ignored, and
        // with no level loaded this throws NullPointerException.
        return Minecraft.getInstance().level.getHeight(Heightmap.Types.WORLD_SURFACE, x, z) - 1;
    }

    @Override
    public String getBlockAt(String worldName, int x, int y, int z) {
        // Returns the block's registry id such as minecraft:stone from the current client level;
        // worldName is ignored.
        return BuiltInRegistries.BLOCK.getKey(Minecraft.getInstance().level.getBlockState(new BlockPos(x, y, z)).getBlock()).toString();
    }

    @Override
    public void sendClientMessage(String message) {
        // false sends the text to chat rather than the action bar.
        Minecraft.getInstance().player.displayClientMessage(Component.literal(message), false);
    }

    @Override
    public MCLocation getPlayerLocation() {
        return new MCPlayerImpl(Minecraft.getInstance().player, InteractionHand.MAIN_HAND).getLocation();
    }

    @Override
    public void registerClientCommand(String name, MCClientApi.ClientCommandExecutor executor) {
        // Two branches share the executor: the bare command gets an empty array, while with
        // arguments the greedy rest is trimmed and split on whitespace runs, so "/name home  north
        // " gives ["home","north"]. Returning 1 reports one success to Brigadier.
        LiteralArgumentBuilder<FabricClientCommandSource> command = LiteralArgumentBuilder.<FabricClientCommandSource>literal(name)
                .executes(context -> {
                    executor.onCommand(new String[0]);
                    return 1;
                })
                .then(RequiredArgumentBuilder.<FabricClientCommandSource, String>argument("args", StringArgumentType.greedyString())
                        .executes(context -> {
                            executor.onCommand(StringArgumentType.getString(context, "args").trim().split("\\s+"));
                            return 1;
                        }));
        // The callback adds the command each time the client dispatcher is rebuilt; the direct
        // registration below covers a dispatcher that is already active, so a command added
        // mid-session works at once.
        ClientCommandRegistrationCallback.EVENT.register((dispatcher, registryAccess) -> dispatcher.register(command));
        if (ClientCommandManager.getActiveDispatcher() != null) {
            ClientCommandManager.getActiveDispatcher().register(command);
        }
    }

    @Override
    public void registerWandInteractCallback(MCClientEventManager.WandInteractCallback callback) {
        // Callbacks cannot be removed, and earlier registrations get first claim on each click.
        wandCallbacks.add(callback);
    }
}

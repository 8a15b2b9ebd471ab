/*
 * Checks server-side CoreLib against the booted host. It covers the objects wired at start, the
 * online-player cache, debug logging, storage per namespace, the tick and async scheduler,
 * commands and tab completion, broadcasts, locations and the client API. Tests share one server
 * and event manager, so listeners registered here stay active for later tests.
 */
package com.taldalia.corelib;

import static org.junit.jupiter.api.Assertions.*;

import com.taldalia.corelib.api.*;
import com.taldalia.corelib.api.client.*;
import com.taldalia.corelib.api.client.event.*;
import com.taldalia.corelib.api.event.*;
import com.taldalia.corelib.api.location.*;
import com.taldalia.corelib.impl.*;

import java.io.*;
import java.util.*;
import java.util.concurrent.*;

import com.mojang.brigadier.*;
import net.minecraft.client.*;
import net.minecraft.commands.*;
import net.minecraft.core.*;
import net.minecraft.network.chat.*;
import net.minecraft.server.*;
import net.minecraft.server.level.*;
import net.minecraft.world.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.*;

import org.junit.jupiter.api.*;

class ServerTest {
    static final MinecraftServer SERVER = Host.SERVER;

    @Test
    void startWiresCoreLibOnceAndWeavesItsMixins() {
        // The scheduler holds the server Host started, which shows that startup wired CoreLib.
        assertSame(SERVER, MCSchedulerImpl.getServer());
        MCEventManager events = MCApi.getEventManager();
        assertInstanceOf(EventManagerImpl.class, events);
        assertInstanceOf(MCSchedulerImpl.class, MCApi.getScheduler());
        assertInstanceOf(MCCommandManagerImpl.class, MCApi.getCommandManager());
        // Initialising again, through either entry point, must keep the existing event manager, so
        // listeners registered earlier stay in place.
        CoreLib.ensureInitialized();
        new CoreLib().onInitialize();
        assertSame(events, MCApi.getEventManager());
        // Vanilla chests are not WorldlyContainers, so this passes only when CoreLib's mixins have
        // been applied.
        assertTrue(WorldlyContainer.class.isAssignableFrom(ChestBlockEntity.class));
    }

    @Test
    void playerCacheFollowsJoinRespawnAndDisconnect() {
        List<String> seen = new ArrayList<>();
        MCApi.getEventManager().registerPlayerJoinEvent(e -> seen.add("join " + e.getPlayer().getName()));
        MCApi.getEventManager().registerPlayerRespawnEvent(e -> seen.add("respawn " + e.getPlayer().getName()));
        MCApi.getEventManager().registerPlayerDisconnectEvent(e -> seen.add("quit " + e.getPlayer().getName()));
        ServerPlayer player = Host.join("Cachey");
        assertTrue(MCApi.getOnlinePlayers().contains(MCApi.getPlayer(player)));

        // Respawn creates a new ServerPlayer, and the cache must map to that new handle rather
        // than the old one.
        ServerPlayer respawned = SERVER.getPlayerList().respawn(player, false);
        assertSame(respawned, ((MCPlayerImpl) MCApi.getPlayer(respawned)).getHandle());
        respawned.connection.disconnect(Component.literal("bye"));
        assertEquals(List.of("join Cachey", "respawn Cachey", "quit Cachey"), seen);
        // After disconnect, no cached player has this UUID.
        assertFalse(MCApi.getOnlinePlayers().stream().anyMatch(p -> p.getUniqueId().equals(player.getUUID())));

        // Adding the player by hand gives exactly one "Cachey", and removing it by UUID leaves
        // none.
        MCApi.addPlayerToCache(player);
        assertEquals(1, MCApi.getOnlinePlayers().stream().filter(p -> p.getName().equals("Cachey")).count());
        MCApi.removePlayerFromCache(player.getUUID());
        assertEquals(0, MCApi.getOnlinePlayers().stream().filter(p -> p.getName().equals("Cachey")).count());
    }

    @Test
    void logPrintsOnlyWhenDebugIsOn() {
        // System.out is swapped for a buffer, and the finally block restores it and turns debug
        // off. This keeps a failed assertion from affecting later tests.
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            MCApi.setDebug(false);
            MCApi.log("hidden");
            MCApi.setDebug(true);
            assertTrue(MCApi.isDebug());
            MCApi.log("shown");
        } finally {
            MCApi.setDebug(false);
            System.setOut(out);
        }
        // Only the message logged with debug on is printed, with the "[FeatureMod] " prefix.
        assertEquals("[FeatureMod] shown", printed.toString().trim());
    }

    @Test
    void storageIsOneInstancePerNamespace() {
        assertSame(MCApi.getStorage("shop"), MCApi.getStorage("shop"));
        assertNotSame(MCApi.getStorage("shop"), MCApi.getStorage("bank"));
        // The no-argument getStorage uses the "corelib" namespace.
        assertSame(MCApi.getStorage("corelib"), MCApi.getStorage());
    }

    @Test
    void schedulerRunsOnLaterTicksAndAsync() throws Exception {
        List<String> ran = new ArrayList<>();
        MCApi.getScheduler().runTask(() -> ran.add("next"));
        // runTask runs on the next tick. A delay of 3 has not run after three ticks but has after
        // five.
        MCApi.getScheduler().runTaskLater(() -> ran.add("later"), 3);
        assertEquals(List.of(), ran);
        Host.tick(1);
        assertEquals(List.of("next"), ran);
        Host.tick(2);
        assertEquals(List.of("next"), ran);
        Host.tick(2);
        assertEquals(List.of("next", "later"), ran);

        // The server is stopped and started again first, so the async executor must still work
        // after a restart.
        SERVER.stopServer();
        SERVER.start();
        CompletableFuture<String> thread = new CompletableFuture<>();
        MCApi.getScheduler().runTaskAsync(() -> thread.complete(Thread.currentThread().getName()));
        assertEquals("CoreLib-Async", thread.get(5, TimeUnit.SECONDS));
    }

    @Test
    void commandsReachTheirExecutorWithPlayerAndArgs() throws Exception {
        List<String> calls = new ArrayList<>();
        MCApi.getCommandManager().register("warp", (p, args) -> calls.add((p == null ? "console" : p.getName()) + " " + String.join(",", args)));
        MCApi.getCommandManager().registerCommand("home", (p, args) -> calls.add("home " + args.length));
        ServerPlayer player = Host.join("Typer");
        Commands commands = SERVER.getCommands();

        // The leading slash is stripped and the double space collapses, giving "Typer a,b".
        commands.performPrefixedCommand(player.createCommandSourceStack(), "/warp a  b");
        // The console source has no player, so the executor gets null and records "console c".
        MCApi.getCommandManager().dispatchConsoleCommand("warp c");
        // The bare literal takes the no-args path, so args is empty and "home 0" is recorded.
        commands.performPrefixedCommand(player.createCommandSourceStack(), "/home");
        // An unknown command reaches no executor and leaves "Unknown command: nowhere" as the
        // player's latest message.
        commands.performPrefixedCommand(player.createCommandSourceStack(), "/nowhere x");
        // a dispatcher built later (a server starting after the registration) gets them too
        new Commands(Commands.CommandSelection.DEDICATED, null).getDispatcher().execute("warp d", SERVER.createCommandSourceStack());

        assertEquals(List.of("Typer a,b", "console c", "home 0", "console d"), calls);
        assertEquals("Unknown command: nowhere", player.messages.get(player.messages.size() - 1).getString());
    }

    @Test
    void tabCompletionOffersTheGivenWordsForAPartialArgument() {
        MCApi.getCommandManager().registerWithTabComplete("shop", (p, args) -> { }, List.of("buy", "sell", "browse"));
        CommandDispatcher<CommandSourceStack> dispatcher = SERVER.getCommands().getDispatcher();
        CommandSourceStack console = SERVER.createCommandSourceStack();
        // "b" matches buy and browse in list order, and sell is left out.
        assertEquals(List.of("buy", "browse"), dispatcher.getCompletionSuggestions("shop b", console).join().getList());
        assertEquals(List.of("sell"), dispatcher.getCompletionSuggestions("shop buy s", console).join().getList());
        // The range starts at 9, just after the last space in "shop buy s".
        assertEquals(9, dispatcher.getCompletionSuggestions("shop buy s", console).join().getRange().getStart());
    }

    @Test
    void broadcastReachesEveryPlayerAndLocationsKeepTheirValues() {
        ServerPlayer player = Host.join("Listener");
        MCApi.broadcastMessage("Hello all");
        assertEquals("Hello all", player.messages.get(player.messages.size() - 1).getString());

        MCLocation location = MCApi.createLocation("w", 1.5, 2, 3, 4f, 5f);
        // The int arguments 2 and 3 come back as doubles, and yaw and pitch as floats.
        assertEquals(List.of("w", 1.5, 2.0, 3.0, 4f, 5f), List.of(location.getWorldName(), location.getX(),
                location.getY(), location.getZ(), location.getYaw(), location.getPitch()));
    }

    @Test
    void clientApiWorksThroughCoreLibsOwnProvider() throws Exception {
        List<String> ran = new ArrayList<>();
        // One command is registered before the client starts and one after, and both must run.
        MCClientApi.registerClientCommand("early", args -> ran.add("early " + args.length));
        Minecraft client = net.minecraft.client.main.Main.start("Clienty");
        MCClientApi.registerClientCommand("late", args -> ran.add("late " + String.join(",", args)));
        client.sendCommand("early");
        client.sendCommand("late a b");
        client.level.setBlock(new BlockPos(3, 70, 4), Blocks.STONE.defaultBlockState(), 3);
        client.player.setPos(1, 2, 3);
        MCClientApi.sendClientMessage("hey");
        assertEquals(List.of("early 0", "late a,b"), ran);
        // Stone placed at y 70 is the highest block in that column, even though the call names
        // world "w".
        assertEquals(70, MCClientApi.getHighestBlockYAt("w", 3, 4));
        assertEquals("minecraft:stone", MCClientApi.getBlockAt("w", 3, 70, 4));
        assertEquals("hey", client.player.messages.get(0).getString());
        assertEquals(MCApi.createLocation(Level.OVERWORLD.toString(), 1, 2, 3, 0, 0), MCClientApi.getPlayerLocation());

        MCClientApi.addHologram(MCApi.createLocation("w", 1, 2, 3, 0, 0), "minecraft:glass", "outline", 0x80FF0000, true);
        client.levelRenderer.renderLevel();
        // A hologram is drawn with the exact location, block id, mode, colour and flag it was
        // added with, and clearHolograms leaves nothing to draw.
        assertEquals(List.of(List.of(1.0, 2.0, 3.0, "minecraft:glass", "outline", 0x80FF0000, true)), client.levelRenderer.drawn);
        MCClientApi.clearHolograms();
        client.levelRenderer.renderLevel();
        assertEquals(List.of(), client.levelRenderer.drawn);

        // ran.add always returns true, so the callback returns right. A right click through
        // useItemOn gives SUCCESS and a left click through startAttack gives PASS, and both are
        // recorded.
        MCClientEventManager.registerWandInteractCallback((location, right) -> ran.add(location.getZ() + " " + right) && right);
        assertEquals(InteractionResult.SUCCESS, client.useItemOn(new BlockPos(5, 6, 7)));
        assertEquals(InteractionResult.PASS, client.startAttack(new BlockPos(5, 6, 7)));
        assertEquals(List.of("7.0 true", "7.0 false"), ran.subList(2, 4));
    }
}

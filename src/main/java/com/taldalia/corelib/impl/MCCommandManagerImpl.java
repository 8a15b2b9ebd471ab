/*
 * Registers Brigadier commands that pass the calling player and whitespace-split arguments to a
 * CoreLib executor. registerCommand and register both lead into registerWithTabComplete. That
 * method builds one literal node with two ways to run. The bare literal runs with an empty
 * argument array. A greedy "args" child runs with the split text and suggests words from the given
 * list. The node goes to Fabric's registration callback for dispatchers built later and, when a
 * server is already set, to its live dispatcher as well. dispatchConsoleCommand runs text as the
 * server's own source and does nothing while no server is set.
 */
package com.taldalia.corelib.impl;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.taldalia.corelib.api.MCApi;
import com.taldalia.corelib.api.command.MCCommand;
import com.taldalia.corelib.api.command.MCCommandManager;
import com.taldalia.corelib.api.entity.MCPlayer;

import java.util.List;
import java.util.function.BiConsumer;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public class MCCommandManagerImpl implements MCCommandManager {

    @Override
    public void registerCommand(String command, BiConsumer<MCPlayer, String[]> executor) {
        // The method reference adapts the BiConsumer to MCCommand, so both entry points share one
        // registration path.
        register(command, executor::accept);
    }

    @Override
    public void register(String command, MCCommand executor) {
        // With an empty list the suggestion provider offers nothing, but the greedy argument still
        // accepts any text.
        registerWithTabComplete(command, executor, List.of());
    }

    @Override
    public void registerWithTabComplete(String command, MCCommand executor, List<String> tabCompletions) {
        LiteralArgumentBuilder<CommandSourceStack> literal = LiteralArgumentBuilder.<CommandSourceStack>literal(command)
                .executes(run(executor, false))
                .then(RequiredArgumentBuilder.<CommandSourceStack, String>argument("args", StringArgumentType.greedyString())
                        .suggests((context, builder) -> {
                            // Suggestions start after the last space, so only the word being typed
                            // is matched. For "shop buy s" the last space is at 8, giving offset 9
                            // and remaining text "s". With no space, lastIndexOf gives -1 and the
                            // offset is 0.
                            builder = builder.createOffset(builder.getInput().lastIndexOf(' ') + 1);
                            for (String completion : tabCompletions) {
                                // Matching is a case-sensitive prefix test, and an empty remaining
                                // word matches every completion.
                                if (completion.startsWith(builder.getRemaining())) {
                                    builder.suggest(completion);
                                }
                            }
                            return builder.buildFuture();
                        })
                        .executes(run(executor, true)));

        // The callback path covers dispatchers created after this call, such as one built when a
        // server starts later.
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> dispatcher.register(literal));
        // A command registered after the server started goes to the live dispatcher too
        MinecraftServer server = MCSchedulerImpl.getServer();
        // Before startup the server is null, so only the callback path applies.
        if (server != null) {
            server.getCommands().getDispatcher().register(literal);
        }
    }

    /**
     * withArgs must be true only for the node that has the "args" argument, because Brigadier's
     * getString throws when the named argument is absent.
     */
    private static Command<CommandSourceStack> run(MCCommand executor, boolean withArgs) {
        return context -> {
            ServerPlayer player = context.getSource().getPlayer();
            // Trimming before splitting on runs of whitespace keeps empty tokens out, so "a  b"
            // becomes ["a", "b"].
            String[] args = withArgs ? StringArgumentType.getString(context, "args").trim().split("\\s+") : new String[0];
            // getPlayer gives null for non-player sources such as the console, so executors
            // receive a null player and must handle it.
            executor.execute(player != null ? MCApi.getPlayer(player) : null, args);
            // Brigadier always gets 1 whatever the executor did, and exceptions thrown by the
            // executor propagate.
            return 1;
        };
    }

    @Override
    public void dispatchConsoleCommand(String command) {
        MinecraftServer server = MCSchedulerImpl.getServer();
        if (server != null) {
            // The text may be given with or without a leading slash; the test sends "warp c" this
            // way.
            server.getCommands().performPrefixedCommand(server.createCommandSourceStack(), command);
        }
    }
}

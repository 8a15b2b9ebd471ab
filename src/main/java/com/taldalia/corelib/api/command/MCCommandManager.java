/*
 * Registers commands by name, either as a player-and-arguments BiConsumer or as an MCCommand with
 * an optional tab-completion list, and runs console commands.
 */
package com.taldalia.corelib.api.command;

import com.taldalia.corelib.api.entity.MCPlayer;

public interface MCCommandManager {
    void registerCommand(String command, java.util.function.BiConsumer<MCPlayer, String[]> executor);
    void register(String command, MCCommand executor);
    void registerWithTabComplete(String command, MCCommand executor, java.util.List<String> tabCompletions);
    void dispatchConsoleCommand(String command);
}

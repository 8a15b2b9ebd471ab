// Stand-in for Minecraft: only what CoreLib calls.
package net.minecraft.commands;

import com.mojang.brigadier.*;
import net.fabricmc.fabric.api.command.v2.*;
import net.minecraft.network.chat.*;

public class Commands {
    public enum CommandSelection { ALL, DEDICATED, INTEGRATED }
    private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
    public Commands(CommandSelection selection, CommandBuildContext context) {
        // Only listener commands are registered here, whereas Minecraft also registers its
        // built-in commands.
        CommandRegistrationCallback.EVENT.invoker().register(dispatcher, context, selection);
    }
    public CommandDispatcher<CommandSourceStack> getDispatcher() { return dispatcher; }
    public void performPrefixedCommand(CommandSourceStack source, String command) {
        try {
            dispatcher.execute(command.startsWith("/") ? command.substring(1) : command, source);
        } catch (Exception e) {
            source.sendFailure(Component.literal(e.getMessage()));
        }
    }
}

// Stand-in for Brigadier: only what CoreLib calls.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.*;
import com.mojang.brigadier.context.*;
import com.mojang.brigadier.exceptions.*;
import com.mojang.brigadier.suggestion.*;
import java.util.*;
import java.util.concurrent.*;

public class CommandDispatcher<S> {
    private final Map<String, LiteralArgumentBuilder<S>> roots = new HashMap<>();
    public void register(LiteralArgumentBuilder<S> command) { roots.put(command.getLiteral(), command); }
    /**
     * Unlike Brigadier, which walks a node tree, this stub matches the first word and treats all
     * the rest as one argument.
     */
    public int execute(String input, S source) throws CommandSyntaxException {
        String[] parts = input.split(" ", 2);
        LiteralArgumentBuilder<S> root = roots.get(parts[0]);
        if (root == null) throw new CommandSyntaxException("Unknown command: " + parts[0]);
        Map<String, Object> arguments = new HashMap<>();
        Command<S> command = root.getCommand();
        RequiredArgumentBuilder<S, ?> argument = root.getArgument();
        if (parts.length > 1) {
            if (argument == null) throw new CommandSyntaxException("Incorrect argument for command: " + parts[1]);
            arguments.put(argument.getName(), argument.getType().parse(parts[1]));
            command = argument.getCommand();
        }
        if (command == null) throw new CommandSyntaxException("Unknown or incomplete command: " + input);
        return command.run(new CommandContext<>(source, arguments));
    }
    public CompletableFuture<Suggestions> getCompletionSuggestions(String input, S source) {
        String[] parts = input.split(" ", 2);
        LiteralArgumentBuilder<S> root = roots.get(parts[0]);
        if (parts.length > 1 && root != null && root.getArgument() != null && root.getArgument().getSuggestionsProvider() != null) {
            return root.getArgument().getSuggestionsProvider().getSuggestions(new CommandContext<>(source, Map.of()), new SuggestionsBuilder(input, parts[0].length() + 1));
        }
        return new SuggestionsBuilder(input, 0).buildFuture();
    }
}

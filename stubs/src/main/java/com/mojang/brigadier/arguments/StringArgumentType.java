// Stand-in for Brigadier: only what CoreLib calls.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.*;

public final class StringArgumentType {
    public static ArgumentType<String> greedyString() { return input -> input; }
    public static String getString(CommandContext<?> context, String name) { return context.getArgument(name, String.class); }
}

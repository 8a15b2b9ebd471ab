// Stand-in for Brigadier: only what CoreLib calls.
package com.mojang.brigadier.arguments;

public interface ArgumentType<T> {
    T parse(String input);
}

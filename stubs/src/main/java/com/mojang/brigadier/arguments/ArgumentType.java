// Stand-in for Brigadier (not the real one): only what CoreLib calls.
package com.mojang.brigadier.arguments;

public interface ArgumentType<T> {
    T parse(String input);
}

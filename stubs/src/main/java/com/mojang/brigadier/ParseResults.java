// Stand-in for Brigadier (not the real one): only what CoreLib calls.
package com.mojang.brigadier;

public record ParseResults<S>(String input, S source) {
}

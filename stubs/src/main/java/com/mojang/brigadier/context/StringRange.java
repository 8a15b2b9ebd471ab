// Stand-in for Brigadier (not the real one): only what CoreLib calls.
package com.mojang.brigadier.context;

public record StringRange(int getStart) {
}

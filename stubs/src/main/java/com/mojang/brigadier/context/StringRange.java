// Stand-in for Brigadier: only what CoreLib calls.
package com.mojang.brigadier.context;

public record StringRange(int getStart) {
}

// Stand-in for Minecraft: only what CoreLib calls.
package net.minecraft.core.component;

public record DataComponentType<T>(String id) {
}

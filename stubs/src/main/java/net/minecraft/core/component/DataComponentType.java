// Stand-in for Minecraft (not the real one): only what CoreLib calls.
package net.minecraft.core.component;

public record DataComponentType<T>(String id) {
}

// Stand-in for Minecraft: only what CoreLib calls.
package net.minecraft.world.level.block.state.properties;

public record Property<T>(String name, T defaultValue) {
}

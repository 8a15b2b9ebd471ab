// Stand-in for Minecraft (not the real one): only what CoreLib calls.
package net.minecraft.world.level.block.state.properties;

public record Property<T>(String name, T defaultValue) {
}

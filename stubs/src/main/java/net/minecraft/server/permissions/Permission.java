// Stand-in for Minecraft: only what CoreLib calls.
package net.minecraft.server.permissions;

public record Permission(int level) {
}

// Stand-in for Minecraft (not the real one): only what CoreLib calls.
package net.minecraft.server.permissions;

public record Permission(int level) {
}

// Stand-in for Minecraft (not the real one): only what CoreLib calls.
package net.minecraft.commands;

import net.minecraft.core.*;

public record CommandBuildContext(RegistryAccess registries) {
}

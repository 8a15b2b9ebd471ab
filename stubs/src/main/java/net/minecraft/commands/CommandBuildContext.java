// Stand-in for Minecraft: only what CoreLib calls.
package net.minecraft.commands;

import net.minecraft.core.*;

public record CommandBuildContext(RegistryAccess registries) {
}

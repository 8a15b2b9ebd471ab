// Stand-in for Minecraft: only what CoreLib calls.
package net.minecraft.resources;

import com.mojang.serialization.*;
import net.minecraft.core.*;

public record RegistryOps<T>(DynamicOps<T> delegate, RegistryAccess registries) implements DynamicOps<T> {
    public static <T> RegistryOps<T> create(DynamicOps<T> delegate, RegistryAccess registries) { return new RegistryOps<>(delegate, registries); }
}

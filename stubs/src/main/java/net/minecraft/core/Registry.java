// Stand-in for Minecraft: only what CoreLib calls.
package net.minecraft.core;

import net.minecraft.resources.*;

public interface Registry<T> {
    Identifier getKey(T value);
}

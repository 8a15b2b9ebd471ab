// Stand-in for Minecraft: only what CoreLib calls.
package net.minecraft.nbt;

import com.mojang.serialization.*;

public final class NbtOps implements DynamicOps<Tag> {
    public static final NbtOps INSTANCE = new NbtOps();
}

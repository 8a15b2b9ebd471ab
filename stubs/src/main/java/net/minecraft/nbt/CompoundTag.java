// Stand-in for Minecraft: only what CoreLib calls.
package net.minecraft.nbt;

import com.google.gson.*;

public record CompoundTag(JsonObject json) implements Tag {
    /**
     * Prints JSON here; Minecraft prints SNBT.
     */
    public String toString() { return json.toString(); }
}

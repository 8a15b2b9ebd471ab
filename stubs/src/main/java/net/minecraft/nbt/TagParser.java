// Stand-in for Minecraft: only what CoreLib calls.
package net.minecraft.nbt;

import com.google.gson.*;

public final class TagParser {
    /**
     * Parsed as JSON by Gson here, not as Minecraft's SNBT.
     */
    public static CompoundTag parseCompoundFully(String text) { return new CompoundTag(JsonParser.parseString(text).getAsJsonObject()); }
}

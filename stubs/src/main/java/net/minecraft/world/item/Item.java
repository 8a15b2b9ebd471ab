// Stand-in for Minecraft: only what CoreLib calls.
package net.minecraft.world.item;

import java.util.*;
import net.minecraft.world.level.block.*;

/**
 * Every item here stacks to 64, unlike Minecraft.
 */
public class Item {
    public static final Map<Block, Item> BY_BLOCK = new HashMap<>();
    private static final Map<String, Item> BY_ID = new HashMap<>();
    private final String id;
    public Item(String id) {
        this.id = id;
        BY_ID.put(id, this);
    }
    public static Item byId(String id) { return BY_ID.get(id); }
    public int getDefaultMaxStackSize() { return 64; }
    public String toString() { return id; }
}

// Stand-in for Minecraft: only what CoreLib calls.
package net.minecraft.world.level.block.state;

import java.util.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.properties.*;

/**
 * getValue falls back to the property default here, while Minecraft throws for a property the
 * block lacks.
 */
public record BlockState(Block block, Map<Property<?>, Object> values) {
    public Block getBlock() { return block; }
    public boolean is(Block other) { return block == other; }
    public boolean isAir() { return block == Blocks.AIR; }
    public int getLightEmission() { return block.getLightEmission(this); }
    @SuppressWarnings("unchecked")
    public <T> T getValue(Property<T> property) { return (T) values.getOrDefault(property, property.defaultValue()); }
    public <T, V extends T> BlockState setValue(Property<T> property, V value) {
        Map<Property<?>, Object> changed = new HashMap<>(values);
        changed.put(property, value);
        return new BlockState(block, changed);
    }
}

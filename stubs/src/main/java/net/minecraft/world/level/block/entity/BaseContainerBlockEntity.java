// Stand-in for Minecraft: only what CoreLib calls.
package net.minecraft.world.level.block.entity;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.world.*;
import net.minecraft.world.item.*;

/**
 * Concrete here, unlike Minecraft's abstract class; items sit in a fixed array.
 */
public class BaseContainerBlockEntity extends BlockEntity implements Container {
    private final ItemStack[] items;
    public BaseContainerBlockEntity(BlockPos pos, int size) {
        super(pos);
        items = new ItemStack[size];
        Arrays.fill(items, ItemStack.EMPTY);
    }
    public int getContainerSize() { return items.length; }
    public ItemStack getItem(int slot) { return items[slot]; }
    public void setItem(int slot, ItemStack stack) { items[slot] = stack; }
}

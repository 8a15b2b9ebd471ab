// Stand-in for Minecraft: only what CoreLib calls.
package net.minecraft.world.entity.item;

import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;

public class ItemEntity extends Entity {
    private ItemStack item = ItemStack.EMPTY;
    private int pickupDelay;
    public ItemEntity(EntityType<?> type, Level level) { super(type, level); }
    public ItemEntity(Level level, double x, double y, double z, ItemStack item) {
        this(EntityTypes.ITEM, level);
        setPos(x, y, z);
        this.item = item;
    }
    public ItemStack getItem() { return item; }
    /**
     * Nothing ticks this delay down here; Minecraft lowers it every tick.
     */
    public void setPickUpDelay(int ticks) { pickupDelay = ticks; }
    public void playerTouch(Player player) { if (pickupDelay == 0 && player.getInventory().add(item) && item.isEmpty()) discard(); }
}

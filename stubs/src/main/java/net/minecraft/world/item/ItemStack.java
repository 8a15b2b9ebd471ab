// Stand-in for Minecraft: only what CoreLib calls.
package net.minecraft.world.item;

import com.google.gson.*;
import com.mojang.authlib.*;
import com.mojang.serialization.*;
import java.util.*;
import net.minecraft.core.component.*;
import net.minecraft.nbt.*;
import net.minecraft.network.chat.*;
import net.minecraft.world.item.component.*;

/**
 * The codec here ignores its ops and keeps only id, count, custom name, profile and lore lines as
 * plain text, dropping any other component, and getMaxStackSize ignores any stack-size component,
 * unlike Minecraft.
 */
public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(Items.AIR, 0);
    private static final Gson GSON = new Gson();
    public static final Codec<ItemStack> OPTIONAL_CODEC = new Codec<>() {
        @SuppressWarnings("unchecked")
        public <T> DataResult<T> encodeStart(DynamicOps<T> ops, ItemStack stack) {
            JsonObject json = new JsonObject();
            if (!stack.isEmpty()) {
                json.addProperty("id", stack.item.toString());
                json.addProperty("count", stack.count);
                Component name = stack.get(DataComponents.CUSTOM_NAME);
                ItemLore lore = stack.get(DataComponents.LORE);
                ResolvableProfile profile = stack.get(DataComponents.PROFILE);
                if (name != null) json.addProperty("name", name.getString());
                if (lore != null) json.add("lore", GSON.toJsonTree(lore.lines().stream().map(Component::getString).toList()));
                if (profile != null) json.add("profile", GSON.toJsonTree(profile.profile()));
            }
            return DataResult.success((T) new CompoundTag(json));
        }
        public <T> DataResult<ItemStack> parse(DynamicOps<T> ops, T input) {
            JsonObject json = ((CompoundTag) input).json();
            if (!json.has("id")) return DataResult.success(EMPTY);
            Item item = Item.byId(json.get("id").getAsString());
            if (item == null) return DataResult.error("Unknown item " + json.get("id"));
            ItemStack stack = new ItemStack(item, json.get("count").getAsInt());
            if (json.has("name")) stack.set(DataComponents.CUSTOM_NAME, Component.literal(json.get("name").getAsString()));
            if (json.has("lore")) {
                stack.set(DataComponents.LORE, new ItemLore(json.getAsJsonArray("lore").asList().stream()
                        .map(line -> (Component) Component.literal(line.getAsString())).toList()));
            }
            if (json.has("profile")) stack.set(DataComponents.PROFILE, ResolvableProfile.createResolved(GSON.fromJson(json.get("profile"), GameProfile.class)));
            return DataResult.success(stack);
        }
    };
    private final Item item;
    private int count;
    private final Map<DataComponentType<?>, Object> components = new HashMap<>();
    public ItemStack(Item item) { this(item, 1); }
    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }
    public Item getItem() { return isEmpty() ? Items.AIR : item; }
    public boolean isEmpty() { return item == Items.AIR || count <= 0; }
    public boolean is(Item other) { return getItem() == other; }
    public int getCount() { return isEmpty() ? 0 : count; }
    public void setCount(int count) { this.count = count; }
    public void shrink(int amount) { count -= amount; }
    public int getMaxStackSize() { return item.getDefaultMaxStackSize(); }
    public <T> void set(DataComponentType<T> type, T value) { components.put(type, value); }
    @SuppressWarnings("unchecked")
    public <T> T get(DataComponentType<T> type) { return (T) components.get(type); }
    public Component getHoverName() {
        Component name = get(DataComponents.CUSTOM_NAME);
        return name != null ? name : Component.literal(getItem().toString());
    }
    public ItemStack copy() { return copyWithCount(count); }
    public ItemStack copyWithCount(int amount) {
        ItemStack copy = new ItemStack(item, amount);
        copy.components.putAll(components);
        return copy;
    }
    public ItemStack split(int amount) {
        int taken = Math.min(amount, getCount());
        ItemStack part = copyWithCount(taken);
        shrink(taken);
        return part;
    }
    public static boolean isSameItemSameComponents(ItemStack a, ItemStack b) { return a.is(b.getItem()) && a.components.equals(b.components); }
}

// Stand-in for Minecraft: only what CoreLib calls.
package net.minecraft.world.item;

public class ColorVariants {
    private final Item red, green, gray;
    ColorVariants(String name) {
        red = new Item("minecraft:red_" + name);
        green = new Item("minecraft:green_" + name);
        gray = new Item("minecraft:gray_" + name);
    }
    public Item red() { return red; }
    public Item green() { return green; }
    public Item gray() { return gray; }
}

// Stand-in for Minecraft: only what CoreLib calls.
package net.minecraft.world.entity;

import net.minecraft.world.level.*;

public class Interaction extends Entity {
    private float width = 1, height = 1;
    public Interaction(EntityType<?> type, Level level) { super(type, level); }
    public float getWidth() { return width; }
    public float getHeight() { return height; }
    public void setWidth(float width) { this.width = width; }
    public void setHeight(float height) { this.height = height; }
}

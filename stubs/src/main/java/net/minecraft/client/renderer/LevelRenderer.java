// Stand-in for Minecraft: only what CoreLib calls.
package net.minecraft.client.renderer;

import java.util.*;
import net.fabricmc.fabric.api.client.rendering.v1.*;
import net.minecraft.world.phys.*;

public class LevelRenderer {
    public final List<List<Object>> drawn = new ArrayList<>();
    public void renderLevel() {
        drawn.clear();
        WorldRenderEvents.LAST.invoker().onLast(new WorldRenderContext(this));
    }
    public void renderHologram(Vec3 position, String blockId, String blockType, int argbColor, boolean fakeReplace) {
        drawn.add(List.of(position.x, position.y, position.z, blockId, blockType, argbColor, fakeReplace));
    }
}

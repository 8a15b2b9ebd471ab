// Stand-in for Fabric API: only what CoreLib calls.
package net.fabricmc.fabric.api.client.rendering.v1;

import net.minecraft.client.renderer.*;

public record WorldRenderContext(LevelRenderer worldRenderer) {
}

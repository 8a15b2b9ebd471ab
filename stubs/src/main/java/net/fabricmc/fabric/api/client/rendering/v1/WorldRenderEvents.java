// Stand-in for Fabric API: only what CoreLib calls.
package net.fabricmc.fabric.api.client.rendering.v1;

import net.fabricmc.fabric.api.event.*;

public final class WorldRenderEvents {
    public static final Event<Last> LAST = new Event<>(listeners -> context -> listeners.forEach(l -> l.onLast(context)));
    public interface Last {
        void onLast(WorldRenderContext context);
    }
}

// Stand-in for Minecraft: only what CoreLib calls.
package net.minecraft.client.player;

import com.mojang.authlib.*;
import java.util.*;
import net.minecraft.client.multiplayer.*;
import net.minecraft.network.chat.*;
import net.minecraft.world.entity.player.*;

public class LocalPlayer extends Player {
    public final List<Component> messages = new ArrayList<>();
    public LocalPlayer(ClientLevel level, GameProfile profile) { super(level, profile); }
    /**
     * The overlay flag is ignored, whereas Minecraft shows overlay messages on the action bar.
     */
    public void displayClientMessage(Component message, boolean overlay) { messages.add(message); }
}

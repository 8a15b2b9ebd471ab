// Stand-in for Minecraft: only what CoreLib calls.
package net.minecraft.server;

import java.util.*;
import java.util.concurrent.*;
import net.fabricmc.fabric.api.event.lifecycle.v1.*;
import net.minecraft.commands.*;
import net.minecraft.core.*;
import net.minecraft.resources.*;
import net.minecraft.server.level.*;
import net.minecraft.server.players.*;
import net.minecraft.world.level.*;

public class MinecraftServer {
    private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
    private final PlayerList playerList = new PlayerList(this);
    private final RegistryAccess registryAccess = new RegistryAccess();
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();
    private final Commands commands = new Commands(Commands.CommandSelection.DEDICATED, new CommandBuildContext(registryAccess));
    public MinecraftServer() {
        levels.put(Level.OVERWORLD, new ServerLevel(Level.OVERWORLD));
        // Only the overworld and the nether exist here; the real server also creates the end.
        levels.put(Level.NETHER, new ServerLevel(Level.NETHER));
    }
    public Iterable<ServerLevel> getAllLevels() { return levels.values(); }
    public ServerLevel overworld() { return levels.get(Level.OVERWORLD); }
    public PlayerList getPlayerList() { return playerList; }
    public RegistryAccess registryAccess() { return registryAccess; }
    public Commands getCommands() { return commands; }
    public CommandSourceStack createCommandSourceStack() { return new CommandSourceStack(this, null); }
    public void execute(Runnable task) { tasks.add(task); }
    /**
     * Only SERVER_STARTED fires here; Fabric fires SERVER_STARTING before it.
     */
    public void start() { ServerLifecycleEvents.SERVER_STARTED.invoker().onServerStarted(this); }
    public void tickServer() {
        for (int n = tasks.size(); n > 0; n--) tasks.poll().run();
        ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this);
    }
    /**
     * Only SERVER_STOPPING fires here; Fabric also fires SERVER_STOPPED afterwards.
     */
    public void stopServer() { ServerLifecycleEvents.SERVER_STOPPING.invoker().onServerStopping(this); }
}

package com.taldalia.corelib.api;

import com.taldalia.corelib.api.command.MCCommandManager;
import com.taldalia.corelib.api.config.MCConfig;
import com.taldalia.corelib.api.entity.MCEntity;
import com.taldalia.corelib.api.entity.MCEntityType;
import com.taldalia.corelib.api.entity.MCPlayer;
import com.taldalia.corelib.api.event.MCEventManager;
import com.taldalia.corelib.api.item.MCItemStack;
import com.taldalia.corelib.api.location.MCLocation;
import com.taldalia.corelib.api.scheduler.MCScheduler;
import com.taldalia.corelib.api.storage.MCStorage;
import com.taldalia.corelib.impl.MCBlockSourceImpl;
import com.taldalia.corelib.impl.MCConfigImpl;
import com.taldalia.corelib.impl.MCEntityImpl;
import com.taldalia.corelib.impl.MCItemStackImpl;
import com.taldalia.corelib.impl.MCPlayerImpl;
import com.taldalia.corelib.impl.MCSchedulerImpl;
import com.taldalia.corelib.impl.MCStorageImpl;

import java.util.Map;

import net.minecraft.core.dispenser.DefaultDispenseItemBehavior;
import net.minecraft.world.level.block.DispenserBlock;

/**
 * Static facade providing access to all FeatureMod API services.
 * <p>
 * This is the single entry point for accessing player wrappers, configuration,
 * event management, locations, item creation, and game logic helpers.
 * </p>
 */
public final class MCApi {

    private static boolean debugEnabled = false;

    /**
     * The event manager, scheduler, command manager and default storage stay null until their
     * setters run, and their getters hand back null until then.
     */
    private static MCEventManager eventManager;
    private static MCScheduler scheduler;
    /**
     * One config per mod ID for the life of the class. Later calls for the same ID return the same
     * instance.
     */
    private static final Map<String, MCConfig> configs = new java.util.HashMap<>();
    /**
     * Keyed by player UUID. Entries stay until removePlayerFromCache runs, and getOnlinePlayers
     * lists whatever is here, so a player who is never removed stays listed.
     */
    private static final Map<java.util.UUID, MCPlayer> playerCache = new java.util.concurrent.ConcurrentHashMap<>();
    private static MCCommandManager commandManager;
    private static MCStorage storage;
    /**
     * One storage per namespace, created on first request and reused afterwards. It is separate
     * from the default storage set through setStorage.
     */
    private static final Map<String, MCStorage> namespacedStorage = new java.util.HashMap<>();

    static {
        // Touching any member of this class first runs CoreLib's initialization, so the facade
        // cannot be used before the library is set up.
        com.taldalia.corelib.CoreLib.ensureInitialized();
    }

    private MCApi() {
    }

    /**
     * Enables or disables verbose debug logging.
     *
     * @param enabled true to enable
     */
    public static void setDebug(boolean enabled) {
        debugEnabled = enabled;
    }

    /**
     * Checks if debug logging is enabled.
     *
     * @return true if enabled
     */
    public static boolean isDebug() {
        return debugEnabled;
    }

    /**
     * Logs a message to the console if debug mode is enabled.
     *
     * @param message The message to log
     */
    public static void log(String message) {
        if (debugEnabled) {
            System.out.println("[FeatureMod] " + message);
        }
    }

    // --- Player Cache Management ---

    public static void addPlayerToCache(net.minecraft.server.level.ServerPlayer sp) {
        // Unlike getPlayer, this always replaces any wrapper already cached for the UUID. Call it
        // when a new ServerPlayer object appears for a known player.
        playerCache.put(sp.getUUID(), new MCPlayerImpl(sp, net.minecraft.world.InteractionHand.MAIN_HAND));
    }

    public static void removePlayerFromCache(java.util.UUID uuid) {
        playerCache.remove(uuid);
    }

    public static MCPlayer getPlayer(net.minecraft.server.level.ServerPlayer sp) {
        // An existing entry wins, so a wrapper built around an earlier ServerPlayer with the same
        // UUID is returned until addPlayerToCache replaces it. Wrappers made here or in
        // addPlayerToCache always start with the main hand.
        return playerCache.computeIfAbsent(sp.getUUID(),
                k -> new MCPlayerImpl(sp, net.minecraft.world.InteractionHand.MAIN_HAND));
    }

    /**
     * Sets the EventManager for this mod, used to fire events.
     *
     * @param manager The event manager
     */
    public static void setEventManager(MCEventManager manager) {
        eventManager = manager;
    }

    /**
     * Gets the central configuration for this mod.
     *
     * @return The config instance
     */
    public static MCConfig getConfig() {
        return getConfig("corelib");
    }

    /**
     * Gets the configuration for a specific mod ID.
     * 
     * @param modId The mod ID to load config for
     * @return The config instance
     */
    public static MCConfig getConfig(String modId) {
        return configs.computeIfAbsent(modId, MCConfigImpl::new);
    }

    /**
     * Gets the EventManager instance.
     *
     * @return The event manager
     */
    public static MCEventManager getEventManager() {
        return eventManager;
    }

    /**
     * Sets the scheduler implementation.
     *
     * @param sched The scheduler
     */
    public static void setScheduler(MCScheduler sched) {
        scheduler = sched;
    }

    /**
     * Gets the scheduler.
     *
     * @return The scheduler
     */
    public static MCScheduler getScheduler() {
        return scheduler;
    }

    /**
     * Sets the command manager.
     *
     * @param manager The command manager
     */
    public static void setCommandManager(MCCommandManager manager) {
        commandManager = manager;
    }

    /**
     * Gets the command manager.
     *
     * @return The command manager
     */
    public static MCCommandManager getCommandManager() {
        return commandManager;
    }

    /**
     * Sets the default storage instance.
     *
     * @param s The storage implementation
     */
    public static void setStorage(MCStorage s) {
        storage = s;
    }

    /**
     * Gets the default storage instance.
     *
     * @return The storage instance
     */
    public static MCStorage getStorage() {
        return storage;
    }

    /**
     * Gets a namespaced storage instance for a specific mod ID.
     *
     * @param namespace The mod ID namespace
     * @return A persistent storage instance for the namespace
     */
    public static MCStorage getStorage(String namespace) {
        return namespacedStorage.computeIfAbsent(namespace, MCStorageImpl::new);
    }

    /**
     * Spawns an entity of the specified type at the given location.
     *
     * @param entityType The type of entity to spawn
     * @param location   The location to spawn at
     * @return The spawned entity wrapper, or null if failed
     */
    public static MCEntity spawnEntity(MCEntityType entityType, MCLocation location) {
        net.minecraft.server.MinecraftServer server = MCSchedulerImpl.getServer();
        if (server == null) {
            return null;
        }

        for (net.minecraft.server.level.ServerLevel level : server.getAllLevels()) {
            // The world name must equal the dimension key's toString form exactly. If no level
            // matches, the method falls through and returns null.
            if (level.dimension().toString().equals(location.getWorldName())) {
                // This switch has no default, so adding a constant to MCEntityType stops
                // compilation until it is mapped here.
                net.minecraft.world.entity.EntityType<?> type = switch (entityType) {
                    case ALLAY -> net.minecraft.world.entity.EntityTypes.ALLAY;
                    case TNT -> net.minecraft.world.entity.EntityTypes.TNT;
                    case MINECART -> net.minecraft.world.entity.EntityTypes.MINECART;
                    case INTERACTION -> net.minecraft.world.entity.EntityTypes.INTERACTION;
                    case ARMOR_STAND -> net.minecraft.world.entity.EntityTypes.ARMOR_STAND;
                    case ITEM_DISPLAY -> net.minecraft.world.entity.EntityTypes.ITEM_DISPLAY;
                    case BLOCK_DISPLAY -> net.minecraft.world.entity.EntityTypes.BLOCK_DISPLAY;
                    case TEXT_DISPLAY -> net.minecraft.world.entity.EntityTypes.TEXT_DISPLAY;
                };

                // When create returns null, the loop moves on to the remaining levels and usually
                // ends in null.
                net.minecraft.world.entity.Entity entity = type.create(level,
                        net.minecraft.world.entity.EntitySpawnReason.COMMAND);

                if (entity != null) {
                    // The position is set before the entity joins the level so it appears at the
                    // target. The location's yaw and pitch are not applied.
                    entity.setPos(location.getX(), location.getY(), location.getZ());
                    level.addFreshEntity(entity);
                    return new MCEntityImpl(entity);
                }
            }
        }

        return null;
    }

    /**
     * Spawns a Keeper Allay.
     *
     * @param location The location to spawn at
     * @return The spawned entity wrapper
     * @deprecated Use {@link #spawnEntity(MCEntityType, MCLocation)}
     */
    @Deprecated
    public static MCEntity spawnKeeperAllay(MCLocation location) {
        return spawnEntity(MCEntityType.ALLAY, location);
    }

    /**
     * Gets all entities in the server.
     *
     * @return list of all entities
     */
    public static java.util.List<MCEntity> getEntities() {
        net.minecraft.server.MinecraftServer server = MCSchedulerImpl.getServer();
        if (server == null) {
            return java.util.Collections.emptyList();
        }
        java.util.List<MCEntity> result = new java.util.ArrayList<>();
        for (net.minecraft.server.level.ServerLevel level : server.getAllLevels()) {
            // Each call builds fresh wrappers for every entity in every level. The returned list
            // is a snapshot.
            for (net.minecraft.world.entity.Entity entity : level.getAllEntities()) {
                result.add(new MCEntityImpl(entity));
            }
        }
        return result;
    }

    /**
     * Broadcasts a message to all players in the server.
     *
     * @param message The message to broadcast
     */
    public static void broadcastMessage(String message) {
        net.minecraft.server.MinecraftServer server = MCSchedulerImpl.getServer();
        if (server != null) {
            // The false flag sends the text to chat rather than the action bar. With no running
            // server, nothing is sent.
            server.getPlayerList().broadcastSystemMessage(net.minecraft.network.chat.Component.literal(message), false);
        }
    }

    /**
     * Gets a list of all cached online players.
     *
     * @return list of online players
     */
    public static java.util.List<MCPlayer> getOnlinePlayers() {
        // This is a copy, so changing the returned list never touches the cache. Only cached
        // players appear.
        return new java.util.ArrayList<>(playerCache.values());
    }

    /**
     * Gets an entity by its UUID.
     *
     * @param uuid The UUID of the entity
     * @return The entity wrapper, or null if not found
     */
    public static MCEntity getEntity(java.util.UUID uuid) {
        net.minecraft.server.MinecraftServer server = MCSchedulerImpl.getServer();
        if (server == null) {
            return null;
        }

        for (net.minecraft.server.level.ServerLevel level : server.getAllLevels()) {
            // The first level that holds the UUID wins.
            net.minecraft.world.entity.Entity entity = level.getEntity(uuid);
            if (entity != null) {
                return new MCEntityImpl(entity);
            }
        }
        return null;
    }

    /**
     * Creates a new GUI instance.
     *
     * @param title The title of the GUI
     * @param rows  The number of rows
     * @return The created GUI
     */
    public static com.taldalia.corelib.api.gui.MCGui createGui(String title, int rows) {
        return new com.taldalia.corelib.impl.MCGuiImpl(title, rows);
    }

    /**
     * Creates a new location.
     *
     * @param worldName The world name
     * @param x         X coordinate
     * @param y         Y coordinate
     * @param z         Z coordinate
     * @param yaw       Yaw angle
     * @param pitch     Pitch angle
     * @return The created location
     */
    public static MCLocation createLocation(String worldName, double x, double y, double z, float yaw, float pitch) {
        return new com.taldalia.corelib.impl.MCLocationImpl(worldName, x, y, z, yaw, pitch);
    }

    /**
     * Creates a new item stack without lore.
     *
     * @param material Material type
     * @param name     Item name
     * @return MCItemStack wrapper
     */
    public static MCItemStack createItem(MCMaterial material, String name) {
        return createItem(material, name, java.util.Collections.emptyList());
    }

    /**
     * Creates a new item stack with lore.
     *
     * @param material Material type
     * @param name     Display name
     * @param lore     Lore lines
     * @return MCItemStack wrapper
     */
    public static MCItemStack createItem(MCMaterial material, String name, java.util.List<String> lore) {
        // Map enum to Vanilla Item
        net.minecraft.world.item.Item item = switch (material) {
            // Most mappings repeat getItemForMaterial. The three glass panes and RED_DYE exist
            // only in this switch. GOLD_NUGGET through SOUL_LANTERN exist only in the helper and
            // reach it through the default branch.
            case BONE_MEAL -> net.minecraft.world.item.Items.BONE_MEAL;
            case SUGAR_CANE -> net.minecraft.world.item.Items.SUGAR_CANE;
            case TNT -> net.minecraft.world.item.Items.TNT;
            case LIME_DYE -> net.minecraft.world.item.Items.SLIME_BALL; // Default fallback
            case GRAY_DYE -> net.minecraft.world.item.Items.IRON_NUGGET; // Default fallback
            case PLAYER_HEAD -> net.minecraft.world.item.Items.PLAYER_HEAD;
            case ARROW -> net.minecraft.world.item.Items.ARROW;
            case BARRIER -> net.minecraft.world.item.Items.BARRIER;
            case GREEN_STAINED_GLASS_PANE ->
                net.minecraft.world.item.Items.STAINED_GLASS_PANE.green();
            case RED_STAINED_GLASS_PANE -> net.minecraft.world.item.Items.STAINED_GLASS_PANE.red();
            case GRAY_STAINED_GLASS_PANE ->
                net.minecraft.world.item.Items.STAINED_GLASS_PANE.gray();
            case RED_DYE -> net.minecraft.world.item.Items.DYE.red();
            case OAK_FENCE_GATE -> net.minecraft.world.item.Items.OAK_FENCE_GATE;
            case BOOK -> net.minecraft.world.item.Items.BOOK;
            case STICK -> net.minecraft.world.item.Items.STICK;
            case OAK_SLAB -> net.minecraft.world.item.Items.OAK_SLAB;
            case STONE_SLAB -> net.minecraft.world.item.Items.STONE_SLAB;
            case COBBLESTONE_SLAB -> net.minecraft.world.item.Items.COBBLESTONE_SLAB;
            case DIRT -> net.minecraft.world.item.Items.DIRT;
            // Missing/Invalid materials should fall back gracefully, not crash or throw.
            // We exclude them from the switch so they fall to 'default' branch which
            // returns air.
            default -> getItemForMaterial(material);
        };

        // Materials the helper maps to AIR produce an empty stack here rather than an error.
        net.minecraft.world.item.ItemStack stack = new net.minecraft.world.item.ItemStack(item);

        // Set Display Name
        if (name != null) {
            stack.set(net.minecraft.core.component.DataComponents.CUSTOM_NAME, net.minecraft.network.chat.Component.literal(name));
        }
        
        // Set Lore
        if (lore != null && !lore.isEmpty()) {
            java.util.List<net.minecraft.network.chat.Component> components = new java.util.ArrayList<>();
            for (String line : lore) {
                components.add(net.minecraft.network.chat.Component.literal(line));
            }
            stack.set(net.minecraft.core.component.DataComponents.LORE, new net.minecraft.world.item.component.ItemLore(components));
        }

        return new MCItemStackImpl(stack);
    }

    /**
     * Creates a Player Head item.
     * Uses ResolvableProfile.createResolved with the given UUID and name.
     *
     * @param playerUuid UUID of the player
     * @param playerName Name of the player
     * @param displayName Custom name
     * @return The item stack
     */
    public static MCItemStack createPlayerHeadItem(java.util.UUID playerUuid, String playerName, String displayName) {
        net.minecraft.world.item.ItemStack stack = new net.minecraft.world.item.ItemStack(net.minecraft.world.item.Items.PLAYER_HEAD);
        
        // Custom Name
        if (displayName != null) {
            stack.set(net.minecraft.core.component.DataComponents.CUSTOM_NAME, net.minecraft.network.chat.Component.literal(displayName));
        }
        
        // Skull Owner (Resolved Profile)
        com.mojang.authlib.GameProfile profile = new com.mojang.authlib.GameProfile(playerUuid, playerName);
        stack.set(net.minecraft.core.component.DataComponents.PROFILE, 
            net.minecraft.world.item.component.ResolvableProfile.createResolved(profile));
            
        return new MCItemStackImpl(stack);
    }

    /**
     * Serializes an item stack into a string.
     * Uses Minecraft's standard NBT-based serialization (SNBT).
     *
     * @param stack The item stack
     * @return Serialized string, or null if stack is null or no server is running
     */
    public static String serializeItemStack(MCItemStack stack) {
        if (stack == null)
            return null;

        // We need registry access to serialize
        net.minecraft.server.MinecraftServer server = MCSchedulerImpl.getServer();
        if (server == null)
            return null;

        // Only MCItemStackImpl is accepted. Any other MCItemStack implementation throws
        // ClassCastException here.
        net.minecraft.world.item.ItemStack handle = ((MCItemStackImpl) stack).getHandle();

        // Registry-aware ops are needed because item components refer to registry entries. An
        // encode failure throws out of this method, unlike deserializeItemStack, which catches
        // errors.
        net.minecraft.nbt.Tag tag = net.minecraft.world.item.ItemStack.OPTIONAL_CODEC.encodeStart(
                net.minecraft.resources.RegistryOps.create(net.minecraft.nbt.NbtOps.INSTANCE,
                        server.registryAccess()),
                handle).getOrThrow();
        // The result is SNBT text, the format deserializeItemStack parses back with TagParser.
        return tag.toString();
    }

    /**
     * Deserializes an item stack from a string.
     *
     * @param data Serialized string
     * @return MCItemStack or null if invalid
     */
    public static MCItemStack deserializeItemStack(String data) {
        if (data == null || data.isEmpty())
            return null;

        net.minecraft.server.MinecraftServer server = MCSchedulerImpl.getServer();
        if (server == null)
            return null;

        try {
            // Any parse or codec failure, including text left over after the compound, lands in
            // the catch. That prints the trace and returns null.
            net.minecraft.nbt.CompoundTag tag = net.minecraft.nbt.TagParser.parseCompoundFully(data);

            net.minecraft.world.item.ItemStack handle = net.minecraft.world.item.ItemStack.OPTIONAL_CODEC.parse(
                    net.minecraft.resources.RegistryOps.create(net.minecraft.nbt.NbtOps.INSTANCE,
                            server.registryAccess()),
                    tag).getOrThrow();
            return new MCItemStackImpl(handle);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Registers a custom dispense behavior for a specific material.
     *
     * @param material The material of the item to handle
     * @param behavior The logic to execute
     */
    public static void registerDispenserBehavior(MCMaterial material,
            com.taldalia.corelib.api.dispenser.MCDispenseBehavior behavior) {
        // Materials that only createItem knows, such as the glass panes and RED_DYE, resolve to
        // AIR here and are silently ignored.
        net.minecraft.world.item.Item item = getItemForMaterial(material);
        if (item == net.minecraft.world.item.Items.AIR) {
            return; // Cannot register for unknown item
        }

        // This captures whatever behavior is registered at the moment of the call. A second
        // registration for the same item therefore falls back to the first custom behavior, not to
        // vanilla.
        final net.minecraft.core.dispenser.DispenseItemBehavior vanillaBehavior = DispenserBlock.DISPENSER_REGISTRY
                .get(item);

        net.minecraft.world.level.block.DispenserBlock.registerBehavior(item, (source, stack) -> {
            com.taldalia.corelib.api.dispenser.MCBlockSource mcSource = new MCBlockSourceImpl(source);
            MCItemStack mcStack = new MCItemStackImpl(stack);

            com.taldalia.corelib.api.item.MCItemStack result = behavior.dispense(mcSource, mcStack);

            // A non-null result means the behavior handled the dispense. An MCItemStackImpl result
            // becomes the stack left in the dispenser. Any other implementation leaves the
            // original stack as passed in.
            if (result != null) {
                if (result instanceof MCItemStackImpl impl) {
                    return impl.getHandle();
                }
                return stack;
            }

            // A null result defers to the behavior captured above. If there was none, it defers to
            // plain item dropping.
            if (vanillaBehavior != null) {
                return vanillaBehavior.dispense(source, stack);
            }

            return new DefaultDispenseItemBehavior().dispense(source, stack);
        });
    }

    /**
     * Helper to map our material enum to Vanilla Item.
     */
    private static net.minecraft.world.item.Item getItemForMaterial(MCMaterial material) {
        // Anything not listed maps to AIR, which registerDispenserBehavior treats as unsupported
        // and createItem turns into an empty stack.
        return switch (material) {
            case BONE_MEAL -> net.minecraft.world.item.Items.BONE_MEAL;
            case SUGAR_CANE -> net.minecraft.world.item.Items.SUGAR_CANE;
            case TNT -> net.minecraft.world.item.Items.TNT;
            case LIME_DYE -> net.minecraft.world.item.Items.SLIME_BALL;
            case GRAY_DYE -> net.minecraft.world.item.Items.IRON_NUGGET;
            case PLAYER_HEAD -> net.minecraft.world.item.Items.PLAYER_HEAD;
            case ARROW -> net.minecraft.world.item.Items.ARROW;
            case BARRIER -> net.minecraft.world.item.Items.BARRIER;
            case OAK_FENCE_GATE -> net.minecraft.world.item.Items.OAK_FENCE_GATE;
            case BOOK -> net.minecraft.world.item.Items.BOOK;
            case STICK -> net.minecraft.world.item.Items.STICK;
            case OAK_SLAB -> net.minecraft.world.item.Items.OAK_SLAB;
            case STONE_SLAB -> net.minecraft.world.item.Items.STONE_SLAB;
            case COBBLESTONE_SLAB -> net.minecraft.world.item.Items.COBBLESTONE_SLAB;
            case DIRT -> net.minecraft.world.item.Items.DIRT;
            case GOLD_NUGGET -> net.minecraft.world.item.Items.GOLD_NUGGET;
            case TORCH -> net.minecraft.world.item.Items.TORCH;
            case SOUL_TORCH -> net.minecraft.world.item.Items.SOUL_TORCH;
            case REDSTONE_TORCH -> net.minecraft.world.item.Items.REDSTONE_TORCH;
            case LANTERN -> net.minecraft.world.item.Items.LANTERN;
            case SOUL_LANTERN -> net.minecraft.world.item.Items.SOUL_LANTERN;
            default -> net.minecraft.world.item.Items.AIR;
        };
    }
}

/*
 * Translates Fabric server callbacks into the library's own event objects and hands each one to
 * the listener lists that callers fill through the register methods. The constructor hooks block
 * use, block break, attack, damage, entity use, join, respawn, end-of-tick and entity load. Each
 * hook wraps the Minecraft objects, runs every matching listener in registration order, then turns
 * the event's cancelled flag into the return value Fabric expects (FAIL or false) or into a
 * corrective action such as a teleport. Events that have no hook here arrive through the public
 * fire methods, which run the listeners the same way and, for cancellable kinds, report the final
 * flag. All listener state is per instance, while the Fabric callbacks are global.
 */
package com.taldalia.corelib.impl;

import com.taldalia.corelib.api.MCMaterial;
import com.taldalia.corelib.api.block.MCBlock;
import com.taldalia.corelib.api.entity.MCEntity;
import com.taldalia.corelib.api.entity.MCPlayer;
import com.taldalia.corelib.api.event.BlockInteractEvent;
import com.taldalia.corelib.api.event.MCBlockBreakEvent;
import com.taldalia.corelib.api.event.MCBlockPlaceEvent;
import com.taldalia.corelib.api.event.MCEntityDamageByEntityEvent;
import com.taldalia.corelib.api.event.MCEntityDamageEvent;
import com.taldalia.corelib.api.event.MCEntityInteractEvent;
import com.taldalia.corelib.api.event.MCEventManager;
import com.taldalia.corelib.api.event.MCExpChangeEvent;
import com.taldalia.corelib.api.event.MCExplosionDetonateEvent;
import com.taldalia.corelib.api.event.MCExplosionEvent;
import com.taldalia.corelib.api.event.MCInventoryClickEvent;
import com.taldalia.corelib.api.event.MCInventoryTransferEvent;
import com.taldalia.corelib.api.event.MCItemCraftEvent;
import com.taldalia.corelib.api.event.MCItemPickupEvent;
import com.taldalia.corelib.api.event.MCPlayerDeathEvent;
import com.taldalia.corelib.api.event.MCPlayerEvent;
import com.taldalia.corelib.api.event.MCPlayerInteractEvent;
import com.taldalia.corelib.api.event.MCPlayerMoveEvent;
import com.taldalia.corelib.api.event.MCPlayerMovementCheckEvent;
import com.taldalia.corelib.api.event.MCTickEvent;
import com.taldalia.corelib.api.gui.MCGui;
import com.taldalia.corelib.api.location.MCLocation;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.Consumer;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;

/**
 * Each list below is only ever appended to by its register method. Listeners run in the order they
 * were added and all share one event object per dispatch, so a later listener sees and can reverse
 * an earlier one's setCancelled.
 */
public class EventManagerImpl implements MCEventManager {
    private final List<Consumer<BlockInteractEvent>> blockInteractListeners = new ArrayList<>();
    private final List<Consumer<MCPlayerEvent>> playerJoinListeners = new ArrayList<>();
    private final List<Consumer<MCPlayerEvent>> playerRespawnListeners = new ArrayList<>();
    private final List<Consumer<MCPlayerMoveEvent>> playerMoveListeners = new ArrayList<>();
    private final List<Consumer<MCPlayerDeathEvent>> playerDeathListeners = new ArrayList<>();
    private final List<Consumer<MCEntityDamageEvent>> entityDamageListeners = new ArrayList<>();
    private final List<Consumer<MCEntityDamageByEntityEvent>> entityDamageByEntityListeners = new ArrayList<>();
    private final List<Consumer<MCEntityInteractEvent>> entityInteractListeners = new ArrayList<>();
    private final List<Consumer<MCInventoryClickEvent>> inventoryClickListeners = new ArrayList<>();
    private final List<Consumer<MCTickEvent>> serverTickListeners = new ArrayList<>();
    private final List<Consumer<MCBlockBreakEvent>> blockBreakListeners = new ArrayList<>();
    private final List<Consumer<MCBlockPlaceEvent>> blockPlaceListeners = new ArrayList<>();
    private final List<Consumer<MCPlayerInteractEvent>> playerInteractListeners = new ArrayList<>();
    private final List<Consumer<MCExplosionEvent>> explosionListeners = new ArrayList<>();
    private final List<Consumer<MCExplosionDetonateEvent>> explosionDetonateListeners = new ArrayList<>();
    /**
     * Items keyed by player UUID, restored slot by slot when that player respawns. List index i
     * goes into inventory slot i. The entry is removed on use, so a stored list is applied at most
     * once.
     */
    public final java.util.Map<UUID, List<net.minecraft.world.item.ItemStack>> keptInventories = new java.util.HashMap<>();

    /**
     * Each construction registers a fresh set of callbacks on the global Fabric events, and those
     * callbacks are bound to this instance's lists. Constructing a second instance adds a second
     * set of callbacks.
     */
    public EventManagerImpl() {
        UseBlockCallback.EVENT.register((player, world, hand, hitResult) -> {
            // The use-block callback also fires on the client thread. PASS there leaves the
            // interaction alone so only the server side dispatches events.
            if (world.isClientSide()) return InteractionResult.PASS;
            MCPlayerImpl mcPlayer = new MCPlayerImpl(player, hand);
            
            MCBlockImpl mcBlock = new MCBlockImpl(world, hitResult.getBlockPos());
            
            // The block-interact event runs first. If it is cancelled, the method returns before
            // the player-interact event is built, so player-interact listeners never see that
            // click.
            BlockInteractEventImpl blockEvent = new BlockInteractEventImpl(mcPlayer, mcBlock);
            for (Consumer<BlockInteractEvent> l : this.blockInteractListeners) {
                l.accept(blockEvent);
            }
            if (blockEvent.isCancelled()) return InteractionResult.FAIL;
            
            // The location uses the integer block coordinates and zero yaw and pitch. The world
            // name is the dimension key's toString form, which matches what the break and tick
            // hooks produce.
            MCLocation loc = new MCLocationImpl(world.dimension().toString(), hitResult.getBlockPos().getX(), hitResult.getBlockPos().getY(), hitResult.getBlockPos().getZ(), 0, 0);
            SimpleMCPlayerInteractEvent interactEvent = new SimpleMCPlayerInteractEvent(mcPlayer, loc, mcBlock.getType());
            for (Consumer<MCPlayerInteractEvent> l : this.playerInteractListeners) {
                l.accept(interactEvent);
            }
            // The cancelled field is read directly because SimpleMCPlayerInteractEvent is a nested
            // class of this file.
            if (interactEvent.cancelled) return InteractionResult.FAIL;
            
            // PASS rather than SUCCESS, so vanilla handling and later callbacks still run when
            // nobody cancels.
            return InteractionResult.PASS;
        });
        
        // BEFORE lets the callback veto a break: returning false stops it. The client-side branch
        // returns true so it never blocks anything.
        PlayerBlockBreakEvents.BEFORE.register((world, player, pos, state, blockEntity) -> {
            if (world.isClientSide()) return true;
            MCPlayerImpl mcPlayer = new MCPlayerImpl(player, InteractionHand.MAIN_HAND); // The event has no hand parameter
            
            String worldName = world.dimension().toString();
            MCLocation loc = new MCLocationImpl(worldName, pos.getX(), pos.getY(), pos.getZ(), 0, 0);
            MCBlockImpl mcBlock = new MCBlockImpl(world, pos);
            
            SimpleMCBlockBreakEvent event = new SimpleMCBlockBreakEvent(mcPlayer, loc, mcBlock);
            for (Consumer<MCBlockBreakEvent> l : this.blockBreakListeners) {
                l.accept(event);
            }
            // Inverts the flag, because Fabric expects true to mean the break may proceed.
            return !event.cancelled;
        });
        
        net.fabricmc.fabric.api.event.player.AttackEntityCallback.EVENT.register((player, world, hand, entity, hitResult) -> {
            // A living target's damage fires the event in ALLOW_DAMAGE below
            if (world.isClientSide() || entity instanceof net.minecraft.world.entity.LivingEntity) return InteractionResult.PASS;
            // Only non-living targets get this far, so this is the single place their hits become
            // damage-by-entity events. Living targets are handled once, in the damage hook.
            MCPlayerImpl mcPlayer = new MCPlayerImpl(player, hand);
            
            MCEntity mcEntity = new MCEntityImpl(entity);
            
            SimpleMCEntityDamageByEntityEvent event = new SimpleMCEntityDamageByEntityEvent(mcPlayer, mcEntity);
            for (Consumer<MCEntityDamageByEntityEvent> l : this.entityDamageByEntityListeners) {
                l.accept(event);
            }
            // FAIL stops the attack on the non-living target. PASS lets it continue.
            if (event.cancelled) return InteractionResult.FAIL;
            return InteractionResult.PASS;
        });
        
        // Returning false from ALLOW_DAMAGE cancels the damage. The generic damage event fires for
        // every damage source. A cancel there returns before the attacker is resolved, so
        // damage-by-entity listeners are skipped for that hit.
        net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents.ALLOW_DAMAGE.register((victim, source, amount) -> {
            MCEntity mcVictimEntity = new MCEntityImpl(victim);
            // Player victims are wrapped as MCPlayerImpl so that
            // SimpleMCEntityDamageByEntityEvent.getVictim returns them instead of null.
            if (victim instanceof net.minecraft.server.level.ServerPlayer servPlayer) {
                mcVictimEntity = new MCPlayerImpl(servPlayer, InteractionHand.MAIN_HAND);
            }
            // The anonymous event class can only capture an effectively final local, and
            // mcVictimEntity is reassigned above.
            MCEntity finalVictimEntity = mcVictimEntity;
            
            MCEntityDamageEvent genericEvent = new MCEntityDamageEvent() {
                boolean cancelled;
                public MCEntity getEntity() { return finalVictimEntity; }
                public void setCancelled(boolean c) { cancelled = c; }
                public boolean isCancelled() { return cancelled; }
            };
            for (Consumer<MCEntityDamageEvent> l : this.entityDamageListeners) {
                l.accept(genericEvent);
            }
            if (genericEvent.isCancelled()) return false;
            
            // Resolves who is responsible for the hit: the causing entity, else the direct one,
            // and for a projectile its owner. For example, an arrow shot by a player resolves to
            // that player and fires the event, while a zombie's hit or an ownerless arrow fires
            // nothing here.
            net.minecraft.world.entity.Entity rawAttacker = source.getEntity();
            if (rawAttacker == null) rawAttacker = source.getDirectEntity();
            if (rawAttacker instanceof net.minecraft.world.entity.projectile.Projectile proj) {
                if (proj.getOwner() != null) rawAttacker = proj.getOwner();
            }
            
            if (rawAttacker instanceof net.minecraft.server.level.ServerPlayer attackerPlayer) {
                MCPlayerImpl mcAttacker = new MCPlayerImpl(attackerPlayer, InteractionHand.MAIN_HAND);
                
                SimpleMCEntityDamageByEntityEvent entityEvent = new SimpleMCEntityDamageByEntityEvent(mcAttacker, finalVictimEntity);
                for (Consumer<MCEntityDamageByEntityEvent> l : this.entityDamageByEntityListeners) {
                    l.accept(entityEvent);
                }
                if (entityEvent.cancelled) return false;
            }
            
            return true;
        });
        
        // Right-clicking an entity. Cancelling returns FAIL and blocks the interaction. Otherwise
        // PASS leaves vanilla handling in place.
        net.fabricmc.fabric.api.event.player.UseEntityCallback.EVENT.register((player, world, hand, entity, hitResult) -> {
            if (world.isClientSide()) return InteractionResult.PASS;
            MCPlayerImpl mcPlayer = new MCPlayerImpl(player, hand);
            MCEntityImpl mcEntity = new MCEntityImpl(entity);
            
            SimpleMCEntityInteractEvent event = new SimpleMCEntityInteractEvent(mcPlayer, mcEntity);
            for (Consumer<MCEntityInteractEvent> l : this.entityInteractListeners) {
                l.accept(event);
            }
            if (event.cancelled) return InteractionResult.FAIL;
            return InteractionResult.PASS;
        });
        
        // Join is not cancellable. A new SimpleMCPlayerEvent is built for every listener, but all
        // of them wrap the same MCPlayerImpl.
        net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> {
            MCPlayerImpl mcPlayer = new MCPlayerImpl(handler.getPlayer(), InteractionHand.MAIN_HAND);
            for (Consumer<MCPlayerEvent> l : this.playerJoinListeners) {
                l.accept(new SimpleMCPlayerEvent(mcPlayer));
            }
        });

        // Runs after the new player entity exists. Kept items are moved from oldPlayer's UUID onto
        // newPlayer's inventory before respawn listeners run, so listeners see the restored
        // inventory.
        net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents.AFTER_RESPAWN.register((oldPlayer, newPlayer, alive) -> {
            List<net.minecraft.world.item.ItemStack> kept = keptInventories.remove(oldPlayer.getUUID());
            // The kept != null test inside the loop condition makes a player with no stored entry
            // skip the loop.
            for (int slot = 0; kept != null && slot < kept.size(); slot++) newPlayer.getInventory().setItem(slot, kept.get(slot));
            MCPlayerImpl mcPlayer = new MCPlayerImpl(newPlayer, InteractionHand.MAIN_HAND);
            for (Consumer<MCPlayerEvent> l : this.playerRespawnListeners) {
                l.accept(new SimpleMCPlayerEvent(mcPlayer));
            }
        });
        
        // Per-player state for move detection, captured by the tick lambda below and unreachable
        // from outside the constructor. lastPositions holds the last accepted position and
        // lastWorlds the dimension seen on the previous tick.
        java.util.Map<UUID, net.minecraft.world.phys.Vec3> lastPositions = new java.util.HashMap<>();
        java.util.Map<UUID, String> lastWorlds = new java.util.HashMap<>();
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            // Tick listeners run before move detection, so anything they change this tick is seen
            // by the position comparison that follows.
            MCTickEvent tick = new MCTickEvent() {};
            for (Consumer<MCTickEvent> l : this.serverTickListeners) {
                l.accept(tick);
            }
            
            for (net.minecraft.server.level.ServerPlayer sp : server.getPlayerList().getPlayers()) {
                net.minecraft.world.phys.Vec3 current = sp.position();
                net.minecraft.world.phys.Vec3 last = lastPositions.get(sp.getUUID());
                // An event fires only when a floored block coordinate changes. For example, x
                // going from 10.2 to 10.9 stays in block 10 and fires nothing, while 10.9 to 11.1
                // moves from block 10 to block 11 and fires. Math.floor sends -0.5 to -1, so
                // crossing zero counts too. A player's first tick has no stored position and only
                // seeds the maps.
                if (last != null && (Math.floor(current.x) != Math.floor(last.x) || Math.floor(current.y) != Math.floor(last.y) || Math.floor(current.z) != Math.floor(last.z))) {
                    MCPlayerImpl mcPlayer = new MCPlayerImpl(sp, InteractionHand.MAIN_HAND);
                    String worldName = sp.level().dimension().toString();
                    
                    // from pairs the previous tick's position and world with the player's current
                    // rotation, because rotation is never stored.
                    MCLocation from = new MCLocationImpl(lastWorlds.get(sp.getUUID()), last.x, last.y, last.z, sp.getYRot(), sp.getXRot());
                    MCLocation to = new MCLocationImpl(worldName, current.x, current.y, current.z, sp.getYRot(), sp.getXRot());
                    
                    MCPlayerMoveEvent event = new MCPlayerMoveEvent() {
                        boolean cancelled;
                        public MCPlayer getPlayer() { return mcPlayer; }
                        public MCLocation getFrom() { return from; }
                        public MCLocation getTo() { return to; }
                        public void setCancelled(boolean c) { cancelled = c; }
                        public boolean isCancelled() { return cancelled; }
                    };
                    for (Consumer<MCPlayerMoveEvent> l : this.playerMoveListeners) {
                        l.accept(event);
                    }
                    // On cancel, the stored position is left unchanged and the player is
                    // teleported back to it. The next tick then compares against the same spot,
                    // and repeated attempts keep getting pulled back.
                    if (event.isCancelled()) {
                        mcPlayer.teleport(from);
                    } else {
                        lastPositions.put(sp.getUUID(), current);
                    }
                } else {
                    lastPositions.put(sp.getUUID(), current);
                }
                // The world is recorded every tick whether or not an event fired, so the next from
                // location names the dimension the player was in on this tick.
                lastWorlds.put(sp.getUUID(), sp.level().dimension().toString());
            }
        });

        // Catches primed TNT and primed TNT minecarts when they enter a world and fires the
        // explosion event before they can go off. The && binds tighter than ||, so the isPrimed
        // check applies only to the minecart case.
        ServerEntityEvents.ENTITY_LOAD.register((entity, world) -> {
            // The lowercased description id appears in the debug output and picks the minecart
            // branch when the event is cancelled.
            String descId = entity.getType().getDescriptionId().toLowerCase();
            if (entity instanceof net.minecraft.world.entity.item.PrimedTnt || 
                entity instanceof net.minecraft.world.entity.vehicle.minecart.MinecartTNT cart && cart.isPrimed()) {

                if (com.taldalia.corelib.api.MCApi.isDebug())
                    System.out.println("[CoreLib] ENTITY_LOAD caught: " + descId + " class=" + entity.getClass().getName());

                MCLocation loc = new MCLocationImpl(
                    world.dimension().toString(),
                    entity.getX(), entity.getY(), entity.getZ(), 0, 0);

                MCExplosionEvent event = new MCExplosionEvent() {
                    boolean cancelled;
                    public MCLocation getLocation() { return loc; }
                    // A new wrapper is built on every call, so repeated calls return distinct
                    // MCEntity objects for the same entity.
                    public MCEntity getExplosionSource() { return new MCEntityImpl(entity); }
                    public boolean isBlockDamage() { return true; }
                    public boolean isEntityDamage() { return true; }
                    public void setCancelled(boolean c) { cancelled = c; }
                    public boolean isCancelled() { return cancelled; }
                };

                for (Consumer<MCExplosionEvent> l : this.explosionListeners) {
                    l.accept(event);
                }

                if (com.taldalia.corelib.api.MCApi.isDebug())
                    System.out.println("[CoreLib] Event cancelled=" + event.isCancelled() + " for " + descId);

                // Cancelling undoes the priming instead of merely suppressing the blast. Primed
                // TNT is put back as a TNT block at its block position, using flag 3 (notify
                // neighbours and send to clients). A TNT minecart is swapped for a plain minecart
                // with the same position and velocity. In both cases the original entity is then
                // discarded.
                if (event.isCancelled()) {
                    if (entity instanceof net.minecraft.world.entity.item.PrimedTnt) {
                        if (com.taldalia.corelib.api.MCApi.isDebug())
                            System.out.println("[CoreLib] Restoring TNT block");
                        world.setBlock(entity.blockPosition(), net.minecraft.world.level.block.Blocks.TNT.defaultBlockState(), 3);
                    } else if (descId.contains("minecart")) {
                        if (com.taldalia.corelib.api.MCApi.isDebug())
                            System.out.println("[CoreLib] Replacing MinecartTNT with normal Minecart");
                        net.minecraft.world.entity.vehicle.minecart.Minecart normalCart =
                            new net.minecraft.world.entity.vehicle.minecart.Minecart(
                                net.minecraft.world.entity.EntityTypes.MINECART, world);
                        normalCart.setPos(entity.getX(), entity.getY(), entity.getZ());
                        normalCart.setDeltaMovement(entity.getDeltaMovement());
                        world.addFreshEntity(normalCart);
                    }
                    entity.discard();
                }
            }
        });
    }

    /**
     * Every register method appends to its list without checking for duplicates, so a listener
     * added twice runs twice per event.
     */
    @Override
    public void registerBlockInteractEvent(Consumer<BlockInteractEvent> listener) {
        this.blockInteractListeners.add(listener);
    }

    @Override
    public void registerPlayerJoinEvent(Consumer<MCPlayerEvent> listener) {
        this.playerJoinListeners.add(listener);
    }
    
    /**
     * Declared next to its register method. It is filled only here and dispatched only by
     * firePlayerDisconnectEvent, because the constructor hooks no disconnect callback.
     */
    private final List<Consumer<MCPlayerEvent>> playerDisconnectListeners = new ArrayList<>();
    @Override
    public void registerPlayerDisconnectEvent(Consumer<MCPlayerEvent> listener) {
        this.playerDisconnectListeners.add(listener);
    }

    @Override
    public void registerPlayerRespawnEvent(Consumer<MCPlayerEvent> listener) {
        this.playerRespawnListeners.add(listener);
    }

    @Override
    public void registerPlayerMoveEvent(Consumer<MCPlayerMoveEvent> listener) {
        this.playerMoveListeners.add(listener);
    }

    @Override
    public void registerPlayerDeathEvent(Consumer<MCPlayerDeathEvent> listener) {
        this.playerDeathListeners.add(listener);
    }

    @Override
    public void registerEntityDamageEvent(Consumer<MCEntityDamageEvent> listener) {
        this.entityDamageListeners.add(listener);
    }

    @Override
    public void registerEntityDamageByEntityEvent(Consumer<MCEntityDamageByEntityEvent> listener) {
        this.entityDamageByEntityListeners.add(listener);
    }

    @Override
    public void registerEntityInteractEvent(Consumer<MCEntityInteractEvent> listener) {
        this.entityInteractListeners.add(listener);
    }

    @Override
    public void registerInventoryClickEvent(Consumer<MCInventoryClickEvent> listener) {
        this.inventoryClickListeners.add(listener);
    }

    @Override
    public void registerServerTickEvent(Consumer<MCTickEvent> listener) {
        this.serverTickListeners.add(listener);
    }

    @Override
    public void registerBlockBreakEvent(Consumer<MCBlockBreakEvent> listener) {
        this.blockBreakListeners.add(listener);
    }

    @Override
    public void registerBlockPlaceEvent(Consumer<MCBlockPlaceEvent> listener) {
        this.blockPlaceListeners.add(listener);
    }

    @Override
    public void registerPlayerInteractEvent(Consumer<MCPlayerInteractEvent> listener) {
        this.playerInteractListeners.add(listener);
    }

    @Override
    public void registerExplosionEvent(Consumer<MCExplosionEvent> listener) {
        this.explosionListeners.add(listener);
    }

    @Override
    public void registerExplosionDetonateEvent(Consumer<MCExplosionDetonateEvent> listener) {
        this.explosionDetonateListeners.add(listener);
    }

    /**
     * Called from outside this class, synchronously on the caller's thread. It returns nothing, so
     * cancellation, if any, is left for the caller to read from the event.
     */
    public void fireExplosionDetonateEvent(MCExplosionDetonateEvent event) {
        for (Consumer<MCExplosionDetonateEvent> listener : this.explosionDetonateListeners) {
            listener.accept(event);
        }
    }

    /**
     * Plain holder for join and respawn events. It carries no cancel flag.
     */
    static class SimpleMCPlayerEvent implements MCPlayerEvent {
        private final MCPlayer player;
        SimpleMCPlayerEvent(MCPlayer player) { this.player = player; }
        public MCPlayer getPlayer() { return player; }
    }
    
    /**
     * The fields are package-private, so the use-block hook reads cancelled directly instead of
     * calling isCancelled.
     */
    static class SimpleMCPlayerInteractEvent implements MCPlayerInteractEvent {
        final MCPlayer player;
        final MCLocation loc;
        final MCMaterial type;
        boolean cancelled;
        SimpleMCPlayerInteractEvent(MCPlayer player, MCLocation loc, MCMaterial type) {
            this.player = player; this.loc = loc; this.type = type;
        }
        public MCPlayer getPlayer() { return player; }
        public MCLocation getBlockLocation() { return loc; }
        public MCMaterial getBlockType() { return type; }
        public void setCancelled(boolean cancelled) { this.cancelled = cancelled; }
        public boolean isCancelled() { return cancelled; }
    }

    static class SimpleMCBlockBreakEvent implements MCBlockBreakEvent {
        final MCPlayer player;
        final MCLocation loc;
        final MCBlock block;
        boolean cancelled;
        SimpleMCBlockBreakEvent(MCPlayer player, MCLocation loc, MCBlock block) {
            this.player = player; this.loc = loc; this.block = block;
        }
        public MCPlayer getPlayer() { return player; }
        public MCLocation getBlockLocation() { return loc; }
        /**
         * Asks the wrapped block each time instead of storing the type when the event is built.
         */
        public MCMaterial getBlockType() { return block.getType(); }
        public MCBlock getBlock() { return block; }
        public void setCancelled(boolean cancelled) { this.cancelled = cancelled; }
        public boolean isCancelled() { return cancelled; }
    }

    /**
     * Used both by the attack hook, for non-living targets, and by the damage hook, for player
     * attackers, so the damager is always a player.
     */
    static class SimpleMCEntityDamageByEntityEvent implements MCEntityDamageByEntityEvent {
        final MCPlayer damager;
        final MCEntity victimEntity;
        boolean cancelled;
        SimpleMCEntityDamageByEntityEvent(MCPlayer damager, MCEntity victimEntity) {
            this.damager = damager; this.victimEntity = victimEntity;
        }
        public MCPlayer getDamager() { return damager; }
        /**
         * Null when the victim is not a player, for example a mob or an armor stand hit by a
         * player. getAttacker returns the same object as getDamager.
         */
        public MCPlayer getVictim() { return victimEntity instanceof MCPlayer p ? p : null; }
        public Object getAttacker() { return damager; }
        public MCEntity getEntity() { return victimEntity; }
        public void setCancelled(boolean cancelled) { this.cancelled = cancelled; }
        public boolean isCancelled() { return cancelled; }
    }

    static class SimpleMCEntityInteractEvent implements MCEntityInteractEvent {
        final MCPlayer player;
        final MCEntity entity;
        boolean cancelled;
        SimpleMCEntityInteractEvent(MCPlayer player, MCEntity entity) {
            this.player = player; this.entity = entity;
        }
        public MCPlayer getPlayer() { return player; }
        public MCEntity getEntity() { return entity; }
        public void setCancelled(boolean cancelled) { this.cancelled = cancelled; }
        public boolean isCancelled() { return cancelled; }
    }

    /**
     * Dispatch point for death events produced outside this class. The constructor registers no
     * death callback.
     */
    public void firePlayerDeathEvent(MCPlayerDeathEvent event) {
        for (Consumer<MCPlayerDeathEvent> listener : this.playerDeathListeners) {
            listener.accept(event);
        }
    }

    public void firePlayerDisconnectEvent(MCPlayerEvent event) {
        for (Consumer<MCPlayerEvent> listener : this.playerDisconnectListeners) {
            listener.accept(event);
        }
    }

    private final List<Consumer<MCItemPickupEvent>> itemPickupListeners = new ArrayList<>();
    @Override
    public void registerItemPickupEvent(Consumer<MCItemPickupEvent> listener) {
        this.itemPickupListeners.add(listener);
    }

    private final List<Consumer<MCExpChangeEvent>> expChangeListeners = new ArrayList<>();
    @Override
    public void registerExpChangeEvent(Consumer<MCExpChangeEvent> listener) {
        this.expChangeListeners.add(listener);
    }

    private final List<Consumer<MCItemCraftEvent>> itemCraftListeners = new ArrayList<>();
    @Override
    public void registerItemCraftEvent(Consumer<MCItemCraftEvent> listener) {
        this.itemCraftListeners.add(listener);
    }

    private final List<Consumer<MCGui>> guiOpenListeners = new ArrayList<>();
    @Override
    public void registerGuiOpenEvent(Consumer<MCGui> listener) {
        this.guiOpenListeners.add(listener);
    }

    private final List<Consumer<MCInventoryTransferEvent>> inventoryTransferListeners = new ArrayList<>();
    @Override
    public void registerInventoryTransferEvent(Consumer<MCInventoryTransferEvent> listener) {
        this.inventoryTransferListeners.add(listener);
    }

    private final List<Consumer<MCPlayerMovementCheckEvent>> playerMovementCheckListeners = new ArrayList<>();
    @Override
    public void registerPlayerMovementCheckEvent(Consumer<MCPlayerMovementCheckEvent> listener) {
        this.playerMovementCheckListeners.add(listener);
    }

    /**
     * Each boolean fire method runs every listener, even after one has cancelled, and returns the
     * final flag. If one listener sets true and a later one sets false, the result is false.
     */
    public boolean fireInventoryTransferEvent(MCInventoryTransferEvent event) {
        for (Consumer<MCInventoryTransferEvent> listener : this.inventoryTransferListeners) {
            listener.accept(event);
        }
        return event.isCancelled();
    }

    /**
     * Returns true when listeners left the movement check cancelled. Callers decide what that
     * means.
     */
    public boolean firePlayerMovementCheckEvent(MCPlayerMovementCheckEvent event) {
        for (Consumer<MCPlayerMovementCheckEvent> listener : this.playerMovementCheckListeners) {
            listener.accept(event);
        }
        return event.isCancelled();
    }

    /**
     * Same pattern for inventory clicks. The list is filled by registerInventoryClickEvent.
     */
    public boolean fireInventoryClickEvent(MCInventoryClickEvent event) {
        for (Consumer<MCInventoryClickEvent> listener : this.inventoryClickListeners) {
            listener.accept(event);
        }
        return event.isCancelled();
    }

    /**
     * Block placement has no Fabric hook in the constructor, so it is reported only through this
     * method. A true return means a listener cancelled it.
     */
    public boolean fireBlockPlaceEvent(MCBlockPlaceEvent event) {
        for (Consumer<MCBlockPlaceEvent> listener : this.blockPlaceListeners) {
            listener.accept(event);
        }
        return event.isCancelled();
    }

    /**
     * Returns the cancelled flag after every pickup listener has run.
     */
    public boolean fireItemPickupEvent(MCItemPickupEvent event) {
        for (Consumer<MCItemPickupEvent> listener : this.itemPickupListeners) {
            listener.accept(event);
        }
        return event.isCancelled();
    }

    /**
     * Returns nothing, so any change listeners make to the experience event must be read from the
     * event by the caller.
     */
    public void fireExpChangeEvent(MCExpChangeEvent event) {
        for (Consumer<MCExpChangeEvent> listener : this.expChangeListeners) {
            listener.accept(event);
        }
    }

    /**
     * Returns the cancelled flag after every craft listener has run.
     */
    public boolean fireItemCraftEvent(MCItemCraftEvent event) {
        for (Consumer<MCItemCraftEvent> listener : this.itemCraftListeners) {
            listener.accept(event);
        }
        return event.isCancelled();
    }

    /**
     * Listeners receive the MCGui itself, not a wrapper event, so there is no cancel flag to
     * report.
     */
    public void fireGuiOpenEvent(MCGui gui) {
        for (Consumer<MCGui> listener : this.guiOpenListeners) {
            listener.accept(gui);
        }
    }

    /**
     * Shares explosionListeners with the entity-load hook, so the same listeners see both TNT
     * priming and whatever explosion events callers pass in here.
     */
    public boolean fireExplosionEvent(MCExplosionEvent event) {
        for (Consumer<MCExplosionEvent> listener : this.explosionListeners) {
            listener.accept(event);
        }
        return event.isCancelled();
    }
}

/*
 * Registry through which features subscribe Consumer callbacks to game events, with one register
 * method per event type. Each method takes a handler for the matching event interface in this
 * package, except the GUI hook, which receives an MCGui directly. Handlers that need to veto an
 * action call setCancelled on the events that offer it, such as block, damage, inventory and
 * pickup events; the experience and death events are changed through their setters instead.
 */
package com.taldalia.corelib.api.event;

import com.taldalia.corelib.api.gui.MCGui;

public interface MCEventManager {
    // Block Interactions
    void registerBlockInteractEvent(java.util.function.Consumer<BlockInteractEvent> action);
    
    // Player Connections
    void registerPlayerJoinEvent(java.util.function.Consumer<MCPlayerEvent> action);
    /**
     * Disconnect and respawn reuse the plain MCPlayerEvent, which carries only the player.
     */
    void registerPlayerDisconnectEvent(java.util.function.Consumer<MCPlayerEvent> action);
    void registerPlayerRespawnEvent(java.util.function.Consumer<MCPlayerEvent> action);
    
    // Player Movement and Death
    void registerPlayerMoveEvent(java.util.function.Consumer<MCPlayerMoveEvent> action);
    /**
     * Death handlers can switch whether the inventory is kept through MCPlayerDeathEvent rather
     * than cancelling the death.
     */
    void registerPlayerDeathEvent(java.util.function.Consumer<MCPlayerDeathEvent> action);

    // Entity Actions
    void registerEntityDamageEvent(java.util.function.Consumer<MCEntityDamageEvent> action);
    /**
     * A separate registration from the general damage hook; its handlers receive
     * MCEntityDamageByEntityEvent, which extends MCEntityDamageEvent with damager, victim and
     * attacker.
     */
    void registerEntityDamageByEntityEvent(java.util.function.Consumer<MCEntityDamageByEntityEvent> action);
    void registerEntityInteractEvent(java.util.function.Consumer<MCEntityInteractEvent> action);

    // Inventory Actions
    void registerInventoryClickEvent(java.util.function.Consumer<MCInventoryClickEvent> action);

    // Server Actions
    void registerServerTickEvent(java.util.function.Consumer<MCTickEvent> action);
    
    // Block Actions
    void registerBlockBreakEvent(java.util.function.Consumer<MCBlockBreakEvent> action);
    void registerBlockPlaceEvent(java.util.function.Consumer<MCBlockPlaceEvent> action);
    void registerPlayerInteractEvent(java.util.function.Consumer<MCPlayerInteractEvent> action);

    // Explosion Actions
    void registerExplosionEvent(java.util.function.Consumer<MCExplosionEvent> action);
    /**
     * Detonate events expose the affected block list and allow removing entries, while the plain
     * explosion event can only be cancelled as a whole.
     */
    void registerExplosionDetonateEvent(java.util.function.Consumer<MCExplosionDetonateEvent> action);

    // Player Resources
    void registerItemPickupEvent(java.util.function.Consumer<MCItemPickupEvent> action);
    /**
     * Experience handlers rewrite the amount instead of cancelling, since MCExpChangeEvent has no
     * cancel flag.
     */
    void registerExpChangeEvent(java.util.function.Consumer<MCExpChangeEvent> action);
    void registerItemCraftEvent(java.util.function.Consumer<MCItemCraftEvent> action);

    // GUI Actions
    void registerGuiOpenEvent(java.util.function.Consumer<MCGui> action);

    // General Inventory Actions
    void registerInventoryTransferEvent(java.util.function.Consumer<MCInventoryTransferEvent> action);

    // Player Monitors
    void registerPlayerMovementCheckEvent(java.util.function.Consumer<MCPlayerMovementCheckEvent> action);
}

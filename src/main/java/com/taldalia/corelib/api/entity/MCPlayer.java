/*
 * Declares the player contract layered on MCEntity. It covers identity and client-type checks,
 * messaging and permissions, teleporting, inventory and held-item access, forms and per-location
 * block sends, line-of-sight targeting, server transfer and kicking.
 */
package com.taldalia.corelib.api.entity;

import com.taldalia.corelib.api.MCMaterial;
import com.taldalia.corelib.api.block.MCBlock;
import com.taldalia.corelib.api.form.MCBedrockForm;
import com.taldalia.corelib.api.inventory.MCInventory;
import com.taldalia.corelib.api.item.MCItemStack;
import com.taldalia.corelib.api.location.MCLocation;

import java.util.UUID;

public interface MCPlayer extends MCEntity {
    String getName();
    @Override UUID getUniqueId();
    boolean isBedrockPlayer();
    boolean isXBridgePlayer();
    void sendMessage(String message);
    boolean hasPermission(String permission);
    java.util.List<MCPlayer> getTrackingPlayers();
    void teleport(MCLocation location);
    /**
     * Also overrides an MCEntity method, so the player's location is reached through either type.
     */
    @Override MCLocation getLocation();
    MCInventory getInventory();
    void updateInventory();
    MCItemStack getItemInHand();
    MCItemStack getItemInOffHand();
    int getHeldItemSlot();
    void openBedrockForm(MCBedrockForm form);
    void sendFakeBlock(MCLocation location, MCMaterial material);
    void sendFakeLightBlock(MCLocation location, int level);
    MCLocation getTargetBlockLocation(double maxDistance);
    MCBlock getTargetBlock(double maxDistance);
    /**
     * Overload that adds an includeFluids flag. The one-argument form takes no fluid choice from
     * the caller.
     */
    MCBlock getTargetBlock(double maxDistance, boolean includeFluids);
    MCEntity getTargetEntity(double maxDistance);
    void transfer(String host, int port);
    /**
     * Overload that takes separate Java and Bedrock ports beside the single-port form.
     */
    void transfer(String host, int javaPort, int bedrockPort);
    void kick(String reason);
}

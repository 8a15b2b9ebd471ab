/*
 * Adapts a native Player to MCPlayer and fixes at construction the hand that getItemInHand reads.
 * Most actions need a ServerPlayer and do nothing otherwise. Bedrock clients are detected through
 * Geyser and Floodgate, with UUID and name heuristics as fallbacks, and forms and transfers for
 * them go through those APIs. Fake blocks and fake light are sent as client-only block updates,
 * and target blocks and entities come from ray picks. teleport relies on MCSchedulerImpl having
 * captured the running server.
 */
package com.taldalia.corelib.impl;

import com.taldalia.corelib.api.MCApi;
import com.taldalia.corelib.api.entity.MCPlayer;
import com.taldalia.corelib.api.inventory.MCInventory;
import com.taldalia.corelib.api.item.MCItemStack;
import com.taldalia.corelib.api.location.MCLocation;

import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class MCPlayerImpl extends MCEntityImpl implements MCPlayer {
    private final Player player;
    /**
     * getItemInHand reads this hand, while getItemInOffHand always reads the off hand.
     */
    private final InteractionHand hand;

    public MCPlayerImpl(Player player, InteractionHand hand) {
        super(player);
        this.player = player;
        this.hand = hand;
    }

    @Override
    public String getName() {
        return player.getName().getString();
    }

    @Override
    public UUID getUniqueId() {
        return player.getUUID();
    }

    @Override
    public boolean isBedrockPlayer() {
        // Multi-layered detection
        // 1. Geyser API check
        try {
            // Catching Throwable also covers NoClassDefFoundError when Geyser is not loaded, so
            // detection falls through to the next check.
            if (org.geysermc.geyser.api.GeyserApi.api().isBedrockPlayer(player.getUUID())) return true;
        } catch (Throwable ignored) {
        }

        // 2. Floodgate API check
        try {
            if (org.geysermc.floodgate.api.FloodgateApi.getInstance().isFloodgatePlayer(player.getUUID())) return true;
        } catch (Throwable ignored) {
        }

        // 3. UUID heuristic check (most significant bits are zero)
        try {
            if (player.getUUID() != null && player.getUUID().getMostSignificantBits() == 0L) return true;
        } catch (Throwable ignored) {
        }

        // 4. Name format fallback (lowest priority)
        try {
            String name = player.getName().getString();
            if (name == null) return false;
            // Returns here either way, so the final return false is reached only if reading the
            // name throws.
            return name.startsWith(".") || name.startsWith("*") || name.startsWith("_");
        } catch (Throwable ignored) {
        }

        return false;
    }

    @Override
    public boolean isXBridgePlayer() {
        try {
            // Reflection keeps this a runtime lookup; a missing class or method, or any invocation
            // error, yields false.
            Class<?> xBridgeServerClass = Class.forName("com.areed.xbridge.fabric.XBridgeFabricServer");
            Object instance = xBridgeServerClass.getMethod("getInstance").invoke(null);
            if (instance == null) return false;
            Object identity = xBridgeServerClass
                    .getMethod("getIdentity", UUID.class)
                    .invoke(instance, player.getUUID());
            // The player counts when the lookup returns any non-null identity for their UUID.
            if (identity != null) return true;
        } catch (Throwable ignored) {
            // XBridge may not be installed
        }
        return false;
    }

    @Override
    public void teleport(MCLocation location) {
        if (player instanceof ServerPlayer sp) {
            net.minecraft.server.MinecraftServer server =
                    com.taldalia.corelib.impl.MCSchedulerImpl.getServer();
            if (server != null) {
                for (net.minecraft.server.level.ServerLevel level : server.getAllLevels()) {
                    // Compares with the dimension key's toString(), the same form getLocation
                    // produces, so a location from getLocation round-trips; an unmatched world
                    // name does nothing.
                    if (level.dimension().toString().equals(location.getWorldName())) {
                        sp.teleportTo(
                                level,
                                location.getX(),
                                location.getY(),
                                location.getZ(),
                                java.util.Collections.emptySet(),
                                location.getYaw(),
                                location.getPitch(),
                                false);
                        break;
                    }
                }
            }
        }
    }

    @Override
    public MCLocation getLocation() {
        Level level = player.level();
        // The dimension ResourceKey's toString() is the world name that teleport compares against.
        String world = level.dimension().toString();
        return new MCLocationImpl(
                world, player.getX(), player.getY(), player.getZ(), player.getYRot(), player.getXRot());
    }

    @Override
    public MCInventory getInventory() {
        // A new wrapper on each call, over the player's live inventory.
        return new MCInventoryImpl(player.getInventory());
    }

    @Override
    public void updateInventory() {
        // Intentionally a no-op
    }

    @Override
    public MCItemStack getItemInHand() {
        // The wrapper holds the live stack, so setAmount on it changes the held item.
        return new MCItemStackImpl(player.getItemInHand(hand));
    }

    @Override
    public MCItemStack getItemInOffHand() {
        return new MCItemStackImpl(player.getItemInHand(InteractionHand.OFF_HAND));
    }

    @Override
    public int getHeldItemSlot() {
        try {
            // On failure the trace is printed and slot 0 is reported.
            return player.getInventory().getSelectedSlot();
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    @Override
    public void sendMessage(String message) {
        if (player instanceof ServerPlayer sp) {
            sp.sendSystemMessage(Component.literal(message));
        }
    }

    @Override
    public boolean hasPermission(String permission) {
        if (player instanceof ServerPlayer sp) {
            // The same check is made for every permission value: whether the player has the
            // gamemaster command permission.
            return sp.permissions().hasPermission(net.minecraft.server.permissions.Permissions.COMMANDS_GAMEMASTER);
        }
        return false;
    }

    @Override
    public void openBedrockForm(com.taldalia.corelib.api.form.MCBedrockForm form) {
        // Players not detected as Bedrock get no form.
        if (!this.isBedrockPlayer()) return;

        try {
            // Only MCBedrockFormImpl forms are built; any other form is ignored.
            if (form instanceof com.taldalia.corelib.impl.MCBedrockFormImpl fImpl) {
                org.geysermc.cumulus.form.CustomForm.Builder builder = org.geysermc.cumulus.form.CustomForm.builder()
                        .title(fImpl.getTitle());

                // The optional label takes component index 0, which shifts every input index by
                // one in the response handler.
                if (fImpl.getContent() != null && !fImpl.getContent().isEmpty()) {
                    builder.label(fImpl.getContent());
                }

                for (com.taldalia.corelib.impl.MCBedrockFormImpl.Input input : fImpl.getInputs()) {
                    builder.input(input.label(), input.placeholder());
                }

                builder.validResultHandler(response -> {
                    java.util.List<String> results = new java.util.ArrayList<>();
                    // Skip the label if it exists
                    int startIndex = (fImpl.getContent() != null && !fImpl.getContent().isEmpty()) ? 1 : 0;

                    // Example: with content and two inputs, answers are read from indices 1 and 2;
                    // without content, from 0 and 1.
                    for (int i = 0; i < fImpl.getInputs().size(); i++) {
                        String res = response.asInput(startIndex + i);
                        // Null answers become empty strings, so results always has one entry per
                        // input, in input order.
                        results.add(res != null ? res : "");
                    }
                    fImpl.submit(this, results.toArray(new String[0]));
                });

                // Sent through Floodgate whichever check in isBedrockPlayer matched; any failure
                // is caught and printed.
                org.geysermc.floodgate.api.FloodgateApi.getInstance()
                        .sendForm(
                                player.getUUID(),
                                builder.build());
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    @Override
    public Player getHandle() {
        return player;
    }

    @Override
    public void sendFakeBlock(com.taldalia.corelib.api.location.MCLocation location, com.taldalia.corelib.api.MCMaterial material) {
        if (player instanceof ServerPlayer sp) {
            // Flooring maps coordinates to the containing block, e.g. x = -0.5 gives -1, where a
            // plain cast would give 0.
            net.minecraft.core.BlockPos pos = new net.minecraft.core.BlockPos(
                    (int) Math.floor(location.getX()),
                    (int) Math.floor(location.getY()),
                    (int) Math.floor(location.getZ())
            );

            net.minecraft.world.level.block.state.BlockState state = net.minecraft.world.level.block.Blocks.AIR.defaultBlockState();
            switch (material) {
                case TORCH -> state = net.minecraft.world.level.block.Blocks.TORCH.defaultBlockState();
                case SOUL_TORCH ->
                        state = net.minecraft.world.level.block.Blocks.SOUL_TORCH.defaultBlockState();
                case REDSTONE_TORCH ->
                        state = net.minecraft.world.level.block.Blocks.REDSTONE_TORCH.defaultBlockState();
                case LANTERN -> state = net.minecraft.world.level.block.Blocks.LANTERN.defaultBlockState();
                case SOUL_LANTERN ->
                        state = net.minecraft.world.level.block.Blocks.SOUL_LANTERN.defaultBlockState();
                case CHEST -> state = net.minecraft.world.level.block.Blocks.CHEST.defaultBlockState();
                case LIGHT -> state = net.minecraft.world.level.block.Blocks.LIGHT.defaultBlockState();
                default -> {
                    // Any other material resends the real block, which reverts a fake block sent
                    // earlier at this position.
                    state = sp.level().getBlockState(pos);
                }
            }

            // Only this player's client gets the update; the world is unchanged, so a later real
            // update at the position replaces it.
            sp.connection.send(new net.minecraft.network.protocol.game.ClientboundBlockUpdatePacket(pos, state));
        }
    }

    @Override
    public void sendFakeLightBlock(com.taldalia.corelib.api.location.MCLocation location, int lightLevel) {
        if (player instanceof ServerPlayer sp) {
            net.minecraft.core.BlockPos pos = new net.minecraft.core.BlockPos(
                    (int) Math.floor(location.getX()),
                    (int) Math.floor(location.getY()),
                    (int) Math.floor(location.getZ())
            );

            // Solid blocks are left untouched so the fake light never hides a real block on the
            // client.
            net.minecraft.world.level.block.state.BlockState actualState = sp.level().getBlockState(pos);

            // Only send a fake light if the block is air, water or light
            if (actualState.isAir() || actualState.is(net.minecraft.world.level.block.Blocks.WATER) || actualState.is(net.minecraft.world.level.block.Blocks.LIGHT)) {
                // lightLevel must lie in LightBlock.LEVEL's range of 0 to 15, since setValue
                // rejects values outside a property's allowed set.
                net.minecraft.world.level.block.state.BlockState state = net.minecraft.world.level.block.Blocks.LIGHT.defaultBlockState()
                        .setValue(net.minecraft.world.level.block.LightBlock.LEVEL, lightLevel);

                // Preserve water
                if (actualState.is(net.minecraft.world.level.block.Blocks.WATER)) {
                    state = state.setValue(net.minecraft.world.level.block.state.properties.BlockStateProperties.WATERLOGGED, true);
                }

                sp.connection.send(new net.minecraft.network.protocol.game.ClientboundBlockUpdatePacket(pos, state));
            }
        }
    }

    @Override
    public java.util.List<com.taldalia.corelib.api.entity.MCPlayer> getTrackingPlayers() {
        if (player instanceof ServerPlayer sp) {
            java.util.List<com.taldalia.corelib.api.entity.MCPlayer> trackers = new java.util.ArrayList<>();
            // Players whose clients track this player, each converted through MCApi.getPlayer; a
            // non-server player gives an empty list.
            for (ServerPlayer tracker : net.fabricmc.fabric.api.networking.v1.PlayerLookup.tracking(sp)) {
                trackers.add(MCApi.getPlayer(tracker));
            }
            return trackers;
        }
        return java.util.Collections.emptyList();
    }

    @Override
    public com.taldalia.corelib.api.location.MCLocation getTargetBlockLocation(double maxDistance) {
        // Fluids are not hit here, unlike getTargetBlock with includeFluids set to true.
        net.minecraft.world.phys.HitResult hit = player.pick(maxDistance, 0.0F, false);
        if (hit.getType() == net.minecraft.world.phys.HitResult.Type.BLOCK) {
            net.minecraft.world.phys.BlockHitResult blockHit = (net.minecraft.world.phys.BlockHitResult) hit;
            net.minecraft.core.BlockPos pos = blockHit.getBlockPos();
            // Returns the centre of the hit block with zero yaw and pitch, e.g. block (3, 64, -2)
            // gives (3.5, 64.5, -1.5); a miss gives null.
            return new com.taldalia.corelib.impl.MCLocationImpl(
                    player.level().dimension().toString(),
                    pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5,
                    0f, 0f
            );
        }
        return null;
    }

    @Override
    public com.taldalia.corelib.api.block.MCBlock getTargetBlock(double maxDistance) {
        // Defaults to passing through fluids.
        return getTargetBlock(maxDistance, false);
    }

    @Override
    public com.taldalia.corelib.api.block.MCBlock getTargetBlock(double maxDistance, boolean includeFluids) {
        net.minecraft.world.phys.HitResult hit = player.pick(maxDistance, 0.0F, includeFluids);
        if (hit.getType() == net.minecraft.world.phys.HitResult.Type.BLOCK) {
            net.minecraft.world.phys.BlockHitResult blockHit = (net.minecraft.world.phys.BlockHitResult) hit;
            return new com.taldalia.corelib.impl.MCBlockImpl(player.level(), blockHit.getBlockPos());
        }
        return null;
    }

    @Override
    public com.taldalia.corelib.api.entity.MCEntity getTargetEntity(double maxDistance) {
        net.minecraft.world.phys.Vec3 eyePos = player.getEyePosition();
        net.minecraft.world.phys.Vec3 viewVector = player.getViewVector(1.0F);
        // End of the ray, maxDistance blocks along the view direction from the eyes.
        net.minecraft.world.phys.Vec3 reachVec = eyePos.add(viewVector.scale(maxDistance));
        // The search box spans the whole ray, widened by one block on each side so entities whose
        // hitbox only grazes the ray are still candidates.
        net.minecraft.world.phys.AABB box = player.getBoundingBox().expandTowards(viewVector.scale(maxDistance)).inflate(1.0D);

        // Spectators and unpickable entities are skipped; the last argument is a squared distance,
        // so maxDistance is squared to match.
        net.minecraft.world.phys.EntityHitResult hit = net.minecraft.world.entity.projectile.ProjectileUtil.getEntityHitResult(
                player, eyePos, reachVec, box, (e) -> !e.isSpectator() && e.isPickable(), maxDistance * maxDistance
        );

        if (hit != null && hit.getEntity() != null) {
            // Wrapped as a plain MCEntityImpl, even when the entity hit is a player.
            return new com.taldalia.corelib.impl.MCEntityImpl(hit.getEntity());
        }
        return null;
    }

    @Override
    public void transfer(String host, int port) {
        // The default Java port maps to the default Bedrock port
        int bedrockPort = port == 25565 ? 19132 : port;
        this.transfer(host, port, bedrockPort);
    }

    @Override
    public void transfer(String host, int javaPort, int bedrockPort) {
        // Bedrock players always return inside this branch, whether or not a transfer succeeded,
        // so they never get the Java transfer packet.
        if (this.isBedrockPlayer()) {
            // Attempt 1: Geyser native transfer
            boolean transferred = false;
            try {
                transferred = org.geysermc.geyser.api.GeyserApi.api().transfer(player.getUUID(), host, bedrockPort);
            } catch (Throwable t) {
                transferred = false;
            }

            // Attempt 2: Floodgate transfer
            if (!transferred) {
                try {
                    transferred = org.geysermc.floodgate.api.FloodgateApi.getInstance()
                            .transferPlayer(player.getUUID(), host, bedrockPort);
                } catch (Throwable ignored) {
                }
            }
            return;
        }
        // Java clients get a transfer packet with javaPort; bedrockPort plays no part here.
        if (player instanceof ServerPlayer sp && sp.connection != null) {
            sp.connection.send(new net.minecraft.network.protocol.common.ClientboundTransferPacket(host, javaPort));
        }
    }

    @Override
    public void kick(String reason) {
        if (player instanceof ServerPlayer sp && sp.connection != null) {
            // A null or blank reason falls back to a fixed message.
            String safeReason = (reason == null || reason.isBlank())
                    ? "§cDisconnected by server."
                    : reason;

            net.minecraft.network.chat.MutableComponent root = net.minecraft.network.chat.Component.empty();

            // Accepts both \n and \r\n as line breaks.
            String[] lines = safeReason.split("\r?\n");

            for (int i = 0; i < lines.length; i++) {
                if (i > 0) {
                    // proper multiline support
                    root.append(net.minecraft.network.chat.Component.literal("\n"));
                }

                String line = lines[i];

                net.minecraft.network.chat.MutableComponent lineComponent =
                        net.minecraft.network.chat.Component.empty();

                // Splits on the section sign: every piece after the first begins with a
                // one-character format code followed by its text.
                String[] parts = line.split("§");

                // Reset for each line, so formatting never carries across a line break.
                net.minecraft.ChatFormatting activeFormatting = null;

                for (int p = 0; p < parts.length; p++) {
                    String part = parts[p];

                    // Empty pieces come from a leading sign or from two signs in a row, and add
                    // nothing.
                    if (part.isEmpty()) {
                        continue;
                    }

                    // Text before the first section sign has no code and is kept as plain text.
                    if (p == 0 && !line.startsWith("§")) {
                        lineComponent.append(net.minecraft.network.chat.Component.literal(part));
                        continue;
                    }

                    // Example: "§cHi" splits into "" and "cHi", giving code 'c' and content "Hi".
                    char code = Character.toLowerCase(part.charAt(0));
                    String content = part.substring(1);

                    net.minecraft.ChatFormatting formatting =
                            net.minecraft.ChatFormatting.getByCode(code);

                    // An unknown code keeps the previous formatting, and its character is dropped
                    // from the text either way.
                    if (formatting != null) {
                        activeFormatting = formatting;
                    }

                    // Only the latest code is applied, e.g. in "§l§cX" the X gets only the colour
                    // from 'c', because each withStyle call replaces the previous one.
                    if (activeFormatting != null) {
                        lineComponent.append(
                                net.minecraft.network.chat.Component.literal(content)
                                        .withStyle(activeFormatting)
                        );
                    } else {
                        lineComponent.append(
                                net.minecraft.network.chat.Component.literal(content)
                        );
                    }
                }

                root.append(lineComponent);
            }

            // The assembled multi-line component becomes the disconnect reason shown to the
            // player.
            sp.connection.disconnect(root);
        }
    }
}

package com.taldalia.corelib;

import static org.junit.jupiter.api.Assertions.*;

import com.taldalia.corelib.api.*;
import com.taldalia.corelib.api.entity.*;
import com.taldalia.corelib.api.location.*;
import com.taldalia.corelib.impl.*;

import java.util.*;

import com.areed.xbridge.fabric.*;
import com.mojang.authlib.*;
import net.minecraft.*;
import net.minecraft.core.*;
import net.minecraft.network.chat.*;
import net.minecraft.network.protocol.*;
import net.minecraft.network.protocol.common.*;
import net.minecraft.network.protocol.game.*;
import net.minecraft.server.*;
import net.minecraft.server.level.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.properties.*;
import org.geysermc.cumulus.form.*;
import org.geysermc.floodgate.api.*;
import org.geysermc.geyser.api.*;

import org.junit.jupiter.api.*;

class PlayerJobsTest {
    static final MinecraftServer SERVER = Host.SERVER;
    static final ServerLevel LEVEL = Host.level();

    static Packet lastPacket(ServerPlayer player) {
        return player.connection.sent.get(player.connection.sent.size() - 1);
    }

    @Test
    void playerMethodsReachTheGamePlayer() {
        ServerPlayer handle = Host.join("Walker");
        MCPlayer player = Host.mc(handle);
        ServerPlayer friend = Host.join("Friend");
        handle.teleportTo(600.5, 65, 600.5);
        friend.teleportTo(604, 65, 600);
        assertEquals("Walker", player.getName());
        assertEquals(handle.getUUID(), player.getUniqueId());
        player.sendMessage("hi");
        assertEquals("hi", handle.messages.get(handle.messages.size() - 1).getString());
        assertFalse(player.hasPermission("any.node"));
        handle.setPermissionLevel(2);
        assertTrue(player.hasPermission("any.node"));
        assertEquals(List.of("Friend"), player.getTrackingPlayers().stream().map(MCPlayer::getName).toList());

        player.getInventory().setItem(0, MCApi.createItem(MCMaterial.BOOK, "Notes"));
        handle.getInventory().setItem(4, new ItemStack(Items.TORCH));
        handle.getInventory().setItem(40, new ItemStack(Items.LANTERN));
        handle.getInventory().setSelectedSlot(4);
        player.updateInventory();
        assertEquals(41, player.getInventory().getSize());
        assertEquals("Notes", player.getInventory().getItem(0).getDisplayName());
        assertNull(player.getInventory().getItem(1));
        assertEquals(4, player.getHeldItemSlot());
        assertEquals(14, player.getItemInHand().getLightEmission());
        assertEquals(MCMaterial.LANTERN, player.getItemInOffHand().getType());

        // looking down at cane under water, then ahead at an allay
        LEVEL.setBlock(new BlockPos(600, 63, 600), Blocks.SUGAR_CANE.defaultBlockState(), 3);
        LEVEL.setBlock(new BlockPos(600, 64, 600), Blocks.WATER.defaultBlockState(), 3);
        handle.setXRot(90);
        assertEquals(MCApi.createLocation(Host.world(), 600.5, 63.5, 600.5, 0, 0), player.getTargetBlockLocation(5));
        assertEquals(MCMaterial.SUGAR_CANE, player.getTargetBlock(5).getType());
        assertEquals(64, player.getTargetBlock(5, true).getLocation().getY());
        assertNull(player.getTargetBlock(1));
        handle.setXRot(0);
        MCEntity allay = MCApi.spawnEntity(MCEntityType.ALLAY, MCApi.createLocation(Host.world(), 600.5, 65, 603, 0, 0));
        assertEquals(allay.getUniqueId(), player.getTargetEntity(10).getUniqueId());
        assertNull(player.getTargetEntity(1));

        MCLocation nether = MCApi.createLocation(Level.NETHER.toString(), 5, 80, 5, 30, 0);
        player.teleport(nether);
        assertEquals(nether, player.getLocation());
        assertEquals(List.of(), player.getTrackingPlayers());
    }

    @Test
    void fakeBlocksAndLightGoOnlyToThePlayer() {
        ServerPlayer handle = Host.join("Seer");
        MCPlayer player = Host.mc(handle);
        BlockPos air = new BlockPos(700, 64, 700);
        BlockPos water = new BlockPos(701, 64, 700);
        BlockPos stone = new BlockPos(702, 64, 700);
        LEVEL.setBlock(water, Blocks.WATER.defaultBlockState(), 3);
        LEVEL.setBlock(stone, Blocks.STONE.defaultBlockState(), 3);

        player.sendFakeBlock(MCApi.createLocation(Host.world(), 700.7, 64.2, 700.1, 0, 0), MCMaterial.TORCH);
        assertEquals(new ClientboundBlockUpdatePacket(air, Blocks.TORCH.defaultBlockState()), lastPacket(handle));
        player.sendFakeBlock(MCApi.createLocation(Host.world(), 702, 64, 700, 0, 0), MCMaterial.DIRT);
        assertEquals(new ClientboundBlockUpdatePacket(stone, Blocks.STONE.defaultBlockState()), lastPacket(handle));
        assertTrue(LEVEL.getBlockState(air).isAir());

        player.sendFakeLightBlock(MCApi.createLocation(Host.world(), 700, 64, 700, 0, 0), 7);
        assertEquals(7, ((ClientboundBlockUpdatePacket) lastPacket(handle)).blockState().getLightEmission());
        player.sendFakeLightBlock(MCApi.createLocation(Host.world(), 701, 64, 700, 0, 0), 9);
        assertTrue(((ClientboundBlockUpdatePacket) lastPacket(handle)).blockState().getValue(BlockStateProperties.WATERLOGGED));
        assertEquals(9, ((ClientboundBlockUpdatePacket) lastPacket(handle)).blockState().getValue(LightBlock.LEVEL));
        int sent = handle.connection.sent.size();
        player.sendFakeLightBlock(MCApi.createLocation(Host.world(), 702, 64, 700, 0, 0), 9);
        assertEquals(sent, handle.connection.sent.size());
    }

    @Test
    void kickShowsColourCodesOnSeveralLinesAndJavaTransferKeepsItsPort() {
        ServerPlayer handle = Host.join("Rowdy");
        MCPlayer player = Host.mc(handle);
        player.transfer("play.example.net", 25565);
        assertEquals(new ClientboundTransferPacket("play.example.net", 25565), lastPacket(handle));

        player.kick("§cBanned §lnow\nplain");
        MutableComponent reason = (MutableComponent) handle.connection.disconnectReason;
        assertEquals("Banned now\nplain", reason.getString());
        MutableComponent firstLine = (MutableComponent) reason.getSiblings().get(0);
        assertEquals(ChatFormatting.RED, ((MutableComponent) firstLine.getSiblings().get(0)).getStyle());
        assertEquals(ChatFormatting.BOLD, ((MutableComponent) firstLine.getSiblings().get(1)).getStyle());
        assertFalse(SERVER.getPlayerList().getPlayers().contains(handle));

        ServerPlayer quiet = Host.join("Quiet");
        Host.mc(quiet).kick(" ");
        assertEquals("Disconnected by server.", quiet.connection.disconnectReason.getString());
    }

    @Test
    void bedrockPlayersAreFoundTransferredAndAnswerForms() {
        ServerPlayer java = Host.join("JavaJoe");
        MCPlayer joe = Host.mc(java);
        assertFalse(joe.isBedrockPlayer());
        assertTrue(Host.mc(Host.join(".Pocket")).isBedrockPlayer());
        ServerPlayer zero = new ServerPlayer(SERVER, LEVEL, new GameProfile(new UUID(0, 42), "Zero"));
        SERVER.getPlayerList().placeNewPlayer(zero);
        assertTrue(Host.mc(zero).isBedrockPlayer());

        GeyserApi geyser = GeyserApi.install();
        geyser.bedrockPlayers.add(java.getUUID());
        assertTrue(joe.isBedrockPlayer());
        joe.transfer("play.example.net", 25565);
        joe.transfer("play.example.net", 25570);
        assertEquals(List.of(java.getUUID() + "->play.example.net:19132", java.getUUID() + "->play.example.net:25570"), geyser.transfers);
        assertTrue(java.connection.sent.isEmpty());

        assertFalse(joe.isXBridgePlayer());
        XBridgeFabricServer.install().identities.put(java.getUUID(), "xbox:joe");
        assertTrue(joe.isXBridgePlayer());

        FloodgateApi floodgate = FloodgateApi.install();
        ServerPlayer fan = Host.join("FormFan");
        floodgate.players.add(fan.getUUID());
        List<String> answers = new ArrayList<>();
        MCBedrockFormImpl form = new MCBedrockFormImpl("Sign up", "Tell us", List.of(
                new MCBedrockFormImpl.Input("Name", "Steve"), new MCBedrockFormImpl.Input("Age", "10")),
                (p, a) -> answers.add(p.getName() + "=" + String.join(",", a)));
        Host.mc(fan).openBedrockForm(form);
        Host.mc(Host.join("NoForms")).openBedrockForm(form);
        assertEquals(1, floodgate.sentForms.size());
        CustomForm sent = floodgate.sentForms.get(fan.getUUID());
        assertEquals("Sign up", sent.title());
        sent.answer("Alex", "12");
        assertEquals(List.of("FormFan=Alex,12"), answers);
    }
}

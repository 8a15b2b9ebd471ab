package com.taldalia.corelib;

import static org.junit.jupiter.api.Assertions.*;

import com.taldalia.corelib.api.MCApi;
import com.taldalia.corelib.api.MCMaterial;
import com.taldalia.corelib.api.entity.MCEntity;
import com.taldalia.corelib.api.entity.MCEntityType;
import com.taldalia.corelib.api.event.MCEventManager;
import com.taldalia.corelib.impl.MCEntityImpl;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.protocol.game.ServerboundMovePlayerPacket;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.CompoundContainer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.item.PrimedTnt;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.entity.vehicle.minecart.Minecart;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.entity.HopperBlockEntity;
import net.minecraft.world.level.gamerules.GameRules;

import org.junit.jupiter.api.Test;

class EventJobsTest {
    static final MinecraftServer SERVER = Host.SERVER;
    static final ServerLevel LEVEL = Host.level();
    static final MCEventManager EVENTS = MCApi.getEventManager();

    static void stone(int x, int y, int z) {
        LEVEL.setBlock(new BlockPos(x, y, z), Blocks.STONE.defaultBlockState(), 3);
    }

    @Test
    void blockInteractUseAndBreakEventsCarryTheirDataAndCancel() {
        ServerPlayer player = Host.join("Builder");
        BlockPos cane = new BlockPos(800, 64, 800);
        BlockPos rock = new BlockPos(801, 64, 800);
        LEVEL.setBlock(cane, Blocks.SUGAR_CANE.defaultBlockState(), 3);
        stone(801, 64, 800);
        List<String> seen = new ArrayList<>();
        EVENTS.registerBlockInteractEvent(e -> {
            seen.add("interact " + e.getPlayer().getName() + " " + e.getBlock().getType());
            e.setCancelled(e.getBlock().getType() == MCMaterial.SUGAR_CANE);
        });
        EVENTS.registerPlayerInteractEvent(e -> {
            seen.add("use " + e.getBlockLocation().getX());
            e.setCancelled(true);
        });
        EVENTS.registerBlockBreakEvent(e -> {
            seen.add("break " + e.getPlayer().getName() + " " + e.getBlockType() + " " + e.getBlock().getLocation().getX());
            e.setCancelled(e.getBlockType() == MCMaterial.SUGAR_CANE);
        });
        assertEquals(InteractionResult.FAIL, player.useItemOn(cane));
        assertEquals(InteractionResult.FAIL, player.useItemOn(rock));
        assertFalse(player.destroyBlock(cane));
        assertTrue(player.destroyBlock(rock));
        assertTrue(LEVEL.getBlockState(cane).is(Blocks.SUGAR_CANE));
        assertTrue(LEVEL.getBlockState(rock).isAir());
        assertEquals(List.of("interact Builder SUGAR_CANE", "interact Builder UNKNOWN", "use 801.0",
                "break Builder SUGAR_CANE 800.0", "break Builder UNKNOWN 801.0"), seen);
    }

    @Test
    void damageAndInteractEventsNameTheirEntitiesAndCancel() {
        ServerPlayer brawler = Host.join("Brawler");
        ServerPlayer victim = Host.join("Victim");
        List<String> seen = new ArrayList<>();
        boolean[] cancel = {true};
        EVENTS.registerEntityDamageByEntityEvent(e -> {
            if (e.getDamager().getName().equals("Brawler")) {
                seen.add(e.getDamager().getName() + ">" + e.getVictim().getName() + ">" + e.getPlayer().getName());
                e.setCancelled(cancel[0]);
            }
        });
        EVENTS.registerEntityDamageEvent(e -> e.setCancelled(e.getEntity().hasTag("shielded")));
        EVENTS.registerEntityInteractEvent(e -> {
            seen.add(e.getPlayer().getName() + " uses " + e.getEntity().getTypeId());
            e.setCancelled(true);
        });

        brawler.attack(victim);
        Projectile arrow = EntityTypes.ARROW.create(LEVEL, EntitySpawnReason.COMMAND);
        arrow.setOwner(brawler);
        assertFalse(victim.hurtServer(LEVEL, new DamageSource(arrow, null), 3));
        assertEquals(20, victim.getHealth());
        cancel[0] = false;
        brawler.attack(victim);
        assertEquals(19, victim.getHealth());
        assertEquals(4, seen.size());
        assertEquals("Brawler>Victim>Victim", seen.get(3));

        victim.addTag("shielded");
        assertFalse(victim.hurtServer(LEVEL, new DamageSource(null, null), 5));
        MCEntity allay = MCApi.spawnEntity(MCEntityType.ALLAY, MCApi.createLocation(Host.world(), 810, 64, 800, 0, 0));
        assertEquals(InteractionResult.FAIL, brawler.interactOn(((MCEntityImpl) allay).getHandle(), InteractionHand.MAIN_HAND));
        assertEquals("Brawler uses minecraft:allay", seen.get(4));
    }

    @Test
    void moveDeathAndTickEvents() {
        ServerPlayer player = Host.join("Mover");
        player.teleportTo(900.5, 64, 900.5);
        int[] ticks = {0};
        EVENTS.registerServerTickEvent(e -> ticks[0]++);
        Host.tick(1);
        List<String> moves = new ArrayList<>();
        EVENTS.registerPlayerMoveEvent(e -> {
            if (e.getPlayer().getName().equals("Mover")) {
                moves.add(e.getFrom().getX() + ">" + e.getToLocation().getX());
                e.setCancelled(e.getTo().getX() > 905);
            }
        });
        player.connection.handleMovePlayer(new ServerboundMovePlayerPacket(902.5, 64, 900.5));
        Host.tick(1);
        player.connection.handleMovePlayer(new ServerboundMovePlayerPacket(906.5, 64, 900.5));
        Host.tick(1);
        assertEquals(902.5, player.getX());
        assertEquals(List.of("900.5>902.5", "902.5>906.5"), moves);
        assertEquals(3, ticks[0]);

        List<Boolean> keep = new ArrayList<>();
        EVENTS.registerPlayerDeathEvent(e -> {
            if (e.getPlayer().getName().equals("Mover")) keep.add(e.getKeepInventory());
        });
        player.hurtServer(LEVEL, new DamageSource(null, null), 50);
        LEVEL.getGameRules().set(GameRules.KEEP_INVENTORY, true);
        SERVER.getPlayerList().respawn(player, false).hurtServer(LEVEL, new DamageSource(null, null), 50);
        LEVEL.getGameRules().set(GameRules.KEEP_INVENTORY, false);
        assertEquals(List.of(false, true), keep);
    }

    @Test
    void cancelledExplosivesAreDefused() {
        List<String> seen = new ArrayList<>();
        EVENTS.registerExplosionEvent(e -> {
            if (e.getLocation().getX() >= 1000 && e.getLocation().getX() < 1100) {
                seen.add(e.getExplosionSource().getTypeId());
                e.setCancelled(true);
            }
        });
        MCApi.spawnEntity(MCEntityType.TNT, MCApi.createLocation(Host.world(), 1000.5, 64, 1000.5, 0, 0));
        Entity cart = EntityTypes.TNT_MINECART.create(LEVEL, EntitySpawnReason.COMMAND);
        cart.setPos(1010, 64, 1000);
        cart.setDeltaMovement(1, 0, 0);
        LEVEL.addFreshEntity(cart);
        Entity crystal = EntityTypes.END_CRYSTAL.create(LEVEL, EntitySpawnReason.COMMAND);
        crystal.setPos(1020, 64, 1000);
        LEVEL.addFreshEntity(crystal);

        assertEquals(List.of("minecraft:tnt", "minecraft:tnt_minecart", "minecraft:end_crystal"), seen);
        assertTrue(LEVEL.getBlockState(new BlockPos(1000, 64, 1000)).is(Blocks.TNT));
        assertTrue(cart.isRemoved() && crystal.isRemoved());
        assertFalse(LEVEL.entities.stream().anyMatch(e -> e instanceof PrimedTnt && e.getX() == 1000.5));
        assertTrue(LEVEL.entities.stream().anyMatch(e -> e instanceof Minecart && e.getX() == 1010 && e.getDeltaMovement().x == 1));
    }

    @Test
    void explosionDamageCancelsAndDetonateSparesRemovedBlocks() {
        EVENTS.registerExplosionEvent(e -> e.setCancelled(e.getLocation().getX() >= 1100 && e.getLocation().getX() < 1200));
        EVENTS.registerExplosionDetonateEvent(e -> e.getAffectedBlocks().stream()
                .filter(b -> b.getX() == 1201).toList().forEach(e::removeAffectedBlock));
        ServerPlayer near = Host.join("Bystander");
        near.teleportTo(1100.5, 64, 1101.5);
        stone(1100, 64, 1100);
        LEVEL.explode(null, 1100.5, 64.5, 1100.5, 2);
        assertTrue(LEVEL.getBlockState(new BlockPos(1100, 64, 1100)).is(Blocks.STONE));
        assertEquals(20, near.getHealth());

        near.teleportTo(1200.5, 64, 1201.5);
        stone(1200, 64, 1200);
        stone(1201, 64, 1200);
        LEVEL.explode(null, 1200.5, 64.5, 1200.5, 2);
        assertTrue(LEVEL.getBlockState(new BlockPos(1200, 64, 1200)).isAir());
        assertTrue(LEVEL.getBlockState(new BlockPos(1201, 64, 1200)).is(Blocks.STONE));
        assertTrue(near.getHealth() < 20);
    }

    @Test
    void cancelledTransfersRefuseHoppersForChestsAndDoubleChests() {
        ChestBlockEntity left = new ChestBlockEntity(new BlockPos(1300, 64, 1300));
        ChestBlockEntity right = new ChestBlockEntity(new BlockPos(1301, 64, 1300));
        ChestBlockEntity open = new ChestBlockEntity(new BlockPos(1302, 64, 1300));
        List.of(left, right, open).forEach(LEVEL::setBlockEntity);
        EVENTS.registerInventoryTransferEvent(e -> e.setCancelled(e.getContainerLocation().getX() < 1302
                && e.getContainerLocation().getX() >= 1300));
        SimpleContainer hopper = new SimpleContainer(5);
        assertEquals(1, HopperBlockEntity.addItem(hopper, left, new ItemStack(Items.STONE), Direction.DOWN).getCount());
        assertEquals(1, HopperBlockEntity.addItem(hopper, new CompoundContainer(left, right), new ItemStack(Items.STONE), Direction.DOWN).getCount());
        assertTrue(HopperBlockEntity.addItem(hopper, new CompoundContainer(open, right), new ItemStack(Items.STONE), Direction.DOWN).isEmpty());
        right.setItem(3, new ItemStack(Items.DIRT));
        assertFalse(HopperBlockEntity.suckInItems(hopper, new CompoundContainer(left, right), Direction.UP));
        assertTrue(HopperBlockEntity.suckInItems(hopper, open, Direction.UP));
        assertTrue(hopper.getItem(0).is(Items.STONE));
    }

    @Test
    void cancelledMovementCheckLetsARefusedMoveThrough() {
        ServerPlayer phaser = Host.join("Phaser");
        ServerPlayer walker = Host.join("Blocked");
        phaser.teleportTo(1400.5, 64, 1400.5);
        walker.teleportTo(1410.5, 64, 1400.5);
        stone(1400, 64, 1402);
        stone(1410, 64, 1402);
        EVENTS.registerPlayerMovementCheckEvent(e -> e.setCancelled(e.getPlayer().getName().equals("Phaser")));
        walker.connection.handleMovePlayer(new ServerboundMovePlayerPacket(1410.5, 64, 1402.5));
        phaser.connection.handleMovePlayer(new ServerboundMovePlayerPacket(1400.5, 64, 1402.5));
        assertEquals(1400.5, walker.getZ());
        assertEquals(1402.5, phaser.getZ());
        walker.connection.handleMovePlayer(new ServerboundMovePlayerPacket(1410.5, 64, 1430.5));
        phaser.connection.handleMovePlayer(new ServerboundMovePlayerPacket(1400.5, 64, 1430.5));
        assertEquals(1400.5, walker.getZ());
        assertEquals(1430.5, phaser.getZ());
    }
}

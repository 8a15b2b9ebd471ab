/*
 * Drives real server actions through the booted host and checks that each CoreLib event fires with
 * the right data and that cancelling it stops the vanilla effect. All tests share one server, one
 * level and one event manager, and listeners are never removed. So each test either works at its
 * own coordinates, hundreds of blocks apart, or filters by player name to ignore events from other
 * tests. Listeners record what they see into lists that are compared with exact expected
 * sequences, so the order and count of events are checked too.
 */
package com.taldalia.corelib;

import static org.junit.jupiter.api.Assertions.*;

import com.taldalia.corelib.api.*;
import com.taldalia.corelib.api.entity.*;
import com.taldalia.corelib.api.event.*;
import com.taldalia.corelib.impl.*;

import java.util.*;

import net.minecraft.core.*;
import net.minecraft.network.protocol.game.*;
import net.minecraft.server.*;
import net.minecraft.server.level.*;
import net.minecraft.world.*;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.item.*;
import net.minecraft.world.inventory.*;
import net.minecraft.world.entity.projectile.*;
import net.minecraft.world.entity.vehicle.minecart.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.gamerules.*;

import org.junit.jupiter.api.*;

class EventsTest {
    static final MinecraftServer SERVER = Host.SERVER;
    static final ServerLevel LEVEL = Host.level();
    static final MCEventManager EVENTS = MCApi.getEventManager();

    /**
     * Flag 3 is the usual combination of a neighbour update and a client notify.
     */
    static void stone(int x, int y, int z) {
        LEVEL.setBlock(new BlockPos(x, y, z), Blocks.STONE.defaultBlockState(), 3);
    }

    /**
     * The interact listener vetoes only UNKNOWN material, which stone reports here, while the use
     * listener vetoes every use. So both useItemOn calls FAIL, and a use entry appears only for
     * the cane, because the vetoed interact on stone stops before use fires. Break is vetoed only
     * for sugar cane, so the cane stays and the stone becomes air.
     */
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
            e.setCancelled(e.getBlock().getType() == MCMaterial.UNKNOWN);
        });
        EVENTS.registerPlayerInteractEvent(e -> {
            seen.add("use " + e.getBlockLocation().getX() + " " + e.getBlockType());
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
        assertEquals(List.of("interact Builder SUGAR_CANE", "use 800.0 SUGAR_CANE", "interact Builder UNKNOWN",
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
        // The arrow's owner is Brawler, so the listener sees Brawler as the damager, records the
        // second entry and vetoes it. That makes hurtServer return false.
        assertFalse(victim.hurtServer(LEVEL, new DamageSource(arrow, null), 3));
        assertEquals(20, victim.getHealth());
        cancel[0] = false;
        brawler.attack(victim);
        // An unarmed hit deals 1 damage, so once the veto is lifted health drops from 20 to 19.
        // getPlayer on this event names the victim, as the third entry shows.
        assertEquals(19, victim.getHealth());
        assertEquals(3, seen.size());
        assertEquals("Brawler>Victim>Victim", seen.get(2));

        victim.addTag("shielded");
        // The plain damage listener vetoes any damage to an entity tagged "shielded", even when
        // there is no attacker.
        assertFalse(victim.hurtServer(LEVEL, new DamageSource(null, null), 5));
        MCEntity allay = MCApi.spawnEntity(MCEntityType.ALLAY, MCApi.createLocation(Host.world(), 810, 64, 800, 0, 0));
        // Every entity interaction is vetoed, so using the allay gives FAIL and records the fourth
        // entry.
        assertEquals(InteractionResult.FAIL, brawler.interactOn(((MCEntityImpl) allay).getHandle(), InteractionHand.MAIN_HAND));
        assertEquals("Brawler uses minecraft:allay", seen.get(3));
    }

    @Test
    void moveDeathAndTickEvents() {
        ServerPlayer player = Host.join("Mover");
        player.teleportTo(900.5, 64, 900.5);
        int[] ticks = {0};
        EVENTS.registerServerTickEvent(e -> ticks[0]++);
        // The tick listener is registered before this first of four Host.tick calls, so it ends at
        // 4.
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
        // Teleporting through MCPlayer also fires the move event. Its target x of 906.5 is over
        // 905, so it is vetoed, and the player stays in the overworld at 902.5. This gives the
        // third "902.5>906.5" entry.
        Host.mc(player).teleport(MCApi.createLocation(Level.NETHER.toString(), 906.5, 64, 900.5, 0, 0));
        Host.tick(1);
        assertSame(LEVEL, player.level());
        assertEquals(902.5, player.getX());
        assertEquals(List.of("900.5>902.5", "902.5>906.5", "902.5>906.5"), moves);
        assertEquals(4, ticks[0]);

        List<Boolean> keep = new ArrayList<>();
        // The listener records the keep-inventory value it is given and then flips it. On the
        // first death false becomes true, so the torch survives the respawn.
        EVENTS.registerPlayerDeathEvent(e -> {
            if (e.getPlayer().getName().equals("Mover")) {
                keep.add(e.getKeepInventory());
                e.setKeepInventory(!e.getKeepInventory());
            }
        });
        player.getInventory().setItem(0, new ItemStack(Items.TORCH));
        player.hurtServer(LEVEL, new DamageSource(null, null), 50);
        // The rule is turned on only after the first death. The second death reports true, the
        // flip makes that death drop the torch, and the rule is turned off again afterwards.
        LEVEL.getGameRules().set(GameRules.KEEP_INVENTORY, true);
        ServerPlayer fresh = SERVER.getPlayerList().respawn(player, false);
        assertTrue(fresh.getInventory().getItem(0).is(Items.TORCH));
        fresh.hurtServer(LEVEL, new DamageSource(null, null), 50);
        LEVEL.getGameRules().set(GameRules.KEEP_INVENTORY, false);
        assertTrue(fresh.getInventory().getItem(0).isEmpty());
        assertEquals(List.of(false, true), keep);
    }

    /**
     * The listener only acts in x 1000 to 1100. The event fires while the primed TNT and the
     * primed minecart are added, with no tick in between. The unprimed end crystal fires nothing.
     */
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
        MinecartTNT cart = EntityTypes.TNT_MINECART.create(LEVEL, EntitySpawnReason.COMMAND);
        cart.primeFuse(null);
        cart.setPos(1010, 64, 1000);
        cart.setDeltaMovement(1, 0, 0);
        LEVEL.addFreshEntity(cart);
        Entity crystal = EntityTypes.END_CRYSTAL.create(LEVEL, EntitySpawnReason.COMMAND);
        crystal.setPos(1020, 64, 1000);
        LEVEL.addFreshEntity(crystal);

        assertEquals(List.of("minecraft:tnt", "minecraft:tnt_minecart"), seen);
        // A vetoed primed TNT is turned back into a TNT block at its block position, and no
        // PrimedTnt remains at x 1000.5.
        assertTrue(LEVEL.getBlockState(new BlockPos(1000, 64, 1000)).is(Blocks.TNT));
        // The TNT minecart is removed, but the end crystal, which never exploded, stays.
        assertTrue(cart.isRemoved() && !crystal.isRemoved());
        assertFalse(LEVEL.entities.stream().anyMatch(e -> e instanceof PrimedTnt && e.getX() == 1000.5));
        // A plain minecart takes the TNT cart's place with the same position and velocity.
        assertTrue(LEVEL.entities.stream().anyMatch(e -> e instanceof Minecart && e.getX() == 1010 && e.getDeltaMovement().x == 1));
    }

    /**
     * An explosion vetoed in x 1100 to 1200 leaves both blocks and the bystander's health
     * untouched. At 1200, the detonate listener drops blocks with x 1201 from the affected list,
     * so only that stone survives while the bystander is still hurt. A null source still fires
     * both events.
     */
    @Test
    void explosionDamageCancelsAndDetonateSparesRemovedBlocks() {
        EVENTS.registerExplosionEvent(e -> e.setCancelled(e.getLocation().getX() >= 1100 && e.getLocation().getX() < 1200));
        EVENTS.registerExplosionDetonateEvent(e -> e.getAffectedBlocks().stream()
                .filter(b -> b.getX() == 1201).toList().forEach(e::removeAffectedBlock));
        ServerPlayer near = Host.join("Bystander");
        near.teleportTo(1100.5, 64, 1101.5);
        stone(1100, 64, 1100);
        LEVEL.explode(null, 1100.5, 64.5, 1100.5, 2);
        // Block damage is vetoed along with the explosion, even though explode was called with a
        // null source.
        assertTrue(LEVEL.getBlockState(new BlockPos(1100, 64, 1100)).is(Blocks.STONE));
        assertEquals(20, near.getHealth());

        near.teleportTo(1200.5, 64, 1201.5);
        stone(1200, 64, 1200);
        stone(1201, 64, 1200);
        LEVEL.explode(null, 1200.5, 64.5, 1200.5, 2);
        assertTrue(LEVEL.getBlockState(new BlockPos(1200, 64, 1200)).isAir());
        // Removing a block from the affected list spares it while the rest of the blast goes
        // ahead.
        assertTrue(LEVEL.getBlockState(new BlockPos(1201, 64, 1200)).is(Blocks.STONE));
        assertTrue(near.getHealth() < 20);
    }

    /**
     * The listener vetoes transfers whose container is at x 1300 or 1301, so left and right are
     * refused and open is allowed.
     */
    @Test
    void cancelledTransfersRefuseHoppersForChestsAndDoubleChests() {
        ChestBlockEntity left = new ChestBlockEntity(new BlockPos(1300, 64, 1300));
        ChestBlockEntity right = new ChestBlockEntity(new BlockPos(1301, 64, 1300));
        ChestBlockEntity open = new ChestBlockEntity(new BlockPos(1302, 64, 1300));
        List.of(left, right, open).forEach(LEVEL::setBlockEntity);
        EVENTS.registerInventoryTransferEvent(e -> e.setCancelled(e.getContainerLocation().getX() < 1302
                && e.getContainerLocation().getX() >= 1300));
        SimpleContainer hopper = new SimpleContainer(5);
        // addItem returns what was not moved, so a count of 1 means the whole stone was refused.
        assertEquals(1, HopperBlockEntity.addItem(hopper, left, new ItemStack(Items.STONE), Direction.DOWN).getCount());
        assertEquals(1, HopperBlockEntity.addItem(hopper, new CompoundContainer(left, right), new ItemStack(Items.STONE), Direction.DOWN).getCount());
        // The pair of open and right is accepted even though right lies in the refused range. So
        // the location reported for a double chest is not that of its second half.
        assertTrue(HopperBlockEntity.addItem(hopper, new CompoundContainer(open, right), new ItemStack(Items.STONE), Direction.DOWN).isEmpty());
        right.setItem(3, new ItemStack(Items.DIRT));
        // Pulling from the left and right pair is refused even though the dirt sits in right.
        assertFalse(HopperBlockEntity.suckInItems(hopper, new CompoundContainer(left, right), Direction.UP));
        assertTrue(HopperBlockEntity.suckInItems(hopper, open, Direction.UP));
        assertTrue(hopper.getItem(0).is(Items.STONE));
    }

    /**
     * The first move runs into the stone at z 1402. The second is a jump of 28 blocks. Both are
     * refused for the walker, while the phaser's vetoed check lets each move through.
     */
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

    /**
     * The chest menu shows 27 chest slots above the player's inventory, which reports 41 slots. A
     * PICKUP click reports action OTHER and is vetoed. A shift-click reports
     * MOVE_TO_OTHER_INVENTORY and goes through.
     */
    @Test
    void inventoryClickDescribesTheClickAndCancellingStopsIt() {
        ServerPlayer player = Host.join("Clicky");
        SimpleContainer chest = new SimpleContainer(27);
        chest.setItem(2, new ItemStack(Items.STONE));
        player.getInventory().setItem(5, new ItemStack(Items.TORCH));
        ChestMenu menu = new ChestMenu(MenuType.GENERIC_9x3, 9, player.getInventory(), chest, 3);
        List<String> seen = new ArrayList<>();
        EVENTS.registerInventoryClickEvent(e -> {
            if (!e.getPlayer().getName().equals("Clicky")) return;
            // The record lists the slot, action, slot type, then the sizes of the clicked, top and
            // bottom inventories.
            seen.add(e.getSlot() + " " + e.getAction() + " " + e.getSlotType() + " " + e.getClickedInventory().getSize()
                    + " " + e.getTopInventory().getSize() + " " + e.getBottomInventory().getSize());
            if (e.getCurrentItem() == null) e.setCurrentItem(MCApi.createItem(MCMaterial.BOOK, "Put"));
            e.setCancelled(e.getAction() == MCInventoryClickEvent.Action.OTHER);
        });
        menu.clicked(2, 0, ContainerInput.PICKUP, player);
        menu.clicked(7, 0, ContainerInput.PICKUP, player);
        // Menu slot 32 is reported as slot 5, an index within the clicked 41-slot inventory, which
        // holds the torch.
        menu.clicked(27 + 5, 0, ContainerInput.QUICK_MOVE, player);
        assertTrue(menu.getCarried().isEmpty());
        assertTrue(chest.getItem(2).is(Items.STONE));
        // setCurrentItem takes effect even though the same click is vetoed, so the empty slot 7
        // ends up holding the book.
        assertTrue(chest.getItem(7).is(Items.BOOK));
        assertTrue(chest.getItem(0).is(Items.TORCH));
        assertEquals(List.of("2 OTHER OTHER 27 27 41", "7 OTHER OTHER 27 27 41", "5 MOVE_TO_OTHER_INVENTORY OTHER 41 27 41"), seen);
    }

    /**
     * Slot 36 of the inventory menu reports slot type RESULT. Each click fires a click event. The
     * craft event fires only while the result slot is non-empty, so the final shift-click on the
     * emptied slot adds just "RESULT".
     */
    @Test
    void craftingResultIsTakenOnlyWhenNotCancelled() {
        ServerPlayer player = Host.join("Crafter");
        player.inventoryMenu.getSlot(36).set(new ItemStack(Items.TORCH, 4));
        List<String> seen = new ArrayList<>();
        boolean[] cancel = {true};
        EVENTS.registerInventoryClickEvent(e -> {
            if (e.getPlayer().getName().equals("Crafter")) seen.add(e.getSlotType().name());
        });
        EVENTS.registerItemCraftEvent(e -> {
            if (!e.getPlayer().getName().equals("Crafter")) return;
            seen.add(e.getResult().getType() + " " + e.getResult().getAmount());
            e.setCancelled(cancel[0]);
        });
        // The vetoed craft leaves nothing on the cursor, and the result is offered again on the
        // next click.
        player.inventoryMenu.clicked(36, 0, ContainerInput.PICKUP, player);
        assertTrue(player.inventoryMenu.getCarried().isEmpty());
        cancel[0] = false;
        player.inventoryMenu.clicked(36, 0, ContainerInput.PICKUP, player);
        assertEquals(4, player.inventoryMenu.getCarried().getCount());
        player.inventoryMenu.clicked(36, 0, ContainerInput.QUICK_MOVE, player);
        assertEquals(List.of("RESULT", "TORCH 4", "RESULT", "TORCH 4", "RESULT"), seen);
    }

    /**
     * Placing on top of the block at y 63 targets y 64, which the listener reports. The placement
     * is vetoed only at x 1500, so only the torch at 1501 appears.
     */
    @Test
    void placePickupAndExperienceEvents() {
        ServerPlayer player = Host.join("Placer");
        player.getInventory().setItem(0, new ItemStack(Items.TORCH, 2));
        List<String> seen = new ArrayList<>();
        EVENTS.registerBlockPlaceEvent(e -> {
            seen.add(e.getPlayer().getName() + " " + e.getBlockType() + " " + e.getBlockLocation().getY());
            e.setCancelled(e.getBlockLocation().getX() == 1500);
        });
        assertEquals(InteractionResult.FAIL, player.useItemOn(new BlockPos(1500, 63, 1500)));
        assertEquals(InteractionResult.SUCCESS, player.useItemOn(new BlockPos(1501, 63, 1500)));
        assertTrue(LEVEL.getBlockState(new BlockPos(1500, 64, 1500)).isAir());
        assertTrue(LEVEL.getBlockState(new BlockPos(1501, 64, 1500)).is(Blocks.TORCH));
        assertEquals(List.of("Placer TORCH 64.0", "Placer TORCH 64.0"), seen);

        ItemEntity item = new ItemEntity(LEVEL, 1500, 64, 1500, new ItemStack(Items.SUGAR_CANE, 3));
        LEVEL.addFreshEntity(item);
        EVENTS.registerItemPickupEvent(e -> {
            seen.add(e.getPlayer().getName() + " " + e.getItem().getType() + " " + e.getItem().getAmount());
            // seen already holds two place entries, so size 3 is reached only by the first pickup
            // event, which is the one vetoed.
            e.setCancelled(seen.size() == 3);
        });
        // With a pickup delay of 10 the touch fires no event, so the next touch produces the first
        // pickup entry.
        item.setPickUpDelay(10);
        item.playerTouch(player);
        item.setPickUpDelay(0);
        item.playerTouch(player);
        assertFalse(item.isRemoved());
        item.playerTouch(player);
        assertTrue(item.isRemoved());
        // Slot 0 still holds the remaining torch, so the three sugar cane land in slot 1.
        assertEquals(3, player.getInventory().getItem(1).getCount());
        assertEquals("Placer SUGAR_CANE 3", seen.get(3));
        for (int slot = 0; slot < 36; slot++) player.getInventory().setItem(slot, new ItemStack(Items.STONE));
        // With all 36 slots full of stone the mixin returns before firing, so seen stays at 4.
        new ItemEntity(LEVEL, 1500, 64, 1500, new ItemStack(Items.SUGAR_CANE, 3)).playerTouch(player);
        assertEquals(4, seen.size());

        // Doubling the amount for this player turns 5 experience points into 10.
        EVENTS.registerExpChangeEvent(e -> e.setAmount(e.getAmount() * (e.getPlayer().getName().equals("Placer") ? 2 : 1)));
        player.giveExperiencePoints(5);
        assertEquals(10, player.totalExperience);
    }

    @Test
    void guiOpenEventComesOnceTheMenuIsOpen() {
        ServerPlayer player = Host.join("Opener");
        List<String> opened = new ArrayList<>();
        // The listener checks containerMenu when it runs, so "true" shows the chest menu was
        // already open when the event fired.
        EVENTS.registerGuiOpenEvent(gui -> opened.add(gui.getTitle() + " " + (player.containerMenu instanceof ChestMenu)));
        MCApi.createGui("Vault", 2).open(Host.mc(player));
        assertEquals(List.of("Vault true"), opened);
    }
}

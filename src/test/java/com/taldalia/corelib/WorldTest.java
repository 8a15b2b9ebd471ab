/*
 * Drives the library's wrapper API end to end against a server and level obtained from Host, then
 * checks the results on the raw game objects behind the wrappers. Each test builds state through
 * MCApi or the wrappers, unwraps to the underlying entity, stack, menu or connection, and asserts
 * on recorded fields such as sent packets, chat messages, played sounds and menu sync counts. The
 * server, level and joined players are static and shared, and nothing here resets the world
 * between tests. Click actions in the GUI test fire only after Host.tick, so that call must follow
 * the click.
 */
package com.taldalia.corelib;

import static org.junit.jupiter.api.Assertions.*;

import com.taldalia.corelib.api.*;
import com.taldalia.corelib.api.block.*;
import com.taldalia.corelib.api.entity.*;
import com.taldalia.corelib.api.gui.*;
import com.taldalia.corelib.api.item.*;
import com.taldalia.corelib.api.location.*;
import com.taldalia.corelib.impl.*;

import java.util.*;

import com.areed.xbridge.fabric.*;
import com.mojang.authlib.*;
import net.minecraft.*;
import net.minecraft.core.*;
import net.minecraft.core.component.*;
import net.minecraft.network.chat.*;
import net.minecraft.network.protocol.*;
import net.minecraft.network.protocol.common.*;
import net.minecraft.network.protocol.game.*;
import net.minecraft.resources.*;
import net.minecraft.server.*;
import net.minecraft.server.level.*;
import net.minecraft.sounds.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.item.*;
import net.minecraft.world.inventory.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.block.state.properties.*;
import org.geysermc.cumulus.form.*;
import org.geysermc.floodgate.api.*;
import org.geysermc.geyser.api.*;

import org.junit.jupiter.api.*;

/**
 * Each test works at its own coordinates (x 300, 400, 500, 510, 600, 700) because nothing here
 * clears the shared level between tests.
 */
class WorldTest {
    static final MinecraftServer SERVER = Host.SERVER;
    static final ServerLevel LEVEL = Host.level();

    /**
     * Yaw and pitch are fixed at zero, so a location built here only equals one that reports zero
     * rotation.
     */
    static MCLocation at(double x, double y, double z) {
        return MCApi.createLocation(Host.world(), x, y, z, 0, 0);
    }

    /**
     * Unwraps to the game stack; the cast fails with ClassCastException for any MCItemStack that
     * is not an MCItemStackImpl.
     */
    static ItemStack handle(MCItemStack item) {
        return ((MCItemStackImpl) item).getHandle();
    }

    @Test
    void spawnEntityCoversEveryTypeAndFindsItAgain() {
        // Walks every enum constant, so a new MCEntityType whose lowercase name is not its game id
        // fails here, e.g. INTERACTION must give minecraft:interaction.
        for (MCEntityType type : MCEntityType.values()) {
            MCEntity entity = MCApi.spawnEntity(type, at(500, 64, 500));
            assertEquals("minecraft:" + type.name().toLowerCase(), entity.getTypeId());
            // Spawning must report back the same position and zero rotation it was given.
            assertEquals(at(500, 64, 500), entity.getLocation());
            assertEquals(entity.getUniqueId(), MCApi.getEntity(entity.getUniqueId()).getUniqueId());
            // The new entity must already be listed by getEntities right after spawning, without a
            // tick.
            assertTrue(MCApi.getEntities().stream().anyMatch(e -> e.getUniqueId().equals(entity.getUniqueId())));
        }
        assertEquals("minecraft:allay", MCApi.spawnKeeperAllay(at(500, 64, 500)).getTypeId());
        // A UUID that matches no entity yields null instead of an exception.
        assertNull(MCApi.getEntity(UUID.randomUUID()));
        // A world name with no loaded level makes spawning return null.
        assertNull(MCApi.spawnEntity(MCEntityType.ALLAY, MCApi.createLocation("nowhere", 0, 0, 0, 0, 0)));
    }

    @Test
    void entityMethodsActOnTheWrappedEntity() {
        MCEntity allay = MCApi.spawnEntity(MCEntityType.ALLAY, at(510, 64, 510));
        // The raw handle exposes what the wrapper has no getter for: invulnerability, recorded
        // sounds and dropped item entities.
        Entity handle = ((MCEntityImpl) allay).getHandle();
        allay.setCustomName("Keeper");
        allay.setInvulnerable(true);
        allay.addTag("a");
        allay.addTag("b");
        allay.removeTag("a");
        allay.setMotion(1, 2, 3);
        assertEquals("Keeper", allay.getCustomName());
        assertTrue(handle.isInvulnerable());
        assertTrue(allay.hasTag("b") && !allay.hasTag("a"));
        // After adding a and b and removing a, getTags must hold exactly the one remaining tag.
        assertEquals(Set.of("b"), allay.getTags());
        // setMotion stores the three components in x, y, z order.
        assertArrayEquals(new double[] {1, 2, 3}, allay.getMotion());

        // Level.NETHER.toString() serves as the world name; yaw 45 and pitch 10 must survive the
        // cross-dimension move.
        MCLocation nether = MCApi.createLocation(Level.NETHER.toString(), 1, 70, 2, 45, 10);
        allay.setLocation(nether);
        assertEquals(nether, allay.getLocation());
        // setRotation changes only yaw and pitch; the nether position set above stays.
        allay.setRotation(90, -5);
        assertEquals(90, allay.getLocation().getYaw());
        assertEquals(-5, allay.getLocation().getPitch());
        allay.playSound("minecraft:entity.allay.ambient", 1, 1);
        // The sound is recorded on the entity's current level, reached through the handle after
        // the move, and matched by identifier.
        assertTrue(handle.level().sounds.contains(new SoundEvent(Identifier.parse("minecraft:entity.allay.ambient"))));

        // Target location and wanted position start unset and are tracked separately, so each
        // needs its own setter before both report true.
        assertFalse(allay.hasTargetLocation() || allay.hasWantedPosition());
        allay.setTargetLocation(nether, 1.2);
        allay.setWantedPosition(3, 70, 3, 1);
        assertTrue(allay.hasTargetLocation() && allay.hasWantedPosition());

        allay.spawnItem(MCApi.createItem(MCMaterial.BOOK, "Gift"));
        // item.getX() == 1 shows the drop is made at the allay's current position, the nether
        // point with x 1, on the level it now stands in.
        assertTrue(handle.level().entities.stream().anyMatch(e -> e instanceof ItemEntity item
                && item.getItem().getHoverName().getString().equals("Gift") && item.getX() == 1));

        MCEntity interaction = MCApi.spawnEntity(MCEntityType.INTERACTION, at(510, 64, 510));
        // Argument order is width then height: 2 becomes width and 3 height.
        interaction.setDimensions(2, 3);
        Interaction box = (Interaction) ((MCEntityImpl) interaction).getHandle();
        assertEquals(List.of(2f, 3f), List.of(box.getWidth(), box.getHeight()));

        // After discard the UUID lookup must fail.
        allay.discard();
        assertNull(MCApi.getEntity(allay.getUniqueId()));
    }

    @Test
    void createItemKeepsNameLoreAndTypeAndUnknownMaterialsGiveAir() {
        // Lore strings become literal text components, one per line.
        MCItemStack cane = MCApi.createItem(MCMaterial.SUGAR_CANE, "Cane", List.of("sweet"));
        assertEquals(MCMaterial.SUGAR_CANE, cane.getType());
        assertEquals("Cane", cane.getDisplayName());
        assertEquals(List.of(Component.literal("sweet")), handle(cane).get(DataComponents.LORE).lines());
        cane.setAmount(5);
        // clone must give an independent stack: setting the copy to 1 leaves the original at 5.
        MCItemStack copy = cane.clone();
        copy.setAmount(1);
        assertEquals(List.of(5, 64), List.of(cane.getAmount(), cane.getMaxStackSize()));
        // isSimilar ignores amount (1 against 5) but compares display name, so a stack named Other
        // differs.
        assertTrue(copy.isSimilar(cane));
        assertFalse(MCApi.createItem(MCMaterial.SUGAR_CANE, "Other").isSimilar(cane));

        // MCMaterial.UNKNOWN maps to an empty stack rather than null or an exception.
        assertTrue(handle(MCApi.createItem(MCMaterial.UNKNOWN, "x")).isEmpty());
        assertEquals(MCMaterial.TORCH, MCApi.createItem(MCMaterial.TORCH, "x").getType());

        UUID notch = UUID.randomUUID();
        // Display name and profile are separate: Head is shown, while the profile carries the UUID
        // and the name Notch.
        MCItemStack head = MCApi.createPlayerHeadItem(notch, "Notch", "Head");
        assertEquals("Head", head.getDisplayName());
        assertEquals(notch, handle(head).get(DataComponents.PROFILE).profile().id());
    }

    @Test
    void serializedItemsRoundTripAndBadTextGivesNull() {
        MCItemStack cane = MCApi.createItem(MCMaterial.SUGAR_CANE, "Cane", List.of("a", "b"));
        cane.setAmount(3);
        MCItemStack head = MCApi.createPlayerHeadItem(UUID.randomUUID(), "Notch", "Head");
        for (MCItemStack item : List.of(cane, head)) {
            // The round trip through text must keep name, lore or profile, and amount, e.g. the
            // cane's 3.
            MCItemStack back = MCApi.deserializeItemStack(MCApi.serializeItemStack(item));
            assertTrue(back.isSimilar(item));
            assertEquals(item.getAmount(), back.getAmount());
        }
        // Each bad input gives null: a null stack, empty text, text that does not parse, and a
        // parsed stack whose id names no item.
        assertNull(MCApi.serializeItemStack(null));
        assertNull(MCApi.deserializeItemStack(""));
        assertNull(MCApi.deserializeItemStack("{not nbt"));
        assertNull(MCApi.deserializeItemStack("{\"id\":\"minecraft:nothing\",\"count\":1}"));
    }

    @Test
    void guiKeepsRowsShowsItsItemsAndRunsClickActionsNextTickMovingNothing() {
        // Rows are clamped to one through six: 9 rows give 6 × 9 = 54 slots and 0 rows give 9.
        assertEquals(54, MCApi.createGui("Big", 9).getSize());
        assertEquals(9, MCApi.createGui("Small", 0).getSize());
        ServerPlayer player = Host.join("Shopper");
        MCPlayer shopper = Host.mc(player);
        MCGui gui = MCApi.createGui("Shop", 3);
        MCItemStack book = MCApi.createItem(MCMaterial.BOOK, "Buy");
        List<String> clicks = new ArrayList<>();
        // The action receives the clicking player as an MCPlayer, so clicks records its name.
        gui.setSlot(4, book, who -> clicks.add(who.getName()));
        gui.open(shopper);

        // open must make a ChestMenu the player's current container, or this cast fails.
        ChestMenu menu = (ChestMenu) player.containerMenu;
        assertEquals("Shop", gui.getTitle());
        assertEquals(27, menu.getContainer().getContainerSize());
        // A pickup on the GUI slot must neither run the action at once nor lift the item onto the
        // cursor.
        menu.clicked(4, 0, ContainerInput.PICKUP, player);
        assertEquals(List.of(), clicks);
        assertTrue(menu.getCarried().isEmpty());
        // assertSame shows the slot holds the very stack instance created by createItem, not a
        // copy.
        assertSame(handle(book), menu.getSlot(4).getItem());
        player.getInventory().setItem(9, new ItemStack(Items.TORCH));
        // Menu slot 36 is player inventory slot 9 because the 27 GUI slots come first;
        // shift-clicking it must leave the torch in place.
        menu.clicked(27 + 9, 0, ContainerInput.QUICK_MOVE, player);
        assertTrue(player.getInventory().getItem(9).is(Items.TORCH));
        // One tick later the deferred click action has run exactly once.
        Host.tick(1);
        assertEquals(List.of("Shopper"), clicks);

        int syncs = menu.syncs;
        // syncSlots must cause exactly one menu sync.
        gui.syncSlots(shopper);
        assertEquals(syncs + 1, menu.syncs);
        gui.close(shopper);
        // Closing returns the player to the personal inventory menu.
        assertSame(player.inventoryMenu, player.containerMenu);
    }

    @Test
    void dispenserBehaviourSeesItsBlocksAndFallsBackOnNull() {
        BlockPos pos = new BlockPos(300, 64, 300);
        // The dispenser faces east, so the sugar cane placed one block east is its target block.
        BlockState state = Blocks.DISPENSER.defaultBlockState().setValue(DispenserBlock.FACING, Direction.EAST);
        LEVEL.setBlock(pos, state, 3);
        LEVEL.setBlock(pos.relative(Direction.EAST), Blocks.SUGAR_CANE.defaultBlockState(), 3);
        // The block entity is added separately so the dispenser has slot 0 to hold the bone meal.
        DispenserBlockEntity dispenser = new DispenserBlockEntity(pos);
        LEVEL.setBlockEntity(dispenser);
        dispenser.setItem(0, new ItemStack(Items.BONE_MEAL, 3));
        List<String> seen = new ArrayList<>();
        // A one-element array lets the lambda read a flag the test flips later; a plain local
        // would have to be effectively final.
        boolean[] vanilla = {false};
        MCApi.registerDispenserBehavior(MCMaterial.BONE_MEAL, (source, item) -> {
            // Records source x, own block z and target type, e.g. 300.0 300.0 SUGAR_CANE.
            seen.add(source.getLocation().getX() + " " + source.getBlock().getLocation().getZ() + " " + source.getTargetBlock().getType());
            // Returning null hands the dispense back to the default behaviour.
            if (vanilla[0]) return null;
            item.setAmount(1);
            return item;
        });

        Blocks.DISPENSER.dispenseFrom(LEVEL, state, pos);
        assertEquals(List.of("300.0 300.0 SUGAR_CANE"), seen);
        // The returned stack, cut to 1, replaces the 3 that slot 0 held.
        assertEquals(1, dispenser.getItem(0).getCount());
        vanilla[0] = true;
        Blocks.DISPENSER.dispenseFrom(LEVEL, state, pos);
        assertEquals(2, seen.size());
        // With null returned, the default behaviour threw out the last bone meal: the slot empties
        // and an item entity lands on the target block.
        assertTrue(dispenser.getItem(0).isEmpty());
        assertTrue(LEVEL.entities.stream().anyMatch(e -> e instanceof ItemEntity item && item.getItem().is(Items.BONE_MEAL)
                && item.blockPosition().equals(pos.relative(Direction.EAST))));
    }

    @Test
    void blocksGrowAndLinkTheirColumn() {
        BlockPos cane = new BlockPos(400, 64, 400);
        LEVEL.setBlock(cane, Blocks.SUGAR_CANE.defaultBlockState(), 3);
        MCBlock block = new MCBlockImpl(LEVEL, cane);
        assertEquals(MCMaterial.SUGAR_CANE, block.getType());
        assertEquals(at(400, 64, 400), block.getLocation());
        // Sugar cane grows one block per call up to three tall in all, so the third call fails.
        assertTrue(block.grow());
        assertTrue(block.grow());
        assertFalse(block.grow());
        // From the base, linked blocks are the two above it in order of height.
        assertEquals(List.of(at(400, 65, 400), at(400, 66, 400)), block.getLinkedBlocks());
        // From the top block the two below are linked; sorting by y keeps the check independent of
        // return order.
        assertEquals(List.of(at(400, 64, 400), at(400, 65, 400)), new MCBlockImpl(LEVEL, cane.above().above()).getLinkedBlocks().stream()
                .sorted((a, b) -> Double.compare(a.getY(), b.getY())).toList());

        BlockPos wheat = new BlockPos(402, 64, 400);
        LEVEL.setBlock(wheat, Blocks.WHEAT.defaultBlockState().setValue(CropBlock.AGE, 6), 3);
        // Wheat at age 6 grows to 7, the highest age, after which grow returns false.
        assertTrue(new MCBlockImpl(LEVEL, wheat).grow());
        assertEquals(7, LEVEL.getBlockState(wheat).getValue(CropBlock.AGE));
        assertFalse(new MCBlockImpl(LEVEL, wheat).grow());
        // An empty position at x 404 neither grows nor has linked blocks.
        assertFalse(new MCBlockImpl(LEVEL, new BlockPos(404, 64, 400)).grow());
        assertEquals(List.of(), new MCBlockImpl(LEVEL, new BlockPos(404, 64, 400)).getLinkedBlocks());
    }

    /**
     * Newest packet sent to the player; with none sent the index is -1 and get throws.
     */
    static Packet lastPacket(ServerPlayer player) {
        return player.connection.sent.get(player.connection.sent.size() - 1);
    }

    @Test
    void playerMethodsReachTheGamePlayer() {
        ServerPlayer handle = Host.join("Walker");
        MCPlayer player = Host.mc(handle);
        ServerPlayer friend = Host.join("Friend");
        handle.teleportTo(600.5, 65, 600.5);
        // Friend stands a few blocks from Walker, close enough to be tracking.
        friend.teleportTo(604, 65, 600);
        player.sendMessage("hi");
        assertEquals("hi", handle.messages.get(handle.messages.size() - 1).getString());
        // Permission follows permission level: none at first, then any node passes at level 2.
        assertFalse(player.hasPermission("any.node"));
        handle.setPermissionLevel(2);
        assertTrue(player.hasPermission("any.node"));
        assertEquals(List.of("Friend"), player.getTrackingPlayers().stream().map(MCPlayer::getName).toList());

        player.getInventory().setItem(0, MCApi.createItem(MCMaterial.BOOK, "Notes"));
        handle.getInventory().setItem(4, new ItemStack(Items.TORCH));
        // Slot 40 is the off-hand slot, read back below through getItemInOffHand.
        handle.getInventory().setItem(40, new ItemStack(Items.LANTERN));
        handle.getInventory().setSelectedSlot(4);
        player.updateInventory();
        // 41 slots: 36 main, 4 armour and 1 off-hand.
        assertEquals(41, player.getInventory().getSize());
        assertEquals("Notes", player.getInventory().getItem(0).getDisplayName());
        // An empty slot gives null, not an air stack.
        assertNull(player.getInventory().getItem(1));
        assertEquals(4, player.getHeldItemSlot());
        // The held torch has light emission 14, showing slot 4 is the one in hand.
        assertEquals(14, player.getItemInHand().getLightEmission());
        assertEquals(MCMaterial.LANTERN, player.getItemInOffHand().getType());

        // looking down at cane under water, then ahead at an allay
        LEVEL.setBlock(new BlockPos(600, 63, 600), Blocks.SUGAR_CANE.defaultBlockState(), 3);
        LEVEL.setBlock(new BlockPos(600, 64, 600), Blocks.WATER.defaultBlockState(), 3);
        // xRot 90 makes the player look straight down onto the water over the cane.
        handle.setXRot(90);
        // Water is passed through by default, so the target is the cane, returned as its block
        // centre at y 63.5.
        assertEquals(at(600.5, 63.5, 600.5), player.getTargetBlockLocation(5));
        assertEquals(MCMaterial.SUGAR_CANE, player.getTargetBlock(5).getType());
        // The second argument makes fluids count, so the ray stops at the water at y 64.
        assertEquals(64, player.getTargetBlock(5, true).getLocation().getY());
        // A range of 1 does not reach the cane, giving null.
        assertNull(player.getTargetBlock(1));
        handle.setXRot(0);
        MCEntity allay = MCApi.spawnEntity(MCEntityType.ALLAY, at(600.5, 65, 603));
        // Looking level, the allay at z 603 is within 10 blocks but not within 1.
        assertEquals(allay.getUniqueId(), player.getTargetEntity(10).getUniqueId());
        assertNull(player.getTargetEntity(1));

        MCLocation nether = MCApi.createLocation(Level.NETHER.toString(), 5, 80, 5, 30, 0);
        // After teleporting to the nether nobody tracks the player, since Friend stayed in the
        // overworld.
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

        // Fractional coordinates are floored to block 700, 64, 700, where a torch is shown to this
        // player only.
        player.sendFakeBlock(at(700.7, 64.2, 700.1), MCMaterial.TORCH);
        assertEquals(new ClientboundBlockUpdatePacket(air, Blocks.TORCH.defaultBlockState()), lastPacket(handle));
        // On a non-air block no dirt is sent; the packet carries the real stone state.
        player.sendFakeBlock(at(702, 64, 700), MCMaterial.DIRT);
        assertEquals(new ClientboundBlockUpdatePacket(stone, Blocks.STONE.defaultBlockState()), lastPacket(handle));
        // The fake torch never reached the level.
        assertTrue(LEVEL.getBlockState(air).isAir());

        // At air the fake light block carries the given level 7.
        player.sendFakeLightBlock(at(700, 64, 700), 7);
        assertEquals(7, ((ClientboundBlockUpdatePacket) lastPacket(handle)).blockState().getLightEmission());
        player.sendFakeLightBlock(at(701, 64, 700), 9);
        // At water the light block is sent waterlogged.
        assertTrue(((ClientboundBlockUpdatePacket) lastPacket(handle)).blockState().getValue(BlockStateProperties.WATERLOGGED));
        int sent = handle.connection.sent.size();
        // At stone nothing is sent, shown by an unchanged packet count.
        player.sendFakeLightBlock(at(702, 64, 700), 9);
        assertEquals(sent, handle.connection.sent.size());
    }

    @Test
    void kickShowsColourCodesOnSeveralLinesAndJavaTransferKeepsItsPort() {
        ServerPlayer handle = Host.join("Rowdy");
        MCPlayer player = Host.mc(handle);
        // A Java player gets a transfer packet with host and port unchanged.
        player.transfer("play.example.net", 25565);
        assertEquals(new ClientboundTransferPacket("play.example.net", 25565), lastPacket(handle));

        // The §c and §l codes become red and bold runs; the text keeps its line break and loses
        // the codes.
        player.kick("§cBanned §lnow\nplain");
        MutableComponent reason = (MutableComponent) handle.connection.disconnectReason;
        assertEquals("Banned now\nplain", reason.getString());
        // The reason's first sibling is the first line, whose siblings are the styled runs: red
        // Banned, then bold now.
        MutableComponent firstLine = (MutableComponent) reason.getSiblings().get(0);
        assertEquals(ChatFormatting.RED, ((MutableComponent) firstLine.getSiblings().get(0)).getStyle());
        assertEquals(ChatFormatting.BOLD, ((MutableComponent) firstLine.getSiblings().get(1)).getStyle());
        // Kicking also removes the player from the server's list.
        assertFalse(SERVER.getPlayerList().getPlayers().contains(handle));

        ServerPlayer quiet = Host.join("Quiet");
        Host.mc(quiet).kick(" ");
        // A blank reason is replaced by the default text.
        assertEquals("Disconnected by server.", quiet.connection.disconnectReason.getString());
    }

    @Test
    void bedrockPlayersAreFoundTransferredAndAnswerForms() {
        ServerPlayer java = Host.join("JavaJoe");
        MCPlayer joe = Host.mc(java);
        assertFalse(joe.isBedrockPlayer());
        // A name starting with a dot counts as Bedrock.
        assertTrue(Host.mc(Host.join(".Pocket")).isBedrockPlayer());
        // Built and placed directly instead of through Host.join so its UUID has zero high 64
        // bits, which also counts as Bedrock.
        ServerPlayer zero = new ServerPlayer(SERVER, LEVEL, new GameProfile(new UUID(0, 42), "Zero"));
        SERVER.getPlayerList().placeNewPlayer(zero);
        assertTrue(Host.mc(zero).isBedrockPlayer());

        GeyserApi geyser = GeyserApi.install();
        // Once Geyser lists the UUID, the Java-named player counts as Bedrock too.
        geyser.bedrockPlayers.add(java.getUUID());
        assertTrue(joe.isBedrockPlayer());
        joe.transfer("play.example.net", 25565);
        joe.transfer("play.example.net", 25570);
        // Bedrock transfers map port 25565 to 19132 and keep other ports, e.g. 25570.
        assertEquals(List.of(java.getUUID() + "->play.example.net:19132", java.getUUID() + "->play.example.net:25570"), geyser.transfers);
        // Bedrock transfers send no Java transfer packet.
        assertTrue(java.connection.sent.isEmpty());

        assertFalse(joe.isXBridgePlayer());
        // An identity registered with XBridge makes the player an XBridge player.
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
        // A player unknown to Floodgate gets no form, so only one is recorded.
        Host.mc(Host.join("NoForms")).openBedrockForm(form);
        assertEquals(1, floodgate.sentForms.size());
        CustomForm sent = floodgate.sentForms.get(fan.getUUID());
        assertEquals("Sign up", sent.title());
        // Answering passes the player name and the input values, in field order, to the callback.
        sent.answer("Alex", "12");
        assertEquals(List.of("FormFan=Alex,12"), answers);
    }
}

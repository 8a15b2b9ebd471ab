// Stand-in for Minecraft: only what CoreLib calls.
package net.minecraft.server.level;

import com.mojang.authlib.*;
import java.util.*;
import net.fabricmc.fabric.api.event.player.*;
import net.minecraft.commands.*;
import net.minecraft.core.*;
import net.minecraft.network.chat.*;
import net.minecraft.server.*;
import net.minecraft.server.network.*;
import net.minecraft.server.permissions.*;
import net.minecraft.world.*;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.*;
import net.minecraft.world.item.context.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.gamerules.*;
import net.minecraft.world.phys.*;

public class ServerPlayer extends Player {
    public final List<Component> messages = new ArrayList<>();
    public ServerGamePacketListenerImpl connection;
    private final MinecraftServer server;
    private int permissionLevel;
    private int containerCounter;
    public ServerPlayer(MinecraftServer server, ServerLevel level, GameProfile profile) {
        super(level, profile);
        this.server = server;
        this.connection = new ServerGamePacketListenerImpl(server, this);
    }
    public ServerLevel level() { return (ServerLevel) super.level(); }
    public MinecraftServer getServer() { return server; }
    public PermissionSet permissions() { return new PermissionSet(permissionLevel); }
    public void setPermissionLevel(int level) { permissionLevel = level; }
    public void sendSystemMessage(Component message) { messages.add(message); }
    public CommandSourceStack createCommandSourceStack() { return new CommandSourceStack(server, this); }
    public void teleportTo(double x, double y, double z) {
        super.teleportTo(x, y, z);
        connection.resetPosition();
    }
    public OptionalInt openMenu(SimpleMenuProvider provider) {
        // The counter grows without limit here, whereas Minecraft wraps container ids from 1 to
        // 100.
        containerMenu = provider.createMenu(++containerCounter, getInventory(), this);
        return OptionalInt.of(containerMenu.containerId);
    }
    public void closeContainer() {
        containerMenu.removed(this);
        containerMenu = inventoryMenu;
    }
    /**
     * Items are only cleared here, not dropped into the world as Minecraft does on death.
     */
    public void die(DamageSource source) { if (!level().getGameRules().get(GameRules.KEEP_INVENTORY)) getInventory().clearContent(); }
    public InteractionResult useItemOn(BlockPos pos) {
        InteractionResult result = UseBlockCallback.EVENT.invoker().interact(this, level(), InteractionHand.MAIN_HAND, new BlockHitResult(pos));
        if (result == InteractionResult.PASS && getItemInHand(InteractionHand.MAIN_HAND).getItem() instanceof BlockItem item) {
            // Always places on the block above, whatever face was clicked; Minecraft places
            // against the hit face.
            return item.place(new BlockPlaceContext(level(), this, InteractionHand.MAIN_HAND, getItemInHand(InteractionHand.MAIN_HAND), pos.above()));
        }
        return result;
    }
    public boolean destroyBlock(BlockPos pos) {
        if (!PlayerBlockBreakEvents.BEFORE.invoker().beforeBlockBreak(level(), this, pos, level().getBlockState(pos), level().getBlockEntity(pos))) return false;
        return level().setBlock(pos, Blocks.AIR.defaultBlockState(), 3);
    }
    public void attack(Entity target) {
        if (AttackEntityCallback.EVENT.invoker().interact(this, level(), InteractionHand.MAIN_HAND, target, new EntityHitResult(target)) != InteractionResult.PASS) return;
        // Every hit deals exactly 1 damage here; Minecraft works out the damage from attack
        // attributes.
        if (target instanceof LivingEntity living) living.hurtServer(level(), new DamageSource(this, this), 1);
    }
    public InteractionResult interactOn(Entity target, InteractionHand hand) {
        return UseEntityCallback.EVENT.invoker().interact(this, level(), hand, target, new EntityHitResult(target));
    }
}

// Stand-in for Minecraft: only what CoreLib calls.
package net.minecraft.network.protocol.game;

import net.minecraft.core.*;
import net.minecraft.network.protocol.*;
import net.minecraft.world.level.block.state.*;

public record ClientboundBlockUpdatePacket(BlockPos pos, BlockState blockState) implements Packet {
}

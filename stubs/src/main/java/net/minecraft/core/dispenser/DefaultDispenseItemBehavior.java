// Stand-in for Minecraft: only what CoreLib calls.
package net.minecraft.core.dispenser;

import net.minecraft.core.*;
import net.minecraft.world.entity.item.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.*;

public class DefaultDispenseItemBehavior implements DispenseItemBehavior {
    public ItemStack dispense(BlockSource source, ItemStack stack) {
        BlockPos target = source.pos().relative(source.state().getValue(DispenserBlock.FACING));
        // The item drops without velocity or sound here, whereas Minecraft throws it and plays a
        // sound.
        source.level().addFreshEntity(new ItemEntity(source.level(), target.getX() + 0.5, target.getY(), target.getZ() + 0.5, stack.split(1)));
        return stack;
    }
}

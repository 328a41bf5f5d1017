// Stand-in for Minecraft's Containers: stacks dropped as items into the world.
package net.minecraft.world;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public final class Containers {
	public static void dropContents(Level level, BlockPos pos, Container container) {
		for (int i = 0; i < container.getContainerSize(); i++)
			dropItemStack(level, pos.getX(), pos.getY(), pos.getZ(), container.getItem(i));
	}

	/** The stack falls whole in the middle of the block holding the point, and is left empty. */
	public static void dropItemStack(Level level, double x, double y, double z, ItemStack stack) {
		if (stack.isEmpty())
			return;
		level.addFreshEntity(new ItemEntity(level, Math.floor(x) + 0.5, Math.floor(y) + 0.5, Math.floor(z) + 0.5, stack.copy()));
		stack.setCount(0);
	}
}

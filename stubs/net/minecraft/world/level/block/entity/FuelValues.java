// Stand-in for Minecraft's FuelValues: the vanilla burn times, in ticks, of the fuels the mod names.
package net.minecraft.world.level.block.entity;

import java.util.Map;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public final class FuelValues {
	public static final FuelValues VANILLA = new FuelValues(Map.of(Items.LAVA_BUCKET, 20000, Items.CHARCOAL, 1600));
	private final Map<Item, Integer> values;

	private FuelValues(Map<Item, Integer> values) {
		this.values = values;
	}

	public int burnDuration(ItemStack stack) {
		return stack.isEmpty() ? 0 : values.getOrDefault(stack.getItem(), 0);
	}
}

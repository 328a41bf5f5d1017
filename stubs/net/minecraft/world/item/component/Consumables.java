// Stand-in for Minecraft's Consumables: the usual food and drink.
package net.minecraft.world.item.component;

import net.minecraft.world.item.ItemUseAnimation;

public final class Consumables {
	public static final Consumable DEFAULT_FOOD = new Consumable(1.6f, ItemUseAnimation.EAT);
	public static final Consumable DEFAULT_DRINK = new Consumable(1.6f, ItemUseAnimation.DRINK);
}

package net.mcreator.acnalock.item;

import net.minecraft.world.item.Item;

/** Une par pile ; chaque pression l'use, elle éclate à la 50e. */
public class BouleAntiStressItem extends Item {
	public BouleAntiStressItem(Item.Properties properties) {
		super(properties.durability(50));
	}
}

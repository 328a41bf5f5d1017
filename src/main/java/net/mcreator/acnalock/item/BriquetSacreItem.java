package net.mcreator.acnalock.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

/** Un par pile ; s'use à chaque allumage. */
public class BriquetSacreItem extends Item {
	public BriquetSacreItem(Item.Properties properties) {
		super(properties.durability(64).rarity(Rarity.EPIC));
	}
}

package net.mcreator.acnalock.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

/** Bouteille d'angoisse pure : se boit. */
public class BouteilleAngoissePureItem extends Item {
	public BouteilleAngoissePureItem(Item.Properties properties) {
		super(properties.stacksTo(16).rarity(Rarity.RARE));
	}
}

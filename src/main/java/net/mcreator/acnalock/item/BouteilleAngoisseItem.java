package net.mcreator.acnalock.item;

import net.minecraft.world.item.Item;

/** Bouteille d'angoisse : se boit. */
public class BouteilleAngoisseItem extends Item {
	public BouteilleAngoisseItem(Item.Properties properties) {
		super(properties.stacksTo(16));
	}
}

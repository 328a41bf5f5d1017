package net.mcreator.acnalock.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

/** Chair sacrée : se mange. */
public class ChairSacreeItem extends Item {
	public ChairSacreeItem(Item.Properties properties) {
		super(properties.rarity(Rarity.RARE));
	}
}

// Stand-in for Minecraft's Items: the vanilla items the mod names, registered.
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;

public final class Items {
	public static final Item AIR = register("air", new Item.Properties());
	public static final Item BUCKET = register("bucket", new Item.Properties().stacksTo(16));
	public static final Item LAVA_BUCKET = register("lava_bucket", new Item.Properties().stacksTo(1));
	public static final Item CHARCOAL = register("charcoal", new Item.Properties());
	public static final Item DIAMOND_SWORD = register("diamond_sword", new Item.Properties().durability(1561));

	private static Item register(String name, Item.Properties p) {
		return BuiltInRegistries.ITEM.register(Identifier.withDefaultNamespace(name), new Item(p));
	}
}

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

	public static final Item BEEF = register("beef", new Item.Properties());
	public static final Item COOKED_BEEF = register("cooked_beef", new Item.Properties());
	public static final Item CHICKEN = register("chicken", new Item.Properties());
	public static final Item COOKED_CHICKEN = register("cooked_chicken", new Item.Properties());
	public static final Item COD = register("cod", new Item.Properties());
	public static final Item COOKED_COD = register("cooked_cod", new Item.Properties());
	public static final Item POTATO = register("potato", new Item.Properties());
	public static final Item BAKED_POTATO = register("baked_potato", new Item.Properties());
}

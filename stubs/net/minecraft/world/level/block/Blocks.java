// Stand-in for Minecraft's Blocks: the vanilla blocks the mod names, registered.
package net.minecraft.world.level.block;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.state.BlockBehaviour;

public final class Blocks {
	public static final Block AIR = register("air", BlockBehaviour.Properties.of());

	private static Block register(String name, BlockBehaviour.Properties p) {
		return BuiltInRegistries.BLOCK.register(Identifier.withDefaultNamespace(name), new Block(p));
	}
	public static final Block BLACKSTONE = register("blackstone", BlockBehaviour.Properties.of());
	public static final Block OBSIDIAN = register("obsidian", BlockBehaviour.Properties.of());
	public static final Block POLISHED_BLACKSTONE_BRICKS = register("polished_blackstone_bricks", BlockBehaviour.Properties.of());
	public static final Block CHEST = BuiltInRegistries.BLOCK.register(Identifier.withDefaultNamespace("chest"), new ChestBlock(BlockBehaviour.Properties.of()));
}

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

	public static final Block WHITE_BED = BuiltInRegistries.BLOCK.register(Identifier.withDefaultNamespace("white_bed"), new BedBlock(BlockBehaviour.Properties.of()));
}

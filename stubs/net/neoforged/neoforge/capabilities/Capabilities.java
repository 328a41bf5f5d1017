// Stand-in for NeoForge's Capabilities: the ones the mod names.
package net.neoforged.neoforge.capabilities;

import net.minecraft.core.Direction;

public final class Capabilities {
	public static final class Item {
		public static final BlockCapability<Object, Direction> BLOCK = new BlockCapability<>("item_handler");
	}
}

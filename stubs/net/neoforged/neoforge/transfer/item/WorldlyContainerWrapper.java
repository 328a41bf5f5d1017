// Stand-in for NeoForge's WorldlyContainerWrapper: a container seen from one side.
package net.neoforged.neoforge.transfer.item;

import net.minecraft.core.Direction;
import net.minecraft.world.WorldlyContainer;

public class WorldlyContainerWrapper {
	private final WorldlyContainer container;
	private final Direction side;

	public WorldlyContainerWrapper(WorldlyContainer container, Direction side) {
		this.container = container;
		this.side = side;
	}

	public WorldlyContainer container() {
		return container;
	}

	public Direction side() {
		return side;
	}
}

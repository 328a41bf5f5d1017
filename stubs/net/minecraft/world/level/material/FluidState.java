// Stand-in for Minecraft's FluidState: the stand-in's blocks hold no fluid, so only the empty one.
package net.minecraft.world.level.material;

public final class FluidState {
	public static final FluidState EMPTY = new FluidState();

	private FluidState() {
	}

	public boolean isEmpty() {
		return this == EMPTY;
	}
}

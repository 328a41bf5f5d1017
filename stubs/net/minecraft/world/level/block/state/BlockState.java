// Stand-in for Minecraft's BlockState: a block and the values of its properties.
package net.minecraft.world.level.block.state;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.properties.Property;

public class BlockState {
	private final Block block;
	private final Map<Object, Object> values;

	public BlockState(Block block, Map<Object, Object> values) {
		this.block = block;
		this.values = values;
	}

	public Block getBlock() {
		return block;
	}

	public boolean is(Block b) {
		return block == b;
	}

	public boolean isAir() {
		return block.isAirBlock();
	}

	public boolean hasProperty(Property<?> p) {
		return values.containsKey(p);
	}

	@SuppressWarnings("unchecked")
	public <T extends Comparable<T>> T getValue(Property<T> p) {
		if (!values.containsKey(p))
			throw new IllegalArgumentException("Cannot get property " + p.getName() + " as it does not exist in " + block);
		return (T) values.get(p);
	}

	public <T extends Comparable<T>, V extends T> BlockState setValue(Property<T> p, V value) {
		if (!values.containsKey(p))
			throw new IllegalArgumentException("Cannot set property " + p.getName() + " as it does not exist in " + block);
		Map<Object, Object> v = copyValues();
		v.put(p, value);
		return new BlockState(block, v);
	}

	public int getLightEmission() {
		return block.properties().lightEmission;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof BlockState s && s.block == block && s.values.equals(values);
	}

	@Override
	public int hashCode() {
		return block.hashCode() * 31 + values.hashCode();
	}

	protected Map<Object, Object> copyValues() {
		return new HashMap<>(values);
	}

	/** A face holds what leans on it when the block is solid: not air, with a collision. */
	public boolean isFaceSturdy(net.minecraft.world.level.Level level, net.minecraft.core.BlockPos pos, net.minecraft.core.Direction face) {
		return !isAir() && block.properties().hasCollision();
	}

	/** The time to break the block; below 0 it cannot be broken. */
	public float getDestroySpeed(net.minecraft.world.level.Level level, net.minecraft.core.BlockPos pos) {
		return block.properties().destroyTime;
	}

	/** No block of the stand-in holds a fluid. */
	public net.minecraft.world.level.material.FluidState getFluidState() {
		return net.minecraft.world.level.material.FluidState.EMPTY;
	}
}

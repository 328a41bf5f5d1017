// Stand-in for Minecraft's Block.
package net.minecraft.world.level.block;

import java.util.HashMap;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class Block extends BlockBehaviour {
	private BlockState defaultState = new BlockState(this, new HashMap<>());

	public Block(Properties properties) {
		super(properties);
	}

	public BlockState defaultBlockState() {
		return defaultState;
	}

	protected void registerDefaultState(BlockState state) {
		defaultState = state;
	}

	public Properties properties() {
		return properties;
	}

	public boolean isAirBlock() {
		return this == Blocks.AIR;
	}
}

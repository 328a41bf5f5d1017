package net.mcreator.acnalock.block;

import net.mcreator.acnalock.block.entity.FurnaceSpeedCookBlockEntity;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class FurnaceSpeedCookBlock extends Block implements EntityBlock {
	public FurnaceSpeedCookBlock(BlockBehaviour.Properties properties) {
		super(properties);
	}

	@Override
	public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
		return new FurnaceSpeedCookBlockEntity(pos, state);
	}
}

package net.mcreator.acnalock.procedures;

import net.mcreator.acnalock.block.AcnaPortailBlock;
import net.mcreator.acnalock.init.AcnalockModBlocks;
import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.permissions.LevelBasedPermissionSet;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;

// Le portail ne tient que s'il est pris entre des blocs d'Acna, a l'horizontale
// et a la verticale. Sinon il se desintegre. Tant qu'il tient, il emet des effets ambiants.
public class PortailVerifieProcedure {
	/**
	 * Checks the frame around the block at (x, y, z). It reorients or removes the portal, then
	 * emits ambient effects while the frame holds.
	 */
	public static void execute(LevelAccessor world, double x, double y, double z) {
		if (world instanceof ServerLevel _level) {
			BlockPos pos = BlockPos.containing(x, y, z);
			// Portal blocks count as support too, so the inner blocks of a 2 by 3 portal hold each
			// other up.
			java.util.function.Predicate<BlockPos> acna = c -> {
				Block b = _level.getBlockState(c).getBlock();
				return b == AcnalockModBlocks.ACNA_BLOCK.get() || b == AcnalockModBlocks.ACNA_PORTAIL.get();
			};
			boolean horizontal = (acna.test(pos.east()) && acna.test(pos.west()))
					|| (acna.test(pos.north()) && acna.test(pos.south()));
			boolean vertical = acna.test(pos.above()) && acna.test(pos.below());

			if (horizontal && vertical) {
				// Bien encadre : le plan s'oriente selon l'axe des blocs d'Acna.
				BlockState bs = _level.getBlockState(pos);
				if (bs.getBlock() == AcnalockModBlocks.ACNA_PORTAIL.get()) {
					// When both horizontal pairs match, the east-west pair wins and gives NORTH.
					Direction attendu = (acna.test(pos.east()) && acna.test(pos.west()))
							? Direction.NORTH : Direction.EAST;
					if (bs.getValue(AcnaPortailBlock.FACING) != attendu)
						_level.setBlock(pos, bs.setValue(AcnaPortailBlock.FACING, attendu), 2);
				}
			} else {
				// Mal encadre : le portail se desintegre (fumee + disparition)
				_level.sendParticles(ParticleTypes.LARGE_SMOKE, x + 0.5, y + 0.5, z + 0.5, 6, 0.3, 0.3, 0.3, 0.01);
				// Flag 3 also notifies neighbours of the removal.
				_level.setBlock(pos, Blocks.AIR.defaultBlockState(), 3);
			}

			// Portail valide : effets ambiants.
			if (horizontal && vertical) {
				java.util.function.Consumer<String> cmd = c -> _level.getServer().getCommands().performPrefixedCommand(
						new CommandSourceStack(CommandSource.NULL, new Vec3(x + 0.5, y + 0.5, z + 0.5), Vec2.ZERO, _level,
								LevelBasedPermissionSet.OWNER, "Acna", Component.literal("Acna"), _level.getServer(), null), c);

				// Brume de faille + flammes d'ame, bas pour rester dans le cadre
				_level.sendParticles(ParticleTypes.PORTAL,
						x + 0.5, y + 0.5, z + 0.5, 3, 0.35, 0.45, 0.35, 0.15);
				// A 1-in-4 chance of one soul flame near the bottom of the block.
				if (_level.getRandom().nextInt(4) == 0)
					_level.sendParticles(ParticleTypes.SOUL_FIRE_FLAME,
							x + 0.2 + _level.getRandom().nextDouble() * 0.6, y + 0.15,
							z + 0.2 + _level.getRandom().nextDouble() * 0.6, 1, 0.04, 0.0, 0.04, 0.02);

				// Rare chuchotement du portail (une chance sur 30)
				if (_level.getRandom().nextInt(30) == 0)
					cmd.accept("playsound minecraft:block.portal.ambient ambient @a "
							+ (x + 0.5) + " " + (y + 0.5) + " " + (z + 0.5) + " 0.25 0.5");
			}
		}
	}
}

/*
 * Handles a player passing through the portal. It runs on the server only and keeps a cooldown
 * deadline and a transit deadline, both in game ticks, in the player's persistent data. Inside
 * Acna it sends the player back to the overworld position saved on the way in. Anywhere else it
 * saves the player's position and force-loads the Acna arrival area. It then retries every 5 ticks
 * until the arrival chunks are loaded, finds or builds a portal at (0, 0) and teleports the player
 * there.
 */
package net.mcreator.acnalock.procedures;

import java.util.function.Consumer;

import net.mcreator.acnalock.AcnalockMod;
import net.mcreator.acnalock.block.AcnaPortailBlock;
import net.mcreator.acnalock.init.AcnalockModBlocks;
import net.mcreator.acnalock.network.AcnalockModVariables;
import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.permissions.LevelBasedPermissionSet;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.Vec2;

public class PortailTraverseProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		boolean sombre = false;
		sombre = entity.getData(AcnalockModVariables.PLAYER_VARIABLES).screamer_sombre;
		if (world instanceof ServerLevel _level && entity instanceof ServerPlayer _player) {
			CompoundTag data = _player.getPersistentData();
			long now = _level.getGameTime();
			// Deja en transit, ou traversee trop recente : on ignore.
			if (data.getDoubleOr("pt_wait", 0.0) > now)
				return;
			if (data.getDoubleOr("pt_cd", 0.0) > now)
				return;
			// The 40-tick cooldown is written before either branch, so even a trip that fails
			// later (for example a missing Acna level) blocks another try for 40 ticks.
			data.putDouble("pt_cd", now + 40L);
			// Runs each command as the player, at the player's position, with owner permission, so
			// @s and ~ in the command strings refer to that player.
			Consumer<String> cmd = c -> _level.getServer().getCommands().performPrefixedCommand(
					new CommandSourceStack(CommandSource.NULL, _player.position(), Vec2.ZERO, _level,
							LevelBasedPermissionSet.OWNER, "Acna", Component.literal("Acna"), _level.getServer(), _player), c);
			boolean inAcna = _level.dimension().toString().contains("acnalock:acna");
			if (inAcna) {
				// Retour vers l'overworld
				if (data.getDoubleOr("pt_ok", 0.0) == 1.0) {
					// These defaults never apply in practice, because this branch runs only when
					// pt_ok is 1, which is set together with all three saved coordinates.
					double ox = data.getDoubleOr("pt_ox", 0.0);
					double oy = data.getDoubleOr("pt_oy", 100.0);
					double oz = data.getDoubleOr("pt_oz", 0.0);
					ServerLevel overworld = _level.getServer().getLevel(Level.OVERWORLD);
					BlockPos origin = BlockPos.containing(ox, oy, oz);
					if (overworld != null && overworld.hasChunkAt(origin)) {
						BlockState originState = overworld.getBlockState(origin);
						if (originState.getBlock() == AcnalockModBlocks.ACNA_PORTAIL.get()) {
							// Ressortir a cote du portail d'origine plutot que dedans
							boolean facesNorth = originState.getValue(AcnaPortailBlock.FACING) == Direction.NORTH;
							// side takes the values 1 and then -1. For a north-facing portal at
							// x=10, z=20 the candidates are (10.5, 21.9) and then (10.5, 19.1). If
							// neither has air at both feet and head, the saved position is used
							// unchanged.
							for (int side = 1; side >= -1; side -= 2) {
								double cx = origin.getX() + 0.5 + (facesNorth ? 0.0 : side * 1.4);
								double cz = origin.getZ() + 0.5 + (facesNorth ? side * 1.4 : 0.0);
								BlockPos candidate = BlockPos.containing(cx, origin.getY(), cz);
								if (overworld.hasChunkAt(candidate) && overworld.getBlockState(candidate).isAir()
										&& overworld.getBlockState(candidate.above()).isAir()) {
									ox = cx;
									oz = cz;
									oy = origin.getY();
									break;
								}
							}
						}
					}
					cmd.accept("execute in minecraft:overworld run tp @s " + ox + " " + oy + " " + oz);
				} else {
					// With no saved origin, the player is spread randomly within 64 blocks of 0, 0
					// in the overworld.
					cmd.accept("execute in minecraft:overworld run spreadplayers 0 0 1 64 false @s");
				}
				cmd.accept("playsound minecraft:block.portal.travel master @s ~ ~ ~ 0.3 0.6");
				return;
			}
			// Aller vers Acna
			ServerLevel dest = _level.getServer().getLevel(ResourceKey.create(Registries.DIMENSION, Identifier.parse("acnalock:acna")));
			// The Acna level is missing. pt_wait is never set here, so only the 40-tick cooldown
			// delays the next try.
			if (dest == null) {
				cmd.accept("title @s actionbar {\"text\":\"Le monde d'Acna ne r\u00e9pond pas...\",\"color\":\"gray\"}");
				return;
			}
			data.putDouble("pt_ox", _player.getX());
			data.putDouble("pt_oy", _player.getY());
			data.putDouble("pt_oz", _player.getZ());
			data.putDouble("pt_ok", 1.0);
			// The transit deadline is 1400 ticks, longer than the 240 retries of 5 ticks (1200
			// ticks). Every exit path of the retry sets it back to 0.
			data.putDouble("pt_wait", now + 1400L);
			// The forced area covers the whole build footprint used below, x from -2 to 3 and z
			// from -1 to 5.
			cmd.accept("execute in acnalock:acna run forceload add -16 -16 16 16");
			cmd.accept("title @s actionbar {\"text\":\"Le monde d'Acna s'ouvre...\",\"color\":\"dark_red\"}");
			cmd.accept("playsound minecraft:block.portal.travel master @s ~ ~ ~ 0.3 0.6");
			// Reessaie toutes les 5 ticks jusqu'a ce que les chunks d'arrivee soient charges
			Runnable[] attempt = new Runnable[1];
			int[] tries = {0};
			attempt[0] = () -> {
				// If the player is gone or dead, the transit marker and the forced loading are
				// released and nothing more is queued.
				if (_player.isRemoved() || !_player.isAlive()) {
					data.putDouble("pt_wait", 0.0);
					cmd.accept("execute in acnalock:acna run forceload remove -16 -16 16 16");
					return;
				}
				// These are the four corners of the build footprint, x -2..3 and z -1..5.
				if (dest.hasChunkAt(new BlockPos(-2, 64, -1)) && dest.hasChunkAt(new BlockPos(3, 64, 5))
						&& dest.hasChunkAt(new BlockPos(3, 64, -1)) && dest.hasChunkAt(new BlockPos(-2, 64, 5))) {
					AcnalockMod.LOGGER.info("[Acnalock] Chunks d'arrivee Acna prets apres " + tries[0] * 5 + " ticks d'attente");
					BlockState frame = AcnalockModBlocks.ACNA_BLOCK.get().defaultBlockState();
					BlockState portal = AcnalockModBlocks.ACNA_PORTAIL.get().defaultBlockState();
					// Cherche un portail d'arrivee deja present en (0, 0), et son bas
					int arrivalY = -1;
					// Scans the x=0, z=0 column downward from 250. At the first portal block
					// found, it walks down to the bottom of that stack of portal blocks.
					for (int scanY = 250; scanY >= 2; scanY--) {
						if (dest.getBlockState(new BlockPos(0, scanY, 0)).getBlock() == portal.getBlock()) {
							arrivalY = scanY;
							while (dest.getBlockState(new BlockPos(0, arrivalY - 1, 0)).getBlock() == portal.getBlock())
								arrivalY--;
							break;
						}
					}
					if (arrivalY < 0) {
						// Aucun portail : on degage la zone et on en construit un
						arrivalY = Math.max(6, Math.min(200, dest.getHeight(Heightmap.Types.WORLD_SURFACE, 0, 0)));
						BlockState air = Blocks.AIR.defaultBlockState();
						// Clears 8 blocks of air above a floor of frame blocks at arrivalY-1, over
						// a 6×7 footprint.
						for (int bx = -2; bx <= 3; bx++) {
							for (int bz = -1; bz <= 5; bz++) {
								for (int by = arrivalY; by <= arrivalY + 7; by++)
									dest.setBlock(new BlockPos(bx, by, bz), air, 3);
								dest.setBlock(new BlockPos(bx, arrivalY - 1, bz), frame, 3);
							}
						}
						// Builds frame pillars at x=-1 and x=2, four blocks tall, with a lintel at
						// arrivalY+3. This leaves a gap two wide and three tall, which is filled
						// with portal blocks.
						for (int by = arrivalY; by <= arrivalY + 3; by++) {
							dest.setBlock(new BlockPos(-1, by, 0), frame, 3);
							dest.setBlock(new BlockPos(2, by, 0), frame, 3);
						}
						for (int bx = 0; bx < 2; bx++) {
							dest.setBlock(new BlockPos(bx, arrivalY + 3, 0), frame, 3);
							for (int by = arrivalY; by <= arrivalY + 2; by++)
								dest.setBlock(new BlockPos(bx, by, 0), portal, 3);
						}
					}
					// The player lands at z=3.5, in front of the portal, facing yaw 180, which is
					// toward negative z and so toward the portal at z=0.
					cmd.accept("execute in acnalock:acna run tp @s 1.0 " + arrivalY + " 3.5 180 0");
					_player.removeEffect(MobEffects.SLOW_FALLING);
					data.putDouble("pt_wait", 0.0);
					// The player's own presence keeps the arrival loaded from here.
					cmd.accept("execute in acnalock:acna run forceload remove -16 -16 16 16");
					cmd.accept("title @s actionbar {\"text\":\"Le monde d'Acna...\",\"color\":\"dark_red\"}");
					dest.sendParticles(ParticleTypes.PORTAL, 1.0, arrivalY + 1.0, 3.5, 40, 0.5, 0.9, 0.5, 0.4);
					return;
				}
				if (tries[0] == 0)
					AcnalockMod.LOGGER.info("[Acnalock] Attente des chunks Acna...");
				// A retry is queued only while the count stays below 240. The last attempt runs
				// about 1200 ticks after the first.
				if (++tries[0] < 240) {
					AcnalockMod.queueServerWork(5, attempt[0]);
				} else {
					// Abandon : retour au point de depart
					data.putDouble("pt_wait", 0.0);
					cmd.accept("execute in acnalock:acna run forceload remove -16 -16 16 16");
					_player.removeEffect(MobEffects.SLOW_FALLING);
					// Uses the raw saved position, not the side offset the return trip computes.
					cmd.accept("execute in minecraft:overworld run tp @s " + data.getDoubleOr("pt_ox", 0.0) + " "
							+ data.getDoubleOr("pt_oy", 100.0) + " " + data.getDoubleOr("pt_oz", 0.0));
					cmd.accept("title @s actionbar {\"text\":\"Le monde d'Acna ne r\u00e9pond pas...\",\"color\":\"gray\"}");
				}
			};
			AcnalockMod.queueServerWork(5, attempt[0]);
		}
	}
}

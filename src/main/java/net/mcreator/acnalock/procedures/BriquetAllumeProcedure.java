package net.mcreator.acnalock.procedures;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.mcreator.acnalock.AcnalockMod;
import net.mcreator.acnalock.block.AcnaPortailBlock;
import net.mcreator.acnalock.init.AcnalockModBlocks;
import net.mcreator.acnalock.init.AcnalockModItems;
import net.mcreator.acnalock.network.AcnalockModVariables;
import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundSetActionBarTextPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.permissions.LevelBasedPermissionSet;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;

public class BriquetAllumeProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		boolean screamer = false;
		screamer = ((entity.getData(AcnalockModVariables.PLAYER_VARIABLES)).screamer_sombre);
		if (world instanceof ServerLevel level && entity instanceof ServerPlayer player) {
			// Commands run with owner permission and with the player as the executing entity, so
			// "@s" in the title commands means this player.
			Consumer<String> cmd = s ->
					level.getServer().getCommands().performPrefixedCommand(new CommandSourceStack(CommandSource.NULL,
							player.position(), Vec2.ZERO, level, LevelBasedPermissionSet.OWNER, "Acna", Component.literal("Acna"),
							level.getServer(), player), s);
			Block acnaBlock = AcnalockModBlocks.ACNA_BLOCK.get();
			BlockPos center = BlockPos.containing(x, y, z);
			if (level.getBlockState(center).getBlock() != acnaBlock) return;

			// Socle valide : tout entoure de blocs d'or
			boolean surround = true;
			for (int dx = -1; dx <= 1; dx++)
				for (int dz = -1; dz <= 1; dz++) {
					if (dx == 0 && dz == 0) continue;
					if (!level.getBlockState(center.offset(dx, 0, dz)).is(Blocks.GOLD_BLOCK)) surround = false;
				}
			if (surround) {
				AcnalockModVariables.MapVariables mapVariables = AcnalockModVariables.MapVariables.get(world);
				final CompoundTag rit = player.getPersistentData();
				// L'offrande : une epee en diamant posee pres du socle.
				ItemEntity sword = null;
				// The box reaches one block sideways and 1.2 blocks up or down from the block. If
				// several diamond swords lie there, the last one listed is used.
				for (ItemEntity itemEntity : level.getEntitiesOfClass(ItemEntity.class,
						new AABB(center).inflate(1.0, 1.2, 1.0))) {
					if (itemEntity.getItem().is(Items.DIAMOND_SWORD))
						sword = itemEntity;
				}
				// Un rituel deja en cours : on ne relance rien.
				if (rit.getDoubleOr("rit_on", 0.0) == 1) return;
				if (sword == null) {
					player.connection.send(
							new ClientboundSetActionBarTextPacket(Component.literal("Il manque une offrande sur le bloc...")));
					return;
				}
				// Acna doit etre en phase 2 avec entre 3 et 99 morts sacrees.
				if (!(mapVariables.acna_phase == 2 && mapVariables.acna_morts_sacre >= 3 && mapVariables.acna_morts_sacre < 99)) {
					level.playSound(null, center, SoundEvents.FIRE_EXTINGUISH, SoundSource.BLOCKS, 1, 0.5f);
					player.connection.send(new ClientboundSetActionBarTextPacket(Component
							.literal("Rien ne se passe... Acna n'est pas pret a etre appele.")));
					return;
				}
				// Le rituel ne se joue que la nuit, dans l'Overworld.
				if (!(!level.isBrightOutside() && level.dimension().equals(Level.OVERWORLD))) {
					player.connection.send(new ClientboundSetActionBarTextPacket(
							Component.literal("Le rituel ne peut etre accompli que la nuit, dans le monde normal.")));
					return;
				}
				// L'epee devient l'Epee Sacree.
				sword.setItem(new ItemStack(AcnalockModItems.EPEE_SACREE.get()));
				// Placee au-dessus du socle, sans vitesse, sans limite de duree et lumineuse.
				sword.setPos(center.getX() + 0.5, center.getY() + 1.1, center.getZ() + 0.5);
				sword.setDeltaMovement(0, 0, 0);
				sword.setUnlimitedLifetime();
				sword.setGlowingTag(true);
				// Le rituel commence
				rit.putDouble("rit_on", 1);
				rit.putDouble("rit_t", 0);
				rit.putDouble("rit_x", center.getX());
				rit.putDouble("rit_y", center.getY());
				rit.putDouble("rit_z", center.getZ());
				rit.putString("rit_id", sword.getUUID().toString());
				// 18000 ticks is midnight.
				cmd.accept("time set 18000");
				cmd.accept("title @s title {\"text\":\"LE RITUEL\",\"color\":\"dark_red\",\"bold\":true}");
				cmd.accept("title @s subtitle {\"text\":\"Ne sors pas du cercle.\",\"color\":\"red\",\"italic\":true}");
				level.playSound(null, center, SoundEvents.WITHER_SPAWN, SoundSource.HOSTILE, 1.2f, 0.5f);
				// Le ciel s'ouvre : dix eclairs visuels autour du socle, decales dans le temps.
				for (int i = 0; i < 10; i++) {
					// Bolt delays run 4, 11, …, 67 ticks. Each bolt lands within 7 blocks of the
					// socle centre on X and Z.
					final int delay = 4 + i * 7;
					double sx = center.getX() + 0.5 + (level.getRandom().nextDouble() - 0.5) * 14.0;
					double sz = center.getZ() + 0.5 + (level.getRandom().nextDouble() - 0.5) * 14.0;
					AcnalockMod.queueServerWork(delay, () -> {
						LightningBolt b = EntityType.LIGHTNING_BOLT.create(level, EntitySpawnReason.TRIGGERED);
						if (b != null) {
							b.snapTo(new Vec3(sx,
									level.getHeight(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, (int) Math.floor(sx),
											(int) Math.floor(sz)), sz));
							// Visual-only bolts cause no fire or damage.
							b.setVisualOnly(true);
							level.addFreshEntity(b);
						}
					});
				}
				return;
			}

			// Cherche, depuis chaque air adjacent au briquet, un cadre d'Acna vide.
			List<BlockPos> cells = null;
			boolean faceZ = true;
			scan:
			for (Direction sd : Direction.values()) {
				BlockPos seed = center.relative(sd);
				if (!level.getBlockState(seed).isAir()) continue;

				// Descend (8 blocs au plus) jusqu'a la couche d'air la plus basse.
				int bx = seed.getX(), bz = seed.getZ(), baseY = seed.getY();
				int down = 0;
				while (down++ < 8 && level.getBlockState(new BlockPos(bx, baseY - 1, bz)).isAir()) baseY--;

				// Dans la couche basse, etend sur l'axe X puis l'axe Z : chaque branche compte
				// les blocs d'air (8 au plus) de chaque cote.
				for (int axis = 0; axis < 2; axis++) {
					// Axis 0 scans along X and axis 1 along Z. The first axis that yields a valid
					// frame wins.
					int px = axis == 0 ? 1 : 0, pz = axis == 0 ? 0 : 1;
					int neg = 0, pos = 0;
					while (neg < 8 && level.getBlockState(new BlockPos(bx - px * (neg + 1), baseY, bz - pz * (neg + 1))).isAir()) neg++;
					while (pos < 8 && level.getBlockState(new BlockPos(bx + px * (pos + 1), baseY, bz + pz * (pos + 1))).isAir()) pos++;
					// Hauteur d'air continue au-dessus du germe (8 au plus).
					int up = 0;
					while (up < 8 && level.getBlockState(new BlockPos(bx, baseY + up, bz)).isAir()) up++;
					// For example, 1 air block on one side and 2 on the other gives a width of 4.
					// Only frames 2–8 wide and 3–8 tall pass.
					int width = neg + pos + 1;
					if (width < 2 || width > 8) continue;
					if (up < 3 || up > 8) continue;
					// Verifie le cadre : bords en Acna, interieur en air.
					boolean ok = true;
					java.util.List<BlockPos> arr = new java.util.ArrayList<>();
					// The range runs one column and one row past the air area so the Acna border
					// is checked. Only interior air blocks are collected.
					for (int t = -neg - 1; t <= pos + 1 && ok; t++) {
						int cx = bx + px * t, cz = bz + pz * t;
						boolean end = t == -neg - 1 || t == pos + 1;
						for (int u = -1; u <= up && ok; u++) {
							BlockPos p = new BlockPos(cx, baseY + u, cz);
							boolean top = u == -1 || u == up;
							if (end && top) continue; // coins du cadre : libres
							BlockState bs = level.getBlockState(p);
							if (end || top) {
								if (bs.getBlock() != acnaBlock) ok = false;
							} else if (!bs.isAir())
								ok = false;
							else
								arr.add(p);
						}
					}
					if (ok && !arr.isEmpty()) {
						cells = arr;
						// A frame along X gets NORTH facing and one along Z gets EAST facing.
						faceZ = axis == 0;
						// The first air neighbour, in Direction.values() order, with a valid frame
						// is used.
						break scan;
					}
				}
			}
			// Without a socle or a frame, nothing happens and the lighter keeps its durability.
			if (cells == null) return;

			// Consomme le briquet : -1 durabilite par allumage, hors Creatif,
			// briquet en main principale ou secondaire.
			if (!player.isCreative()) {
				ItemStack lighter = player.getMainHandItem();
				if (lighter.getItem() != AcnalockModItems.BRIQUET_SACRE.get())
					lighter = player.getOffhandItem();
				if (lighter.getItem() == AcnalockModItems.BRIQUET_SACRE.get()) {
					int used = lighter.getDamageValue() + 1;
					// For example, with max damage 10, a lighter at damage 9 breaks instead of
					// reaching 10.
					if (used >= lighter.getMaxDamage())
						lighter.shrink(1); // casse
					else
						lighter.setDamageValue(used); // 1 durabilite consommee par allumage
				}
			}

			// Son d'allumage du briquet, joue pour tous les joueurs via commande.
			cmd.accept("playsound minecraft:item.flintandsteel.use block @a " + center.getX() + " " + center.getY() + " "
					+ center.getZ() + " 1 0.6");

			// Cascade d'allumage du bas vers le haut : une couche toutes les 5 ticks.
			final List<BlockPos> cc = cells;
			final Direction fd = faceZ ? Direction.NORTH : Direction.EAST;
			int lowY = Integer.MAX_VALUE, highY = Integer.MIN_VALUE;
			for (BlockPos p : cc) {
				lowY = Math.min(lowY, p.getY());
				highY = Math.max(highY, p.getY());
			}
			for (int yy = lowY; yy <= highY; yy++) {
				final int ly = yy;
				// Layer delays are 6, 11, 16… ticks. The bottom layer lights first.
				AcnalockMod.queueServerWork(6 + 5 * (yy - lowY), () -> {
					for (BlockPos p : cc) {
						if (p.getY() != ly) continue;
						BlockState bs = level.getBlockState(p);
						// Cells that are no longer air by then are left alone but still get
						// particles.
						if (bs.isAir()) {
							BlockState ps = AcnalockModBlocks.ACNA_PORTAIL.get().defaultBlockState();
							// Flag 3 notifies neighbours and sends the change to clients.
							level.setBlock(p, ps.setValue(AcnaPortailBlock.FACING, fd), 3);
						}
						// Flammes d'ame et particules de portail sur chaque cellule.
						level.sendParticles(ParticleTypes.SOUL_FIRE_FLAME, p.getX() + 0.5, p.getY() + 0.5,
								p.getZ() + 0.5, 6, 0.3, 0.35, 0.3, 0.02);
						level.sendParticles(ParticleTypes.PORTAL, p.getX() + 0.5, p.getY() + 0.5, p.getZ() + 0.5, 8,
								0.3, 0.4, 0.3, 0.3);
					}
				});
			}
			final int doneTicks = 5 * (highY - lowY);
			// This fires 4 ticks after the top layer lights.
			AcnalockMod.queueServerWork(10 + doneTicks, () -> level.playSound(null, center,
					SoundEvents.END_PORTAL_SPAWN, SoundSource.BLOCKS, 0.5f, 0.5f));
		}
	}
}

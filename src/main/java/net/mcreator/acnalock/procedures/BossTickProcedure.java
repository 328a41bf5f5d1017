/*
 * Runs a scripted boss encounter, its ending and a later companion mode, once per server-side
 * player tick. Each call goes through a fixed order of steps. It first updates a revival counter
 * on the world variables, then runs a ritual that can request the fight, then a shrinking health
 * cap. After that come fight start, the per-phase fight state machine, the kneel-or-spare ending
 * and the allied behaviour. Nearly all state is stored as doubles in the player's persistent NBT,
 * with world-wide fields in MapVariables and per-player PlayerVariables, so each step reads what
 * earlier ticks or earlier steps of this call wrote.
 */
package net.mcreator.acnalock.procedures;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;
import java.util.function.BiConsumer;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

import javax.annotation.Nullable;

import net.mcreator.acnalock.AcnalockMod;
import net.mcreator.acnalock.entity.AcnaEntity;
import net.mcreator.acnalock.init.AcnalockModEntities;
import net.mcreator.acnalock.init.AcnalockModItems;
import net.mcreator.acnalock.network.AcnalockModVariables;
import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundSetActionBarTextPacket;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.permissions.LevelBasedPermissionSet;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

/**
 * The annotation registers the class on the NeoForge event bus, so the static handler below is
 * found without manual registration.
 */
@EventBusSubscriber
public class BossTickProcedure {
	/**
	 * Fires after each player tick on both logical sides; execute drops the client side.
	 */
	@SubscribeEvent
	public static void onPlayerTick(PlayerTickEvent.Post event) {
		// Passes the event on, although the body never reads it.
		execute(event, event.getEntity().level(), event.getEntity());
	}

	/**
	 * Entry point for callers that have no event; it runs the same logic as the tick handler.
	 */
	public static void execute(LevelAccessor world, Entity entity) {
		execute(null, world, entity);
	}

	/**
	 * Every block below assumes the casts in the guard succeeded, so the code only ever works with
	 * a ServerPlayer in a ServerLevel.
	 */
	private static void execute(@Nullable Event event, LevelAccessor world, Entity entity) {
		if (entity == null)
			return;
		// Client-side calls, non-player entities and spectators return at once. No counter stored
		// in the player's NBT advances while the player spectates.
		if (world.isClientSide() || !(entity instanceof ServerPlayer _sp) || !(world instanceof ServerLevel _sl)
				|| _sp.isSpectator())
			return;

		// variables globales (Map)
		AcnalockModVariables.MapVariables _mv = AcnalockModVariables.MapVariables.get(world);
		// persistantes par joueur
		CompoundTag _pd = _sp.getPersistentData();
		// Runs a command at owner permission from the player's position. The player is the source
		// entity, so @s selects this player, and CommandSource.NULL discards the command's
		// feedback output.
		Consumer<String> _cmd = _c -> _sl.getServer().getCommands()
				.performPrefixedCommand(new CommandSourceStack(CommandSource.NULL, _sp.position(), Vec2.ZERO, _sl,
						LevelBasedPermissionSet.OWNER, "Acna", Component.literal("Acna"), _sl.getServer(), _sp), _c);
		// Wraps the text in a tellraw JSON component with the prefix and a dark red colour. The
		// text is inserted unescaped, so callers must pass strings without double quotes or
		// backslashes.
		Consumer<String> _dit = _t1 -> _cmd.accept("tellraw @s {\"text\":\"<Acna> " + _t1 + "\",\"color\":\"dark_red\"}");

		// retire les monstres hostiles (hors Acna) autour du joueur
		Consumer<double[]> _purge = _rr -> {
			// The radius is passed as the first array element. The search box is the player's
			// bounding box inflated by that amount, so the area is a cube rather than a sphere.
			// Only mobs implementing Enemy match, and AcnaEntity instances are excluded, so the
			// boss and its doubles survive the sweep.
			for (Mob _hm : _sl.getEntitiesOfClass(Mob.class, _sp.getBoundingBox().inflate(_rr[0]),
					_hh -> _hh instanceof Enemy && !(_hh instanceof AcnaEntity))) {
				_sl.sendParticles(ParticleTypes.LARGE_SMOKE, _hm.getX(), _hm.getY() + 1.0, _hm.getZ(), 20, 0.3, 0.6, 0.3, 0.02);
				// discard removes the mob without a death, so nothing drops.
				_hm.discard();
			}
		};
		// fin de l'arène : ramène le joueur et retire le podium
		Runnable _finir = () -> {
			// nofall is cleared first, so the flag is reset even when no podium was recorded.
			_pd.putDouble("nofall", 0.0);
			// ph holds the podium's block Y, and -9999 is the sentinel for "no podium". Because of
			// the sentinel, a second run of this runnable does nothing.
			int _fph = (int) _pd.getDoubleOr("ph", -9999);
			if (_fph > -9999) {
				// The arena centre was stored with +0.5, so flooring it gives back the block
				// column the disc was built around.
				int _fcx = (int) Math.floor(_pd.getDoubleOr("ax", 0));
				int _fcz = (int) Math.floor(_pd.getDoubleOr("az", 0));
				// ramené à la position d'entrée
				if (_sp.isAlive()) {
					// Without a stored entry position, the player is placed on the disc centre
					// instead. Only a living player is moved, but the blocks are cleared in either
					// case.
					_sp.teleportTo(_pd.getDoubleOr("ox", _fcx), _pd.getDoubleOr("oy", _fph + 1), _pd.getDoubleOr("oz", _fcz));
					_sp.fallDistance = 0;
				}
				// Uses the same disc as the builder: every column with dx² + dz² ≤ 256, which is
				// radius 16 and 33 blocks across at the widest row.
				for (int _fdx = -16; _fdx <= 16; _fdx++)
					for (int _fdz = -16; _fdz <= 16; _fdz++)
						if (_fdx * _fdx + _fdz * _fdz <= 256) {
							BlockPos _fbp = new BlockPos(_fcx + _fdx, _fph, _fcz + _fdz);
							// Only blackstone and obsidian are turned to air; other blocks, such
							// as the brick columns from impacts, are left. Flag 2 sends the change
							// to clients without neighbour updates.
							if (_sl.getBlockState(_fbp).is(Blocks.BLACKSTONE) || _sl.getBlockState(_fbp).is(Blocks.OBSIDIAN))
								_sl.setBlock(_fbp, Blocks.AIR.defaultBlockState(), 2);
						}
				// Writing the sentinel makes later runs skip both the teleport and the clearing.
				_pd.putDouble("ph", -9999.0);
			}
		};
		// Looked up once per tick; the ritual check, the real-boss hit test and the protector's
		// weapon all use it.
		Item _epee = AcnalockModItems.EPEE_SACREE.get();

		// Lists the boss-tagged Acna within 80 blocks. The fight re-lists them before use because
		// phases spawn and discard doubles.
		List<AcnaEntity> _tous = _sl.getEntitiesOfClass(AcnaEntity.class, _sp.getBoundingBox().inflate(80), _e1 -> _e1.getPersistentData().getDoubleOr("boss", 0) > 0);
		// Tick within the current day, from 0 to 23999. The morning delivery and the noon patience
		// bonus read it.
		long _jour = _sl.getDefaultClockTime() % 24000L;

		// =================== SECONDE VIE ===================
		if (_mv.acna_phase == 2 && _mv.acna_morts_sacre < 3) {
			// Counts one more vanishing. Example: at 0 the count becomes 1, and the world returns
			// to phase 1 with a 72000-tick calm. At 2 the new count would be 3, so the else branch
			// pins it at 3. This block then stops matching, which leaves phase 2 with count 3, the
			// state the fight-start check accepts.
			double _kz = _mv.acna_morts_sacre + 1;
			if (_kz < 3) {
				// Resets the world's encounter counters and marks the variables dirty, so the
				// change is synced.
				_mv.acna_morts_sacre = _kz;
				_mv.acna_phase = 1;
				_mv.acna_mort = false;
				_mv.acna_calme = 72000;
				_mv.acna_coups = 0;
				_mv.sacre_coups = 0;
				_mv.acna_allie = 0;
				_mv.acna_presente = false;
				_mv.markSyncDirty();
				_cmd.accept("tellraw @s {\"text\":\"Acna s'est effacé... mais ce n'est pas fini.\",\"color\":\"gray\",\"italic\":true}");
			} else {
				// Acna ne revient plus de lui-même
				_mv.acna_morts_sacre = 3;
				_mv.markSyncDirty();
				_cmd.accept("tellraw @s {\"text\":\"Acna ne reviendra plus de lui-même. Mais on peut encore l'appeler...\",\"color\":\"gray\",\"italic\":true}");
			}
		}

		// =================== RITUEL ===================
		if (_pd.getDoubleOr("rit_on", 0) == 1) {
			// rit_t goes up by one per tick while rit_on is 1; the outcome checks below compare it
			// with 20.
			double _rtz = _pd.getDoubleOr("rit_t", 0) + 1;
			_pd.putDouble("rit_t", _rtz);
			// The ritual centre is taken from the stored doubles and floored to a block position.
			BlockPos _rcz = BlockPos.containing(_pd.getDoubleOr("rit_x", 0), _pd.getDoubleOr("rit_y", 0), _pd.getDoubleOr("rit_z", 0));
			// The zone spans 17 blocks on x and z (centre −8 to +9) and 10 on y (−2 to +8). The
			// upper bounds are one higher so that the centre block sits in the middle of the area.
			AABB _zz = new AABB(_rcz.getX() - 8, _rcz.getY() - 2, _rcz.getZ() - 8,
					_rcz.getX() + 9, _rcz.getY() + 8, _rcz.getZ() + 9);
			// While the ritual runs, the weather is cleared every 40 ticks and music is stopped
			// every 10.
			if (_rtz % 40 == 0)
				_cmd.accept("weather clear");
			if (_rtz % 10 == 0)
				_cmd.accept("stopsound @s music");
			// Every 8 ticks, draws all 12 edges of the zone box with 17 evenly spaced flames each.
			// The inner loop covers the 8 horizontal edges at min and max Y, and the four calls
			// after it cover the vertical corner edges.
			if (_rtz % 8 == 0) {
				// flammes d'âme sur les arêtes de la zone du rituel
				for (int _iz = 0; _iz <= 16; _iz++) {
					double _fz = _iz / 16.0;
					double _xz = _zz.minX + _fz * (_zz.maxX - _zz.minX);
					double _tzz = _zz.minZ + _fz * (_zz.maxZ - _zz.minZ);
					double _yz = _zz.minY + _fz * (_zz.maxY - _zz.minY);
					for (double _y0z : new double[] {_zz.minY, _zz.maxY}) {
						_sl.sendParticles(ParticleTypes.SOUL_FIRE_FLAME, _xz, _y0z, _zz.minZ, 1, 0, 0, 0, 0);
						_sl.sendParticles(ParticleTypes.SOUL_FIRE_FLAME, _xz, _y0z, _zz.maxZ, 1, 0, 0, 0, 0);
						_sl.sendParticles(ParticleTypes.SOUL_FIRE_FLAME, _zz.minX, _y0z, _tzz, 1, 0, 0, 0, 0);
						_sl.sendParticles(ParticleTypes.SOUL_FIRE_FLAME, _zz.maxX, _y0z, _tzz, 1, 0, 0, 0, 0);
					}
					_sl.sendParticles(ParticleTypes.SOUL_FIRE_FLAME, _zz.minX, _yz, _zz.minZ, 1, 0, 0, 0, 0);
					_sl.sendParticles(ParticleTypes.SOUL_FIRE_FLAME, _zz.maxX, _yz, _zz.minZ, 1, 0, 0, 0, 0);
					_sl.sendParticles(ParticleTypes.SOUL_FIRE_FLAME, _zz.minX, _yz, _zz.maxZ, 1, 0, 0, 0, 0);
					_sl.sendParticles(ParticleTypes.SOUL_FIRE_FLAME, _zz.maxX, _yz, _zz.maxZ, 1, 0, 0, 0, 0);
				}
			}
			ItemEntity _sez = null;
			try {
				// The dropped sword is found by the UUID string in rit_id. An empty or malformed
				// string makes UUID.fromString throw; the exception is swallowed, so the sword
				// then counts as not on the ground.
				if (_sl.getEntity(UUID.fromString(_pd.getStringOr("rit_id", ""))) instanceof ItemEntity _iez && !_iez.isRemoved())
					_sez = _iez;
			} catch (Exception _ig) {
			}
			// Tests the player's position, not the item's, against the zone. The failure check
			// below uses this flag while the sword lies on the ground.
			boolean _inz = _zz.contains(_sp.getX(), _sp.getY(), _sp.getZ());
			// The sword counts as held if it is anywhere in the inventory or in either hand.
			boolean _tz = _sp.getInventory().hasAnyMatching(_s9z -> _s9z.is(_epee))
					|| _sp.getMainHandItem().is(_epee) || _sp.getOffhandItem().is(_epee);
			// épée ni au sol ni chez le joueur
			if (_sez == null && !_tz)
				_pd.putDouble("rit_m", _pd.getDoubleOr("rit_m", 0) + 1);
			else
				_pd.putDouble("rit_m", 0.0);
			// Neither success nor failure is checked during the first 20 ritual ticks.
			if (_rtz > 20) {
				// Success means no sword item is on the ground and the player holds a sword again.
				// The fight is requested only if the player is within 20 blocks of the centre (400
				// is 20 squared) and it is not bright outside; otherwise the ritual just ends
				// quietly.
				if (_sez == null && _tz) {
					// épée reprise : le combat est demandé s'il fait nuit et que le joueur est proche
					_pd.putDouble("rit_on", 0.0);
					if (_sp.distanceToSqr(_rcz.getX() + 0.5, _rcz.getY(), _rcz.getZ() + 0.5) < 400
							&& !_sl.isBrightOutside())
						_pd.putDouble("combat_req", 1.0);
				} else if ((_sez == null && _pd.getDoubleOr("rit_m", 0) > 15) || (_sez != null && !_inz)
						|| _sl.isBrightOutside()) {
					// le rituel échoue
					double _ux = _sez != null ? _sez.getX() : _rcz.getX() + 0.5;
					// The ritual fails when the sword has been missing from both ground and player
					// for more than 15 ticks in a row, when it lies on the ground while the player
					// stands outside the zone, or in daylight. The failure effects are placed at
					// the item if it exists, else above the zone centre.
					double _uy = _sez != null ? _sez.getY() : _rcz.getY() + 1;
					double _uz = _sez != null ? _sez.getZ() : _rcz.getZ() + 0.5;
					// The bolt is visual only, so it neither damages nor sets fires.
					LightningBolt _lbz = EntityType.LIGHTNING_BOLT.create(_sl, EntitySpawnReason.TRIGGERED);
					if (_lbz != null) {
						_lbz.snapTo(new Vec3(_ux, _uy, _uz));
						_lbz.setVisualOnly(true);
						_sl.addFreshEntity(_lbz);
					}
					// On failure, the sword lying on the ground is destroyed.
					if (_sez != null)
						_sez.discard();
					_sl.playSound(null, _rcz, SoundEvents.WARDEN_SONIC_BOOM, SoundSource.HOSTILE, 1.5f, 0.6f);
					_sl.playSound(null, _rcz, SoundEvents.FIRE_EXTINGUISH, SoundSource.BLOCKS, 1.5f, 0.5f);
					_sl.sendParticles(ParticleTypes.LARGE_SMOKE, _ux, _uy, _uz, 25, 0.3, 0.3, 0.3, 0.03);
					// Clearing rit_on stops this whole block until something sets the flag again.
					_pd.putDouble("rit_on", 0.0);
					_sp.connection.send(new ClientboundSetActionBarTextPacket(Component.literal("Le rituel se défait...")));
				}
			}
		}

		// =================== CRI : plafond de vie décroissant ===================
		if (_pd.getDoubleOr("cri_on", 0) == 1) {
			// cri_lift ends the cap with a full heal and takes priority over the countdown in the
			// same tick.
			if (_pd.getDoubleOr("cri_lift", 0) == 1) {
				// levée : soins complets
				_pd.putDouble("cri_on", 0.0);
				_pd.putDouble("cri_lift", 0.0);
				_sp.setHealth(_sp.getMaxHealth());
			} else {
				// cri_t counts the ticks since the cap started.
				double _crz = _pd.getDoubleOr("cri_t", 0) + 1;
				_pd.putDouble("cri_t", _crz);
				double _mxz = _pd.getDoubleOr("cri_max", 20);
				// The cap falls linearly from the stored maximum down to 1 over 1200 ticks.
				// Example with cri_max 20: at 600 ticks the cap is 20 − 19 × 0.5 = 10.5, and from
				// 1200 ticks on it is 1. Health above the cap is cut down; lower health is left
				// alone.
				double _capz = Math.max(1, _mxz - (_mxz - 1) * Math.min(1.0, _crz / 1200.0)); // descend sur 1200 ticks
				if (_sp.getHealth() > _capz)
					_sp.setHealth((float) _capz);
				// Outside a fight, cri_w counts consecutive ticks and the cap switches off after
				// 6000 of them. Each fight tick resets this counter to 0.
				if (_pd.getDoubleOr("combat", 0) == 0) {
					double _wz = _pd.getDoubleOr("cri_w", 0) + 1;
					_pd.putDouble("cri_w", _wz);
					if (_wz > 6000) {
						_pd.putDouble("cri_on", 0.0); // hors combat trop longtemps
					}
				} else {
					_pd.putDouble("cri_w", 0.0);
				}
			}
		}

		// =================== OUVERTURE DU COMBAT ===================
		if (_pd.getDoubleOr("combat", 0) == 0 && _mv.acna_allie == 0
				&& (_mv.acna_phase == 1 || (_mv.acna_phase == 2 && _mv.acna_morts_sacre == 3))) {
			// combat_req is set by the ritual success branch and consumed here, so one request
			// opens one fight. The enclosing check lets it through only with no fight running, no
			// alliance, and the world in phase 1, or in phase 2 with exactly 3 vanishings.
			boolean _demande = _pd.getDoubleOr("combat_req", 0) == 1;
			if (_demande) {
				_pd.putDouble("combat_req", 0.0);
				// Fresh fight state. bph is the 1-based position in the phase sequence, pt the
				// tick within the phase and ct the tick within the whole fight; sub and stop hold
				// phase-local stages and pauses.
				_pd.putDouble("combat", 1.0);
				_pd.putDouble("bph", 1);
				_pd.putDouble("pt", 0.0);
				_pd.putDouble("sub", 0.0);
				_pd.putDouble("stop", 0.0);
				_pd.putDouble("nofall", 0.0);
				_pd.putDouble("hand", 0.0);
				_pd.putDouble("ct", 0.0);
				_pd.putDouble("atk", 0.0);
				// ax/ay/az are first set to the player's position and then overwritten with the
				// disc centre below. ar is the arena radius and starts at 15.
				_pd.putDouble("ax", _sp.getX());
				_pd.putDouble("ay", _sp.getY());
				_pd.putDouble("az", _sp.getZ());
				_pd.putDouble("ar", 15.0);
				// Removes hostile mobs within 64 of the entry spot before the player is moved.
				_purge.accept(new double[] {64.0});
				// position d'entrée, rendue à la fin
				_pd.putDouble("ox", _sp.getX());
				_pd.putDouble("oy", _sp.getY());
				_pd.putDouble("oz", _sp.getZ());
				// podium de blackstone près du plafond du monde
				int _top = _sl.getMaxY() - 4;
				// The podium is a blackstone disc of radius 16, four blocks below the world's
				// maximum Y and centred on the player's block column.
				int _pbx = (int) Math.floor(_sp.getX());
				int _pbz = (int) Math.floor(_sp.getZ());
				for (int _gx = -16; _gx <= 16; _gx++)
					for (int _gz = -16; _gz <= 16; _gz++)
						if (_gx * _gx + _gz * _gz <= 256)
							_sl.setBlock(new BlockPos(_pbx + _gx, _top, _pbz + _gz), Blocks.BLACKSTONE.defaultBlockState(), 2);
				// ph records the disc's Y for _finir and for type 7. The arena centre becomes the
				// middle of the centre block, one block above the disc.
				_pd.putDouble("ph", _top);
				_pd.putDouble("ax", _pbx + 0.5);
				_pd.putDouble("ay", _top + 1.0);
				_pd.putDouble("az", _pbz + 0.5);
				// Puts the player on the disc centre.
				_sp.teleportTo(_pbx + 0.5, _top + 1, _pbz + 0.5);
				_sl.sendParticles(ParticleTypes.LARGE_SMOKE, _pbx + 0.5, _top + 1.5, _pbz + 0.5, 60, 0.6, 0.8, 0.6, 0.03);
				// retire tous les Acna alentour avant d'invoquer le vrai
				for (AcnaEntity _oz : _sl.getEntitiesOfClass(AcnaEntity.class, _sp.getBoundingBox().inflate(96)))
					_oz.discard();
				{
					// le seul vrai Acna du combat
					AcnaEntity _b = AcnalockModEntities.ACNA.get().create(_sl, EntitySpawnReason.MOB_SUMMONED);
					// Before this, every AcnaEntity within 96 blocks was discarded, tagged or not,
					// so the new one is the only Acna near the player. It spawns 10 blocks ahead
					// of the player's yaw, since Minecraft's forward vector is (−sin, +cos). Its
					// vrai tag is how later ticks tell it apart from doubles.
					if (_b != null) {
						double _a = Math.toRadians(_sp.getYRot());
						_b.setPos(_pbx + 0.5 - Math.sin(_a) * 10.0, _top + 1, _pbz + 0.5 + Math.cos(_a) * 10.0);
						_b.getEntityData().set(AcnaEntity.DATA_sombre, 1);
						_b.getPersistentData().putDouble("boss", 1.0);
						_b.getPersistentData().putDouble("vrai", 1.0);
						_b.setPersistenceRequired();
						_sl.addFreshEntity(_b);
					}
					// Sets the time to 18000, midnight.
					_cmd.accept("time set 18000");
					// barre de boss : 6 ou 10 phases selon la difficulté
					_cmd.accept("bossbar add acnalock:acna {\"text\":\"ACNA\",\"color\":\"dark_red\"}");
					_cmd.accept("bossbar set acnalock:acna color red");
					// The bar's maximum and starting value equal the sequence length for the
					// difficulty: 6 for acna_diff 0 and 10 otherwise. _go lowers the value as
					// phases advance.
					_cmd.accept("bossbar set acnalock:acna max " + (_mv.acna_diff == 0 ? 6 : 10));
					_cmd.accept("bossbar set acnalock:acna value " + (_mv.acna_diff == 0 ? 6 : 10));
					// Only @s sees the bar.
					_cmd.accept("bossbar set acnalock:acna players @s");
					_cmd.accept("bossbar set acnalock:acna visible true");
					_cmd.accept("title @s title {\"text\":\"ACNA\",\"color\":\"dark_red\",\"bold\":true}");
					_cmd.accept("title @s subtitle {\"text\":\"Tu ne sortiras pas d'ici.\",\"color\":\"red\",\"italic\":true}");
					_cmd.accept("playsound minecraft:entity.wither.spawn hostile @s ~ ~ ~ 1 0.5");
				}
			}
		}

		// =================== COMBAT ===================
		if (_pd.getDoubleOr("combat", 0) >= 1) {
			// combat ≥ 1 covers every state after the start: 1 fighting, 2 kneeling, 3 walking
			// over, 4 back at the entry spot.
			if (_sp.tickCount % 40 == 0)
				_cmd.accept("weather clear");
			if (_sp.tickCount % 10 == 0)
				_cmd.accept("stopsound @s music");
			// le screamer dure au plus 90 ticks
			{
				// Caps a screamer at 90 ticks during the fight. scr_c counts ticks while
				// PlayerVariables.screamer is positive; past 90, both are reset and nausea is
				// removed. A zero screamer keeps scr_c at 0, so each screamer gets a fresh count.
				AcnalockModVariables.PlayerVariables _pvs = _sp.getData(AcnalockModVariables.PLAYER_VARIABLES);
				if (_pvs.screamer > 0) {
					double _scc = _pd.getDoubleOr("scr_c", 0) + 1;
					_pd.putDouble("scr_c", _scc);
					if (_scc > 90) {
						_pvs.screamer = 0;
						_pvs.markSyncDirty();
						_sp.removeEffect(MobEffects.NAUSEA);
						_pd.putDouble("scr_c", 0.0);
					}
				} else
					_pd.putDouble("scr_c", 0.0);
			}
			// Night vision lasting 400 ticks is renewed every 100 ticks, long before it runs out;
			// its particles and icon are hidden.
			if (_sp.tickCount % 100 == 0)
				_sp.addEffect(new MobEffectInstance(MobEffects.NIGHT_VISION, 400, 0, false, false, false));
			// Re-listed because the opening block may have spawned the real boss earlier in this
			// same call.
			_tous = _sl.getEntitiesOfClass(AcnaEntity.class, _sp.getBoundingBox().inflate(80),
					_e1 -> _e1.getPersistentData().getDoubleOr("boss", 0) > 0);
			// ct is the fight tick counter and keeps counting through the kneeling and later
			// states.
			double _ct = _pd.getDoubleOr("ct", 0) + 1;
			_pd.putDouble("ct", _ct);
			double _cb = _pd.getDoubleOr("combat", 0);
			// bph is the 1-based position in _seq.
			int _bph = (int) _pd.getDoubleOr("bph", 1);
			// séquence des phases selon la difficulté
			int _dif = (int) _mv.acna_diff;
			// Phase types for each difficulty. acna_diff 0 has 6 steps, 2 has 10, and any other
			// value uses the other 10-step order. Each sequence ends with type 7.
			int[] _seq = _dif == 0 ? new int[] {1, 2, 8, 9, 5, 7}
					: _dif == 2 ? new int[] {1, 2, 8, 3, 9, 10, 4, 5, 6, 7}
							: new int[] {1, 2, 8, 9, 10, 5, 6, 3, 4, 7};
			int _nph = _seq.length;
			// Maps the position to a phase type, clamping the index to 1.._nph; positions past the
			// end give type 13. Example: with acna_diff 0, bph 3 picks seq[2] = 8 and bph 7 gives
			// 13. The next line scales player damage by 0.7 on easy, 1.3 for diff 2 and 1
			// otherwise.
			int _typ = _bph > _nph ? 13 : _seq[Math.max(1, Math.min(_bph, _nph)) - 1]; // 13 = phase finale
			// multiplicateur de dégâts
			float _dm = _dif == 0 ? 0.7f : (_dif == 2 ? 1.3f : 1.0f);
			// Purges hostiles within 48 every 10 ticks, starting on the fight's first tick.
			if (_ct % 10 == 1)
				_purge.accept(new double[] {48.0});
			// Reads the arena centre and radius, falling back to the player's position and 15 when
			// missing.
			double _ax = _pd.getDoubleOr("ax", _sp.getX());
			double _ay = _pd.getDoubleOr("ay", _sp.getY());
			double _az = _pd.getDoubleOr("az", _sp.getZ());
			double _ar = _pd.getDoubleOr("ar", 15.0);
			// l'arène rétrécit (jusqu'à 9) pendant les deux dernières phases de la séquence
			if (_cb == 1 && _bph >= _nph - 1 && _bph <= _nph && _typ != 7 && _ar > 9 && (_ct % 40 == 0)) {
				// The radius shrinks by 0.5 every 40 ticks during the last two sequence positions,
				// outside type 7, and stops once it is 9 or less. Since each sequence ends with
				// type 7, only the second-to-last position actually shrinks it. From 15 this takes
				// 12 steps, 480 ticks.
				_ar -= 0.5;
				_pd.putDouble("ar", _ar);
			}
			// Resets the time to 18000 every 20 ticks to keep it night.
			if (_ct % 20 == 0)
				_cmd.accept("time set 18000"); // nuit figée
			// The smoke wall and the boundary apply in states 1 to 3; state 4 happens away from
			// the podium.
			if (_cb < 4) {
				// mur de fumée autour de l'arène
				if (_ct % 4 == 0)
					for (int _i = 0; _i < 48; _i++) {
						// 48 smoke columns around the circle of radius ar, turning 0.01 rad per
						// fight tick, at random heights up to 3 above the floor.
						double _t = (_i * 2 * Math.PI) / 48 + _ct * 0.01;
						_sl.sendParticles(ParticleTypes.LARGE_SMOKE, _ax + Math.cos(_t) * _ar,
								_ay + 0.2 + _sl.getRandom().nextDouble() * 3.0, _az + Math.sin(_t) * _ar, 1, 0.1, 0.4, 0.1,
								0.0);
					}
				// Uses horizontal distance only; height plays no part.
				double _dd = Math.sqrt((_sp.getX() - _ax) * (_sp.getX() - _ax) + (_sp.getZ() - _az) * (_sp.getZ() - _az));
				// Reaching within 0.5 of the edge pulls the player back along the radius to 1.5
				// inside it and deals 1 magic damage. Example: with ar 15 and the player 15 away,
				// k = 13.5 / 15 = 0.9, so the player lands 13.5 from the centre.
				if (_dd > _ar - 0.5) {
					double _k = (_ar - 1.5) / _dd;
					_sp.teleportTo(_ax + (_sp.getX() - _ax) * _k, _sp.getY(), _az + (_sp.getZ() - _az) * _k);
					_sp.hurtServer(_sl, _sl.damageSources().magic(), 1f); // on ne peut pas fuir l'arène
				}
			}

			// Picks the entity tagged vrai 1; if several carry the tag, the last one in the list
			// wins.
			AcnaEntity _vrai = null;
			for (AcnaEntity _e : _tous) {
				if (_e.getPersistentData().getDoubleOr("vrai", 0) == 1)
					_vrai = _e;
			}
			// fin du combat si le joueur meurt, ou après 60 ticks si le vrai Acna manque ou est trop loin
			if (!_sp.isAlive() || (_ct > 60 && (_vrai == null || _sp.distanceTo(_vrai) > 70 + (_cb == 4 ? 200 : 0)))) {
				// The fight ends when the player dies, or after 60 fight ticks when the real boss
				// is missing or farther than 70 blocks (270 in state 4). Ending discards every
				// nearby boss-tagged entity, clears combat, nofall and the health cap, removes the
				// bar and runs _finir.
				for (AcnaEntity _e : _tous)
					_e.discard();
				_pd.putDouble("combat", 0.0);
				_pd.putDouble("nofall", 0.0);
				_pd.putDouble("cri_on", 0.0);
				_cmd.accept("bossbar remove acnalock:acna");
				_finir.run();
			} else {
				// With no real boss found in the first 60 ticks, nothing else runs for the fight
				// this tick.
				if (_vrai != null) {
					// State 1 is the phase machine. The final copies hold this tick's arena values
					// for use inside the lambdas below.
					if (_cb == 1) {
						final AcnaEntity _fv = _vrai;
						final CompoundTag _bd = _vrai.getPersistentData();
						final double _fax = _ax, _fay = _ay, _faz = _az, _far = _ar, _fct = _ct;
						// pt counts ticks within the phase. _go sets it to 0, so the first tick of
						// the next phase reads 1.
						double _pt = _pd.getDoubleOr("pt", 0) + 1;
						_pd.putDouble("pt", _pt);
						// Set by _go. Once true, ring motion, knockback and further hit handling
						// are skipped for the rest of this tick, and phase blocks test it too.
						final boolean[] _chg = {false}; // phase changée pendant ce tick
						// Spawns a visual-only lightning bolt at the given point.
						final Consumer<Vec3> _bolt = _p1 -> {
							LightningBolt _lb1 = EntityType.LIGHTNING_BOLT.create(_sl, EntitySpawnReason.TRIGGERED);
							if (_lb1 != null) {
								_lb1.setPos(_p1.x, _p1.y, _p1.z);
								_lb1.setVisualOnly(true);
								_sl.addFreshEntity(_lb1);
							}
						};
						// point aléatoire dans l'arène
						final Supplier<Vec3> _rp = () -> {
							// Returns a uniform random point in the disc of radius ar − 3 at floor
							// height. Taking the square root of the random radius spreads points
							// evenly by area instead of bunching them at the centre.
							double _a1 = _sl.getRandom().nextDouble() * Math.PI * 2;
							double _r1 = Math.sqrt(_sl.getRandom().nextDouble()) * (_far - 3);
							return new Vec3(_fax + Math.cos(_a1) * _r1, _fay, _faz + Math.sin(_a1) * _r1);
						};
						// cache (invisible, au centre) ou montre Acna
						final BiConsumer<AcnaEntity, Boolean> _hide = (_h1, _on1) -> {
							// Hiding makes the entity invisible and moves it to the arena centre;
							// showing only clears invisibility. Gravity is turned off in both
							// cases.
							_h1.setInvisible(_on1);
							_h1.setNoGravity(true);
							if (_on1)
								_h1.teleportTo(_fax, _fay, _faz);
						};
						// faisceau au sol : {x0, z0, x1, z1, frappe?, largeur}
						final Consumer<double[]> _beam = _l1 -> {
							// The array holds {x0, z0, x1, z1, strike flag, width}. It draws three
							// parallel lines, the centre line plus two offset by the width along
							// the unit normal, sampled every 0.8 blocks. A warning (flag 0) uses
							// soul flames at floor level and skips odd samples on the centre line;
							// a strike uses flames plus end rods higher up.
							double _dx1 = _l1[2] - _l1[0], _dz1 = _l1[3] - _l1[1];
							double _ln1 = Math.max(0.1, Math.sqrt(_dx1 * _dx1 + _dz1 * _dz1));
							int _n1 = (int) (_ln1 / 0.8);
							for (int _i1 = 0; _i1 <= _n1; _i1++) {
								double _f1 = _i1 / (double) _n1;
								for (int _o1 = -1; _o1 <= 1; _o1++) {
									double _x1 = _l1[0] + _dx1 * _f1 + (-_dz1 / _ln1) * _l1[5] * _o1;
									double _z1 = _l1[1] + _dz1 * _f1 + (_dx1 / _ln1) * _l1[5] * _o1;
									if (_l1[4] == 0) {
										if (_o1 == 0 && _i1 % 2 != 0)
											continue;
										_sl.sendParticles(ParticleTypes.SOUL_FIRE_FLAME, _x1, _fay + 0.1, _z1, 1, 0.05, 0, 0.05, 0);
									} else {
										_sl.sendParticles(ParticleTypes.FLAME, _x1, _fay + 0.4, _z1, 1, 0.05, 0.1, 0.05, 0.01);
										_sl.sendParticles(ParticleTypes.END_ROD, _x1, _fay + 1.4, _z1, 1, 0.05, 0.3, 0.05, 0.01);
									}
								}
							}
						};
						// distance d'un point {px, pz} au segment {x0, z0, x1, z1}
						final Function<double[], Double> _pdist = _l21 -> {
							// The array holds {px, pz, x0, z0, x1, z1}. The point is projected
							// onto the segment and the parameter is clamped to 0..1, so the ends
							// are the nearest points beyond them. The 1e-6 floor guards against a
							// zero-length segment. Example: point (5, 3) and segment (0,0)-(10,0)
							// give t = 0.5, nearest point (5,0), distance 3.
							double _dx21 = _l21[4] - _l21[2], _dz21 = _l21[5] - _l21[3];
							double _s21 = Math.max(1.0E-6, _dx21 * _dx21 + _dz21 * _dz21);
							double _t21 = Math.max(0, Math.min(1,
									((_l21[0] - _l21[2]) * _dx21 + (_l21[1] - _l21[3]) * _dz21) / _s21));
							double _cx2 = _l21[2] + _dx21 * _t21, _cz2 = _l21[3] + _dz21 * _t21;
							return Math.sqrt((_l21[0] - _cx2) * (_l21[0] - _cx2) + (_l21[1] - _cz2) * (_l21[1] - _cz2));
						};
						// passe à la phase donnée et retire les doubles
						final Consumer<Integer> _go = _np -> {
							// Moves to sequence position _np and resets the phase-local counters.
							// The bar shows _nph + 1 − _np, so with 6 positions, going to 2 shows
							// 5 and going to 7 shows 0. It also discards all boss-tagged doubles
							// within 80 and clears the real boss's ring slot and vulnerability.
							_pd.putDouble("bph", _np);
							_pd.putDouble("pt", 0.0);
							_pd.putDouble("sub", 0.0);
							_pd.putDouble("stop", 0.0);
							_chg[0] = true;
							_cmd.accept("bossbar set acnalock:acna value " + (_nph + 1 - _np));
							for (AcnaEntity _o3 : _sl.getEntitiesOfClass(AcnaEntity.class, _sp.getBoundingBox().inflate(80),
									_q3 -> _q3.getPersistentData().getDoubleOr("boss", 0) > 0
											&& _q3.getPersistentData().getDoubleOr("vrai", 0) == 0)) {
								_sl.sendParticles(ParticleTypes.LARGE_SMOKE, _o3.getX(), _o3.getY() + 1, _o3.getZ(), 20, 0.3, 0.7, 0.3, 0.02);
								_o3.discard();
							}
							_fv.getPersistentData().putDouble("nslot", 0.0);
							_fv.getPersistentData().putDouble("vuln", 0.0);
						};
						// anneau de doubles, le vrai placé à un emplacement aléatoire
						final Consumer<Integer> _ring = _n4 -> {
							// Argument n makes n + 1 slots. The real boss takes a random slot and
							// newly spawned doubles fill the rest, starting at its position. Each
							// member stores its slot index and the total; the per-entity loop
							// later moves them onto the ring. A double that fails to spawn leaves
							// its slot empty until the refill step.
							int _pl4 = _sl.getRandom().nextInt(_n4 + 1);
							for (int _i4 = 0; _i4 <= _n4; _i4++) {
								AcnaEntity _f4;
								if (_i4 == _pl4)
									_f4 = _fv;
								else {
									_f4 = AcnalockModEntities.ACNA.get().create(_sl, EntitySpawnReason.MOB_SUMMONED);
									if (_f4 == null)
										continue;
									_f4.getEntityData().set(AcnaEntity.DATA_sombre, 1);
									_f4.getPersistentData().putDouble("boss", 1.0);
									_f4.setPersistenceRequired();
									_f4.setNoGravity(true);
									_f4.setPos(_fv.getX(), _fv.getY(), _fv.getZ());
									_sl.addFreshEntity(_f4);
								}
								_f4.getPersistentData().putDouble("slot", _i4);
								_f4.getPersistentData().putDouble("nslot", _n4 + 1);
							}
						};
						// screamer au joueur
						final Consumer<Boolean> _scr = _sb5 -> {
							// Starts a 60-tick screamer on the player and raises peur by 20, up to
							// 100. The flag sets screamer_sombre.
							AcnalockModVariables.PlayerVariables _pv5 = _sp.getData(AcnalockModVariables.PLAYER_VARIABLES);
							_pv5.screamer_sombre = _sb5;
							_pv5.screamer = 60.0;
							_pv5.peur = Math.min(100, _pv5.peur + 20);
							_pv5.markSyncDirty();
							_cmd.accept("playsound acnalock:acna_screamer hostile @s");
						};
						// Each fight tick pins the real boss: no gravity, no pathing, and
						// DATA_yeux set to 0.
						_vrai.setNoGravity(true);
						_vrai.getNavigation().stop();
						_vrai.getEntityData().set(AcnaEntity.DATA_yeux, 0);
						// talisman en main : consommé, repousse Acna
						for (InteractionHand _hh2 : new InteractionHand[] {InteractionHand.MAIN_HAND, InteractionHand.OFF_HAND})
							if (_sp.getItemInHand(_hh2).is(AcnalockModItems.TALISMAN_SACREE.get())) {
								// A talisman in either hand is emptied from that hand and pushes
								// the boss 5 blocks straight away from the player; tal_t then
								// forces animation 1 for 50 ticks. Both hands are checked, so
								// holding two talismans uses both.
								_sp.setItemInHand(_hh2, ItemStack.EMPTY);
								double _dx2 = _vrai.getX() - _sp.getX(), _dz2 = _vrai.getZ() - _sp.getZ();
								double _l2 = Math.max(0.1, Math.sqrt(_dx2 * _dx2 + _dz2 * _dz2));
								_vrai.teleportTo(_vrai.getX() + _dx2 / _l2 * 5.0, _vrai.getY(), _vrai.getZ() + _dz2 / _l2 * 5.0);
								_bd.putDouble("tal_t", 50.0);
								_sl.sendParticles(ParticleTypes.LARGE_SMOKE, _sp.getX(), _sp.getY() + 1, _sp.getZ(), 30, 0.4, 0.6, 0.4, 0.03);
								_sl.playSound(null, _vrai.blockPosition(), SoundEvents.WARDEN_ROAR, SoundSource.HOSTILE, 2.5f, 0.6f);
								_dit.accept("Plus jamais ça.");
							}
						// _anim and _bou collect this tick's DATA_anim and DATA_bouche values.
						// Later phase code may overwrite them, and they are written to the entity
						// once near the end.
						int _bou = 0, _anim = 0;
						{
							double _tlz = _bd.getDoubleOr("tal_t", 0);
							if (_tlz > 0) {
								_anim = 1;
								_bd.putDouble("tal_t", _tlz - 1);
							}
						}
						// Without a helmet, _bou becomes 2 for the first 6 ticks of every 600.
						boolean _nohelm = _sp.getItemBySlot(EquipmentSlot.HEAD).isEmpty();
						if (_nohelm && _ct % 600 < 6)
							_bou = 2;
						// Plays a breathing sound every 61 fight ticks.
						if (_ct % 61 == 1)
							_sl.playSound(null, _vrai.blockPosition(),
									BuiltInRegistries.SOUND_EVENT.getValue(Identifier.parse("entity.player.breath")), SoundSource.HOSTILE, 1.0f, 0.5f);
						// Snapshot of stop and sub at the start of the tick. Phases write new
						// values to NBT, and those take effect next tick.
						double _stop = _pd.getDoubleOr("stop", 0), _sub = _pd.getDoubleOr("sub", 0);
						// A ring is active when the real boss has a nonzero nslot.
						boolean _anneau = _bd.getDoubleOr("nslot", 0) > 0;
						// Cleared each tick; the yaw override near the end uses spin only when
						// this flag reads 1.
						_pd.putDouble("spin_on", 0.0);
						// début de phase
						if (_pt == 1) {
							// On the first tick of any phase, vulnerability is off, ring
							// membership is cleared and the boss is visible.
							_bd.putDouble("vuln", 0.0);
							_bd.putDouble("nslot", 0.0);
							_hide.accept(_vrai, false);
						}

						// ============== PHASE 1 ==============
						if (_typ == 1) {
							// Type 1: after 40 ticks a ring of 8 (7 doubles plus the real boss)
							// appears once the player looks within about 26 degrees of the boss
							// (dot product above 0.9) with line of sight, or after 400 ticks
							// regardless. From then on the real boss is vulnerable.
							if (_pt == 1)
								_dit.accept("Regarde-moi.");
							if (!_anneau) { // l'anneau apparaît quand le joueur regarde Acna (ou après 400 ticks)
								if (_pt > 40) {
									Vec3 _look = _sp.getLookAngle();
									Vec3 _to = _vrai.position().add(0, 1.5, 0).subtract(_sp.getEyePosition()).normalize();
									if ((_look.dot(_to) > 0.9 && _sp.hasLineOfSight(_vrai)) || _pt > 400) {
										_sl.playSound(null, _vrai.blockPosition(), SoundEvents.ILLUSIONER_MIRROR_MOVE, SoundSource.HOSTILE, 2.0f, 0.6f);
										_bolt.accept(_vrai.position());
										_ring.accept(7);
										_bd.putDouble("vuln", 1.0);
										_anneau = true;
									}
								}
							} else
								_bd.putDouble("vuln", 1.0);
						}

						// ============== PHASE 2 ==============
						if (_typ == 2 && !_chg[0]) {
							// Type 2: every 12 ticks the boss jumps to a random arena point and
							// becomes invulnerable. Each jump has a 5% chance to freeze it,
							// vulnerable, until pt reaches stop = pt + 60.
							if (_pt == 1)
								_dit.accept("Tu ne m'attraperas pas.");
							// While stop is set, the boss stays vulnerable with animation 1; when
							// pt reaches stop, the pause ends.
							if (_stop > 0) {
								_anim = 1;
								_bd.putDouble("vuln", 1.0);
								if (_pt >= _stop) {
									_pd.putDouble("stop", 0.0);
									_bd.putDouble("vuln", 0.0);
								}
							} else {
								if (_pt % 12 == 0) {
									_sl.sendParticles(ParticleTypes.LARGE_SMOKE, _vrai.getX(), _vrai.getY() + 1, _vrai.getZ(), 12, 0.3, 0.7, 0.3, 0.02);
									Vec3 _q = _rp.get();
									_vrai.teleportTo(_q.x, _q.y, _q.z);
									_sl.sendParticles(ParticleTypes.LARGE_SMOKE, _q.x, _q.y + 1, _q.z, 12, 0.3, 0.7, 0.3, 0.02);
									_sl.playSound(null, _vrai.blockPosition(), SoundEvents.ENDERMAN_TELEPORT, SoundSource.HOSTILE, 1.0f, 0.5f);
									_bd.putDouble("vuln", 0.0);
									if (_sl.getRandom().nextDouble() < 0.05) {
										_pd.putDouble("stop", _pt + 60);
										_bd.putDouble("vuln", 1.0);
										_sl.playSound(null, _vrai.blockPosition(), SoundEvents.ENDERMAN_STARE, SoundSource.HOSTILE, 1.5f, 0.5f);
									}
								}
							}
						}

						// ============== PHASE 3 ==============
						if (_typ == 3 && !_chg[0]) {
							// Type 3 fires a fan of beams from the boss at a locked aim point. Its
							// cycle is counted from c0. The opening line differs once the sequence
							// position is past 3.
							if (_pt == 1) {
								_dit.accept(_bph > 3 ? "ENCORE !" : "ASSEZ !");
								_hide.accept(_vrai, false);
							}
							{
								// Strike tick by difficulty: 36 on hard, 56 on easy, 46 otherwise.
								// A cycle lasts 30 ticks more, so diff 1 gives 46 and 76.
								int _fi3 = _dif == 2 ? 36 : (_dif == 0 ? 56 : 46); // tick de la frappe
								int _cl3 = _fi3 + 30; // durée d'un cycle
								// When a pause ends, c0 is moved so the cycle resumes counting
								// from that tick.
								if (_stop > 0) {
									_anim = 1;
									_bd.putDouble("vuln", 1.0);
									if (_pt >= _stop) {
										_pd.putDouble("stop", 0.0);
										_bd.putDouble("vuln", 0.0);
										_pd.putDouble("c0", _pt - 1);
									}
								} else {
									_anim = 5;
									// The cycle tick is measured from c0 modulo the cycle length;
									// the phase's first tick forces 0.
									int _cy3 = (int) ((_pt - _pd.getDoubleOr("c0", 0)) % _cl3);
									if (_pt == 1) {
										_pd.putDouble("c0", 0.0);
										_cy3 = 0;
									}
									// At cycle start there is a 5% chance (not on tick 1) to pause
									// vulnerable for 60 ticks. Otherwise the boss teleports to a
									// random point, re-rolling up to 8 times to get at least 8
									// blocks from the player; the last roll is used even if it is
									// closer.
									if (_cy3 == 0) {
										if (_pt > 1 && _sl.getRandom().nextDouble() < 0.05) {
											_pd.putDouble("stop", _pt + 60);
											_bd.putDouble("vuln", 1.0);
										} else { // se place à au moins 8 blocs du joueur (8 essais)
											Vec3 _q = _rp.get();
											for (int _try = 0; _try < 8 && _q.distanceTo(_sp.position()) < 8; _try++)
												_q = _rp.get();
											_vrai.teleportTo(_q.x, _q.y, _q.z);
											_sl.playSound(null, _vrai.blockPosition(), SoundEvents.ENDERMAN_TELEPORT, SoundSource.HOSTILE, 1.0f, 0.4f);
										}
									}
									// At cycle tick 8 the aim locks onto where the player stands,
									// and the beams aim at that spot rather than tracking the
									// player.
									if (_cy3 == 8) { // visée sur la position du joueur
										_pd.putDouble("ltx", _sp.getX());
										_pd.putDouble("ltz", _sp.getZ());
									}
									// 5 beams on hard and 3 otherwise, spaced 0.36 rad apart
									// around the aim, so with 5 the offsets run from −0.72 to
									// +0.72. Each beam reaches twice the arena radius.
									int _nb3 = _dif == 2 ? 5 : 3; // faisceaux en éventail
									double _bx3 = _vrai.getX(), _bz3 = _vrai.getZ();
									double _ba3 = Math.atan2(_pd.getDoubleOr("ltz", 0) - _bz3, _pd.getDoubleOr("ltx", 0) - _bx3);
									// The warning is drawn every 3 ticks from tick 8 until the
									// strike tick, unless a pause started this tick.
									if (_cy3 >= 8 && _cy3 < _fi3 && _cy3 % 3 == 0 && _pd.getDoubleOr("stop", 0) == 0)
										for (int _k3 = 0; _k3 < _nb3; _k3++) {
											double _an3 = _ba3 + (_k3 - (_nb3 - 1) / 2.0) * 0.36;
											_beam.accept(new double[] {_bx3, _bz3, _bx3 + Math.cos(_an3) * _far * 2.0, _bz3 + Math.sin(_an3) * _far * 2.0, 0, 0.4});
										}
									// At the strike tick the beams are drawn in strike style. A
									// player within 1.3 of any beam takes 12 × the multiplier and
									// slowness IV for 40 ticks; several beams still count as one
									// hit.
									if (_cy3 == _fi3 && _pd.getDoubleOr("stop", 0) == 0) {
										boolean _tou3 = false;
										for (int _k3 = 0; _k3 < _nb3; _k3++) {
											double _an3 = _ba3 + (_k3 - (_nb3 - 1) / 2.0) * 0.36;
											double _ex3 = _bx3 + Math.cos(_an3) * _far * 2.0, _ez3 = _bz3 + Math.sin(_an3) * _far * 2.0;
											_beam.accept(new double[] {_bx3, _bz3, _ex3, _ez3, 1, 0.4});
											if (_pdist.apply(new double[] {_sp.getX(), _sp.getZ(), _bx3, _bz3, _ex3, _ez3}) < 1.3)
												_tou3 = true;
										}
										_sl.playSound(null, _sp.blockPosition(), SoundEvents.WARDEN_SONIC_BOOM, SoundSource.HOSTILE, 1.5f, 1.2f);
										if (_tou3) {
											_sp.hurtServer(_sl, _sl.damageSources().magic(), 12f * _dm);
											_sp.addEffect(new MobEffectInstance(MobEffects.SLOWNESS, 40, 3));
										}
									}
								}
							}
						}

						// ============== PHASE 4 ==============
						if (_typ == 4 && !_chg[0]) {
							// Type 4: for 70 ticks (sub 0) the boss roars at the centre, then it
							// hides and runs strike cycles from c0. It uses 6 lines on hard, 3 on
							// easy and 5 otherwise, with strike ticks 42, 62 and 52.
							int _nb4 = _dif == 2 ? 6 : (_dif == 0 ? 3 : 5);
							int _fi4 = _dif == 2 ? 42 : (_dif == 0 ? 62 : 52); // tick de la frappe
							if (_sub == 0) {
								_anim = 5;
								_bou = 1;
								if (_pt == 1) {
									_dit.accept("...");
									_hide.accept(_vrai, false);
									_vrai.teleportTo(_fax, _fay, _faz);
									_sl.playSound(null, _vrai.blockPosition(), SoundEvents.ENDERMAN_SCREAM, SoundSource.HOSTILE, 2.0f, 0.4f);
								}
								if (_pt >= 70) {
									_pd.putDouble("sub", 1.0);
									_pd.putDouble("c0", _pt);
									_hide.accept(_vrai, true);
								}
							} else if (_stop > 0) {
								_anim = 1;
								_bd.putDouble("vuln", 1.0);
								// When a pause ends, the boss hides again and c0 restarts the
								// cycle.
								if (_pt >= _stop) {
									_pd.putDouble("stop", 0.0);
									_bd.putDouble("vuln", 0.0);
									_hide.accept(_vrai, true);
									_pd.putDouble("c0", _pt);
								}
							} else {
								_hide.accept(_vrai, true);
								// The cycle tick is not wrapped; a new cycle starts when c0 is
								// reset 50 ticks after the strike.
								int _cy4 = (int) (_pt - _pd.getDoubleOr("c0", 0));
								// At tick 1, line directions step by π/n from a random base, so
								// they fan over a half turn. The first line passes through the
								// player; the others pass through points 0.2 to 0.75 of the way
								// out to ar − 3. Each line extends 1.5 radii both ways and is
								// stored under the b<i> keys.
								if (_cy4 == 1) { // lignes traversant l'arène, la première passe par le joueur
									double _o6 = _sl.getRandom().nextDouble() * Math.PI * 2;
									for (int _i6 = 0; _i6 < _nb4; _i6++) {
										double _an6 = _o6 + _i6 * Math.PI / _nb4;
										double _ph6 = _o6 + 1.0 + _i6 * Math.PI * 2 / _nb4;
										double _rr6 = (0.2 + 0.55 * _sl.getRandom().nextDouble()) * (_far - 3);
										double _cx6 = _i6 == 0 ? _sp.getX() : _fax + Math.cos(_ph6) * _rr6,
												_cz6 = _i6 == 0 ? _sp.getZ() : _faz + Math.sin(_ph6) * _rr6;
										_pd.putDouble("b" + _i6 + "x0", _cx6 - Math.cos(_an6) * _far * 1.5);
										_pd.putDouble("b" + _i6 + "z0", _cz6 - Math.sin(_an6) * _far * 1.5);
										_pd.putDouble("b" + _i6 + "x1", _cx6 + Math.cos(_an6) * _far * 1.5);
										_pd.putDouble("b" + _i6 + "z1", _cz6 + Math.sin(_an6) * _far * 1.5);
									}
									_sl.playSound(null, _sp.blockPosition(), SoundEvents.WARDEN_SONIC_CHARGE, SoundSource.HOSTILE, 1.5f, 0.8f);
								}
								// A wide warning (width 1.6) is drawn every 3 ticks.
								if (_cy4 >= 2 && _cy4 < _fi4 && _cy4 % 3 == 0) // avertissement
									for (int _i6 = 0; _i6 < _nb4; _i6++)
										_beam.accept(new double[] {_pd.getDoubleOr("b" + _i6 + "x0", 0), _pd.getDoubleOr("b" + _i6 + "z0", 0),
												_pd.getDoubleOr("b" + _i6 + "x1", 0), _pd.getDoubleOr("b" + _i6 + "z1", 0), 0, 1.6});
								// Strike: a player within 1.8 of any line takes 16 × the
								// multiplier plus slowness.
								if (_cy4 == _fi4) {
									_sl.playSound(null, _sp.blockPosition(), SoundEvents.WARDEN_SONIC_BOOM, SoundSource.HOSTILE, 2.0f, 0.8f);
									boolean _tou6 = false;
									for (int _i6 = 0; _i6 < _nb4; _i6++) {
										double[] _lg6 = {_pd.getDoubleOr("b" + _i6 + "x0", 0), _pd.getDoubleOr("b" + _i6 + "z0", 0),
												_pd.getDoubleOr("b" + _i6 + "x1", 0), _pd.getDoubleOr("b" + _i6 + "z1", 0), 1, 1.6};
										_beam.accept(_lg6);
										if (_pdist.apply(new double[] {_sp.getX(), _sp.getZ(), _lg6[0], _lg6[1], _lg6[2], _lg6[3]}) < 1.8)
											_tou6 = true;
									}
									if (_tou6) {
										_sp.hurtServer(_sl, _sl.damageSources().magic(), 16f * _dm);
										_sp.addEffect(new MobEffectInstance(MobEffects.SLOWNESS, 40, 3));
									}
								}
								// Four ticks after the strike there is a 10% chance to show the
								// boss at a random point, vulnerable for 60 ticks.
								if (_cy4 == _fi4 + 4 && _sl.getRandom().nextDouble() < 0.1) {
									Vec3 _q = _rp.get();
									_hide.accept(_vrai, false);
									_vrai.teleportTo(_q.x, _q.y, _q.z);
									_pd.putDouble("stop", _pt + 60);
									_bd.putDouble("vuln", 1.0);
									_sl.playSound(null, _vrai.blockPosition(), SoundEvents.ENDERMAN_STARE, SoundSource.HOSTILE, 1.5f, 0.5f);
								}
								// A new cycle begins 50 ticks after the strike.
								if (_cy4 >= _fi4 + 50)
									_pd.putDouble("c0", _pt); // nouveau cycle
							}
						}

						// ============== PHASE 5 ==============
						if (_typ == 5 && !_chg[0]) {
							// Type 5: on its first tick the boss moves to the centre and a ring of
							// 15 forms. It stays vulnerable, so the phase only advances when the
							// player hits the right member.
							if (_pt == 1) {
								_dit.accept("Lequel est le vrai ?");
								_sl.playSound(null, _vrai.blockPosition(), SoundEvents.ILLUSIONER_MIRROR_MOVE, SoundSource.HOSTILE, 2.0f, 0.5f);
								_vrai.teleportTo(_fax, _fay, _faz);
								_ring.accept(14);
								_bd.putDouble("vuln", 1.0);
								_anneau = true;
							}
						}

						// ============== PHASE 6 ==============
						if (_typ == 6 && !_chg[0]) {
							// Type 6: the boss is hidden for 60 ticks, a screamer fires at 60, and
							// from tick 125 it appears at a random point every 6 ticks, hiding 3
							// ticks later. Each appearance has a 3% chance to freeze it,
							// vulnerable, for 60 ticks.
							if (_pt < 60)
								_hide.accept(_vrai, true);
							if (_pt == 60) {
								_scr.accept(true);
								_dit.accept("REGARDE !");
							}
							if (_pt >= 125) {
								if (_stop > 0) {
									_anim = 1;
									_bd.putDouble("vuln", 1.0);
									if (_pt >= _stop) {
										_pd.putDouble("stop", 0.0);
										_bd.putDouble("vuln", 0.0);
										_hide.accept(_vrai, true);
									}
								} else {
									int _m6 = (int) ((_pt - 125) % 6);
									if (_m6 == 0) {
										Vec3 _q = _rp.get();
										_hide.accept(_vrai, false);
										_vrai.teleportTo(_q.x, _q.y, _q.z);
										_sl.sendParticles(ParticleTypes.LARGE_SMOKE, _q.x, _q.y + 1, _q.z, 6, 0.3, 0.7, 0.3, 0.02);
										_anim = 5;
										if (_sl.getRandom().nextDouble() < 0.03) {
											_pd.putDouble("stop", _pt + 60);
											_bd.putDouble("vuln", 1.0);
											_sl.playSound(null, _vrai.blockPosition(), SoundEvents.ENDERMAN_STARE, SoundSource.HOSTILE, 1.5f, 0.5f);
										}
									} else if (_m6 == 3)
										_hide.accept(_vrai, true);
								}
							}
						}

						// ============== PHASE 7 ==============
						if (_typ == 7 && !_chg[0]) {
							// Type 7 is a staged phase driven by sub; s7 records the pt at which
							// the current stage began.
							double _s7 = _pd.getDoubleOr("s7", 0); // début de l'étape en cours
							if (_sub == 0) {
								// Stage 0: the boss waits at the centre and the radius goes back
								// to 15. Once pt is past 40, coming within 6 blocks of it triggers
								// a screamer and stage 1.
								if (_pt == 1) {
									_hide.accept(_vrai, false);
									_vrai.teleportTo(_fax, _fay, _faz);
									_dit.accept("Approche.");
									_pd.putDouble("ar", 15.0);
									_pd.putDouble("nb7", 0.0);
								}
								_anim = 0;
								if (_pt > 40 && _sp.distanceTo(_vrai) < 6) {
									_scr.accept(true);
									_pd.putDouble("sub", 1.0);
									_pd.putDouble("s7", _pt);
								}
							} else if (_sub == 1) {
								_anim = 5;
								_bou = 1;
								// Stage 1 lasts 60 ticks, then nofall is set and stage 2 begins.
								if (_pt - _s7 >= 60) {
									_pd.putDouble("nofall", 1.0);
									_sl.playSound(null, _sp.blockPosition(), SoundEvents.WARDEN_ROAR, SoundSource.HOSTILE, 2.0f, 0.8f);
									_dit.accept("Le sol t'abandonne.");
									_pd.putDouble("sub", 2.0);
									_pd.putDouble("s7", _pt);
								}
							} else if (_sub == 2) { // Acna s'élève jusqu'à 9 blocs
								// Stage 2: the boss rises 0.15 per tick, hitting the 9-block cap
								// after 60 ticks; stage 3 starts at 62.
								double _up7 = Math.min(9.0, (_pt - _s7) * 0.15);
								_vrai.teleportTo(_fax, _fay + _up7, _faz);
								_anim = 0;
								_bd.putDouble("vuln", 0.0);
								if ((_pt - _s7) % 4 == 0)
									_sl.sendParticles(ParticleTypes.LARGE_SMOKE, _fax, _fay + _up7, _faz, 4, 0.3, 0.2, 0.3, 0.01);
								if (_pt - _s7 >= 62) {
									_pd.putDouble("sub", 3.0);
									_pd.putDouble("s7", _pt);
									_pd.putDouble("nb7", 0.0);
								}
							} else if (_sub == 3) { // le sol cède par cases de 2x2 sous et autour du joueur
								// Stage 3: the boss hangs 9 above the floor. After 30 ticks, a
								// wave fires every 26, 34 or 44 ticks (hard, other, easy), turning
								// 2x2 floor cells to obsidian and then to air 26 ticks later.
								// After 10 waves, stage 4 begins.
								_vrai.teleportTo(_fax, _fay + 9, _faz);
								_anim = 0;
								_bd.putDouble("vuln", 0.0);
								int _per7 = _dif == 2 ? 26 : (_dif == 0 ? 44 : 34);
								int _c7 = (int) (_pt - _s7);
								if (_c7 > 30 && (_c7 - 30) % _per7 == 0) {
									int _phz = (int) _pd.getDoubleOr("ph", 0);
									// 3 cells per wave on hard and 2 otherwise. The first is under
									// the player; the others are within 6 blocks either way on x
									// and z.
									int _nzz = _dif == 2 ? 3 : 2;
									for (int _zz2 = 0; _zz2 < _nzz; _zz2++) {
										double _txz = _zz2 == 0 ? _sp.getX() : _sp.getX() + (_sl.getRandom().nextDouble() - 0.5) * 12.0;
										double _tzz2 = _zz2 == 0 ? _sp.getZ() : _sp.getZ() + (_sl.getRandom().nextDouble() - 0.5) * 12.0;
										// Snaps to the even grid so cells tile without overlap.
										// Example: x = −3.4 gives floor(−1.7) = −2, so the cell
										// starts at −4 and covers −4 and −3.
										int _gxz = (int) Math.floor(_txz / 2.0) * 2, _gzz = (int) Math.floor(_tzz2 / 2.0) * 2;
										List<BlockPos> _cellz = new ArrayList<>();
										for (int _dxz = 0; _dxz < 2; _dxz++)
											for (int _dzz = 0; _dzz < 2; _dzz++) {
												BlockPos _bq = new BlockPos(_gxz + _dxz, _phz, _gzz + _dzz);
												// Only blackstone turns to obsidian, so open holes
												// stay open. The delayed task clears only cells that
												// are still obsidian.
												if (_sl.getBlockState(_bq).is(Blocks.BLACKSTONE)) {
													_sl.setBlock(_bq, Blocks.OBSIDIAN.defaultBlockState(), 2);
													_cellz.add(_bq);
												}
											}
										if (!_cellz.isEmpty()) {
											_sl.playSound(null, _cellz.get(0), SoundEvents.WARDEN_HEARTBEAT, SoundSource.HOSTILE, 1.5f, 0.6f);
											// Runs through the mod's work queue 26 ticks later.
											// _cellz is non-empty here, so get(0) is a valid sound
											// position.
											AcnalockMod.queueServerWork(26, () -> {
												for (BlockPos _bq2 : _cellz)
													if (_sl.getBlockState(_bq2).is(Blocks.OBSIDIAN)) {
														_sl.setBlock(_bq2, Blocks.AIR.defaultBlockState(), 2);
														_sl.sendParticles(ParticleTypes.LARGE_SMOKE, _bq2.getX() + 0.5, _bq2.getY() + 0.5, _bq2.getZ() + 0.5, 4, 0.3, 0.2, 0.3, 0.01);
													}
												_sl.playSound(null, _cellz.get(0), SoundEvents.WARDEN_SONIC_BOOM, SoundSource.BLOCKS, 0.8f, 0.6f);
											});
										}
									}
									double _nb7 = _pd.getDoubleOr("nb7", 0) + 1;
									_pd.putDouble("nb7", _nb7);
									if (_nb7 >= 10) {
										_pd.putDouble("sub", 4.0);
										_pd.putDouble("s7", _pt);
									}
								}
							} else if (_sub == 4) { // Acna redescend puis le sol est reconstruit
								// Stage 4: the boss holds at 9 for 40 ticks, then falls 0.6 per
								// tick and lands 15 ticks later. On landing, every air or obsidian
								// block of the radius-16 disc is refilled, the boss hides and
								// stage 5 begins.
								int _c7 = (int) (_pt - _s7);
								if (_c7 < 40)
									_vrai.teleportTo(_fax, _fay + 9, _faz);
								else {
									double _y7 = Math.max(_fay, _fay + 9 - (_c7 - 40) * 0.6);
									_vrai.teleportTo(_fax, _y7, _faz);
									if (_y7 <= _fay + 0.01) {
										int _phz = (int) _pd.getDoubleOr("ph", 0);
										int _cx0z = (int) Math.floor(_fax), _cz0z = (int) Math.floor(_faz);
										for (int _dxz = -16; _dxz <= 16; _dxz++)
											for (int _dzz = -16; _dzz <= 16; _dzz++)
												if (_dxz * _dxz + _dzz * _dzz <= 256) {
													BlockPos _bq3 = new BlockPos(_cx0z + _dxz, _phz, _cz0z + _dzz);
													BlockState _st3 = _sl.getBlockState(_bq3);
													if (_st3.isAir() || _st3.is(Blocks.OBSIDIAN))
														_sl.setBlock(_bq3, Blocks.BLACKSTONE.defaultBlockState(), 2);
												}
										_sl.playSound(null, _sp.blockPosition(), SoundEvents.END_PORTAL_SPAWN, SoundSource.HOSTILE, 1.0f, 0.6f);
										_sl.playSound(null, _vrai.blockPosition(), SoundEvents.WARDEN_SONIC_BOOM, SoundSource.HOSTILE, 1.5f, 0.5f);
										_sl.sendParticles(ParticleTypes.LARGE_SMOKE, _fax, _fay + 1, _faz, 80, 0.8, 1.0, 0.8, 0.05);
										_hide.accept(_vrai, true);
										_pd.putDouble("sub", 5.0);
										_pd.putDouble("s7", _pt);
									}
								}
							} else if (_sub == 5) {
								// Stage 5: after 30 hidden ticks a ring forms around the centre
								// with 42, 24 or 32 members (hard, easy, other). nofall then
								// clears and stage 6 begins.
								_vrai.setInvisible(true);
								_anim = 0;
								_bd.putDouble("vuln", 0.0);
								if (_pt - _s7 >= 30) {
									_hide.accept(_vrai, false);
									_vrai.teleportTo(_fax, _fay, _faz);
									_sl.playSound(null, _vrai.blockPosition(), SoundEvents.ILLUSIONER_MIRROR_MOVE, SoundSource.HOSTILE, 2.0f, 0.4f);
									_ring.accept(_dif == 2 ? 41 : (_dif == 0 ? 23 : 31));
									_bd.putDouble("vuln", 1.0);
									_anneau = true;
									_dit.accept("Trouve-moi.");
									_pd.putDouble("nofall", 0.0);
									_pd.putDouble("sub", 6.0);
								}
							} else {
								// Stage 6: the boss stays vulnerable, the ring floats 2 blocks up
								// and mouths flap.
								_bd.putDouble("vuln", 1.0);
							}
						}

						// ============== PHASE 8 ==============
						if (_typ == 8 && !_chg[0]) {
							// Type 8 runs cycles of ground impacts counted from c0, with 10, 5 or
							// 7 points (hard, easy, other).
							if (_pt == 1) {
								_dit.accept("Tombez.");
								_hide.accept(_vrai, false);
								_vrai.teleportTo(_fax, _fay, _faz);
								_pd.putDouble("c0", 0.0);
								_pd.putDouble("cn", 0.0);
							}
							if (_stop > 0) {
								_anim = 1;
								_bd.putDouble("vuln", 1.0);
								if (_pt >= _stop) {
									_pd.putDouble("stop", 0.0);
									_bd.putDouble("vuln", 0.0);
									_pd.putDouble("c0", _pt);
									_pd.putDouble("cn", 0.0);
								}
							} else {
								_anim = 7;
								int _c8z = (int) (_pt - _pd.getDoubleOr("c0", 0));
								int _n8z = _dif == 2 ? 10 : (_dif == 0 ? 5 : 7);
								// At cycle tick 5 the impact points are chosen: the first at the
								// player's current spot, the rest random in the arena.
								if (_c8z == 5) { // points d'impact, le premier sous le joueur
									for (int _i8z = 0; _i8z < _n8z; _i8z++) {
										Vec3 _q8z = _i8z == 0 ? _sp.position() : _rp.get();
										_pd.putDouble("p" + _i8z + "x", _q8z.x);
										_pd.putDouble("p" + _i8z + "z", _q8z.z);
									}
									_sl.playSound(null, _sp.blockPosition(), SoundEvents.WARDEN_SONIC_CHARGE, SoundSource.HOSTILE, 1.2f, 1.2f);
								}
								// Flame circles of 10 points at radius 1.2 are drawn every 3 ticks
								// until tick 45.
								if (_c8z > 5 && _c8z < 45 && _c8z % 3 == 0)
									for (int _i8z = 0; _i8z < _n8z; _i8z++) {
										for (int _j8z = 0; _j8z < 10; _j8z++) {
											double _a8z = (_j8z * Math.PI) / 5;
											_sl.sendParticles(ParticleTypes.FLAME,
													_pd.getDoubleOr("p" + _i8z + "x", 0) + Math.cos(_a8z) * 1.2, _fay + 0.15,
													_pd.getDoubleOr("p" + _i8z + "z", 0) + Math.sin(_a8z) * 1.2, 1, 0, 0, 0, 0);
										}
									}
								// At tick 45 lightning strikes each point. A player within 1.7
								// horizontally and below floor + 3 takes 9 × the multiplier and is
								// thrown upward. Up to 4 bricks are stacked in air the player does
								// not occupy, and they are removed 70 ticks later if still bricks.
								if (_c8z == 45)
									for (int _i8z = 0; _i8z < _n8z; _i8z++) {
										double _px8z = _pd.getDoubleOr("p" + _i8z + "x", 0), _pz8z = _pd.getDoubleOr("p" + _i8z + "z", 0);
										_bolt.accept(new Vec3(_px8z, _fay, _pz8z));
										if (Math.sqrt((_sp.getX() - _px8z) * (_sp.getX() - _px8z) + (_sp.getZ() - _pz8z) * (_sp.getZ() - _pz8z)) < 1.7
												&& _sp.getY() < _fay + 3) {
											_sp.hurtServer(_sl, _sl.damageSources().magic(), 9f * _dm);
											_sp.setDeltaMovement(0, 0.6, 0);
											_sp.hurtMarked = true;
										}
										// colonne temporaire de briques
										final List<BlockPos> _col8z = new ArrayList<>();
										for (int _h8z = 0; _h8z < 4; _h8z++) {
											BlockPos _b8z = BlockPos.containing(_px8z, _fay + _h8z, _pz8z);
											if (_sl.getBlockState(_b8z).isAir() && !_sp.getBoundingBox().intersects(new AABB(_b8z))) {
												_sl.setBlock(_b8z, Blocks.POLISHED_BLACKSTONE_BRICKS.defaultBlockState(), 2);
												_col8z.add(_b8z);
											}
										}
										AcnalockMod.queueServerWork(70, () -> {
											for (BlockPos _r8z : _col8z)
												if (_sl.getBlockState(_r8z).is(Blocks.POLISHED_BLACKSTONE_BRICKS))
													_sl.setBlock(_r8z, Blocks.AIR.defaultBlockState(), 2);
										});
									}
								// A cycle lasts 85 ticks. After 3 cycles (4 on hard) the boss
								// stands 3 blocks +x of the centre, vulnerable for 110 ticks.
								if (_c8z >= 85) {
									double _cn8z = _pd.getDoubleOr("cn", 0) + 1;
									_pd.putDouble("cn", _cn8z);
									_pd.putDouble("c0", _pt);
									if (_cn8z >= (_dif == 2 ? 4 : 3)) {
										_vrai.teleportTo(_fax + 3, _fay, _faz);
										_pd.putDouble("stop", _pt + 110);
										_bd.putDouble("vuln", 1.0);
										_sl.playSound(null, _vrai.blockPosition(), SoundEvents.ENDERMAN_STARE, SoundSource.HOSTILE, 1.5f, 0.5f);
									}
								}
							}
						}

						// ============== PHASE 9 ==============
						if (_typ == 9 && !_chg[0]) {
							// Type 9 runs impact cycles clustered on the player.
							if (_pt == 1) {
								_dit.accept("Ils ont faim.");
								_hide.accept(_vrai, false);
								_vrai.teleportTo(_fax, _fay, _faz);
								_pd.putDouble("c0", 0.0);
								_pd.putDouble("cn", 0.0);
							}
							if (_stop > 0) {
								_anim = 1;
								_bd.putDouble("vuln", 1.0);
								if (_pt >= _stop) {
									_pd.putDouble("stop", 0.0);
									_bd.putDouble("vuln", 0.0);
									_pd.putDouble("c0", _pt);
									_pd.putDouble("cn", 0.0);
								}
							} else {
								_anim = 7;
								int _c9z = (int) (_pt - _pd.getDoubleOr("c0", 0));
								int _n9z = _dif == 2 ? 5 : (_dif == 0 ? 2 : 3);
								// At cycle tick 5 it places 5, 2 or 3 targets: the first exactly
								// on the player, the others 1.5 to 4.5 blocks away in random
								// directions.
								if (_c9z == 5) {
									for (int _i9z = 0; _i9z < _n9z; _i9z++) {
										double _a9z = _sl.getRandom().nextDouble() * Math.PI * 2;
										double _r9z = _i9z == 0 ? 0 : 1.5 + _sl.getRandom().nextDouble() * 3.0;
										_pd.putDouble("t" + _i9z + "x", _sp.getX() + Math.cos(_a9z) * _r9z);
										_pd.putDouble("t" + _i9z + "z", _sp.getZ() + Math.sin(_a9z) * _r9z);
									}
								}
								if (_c9z > 5 && _c9z < 32 && _c9z % 3 == 0)
									for (int _i9z = 0; _i9z < _n9z; _i9z++)
										_sl.sendParticles(ParticleTypes.SQUID_INK, _pd.getDoubleOr("t" + _i9z + "x", 0), _fay + 0.2,
												_pd.getDoubleOr("t" + _i9z + "z", 0), 4, 0.5, 0.05, 0.5, 0);
								// At tick 32, a player within 1.6 and below floor + 2.5 takes 6 ×
								// the multiplier, slowness and a small upward push.
								if (_c9z == 32) {
									_sl.playSound(null, _sp.blockPosition(), SoundEvents.ILLUSIONER_MIRROR_MOVE, SoundSource.HOSTILE, 1.5f, 0.4f);
									for (int _i9z = 0; _i9z < _n9z; _i9z++) {
										double _tx9z = _pd.getDoubleOr("t" + _i9z + "x", 0), _tz9z = _pd.getDoubleOr("t" + _i9z + "z", 0);
										for (int _h9z = 0; _h9z < 8; _h9z++)
											_sl.sendParticles(ParticleTypes.SQUID_INK, _tx9z, _fay + _h9z * 0.4, _tz9z, 6, 0.25, 0.1, 0.25, 0.02);
										if (Math.sqrt((_sp.getX() - _tx9z) * (_sp.getX() - _tx9z) + (_sp.getZ() - _tz9z) * (_sp.getZ() - _tz9z)) < 1.6
												&& _sp.getY() < _fay + 2.5) {
											_sp.hurtServer(_sl, _sl.damageSources().magic(), 6f * _dm);
											_sp.addEffect(new MobEffectInstance(MobEffects.SLOWNESS, 40, 3));
											_sp.setDeltaMovement(0, 0.45, 0);
											_sp.hurtMarked = true;
										}
									}
								}
								// A cycle lasts 62 ticks; after 4 cycles the boss is vulnerable
								// for 110 ticks.
								if (_c9z >= 62) {
									double _cn9z = _pd.getDoubleOr("cn", 0) + 1;
									_pd.putDouble("cn", _cn9z);
									_pd.putDouble("c0", _pt);
									if (_cn9z >= 4) {
										_vrai.teleportTo(_fax + 3, _fay, _faz);
										_pd.putDouble("stop", _pt + 110);
										_bd.putDouble("vuln", 1.0);
										_sl.playSound(null, _vrai.blockPosition(), SoundEvents.ENDERMAN_STARE, SoundSource.HOSTILE, 1.5f, 0.5f);
									}
								}
							}
						}

						// ============== PHASE 10 ==============
						if (_typ == 10 && !_chg[0]) {
							// Type 10: the boss stays at the centre while 2 beams (3 on hard)
							// rotate out of it at 0.05, 0.03 or 0.04 rad per tick from a random
							// start angle.
							if (_pt == 1) {
								_dit.accept("Tu ne partiras plus.");
								_hide.accept(_vrai, false);
								_vrai.teleportTo(_fax, _fay, _faz);
								_pd.putDouble("c0", 0.0);
								_pd.putDouble("ang", _sl.getRandom().nextDouble() * Math.PI * 2);
							}
							if (_stop > 0) {
								_anim = 1;
								_bd.putDouble("vuln", 1.0);
								if (_pt >= _stop) {
									_pd.putDouble("stop", 0.0);
									_bd.putDouble("vuln", 0.0);
									_pd.putDouble("c0", _pt);
								}
							} else {
								_anim = 6;
								// Snaps the boss back only if it drifted more than 0.5 blocks
								// (0.25 is 0.5 squared).
								if (_vrai.distanceToSqr(_fax, _fay, _faz) > 0.25) // reste au centre
									_vrai.teleportTo(_fax, _fay, _faz);
								int _c10z = (int) (_pt - _pd.getDoubleOr("c0", 0));
								double _w10z = _dif == 2 ? 0.05 : (_dif == 0 ? 0.03 : 0.04);
								double _a0z = _pd.getDoubleOr("ang", 0) + _c10z * _w10z;
								int _nl10z = _dif == 2 ? 3 : 2;
								// chcd10 is a 25-tick cooldown between beam hits and counts down
								// here.
								double _cd10z = _pd.getDoubleOr("chcd10", 0);
								if (_cd10z > 0) {
									_cd10z -= 1;
									_pd.putDouble("chcd10", _cd10z);
								}
								// rayons tournants depuis le centre
								if (_c10z > 20)
									for (int _k10z = 0; _k10z < _nl10z; _k10z++) {
										// Beams run from the centre to the edge once the cycle is
										// past tick 20; particles are drawn every 2 ticks.
										double _an10z = _a0z + _k10z * Math.PI * 2 / _nl10z;
										double _ex10z = _fax + Math.cos(_an10z) * _far, _ez10z = _faz + Math.sin(_an10z) * _far;
										if (_c10z % 2 == 0)
											for (int _f10z = 1; _f10z <= 11; _f10z++) {
												double _ff10z = _f10z / 11.0;
												_sl.sendParticles(ParticleTypes.CRIT, _fax + Math.cos(_an10z) * _far * _ff10z, _fay + 0.25,
														_faz + Math.sin(_an10z) * _far * _ff10z, 1, 0, 0, 0, 0);
											}
										double _ds10z = _pdist.apply(new double[] {_sp.getX(), _sp.getZ(), _fax, _faz, _ex10z, _ez10z});
										// A hit needs the player within 1.0 of a beam, less than
										// 0.5 above the floor, and no cooldown; jumping avoids it.
										// It deals 5 × the multiplier, slows, and sets the
										// player's velocity toward the centre at 0.12 times the
										// offset.
										if (_ds10z < 1.0 && _sp.getY() < _fay + 0.5 && _cd10z <= 0) {
											_sp.hurtServer(_sl, _sl.damageSources().magic(), 5f * _dm);
											_sp.addEffect(new MobEffectInstance(MobEffects.SLOWNESS, 25, 2));
											_sp.setDeltaMovement((_fax - _sp.getX()) * 0.12, 0.2, (_faz - _sp.getZ()) * 0.12);
											_sp.hurtMarked = true;
											_sl.playSound(null, _sp.blockPosition(), SoundEvents.WARDEN_ATTACK_IMPACT, SoundSource.HOSTILE, 1.5f, 0.5f);
											_pd.putDouble("chcd10", 25.0);
										}
									}
								if (_c10z % 12 == 0)
									_sl.playSound(null, _sp.blockPosition(), SoundEvents.WARDEN_SONIC_CHARGE, SoundSource.HOSTILE, 1.0f, 0.6f);
								// After 420 cycle ticks the boss pauses, vulnerable, for 110
								// ticks.
								if (_c10z >= 420) {
									_vrai.teleportTo(_fax + 3, _fay, _faz);
									_pd.putDouble("stop", _pt + 110);
									_bd.putDouble("vuln", 1.0);
									_sl.playSound(null, _vrai.blockPosition(), SoundEvents.ENDERMAN_STARE, SoundSource.HOSTILE, 1.5f, 0.5f);
								}
							}
						}

						// ============== PHASE 11 ==============
						if (_typ == 11 && !_chg[0]) {
							// Type 11: the boss hunts while invisible, the player has darkness,
							// and sounds are silenced.
							if (_pt == 1) {
								_dit.accept("...");
								_hide.accept(_vrai, true);
								_pd.putDouble("c0", 0.0);
							}
							// During a pause the boss is visible and vulnerable; afterwards it
							// hides again.
							if (_stop > 0) {
								_anim = 1;
								_bd.putDouble("vuln", 1.0);
								_vrai.setInvisible(false);
								if (_pt >= _stop) {
									_pd.putDouble("stop", 0.0);
									_bd.putDouble("vuln", 0.0);
									_pd.putDouble("c0", _pt);
									_hide.accept(_vrai, true);
								}
							} else {
								int _c11z = (int) (_pt - _pd.getDoubleOr("c0", 0));
								_vrai.setInvisible(true);
								_bd.putDouble("vuln", 0.0);
								// Darkness for 380 ticks starts at cycle tick 1.
								if (_c11z == 1)
									_sp.addEffect(new MobEffectInstance(MobEffects.DARKNESS, 380, 0, false, false));
								if (_c11z % 3 == 0)
									_cmd.accept("stopsound @s"); // silence total
								// 70-tick cycle. At tick 10 the boss moves 5.5 blocks behind the
								// player, opposite the facing direction, and is pulled in to ar −
								// 2 from the centre if that spot is outside. Smoke hints follow
								// until tick 40.
								int _m11z = _c11z % 70;
								if (_m11z == 10) { // se place dans le dos du joueur, dans l'arène
									double _bk11z = Math.toRadians(_sp.getYRot());
									double _qx11z = _sp.getX() + Math.sin(_bk11z) * 5.5;
									double _qz11z = _sp.getZ() - Math.cos(_bk11z) * 5.5;
									double _dd11z = Math.sqrt((_qx11z - _fax) * (_qx11z - _fax) + (_qz11z - _faz) * (_qz11z - _faz));
									if (_dd11z > _far - 2) {
										_qx11z = _fax + (_qx11z - _fax) / _dd11z * (_far - 2);
										_qz11z = _faz + (_qz11z - _faz) / _dd11z * (_far - 2);
									}
									_vrai.teleportTo(_qx11z, _fay, _qz11z);
								}
								if (_m11z >= 10 && _m11z < 40 && _m11z % 4 == 0)
									_sl.sendParticles(ParticleTypes.SMOKE, _vrai.getX(), _vrai.getY() + 1, _vrai.getZ(), 3, 0.25, 0.6, 0.25, 0.005);
								// At tick 40, a player within 6 takes 8 × the multiplier and is
								// pushed away from the boss.
								if (_m11z == 40) {
									if (_vrai.distanceTo(_sp) < 6) {
										_sp.hurtServer(_sl, _sl.damageSources().magic(), 8f * _dm);
										_sp.setDeltaMovement((_sp.getX() - _vrai.getX()) * 0.2, 0.3, (_sp.getZ() - _vrai.getZ()) * 0.2);
										_sp.hurtMarked = true;
									}
									_sl.sendParticles(ParticleTypes.LARGE_SMOKE, _vrai.getX(), _vrai.getY() + 1, _vrai.getZ(), 20, 0.4, 0.7, 0.4, 0.03);
								}
								// After 360 ticks the boss shows itself at +3 x, darkness ends,
								// and it is vulnerable for 110 ticks.
								if (_c11z >= 360) {
									_vrai.setInvisible(false);
									_vrai.teleportTo(_fax + 3, _fay, _faz);
									_sp.removeEffect(MobEffects.DARKNESS);
									_pd.putDouble("stop", _pt + 110);
									_bd.putDouble("vuln", 1.0);
									_sl.playSound(null, _vrai.blockPosition(), SoundEvents.WARDEN_ROAR, SoundSource.HOSTILE, 2.0f, 0.8f);
								}
							}
						}

						// ============== PHASE 12 ==============
						if (_typ == 12 && !_chg[0]) {
							// Type 12: the boss starts 8 blocks −x of the centre and closes in by
							// 0.075 blocks per tick until 1.8 away. It becomes vulnerable only
							// after 160 phase ticks and while within 4.5.
							if (_pt == 1) {
								_dit.accept("Viens.");
								_hide.accept(_vrai, false);
								_vrai.teleportTo(_fax - 8, _fay, _faz);
								_pd.putDouble("chcd12", 0.0);
							}
							// avance lentement vers le joueur
							double _dx12z = _sp.getX() - _vrai.getX(), _dz12z = _sp.getZ() - _vrai.getZ();
							double _d12z = Math.max(0.1, Math.sqrt(_dx12z * _dx12z + _dz12z * _dz12z));
							if (_d12z > 1.8) {
								_vrai.teleportTo(_vrai.getX() + _dx12z / _d12z * 0.075, _fay, _vrai.getZ() + _dz12z / _d12z * 0.075);
							}
							_anim = 8;
							_bd.putDouble("vuln", (_pt > 160 && _d12z < 4.5) ? 1.0 : 0.0);
							double _cd12z = _pd.getDoubleOr("chcd12", 0);
							if (_cd12z > 0) {
								_cd12z -= 1;
								_pd.putDouble("chcd12", _cd12z);
							}
							// 30-tick hazard cycle. At tick 2 it marks 5, 2 or 3 spots near the
							// player (the first under them), warns until 20, then hits anyone
							// within 1.3 and below floor + 2 for 4 × the multiplier and strong
							// slowness.
							int _m12z = (int) (_pt % 30);
							int _n12z = _dif == 2 ? 5 : (_dif == 0 ? 2 : 3);
							if (_m12z == 2) {
								for (int _i12z = 0; _i12z < _n12z; _i12z++) {
									double _a12z = _sl.getRandom().nextDouble() * Math.PI * 2;
									double _r12z = _i12z == 0 ? 0 : 1.0 + _sl.getRandom().nextDouble() * 3.0;
									_pd.putDouble("h" + _i12z + "x", _sp.getX() + Math.cos(_a12z) * _r12z);
									_pd.putDouble("h" + _i12z + "z", _sp.getZ() + Math.sin(_a12z) * _r12z);
								}
							}
							if (_m12z > 2 && _m12z < 20 && _m12z % 4 == 0)
								for (int _i12z = 0; _i12z < _n12z; _i12z++)
									_sl.sendParticles(ParticleTypes.SMOKE, _pd.getDoubleOr("h" + _i12z + "x", 0), _fay + 0.2,
											_pd.getDoubleOr("h" + _i12z + "z", 0), 4, 0.35, 0.05, 0.35, 0);
							if (_m12z == 20) {
								for (int _i12z = 0; _i12z < _n12z; _i12z++) {
									double _hx12z = _pd.getDoubleOr("h" + _i12z + "x", 0), _hz12z = _pd.getDoubleOr("h" + _i12z + "z", 0);
									for (int _h12z = 0; _h12z < 6; _h12z++)
										_sl.sendParticles(ParticleTypes.LARGE_SMOKE, _hx12z, _fay + _h12z * 0.35, _hz12z, 3, 0.15, 0.05, 0.15, 0.01);
									if (Math.sqrt((_sp.getX() - _hx12z) * (_sp.getX() - _hx12z) + (_sp.getZ() - _hz12z) * (_sp.getZ() - _hz12z)) < 1.3
											&& _sp.getY() < _fay + 2) {
										_sp.hurtServer(_sl, _sl.damageSources().magic(), 4f * _dm);
										_sp.addEffect(new MobEffectInstance(MobEffects.SLOWNESS, 40, 4));
									}
								}
								_sl.playSound(null, _sp.blockPosition(), SoundEvents.ENDERMAN_SCREAM, SoundSource.HOSTILE, 1.5f, 0.5f);
							}
							// coup au contact
							if (_d12z <= 1.9 && _cd12z <= 0) {
								// Contact within 1.9 deals 7 × the multiplier, pushes the player
								// away at 0.8, and starts a 40-tick cooldown.
								_sp.hurtServer(_sl, _sl.damageSources().magic(), 7f * _dm);
								_sp.setDeltaMovement(_dx12z / _d12z * 0.8, 0.35, _dz12z / _d12z * 0.8);
								_sp.hurtMarked = true;
								_pd.putDouble("chcd12", 40.0);
								_sl.playSound(null, _sp.blockPosition(), SoundEvents.WARDEN_ATTACK_IMPACT, SoundSource.HOSTILE, 1.5f, 0.5f);
							}
						}

						// ===== avant-dernière phase de la séquence : le cri =====
						if (_bph == _nph - 1) {
							// Runs on the second-to-last sequence position, whatever its type, on
							// top of that phase. Its first tick starts the shrinking health cap
							// from the player's current max health. The boss uses animation 1 for
							// 120 ticks and roars every 200.
							if (_pt == 1) {
								_pd.putDouble("cri_on", 1.0);
								_pd.putDouble("cri_t", 0.0);
								_pd.putDouble("cri_w", 0.0);
								_pd.putDouble("cri_lift", 0.0);
								_pd.putDouble("cri_max", _sp.getMaxHealth());
								_dit.accept("TU ENTENDS ?");
							}
							if (_pt < 120)
								_anim = 1;
							if (_pt % 200 == 1)
								_sl.playSound(null, _vrai.blockPosition(), SoundEvents.WARDEN_ROAR, SoundSource.HOSTILE, 3.0f, 0.5f);
						}

						// ============== PHASE 13 (finale, à survivre) ==============
						if (_typ == 13 && !_chg[0]) {
							// Type 13: the player must survive 500, 700 or 900 ticks (easy, other,
							// hard). The boss stays invulnerable here; surviving ends the fight.
							final int _dur13 = _dif == 2 ? 900 : (_dif == 0 ? 500 : 700);
							if (_pt == 1) {
								_hide.accept(_vrai, false);
								_bd.putDouble("vuln", 0.0);
								_pd.putDouble("ar", 15.0);
								_pd.putDouble("ang", _sl.getRandom().nextDouble() * Math.PI * 2);
								_pd.putDouble("a13", _pd.getDoubleOr("ang", 0));
								_pd.putDouble("chcd13", 0.0);
							}
							_anim = 6;
							_bd.putDouble("vuln", 0.0);
							// tourne autour du joueur, sans sortir de l'arène
							{
								// The boss circles the player at radius 6 and 0.07 rad per tick.
								// It is pulled in to ar − 1.5 from the centre when that spot would
								// be outside.
								double _th13 = _pt * 0.07;
								double _qx13 = _sp.getX() + Math.cos(_th13) * 6.0, _qz13 = _sp.getZ() + Math.sin(_th13) * 6.0;
								double _dd13 = Math.sqrt((_qx13 - _fax) * (_qx13 - _fax) + (_qz13 - _faz) * (_qz13 - _faz));
								if (_dd13 > _far - 1.5) {
									_qx13 = _fax + (_qx13 - _fax) / _dd13 * (_far - 1.5);
									_qz13 = _faz + (_qz13 - _faz) / _dd13 * (_far - 1.5);
								}
								_vrai.teleportTo(_qx13, _fay, _qz13);
							}
							// The bar drains as ceil(max × (1 − pt/duration)). Example for diff 1
							// at pt 350 of 700: ceil(10 × 0.5) = 5.
							if (_pt % 20 == 0) // la barre se vide avec le temps
								_cmd.accept("bossbar set acnalock:acna value " + (int) Math.ceil((_dif == 0 ? 6 : 10) * Math.max(0, 1 - _pt / (double) _dur13)));
							// rayons tournants, actifs après 30 % de la durée, en accélérant
							final double _t0c = _dur13 * 0.30;
							// Beams start after 30% of the duration. _ramp rises from 0 to 1 over
							// the next 150 ticks and scales the turning speed from 40% to 100% of
							// the base rate. a13 accumulates the angle across ticks.
							final double _ramp = Math.max(0, Math.min(1, (_pt - _t0c) / 150.0));
							final double _acc13 = _pd.getDoubleOr("a13", 0) + (_dif == 2 ? 0.045 : (_dif == 0 ? 0.030 : 0.038)) * (0.4 + 0.6 * _ramp);
							_pd.putDouble("a13", _acc13);
							final int _nl13 = _dif == 2 ? 3 : 2;
							double _cd13 = _pd.getDoubleOr("chcd13", 0);
							if (_cd13 > 0) {
								_cd13 -= 1;
								_pd.putDouble("chcd13", _cd13);
							}
							// The charging sound marks the three moments when more beams switch
							// on.
							if (_pt == (int) _t0c + 1 || _pt == (int) (_dur13 * 0.60) + 1 || _pt == (int) (_dur13 * 0.75) + 1)
								_sl.playSound(null, _sp.blockPosition(), SoundEvents.WARDEN_SONIC_CHARGE, SoundSource.HOSTILE, 1.5f, 0.7f);
							if (_pt > _t0c) {
								// One beam is active at first, two after 60% and three after 75%,
								// capped at 2 except on hard.
								final int _act13 = Math.min(_nl13, 1 + (_pt > _dur13 * 0.60 ? 1 : 0) + (_pt > _dur13 * 0.75 ? 1 : 0));
								for (int _k13 = 0; _k13 < _act13; _k13++) {
									final double _an13 = _acc13 + _k13 * Math.PI * 2 / _nl13;
									final double _ex13 = _fax + Math.cos(_an13) * _far, _ez13 = _faz + Math.sin(_an13) * _far;
									if (_pt % 2 == 0) {
										for (int _f13 = 1; _f13 <= 11; _f13++) {
											final double _ff13 = _f13 / 11.0;
											_sl.sendParticles(ParticleTypes.CRIT, _fax + Math.cos(_an13) * _far * _ff13, _fay + 0.25, _faz + Math.sin(_an13) * _far * _ff13, 1, 0, 0, 0, 0);
										}
									}
									final double _ds13 = _pdist.apply(new double[] {_sp.getX(), _sp.getZ(), _fax, _faz, _ex13, _ez13});
									// Beam damage also waits until the ramp passes 0.2, 30 ticks
									// after the beams appear.
									if (_ds13 < 1.0 && _ramp > 0.20 && _sp.getY() < _fay + 0.5 && _cd13 <= 0) {
										_sp.hurtServer(_sl, _sl.damageSources().magic(), 5f * _dm);
										_sp.addEffect(new MobEffectInstance(MobEffects.SLOWNESS, 25, 2));
										_sp.setDeltaMovement((_fax - _sp.getX()) * 0.12, 0.20, (_faz - _sp.getZ()) * 0.12);
										_sp.hurtMarked = true;
										_sl.playSound(null, _sp.blockPosition(), SoundEvents.WARDEN_ATTACK_IMPACT, SoundSource.HOSTILE, 1.5f, 0.5f);
										_pd.putDouble("chcd13", 25.0);
									}
								}
							}
							// impacts au sol, de plus en plus nombreux tous les 85 ticks
							final int _nmax13 = _dif == 2 ? 8 : (_dif == 0 ? 4 : 6);
							// The impact count grows by one every 85 ticks, from 2 up to 8, 4 or
							// 6. Example: at pt 200, 2 + 199/85 = 2 + 2 = 4.
							final int _n13 = Math.min(_nmax13, 2 + (int) ((_pt - 1) / 85));
							// Uses the same 85-tick impact pattern as type 8, offset so that pt 1
							// is cycle tick 0.
							final int _c13 = (int) ((_pt - 1) % 85);
							if (_c13 == 5) {
								for (int _i13 = 0; _i13 < _n13; _i13++) {
									Vec3 _q13 = _i13 == 0 ? _sp.position() : _rp.get();
									_pd.putDouble("q" + _i13 + "x", _q13.x);
									_pd.putDouble("q" + _i13 + "z", _q13.z);
								}
								_sl.playSound(null, _sp.blockPosition(), SoundEvents.WARDEN_SONIC_CHARGE, SoundSource.HOSTILE, 1.2f, 1.2f);
							}
							if (_c13 > 5 && _c13 < 45 && _c13 % 3 == 0)
								for (int _i13 = 0; _i13 < _n13; _i13++) {
									for (int _j13 = 0; _j13 < 10; _j13++) {
										final double _b13 = (_j13 * Math.PI) / 5;
										_sl.sendParticles(ParticleTypes.FLAME, _pd.getDoubleOr("q" + _i13 + "x", 0) + Math.cos(_b13) * 1.2, _fay + 0.15, _pd.getDoubleOr("q" + _i13 + "z", 0) + Math.sin(_b13) * 1.2, 1, 0, 0, 0, 0);
									}
								}
							if (_c13 == 45)
								for (int _i13 = 0; _i13 < _n13; _i13++) {
									final double _px13 = _pd.getDoubleOr("q" + _i13 + "x", 0), _pz13 = _pd.getDoubleOr("q" + _i13 + "z", 0);
									_bolt.accept(new Vec3(_px13, _fay, _pz13));
									if (Math.sqrt((_sp.getX() - _px13) * (_sp.getX() - _px13) + (_sp.getZ() - _pz13) * (_sp.getZ() - _pz13)) < 1.7 && _sp.getY() < _fay + 3) {
										_sp.hurtServer(_sl, _sl.damageSources().magic(), 9f * _dm);
										_sp.setDeltaMovement(0, 0.6, 0);
										_sp.hurtMarked = true;
									}
									final List<BlockPos> _col13 = new ArrayList<>();
									for (int _h13 = 0; _h13 < 4; _h13++) {
										final BlockPos _bb13 = BlockPos.containing(_px13, _fay + _h13, _pz13);
										if (_sl.getBlockState(_bb13).isAir() && !_sp.getBoundingBox().intersects(new AABB(_bb13))) {
											_sl.setBlock(_bb13, Blocks.POLISHED_BLACKSTONE_BRICKS.defaultBlockState(), 2);
											_col13.add(_bb13);
										}
									}
									AcnalockMod.queueServerWork(70, () -> {
										for (BlockPos _r13 : _col13)
											if (_sl.getBlockState(_r13).is(Blocks.POLISHED_BLACKSTONE_BRICKS))
												_sl.setBlock(_r13, Blocks.AIR.defaultBlockState(), 2);
									});
								}
							// survécu : Acna tombe à genoux
							if (_pt >= _dur13) {
								// Survival triggers the finale effects and state 2 with fin_t and
								// accroupi reset; the boss is hidden at the centre and the bar
								// removed. 60 ticks later it reappears with DATA_anim 2, and the
								// choice message follows at 100.
								for (int _i9 = 0; _i9 < 10; _i9++)
									_bolt.accept(new Vec3(_fax + (_sl.getRandom().nextDouble() - 0.5) * 14.0, _fay, _faz + (_sl.getRandom().nextDouble() - 0.5) * 14.0));
								_sl.sendParticles(ParticleTypes.TOTEM_OF_UNDYING, _fax, _fay + 1, _faz, 300, 4.0, 3.0, 4.0, 0.5);
								_sl.sendParticles(ParticleTypes.END_ROD, _fax, _fay + 1, _faz, 200, 6.0, 4.0, 6.0, 0.3);
								_sl.sendParticles(ParticleTypes.EXPLOSION_EMITTER, _fax, _fay + 1, _faz, 3, 3.0, 1.0, 3.0, 0);
								_pd.putDouble("nofall", 0.0);
								_pd.putDouble("combat", 2.0);
								_pd.putDouble("fin_t", 0.0);
								_pd.putDouble("accroupi", 0.0);
								_vrai.setInvisible(true);
								_vrai.teleportTo(_fax, _fay, _faz);
								_cmd.accept("bossbar remove acnalock:acna");
								_dit.accept("Tu m'as eu...");
								AcnalockMod.queueServerWork(60, () -> {
									_fv.setInvisible(false);
									_fv.teleportTo(_fax, _fay, _faz);
									_fv.getEntityData().set(AcnaEntity.DATA_anim, 2);
									_sl.sendParticles(ParticleTypes.LARGE_SMOKE, _fax, _fay + 1, _faz, 40, 0.4, 0.8, 0.4, 0.03);
								});
								AcnalockMod.queueServerWork(100, () -> _cmd.accept("tellraw @s {\"text\":\"Acna est à genoux. Souhaites-tu le tuer, ou t'accroupir 5 secondes pour l'épargner ?\",\"color\":\"gray\",\"italic\":true}"));
							}
						}

						// Writes this tick's collected animation value.
						_vrai.getEntityData().set(AcnaEntity.DATA_anim, _anim);
						// inv stores the inverse of vuln; the entity's invulnerable flag follows
						// vuln the same way.
						_bd.putDouble("inv", _bd.getDoubleOr("vuln", 0.0) == 0.0 ? 1.0 : 0.0);
						_vrai.setInvulnerable(_bd.getDoubleOr("vuln", 0.0) == 0.0);
						// invulnérable et visible : repousse le joueur trop proche
						if (_bd.getDoubleOr("vuln", 0.0) == 0.0 && !_vrai.isInvisible() && !_chg[0]) {
							// A visible, invulnerable boss pushes a player within 3 blocks
							// horizontally and 3 vertically away at 0.35, keeping any upward
							// motion.
							double _rx = _sp.getX() - _vrai.getX(), _rz = _sp.getZ() - _vrai.getZ();
							double _rl = Math.sqrt(_rx * _rx + _rz * _rz);
							if (_rl < 3.0 && _rl > 0.01 && Math.abs(_sp.getY() - _vrai.getY()) < 3.0) {
								_sp.setDeltaMovement(_rx / _rl * 0.35, Math.max(_sp.getDeltaMovement().y, 0.0), _rz / _rl * 0.35);
								_sp.hurtMarked = true;
							}
						}
						// In type 7 stage 6 the mouth opens on 4 of every 11 ticks; otherwise _bou
						// is used.
						_vrai.getEntityData().set(AcnaEntity.DATA_bouche, _typ == 7 && _sub == 6 ? ((_ct % 11 < 4) ? 1 : 0) : _bou);
						// toutes les 80 ticks, remplace un double manquant de l'anneau
						if ((_anneau || _bd.getDoubleOr("nslot", 0) > 0) && _ct % 80 == 0 && _bd.getDoubleOr("nslot", 0) > 0) {
							// Every 80 fight ticks during a ring, this marks which slots nearby
							// boss entities hold and spawns a replacement for the first empty one.
							// The break limits it to one spawn per pass, even when creation fails.
							final int _tot = (int) _bd.getDoubleOr("nslot", 0);
							final boolean[] _pres = new boolean[_tot];
							for (AcnaEntity _e : _tous) {
								final int _sl8 = (int) _e.getPersistentData().getDoubleOr("slot", -1);
								if (_sl8 >= 0 && _sl8 < _tot)
									_pres[_sl8] = true;
							}
							for (int _i8 = 0; _i8 < _tot; _i8++)
								if (!_pres[_i8]) {
									AcnaEntity _nf = AcnalockModEntities.ACNA.get().create(_sl, EntitySpawnReason.MOB_SUMMONED);
									if (_nf != null) {
										_nf.getEntityData().set(AcnaEntity.DATA_sombre, 1);
										_nf.getPersistentData().putDouble("boss", 1.0);
										_nf.setPersistenceRequired();
										_nf.setNoGravity(true);
										_nf.setPos(_vrai.getX(), _vrai.getY(), _vrai.getZ());
										_nf.getPersistentData().putDouble("slot", _i8);
										_nf.getPersistentData().putDouble("nslot", _tot);
										_sl.addFreshEntity(_nf);
									}
									break;
								}
						}
						// position des emplacements de l'anneau
						final double _fl = (_typ == 7 && _sub == 6) ? 2.0 : 0;
						// The ring is lifted by 2 in type 7 stage 6. The rotation per fight tick
						// depends on the type: 0.012, 0.006, 0.010 or 0.003 rad.
						final double _rot = _typ == 1 ? 0.012 : (_typ == 5 ? 0.006 : (_typ == 7 ? 0.010 : 0.003));
						// Gives a slot's target point: evenly spaced angles plus rotation with ct,
						// at radius ar − 3. In type 7, odd slots form an inner ring at 55% of the
						// radius turning the other way. Example: with 8 slots, slot 2 has base
						// angle π/2.
						final Function<CompoundTag, double[]> _rpos = _tg -> {
							final int _si = (int) _tg.getDoubleOr("slot", 0);
							final double _nn = Math.max(1, _tg.getDoubleOr("nslot", 1));
							// en phase 7, les emplacements impairs forment un anneau intérieur tournant en sens inverse
							final boolean _in = (_typ == 7 && (_si % 2 == 1));
							final double _rad = _in ? ((_far - 3) * 0.55) : (_far - 3);
							final double _dr = _in ? -1.0 : 1.0;
							final double _an = _si * Math.PI * 2 / _nn + _dr * _fct * _rot;
							return new double[] {_fax + Math.cos(_an) * _rad, _faz + Math.sin(_an) * _rad};
						};
						// Re-listed so that doubles spawned this tick are moved and checked as
						// well.
						_tous = _sl.getEntitiesOfClass(AcnaEntity.class, _sp.getBoundingBox().inflate(80),
								_e1 -> _e1.getPersistentData().getDoubleOr("boss", 0) > 0);
						for (AcnaEntity _e : _tous) {
							final CompoundTag _ed = _e.getPersistentData();
							// Each boss-tagged entity is healed to full every tick, so hits
							// register only through hurtTime and cannot kill.
							_e.setHealth(_e.getMaxHealth());
							_e.setNoGravity(true);
							if (_e != _vrai)
								_e.getNavigation().stop();
							final double _fx = _sp.getX() - _e.getX(), _fz = _sp.getZ() - _e.getZ();
							// Yaw toward the player in Minecraft's convention, where 0 faces +z.
							float _yaw = (float) Math.toDegrees(Math.atan2(-_fx, _fz));
							if (_e == _vrai && _pd.getDoubleOr("spin_on", 0) == 1)
								_yaw = (float) _pd.getDoubleOr("spin", 0);
							_e.setYRot(_yaw);
							_e.setYHeadRot(_yaw);
							_e.setYBodyRot(_yaw);
							// Ring members glide at most 0.2 blocks per tick toward their slot
							// point, held at arena height plus the lift.
							if (_ed.getDoubleOr("nslot", 0) > 0 && !_chg[0]) {
								final double[] _gp = _rpos.apply(_ed);
								final double _gx = _gp[0], _gz = _gp[1];
								final double _mx = _gx - _e.getX(), _mz = _gz - _e.getZ();
								final double _ml = Math.sqrt(_mx * _mx + _mz * _mz);
								if (_ml > 0.05) {
									final double _s = Math.min(_ml, 0.2);
									_e.teleportTo(_e.getX() + _mx / _ml * _s, _ay + _fl, _e.getZ() + _mz / _ml * _s);
								}
								// Each double's mouth timing is offset by 7 ticks per slot, so
								// mouths do not move in unison.
								if (_e != _vrai)
									_e.getEntityData().set(AcnaEntity.DATA_bouche, (_typ == 7 && _sub == 6) ? (((_ct + _ed.getDoubleOr("slot", 0) * 7) % 11 < 4) ? 1 : 0) : 0);
							}
							// hitcd is a 12-tick cooldown per entity, so a single hit, which keeps
							// hurtTime up for several ticks, counts only once.
							final double _cd = _ed.getDoubleOr("hitcd", 0);
							if (_cd > 0)
								_ed.putDouble("hitcd", _cd - 1);
							// A hit counts when the entity shows hurtTime, is off cooldown, and
							// this player was its last attacker.
							if (!_chg[0] && _e.hurtTime > 0 && _cd <= 0 && _e.getLastHurtByMob() == _sp) {
								_ed.putDouble("hitcd", 12.0);
								final boolean _arme = _sp.getMainHandItem().is(_epee);
								// Hitting a double costs the player 4 damage (6 in type 7),
								// without the difficulty multiplier. The double then swaps slots
								// with a random other ring member, and both jump to their new slot
								// points.
								if (_ed.getDoubleOr("vrai", 0) == 0) {
									// double frappé : punition et échange de place avec un autre double
									_sl.sendParticles(ParticleTypes.LARGE_SMOKE, _e.getX(), _e.getY() + 1, _e.getZ(), 30, 0.3, 0.7, 0.3, 0.02);
									_sp.hurtServer(_sl, _sl.damageSources().magic(), _typ == 7 ? 6f : 4f);
									_dit.accept("Raté.");
									_sl.playSound(null, _e.blockPosition(), SoundEvents.ENDERMAN_SCREAM, SoundSource.HOSTILE, 1.5f, 0.6f);
									final List<AcnaEntity> _lst = new ArrayList<>();
									for (AcnaEntity _o : _tous)
										if (_o != _e && _o.getPersistentData().getDoubleOr("nslot", 0) > 0)
											_lst.add(_o);
									if (!_lst.isEmpty() && _ed.getDoubleOr("nslot", 0) > 0) {
										final AcnaEntity _sw = _lst.get(_sl.getRandom().nextInt(_lst.size()));
										final double _s1 = _ed.getDoubleOr("slot", 0), _s2 = _sw.getPersistentData().getDoubleOr("slot", 0);
										_ed.putDouble("slot", _s2);
										_sw.getPersistentData().putDouble("slot", _s1);
										for (AcnaEntity _t2 : new AcnaEntity[] {_e, _sw}) {
											final double[] _gp2 = _rpos.apply(_t2.getPersistentData());
											_t2.teleportTo(_gp2[0], _t2.getY(), _gp2[1]);
											_sl.sendParticles(ParticleTypes.LARGE_SMOKE, _t2.getX(), _t2.getY() + 1, _t2.getZ(), 25, 0.3, 0.7, 0.3, 0.02);
										}
									}
								} else if (_arme && _ed.getDoubleOr("vuln", 0) == 1) {
									// vrai Acna touché avec l'épée : phase suivante
									_sl.playSound(null, _e.blockPosition(), SoundEvents.WARDEN_DEATH, SoundSource.HOSTILE, 2.0f, 1.4f);
									// The real boss advances the fight only when hit with the
									// sword in the main hand while vulnerable. In type 7, the last
									// step of each sequence, the fight jumps to position _nph + 1
									// (type 13), and continue skips the rest for this entity.
									if (_typ == 7) { // fin de la séquence : passage à la phase finale
										for (int _i9 = 0; _i9 < 10; _i9++)
											_bolt.accept(new Vec3(_ax + (_sl.getRandom().nextDouble() - 0.5) * 14.0, _ay, _az + (_sl.getRandom().nextDouble() - 0.5) * 14.0));
										_sl.sendParticles(ParticleTypes.TOTEM_OF_UNDYING, _ax, _ay + 1, _az, 300, 4.0, 3.0, 4.0, 0.5);
										_sl.sendParticles(ParticleTypes.END_ROD, _ax, _ay + 1, _az, 200, 6.0, 4.0, 6.0, 0.3);
										_sl.sendParticles(ParticleTypes.EXPLOSION_EMITTER, _ax, _ay + 1, _az, 3, 3.0, 1.0, 3.0, 0);
										_go.accept(_nph + 1);
										_dit.accept("Alors... dansons.");
										continue;
									}
									// For other types: 1 bolt, 3 in type 5 or 5 in type 6, spread
									// within 2 blocks; then the next sequence position.
									final int _nb = _typ == 6 ? 5 : (_typ == 5 ? 3 : 1);
									for (int _i9 = 0; _i9 < _nb; _i9++)
										_bolt.accept(new Vec3(_e.getX() + (_nb > 1 ? (_sl.getRandom().nextDouble() - 0.5) * 4.0 : 0), _e.getY(), _e.getZ() + (_nb > 1 ? (_sl.getRandom().nextDouble() - 0.5) * 4.0 : 0)));
									if (_typ == 6)
										_sl.sendParticles(ParticleTypes.TOTEM_OF_UNDYING, _e.getX(), _e.getY() + 1, _e.getZ(), 120, 1.0, 1.5, 1.0, 0.4);
									_go.accept(_bph + 1);
									_dit.accept(_typ == 1 ? "Ça... fait mal." : (_typ == 4 ? "NON !" : "Encore..."));
									_e.getEntityData().set(AcnaEntity.DATA_anim, 0);
								} else {
									// Any other hit from the player, without the sword or while
									// the boss is invulnerable, only plays a sound.
									_sl.playSound(null, _e.blockPosition(), SoundEvents.ENDERMAN_AMBIENT, SoundSource.HOSTILE, 1.0f, 0.4f);
								}
							}
						}
					} else if (_cb == 2) {
						// ===== Acna à genoux : le tuer ou s'accroupir pour l'épargner =====
						_vrai.setInvulnerable(false);
						// State 2: the boss can be hit but is healed every tick.
						_vrai.getPersistentData().putDouble("inv", 0.0);
						final double _ft = _pd.getDoubleOr("fin_t", 0) + 1;
						_pd.putDouble("fin_t", _ft);
						_vrai.setHealth(_vrai.getMaxHealth());
						_vrai.getNavigation().stop();
						_vrai.setNoGravity(true);
						// After 60 ticks it kneels, and DATA_sombre toggles every 12 ticks.
						if (_ft > 60) {
							_vrai.getEntityData().set(AcnaEntity.DATA_anim, 2);
							_vrai.getEntityData().set(AcnaEntity.DATA_sombre, (_ft % 24 < 12) ? 0 : 1);
							_vrai.getEntityData().set(AcnaEntity.DATA_bouche, 0);
						}
						// From tick 100, accroupi counts consecutive sneaking ticks and resets
						// when sneaking stops. Reaching 100 spares the boss, which is five seconds
						// at 20 ticks per second.
						if (_ft > 100) {
							if (_sp.isShiftKeyDown())
								_pd.putDouble("accroupi", _pd.getDoubleOr("accroupi", 0) + 1);
							else
								_pd.putDouble("accroupi", 0.0);
						}
						final CompoundTag _ed = _vrai.getPersistentData();
						final double _cd = _ed.getDoubleOr("hitcd", 0);
						if (_cd > 0)
							_ed.putDouble("hitcd", _cd - 1);
						// A hit by the player after tick 110 kills: bolts, discard and combat 0.
						// The disc is cleared 70 ticks later, and the world is set to the slain
						// ending (morts 99, phase 2, mort true) with the advancement and closing
						// messages.
						final boolean _tue = _vrai.hurtTime > 0 && _cd <= 0 && _vrai.getLastHurtByMob() == _sp && _ft > 110;
						if (_tue) {
							for (int _i = 0; _i < 3; _i++) {
								final LightningBolt _lb = EntityType.LIGHTNING_BOLT.create(_sl, EntitySpawnReason.TRIGGERED);
								if (_lb != null) {
									_lb.setPos(_vrai.getX() + _i - 1, _vrai.getY(), _vrai.getZ());
									_lb.setVisualOnly(true);
									_sl.addFreshEntity(_lb);
								}
							}
							_vrai.discard();
							_pd.putDouble("combat", 0.0);
							AcnalockMod.queueServerWork(70, _finir);
							_mv.acna_morts_sacre = 99;
							_mv.acna_phase = 2;
							_mv.acna_mort = true;
							_mv.acna_presente = false;
							_mv.markSyncDirty();
							_cmd.accept("tellraw @a {\"text\":\"Acna was slain\",\"color\":\"white\"}");
							_cmd.accept("tellraw @a {\"text\":\"Acna left the game\",\"color\":\"yellow\"}");
							_cmd.accept("advancement grant @s only acnalock:suc_fin");
							_cmd.accept("time set 23500");
							AcnalockMod.queueServerWork(80, () -> {
								_cmd.accept("title @s times 20 100 40");
								_cmd.accept("title @s subtitle {\"text\":\"Le soleil se lève enfin.\",\"color\":\"gray\",\"italic\":true}");
								_cmd.accept("title @s title {\"text\":\"FIN\",\"color\":\"white\",\"bold\":true}");
							});
							AcnalockMod.queueServerWork(240, () -> _cmd.accept("tellraw @s {\"text\":\"Merci d'avoir joué à Acnalock.\",\"color\":\"gray\",\"italic\":true}"));
						} else if (_pd.getDoubleOr("accroupi", 0) >= 100) {
							// Sparing switches to state 3 and freezes the player's position in
							// sx/sy/sz.
							_pd.putDouble("combat", 3.0);
							_pd.putDouble("fin3", 0.0);
							_pd.putDouble("sx", _sp.getX());
							_pd.putDouble("sy", _sp.getY());
							_pd.putDouble("sz", _sp.getZ());
							_vrai.getEntityData().set(AcnaEntity.DATA_anim, 0);
							_vrai.getEntityData().set(AcnaEntity.DATA_sombre, 0);
							_vrai.getEntityData().set(AcnaEntity.DATA_bouche, 0);
							_vrai.setNoGravity(false);
							_dit.accept("Merci...");
							_cmd.accept("tellraw @s {\"text\":\"Acna se relève et marche vers toi.\",\"color\":\"gray\",\"italic\":true}");
						}
					} else if (_cb == 3) {
						// ===== Acna épargné marche vers le joueur =====
						final double _t3 = _pd.getDoubleOr("fin3", 0) + 1;
						// State 3 holds the player in place each tick while the boss paths toward
						// them until within 1.7, or gives up after 400 ticks; then hand_t starts.
						_pd.putDouble("fin3", _t3);
						_sp.teleportTo(_pd.getDoubleOr("sx", _sp.getX()), _pd.getDoubleOr("sy", _sp.getY()), _pd.getDoubleOr("sz", _sp.getZ()));
						_vrai.setHealth(_vrai.getMaxHealth());
						_vrai.getEntityData().set(AcnaEntity.DATA_anim, 0);
						_vrai.getEntityData().set(AcnaEntity.DATA_sombre, 0);
						final double _hs = _pd.getDoubleOr("hand", 0);
						if (_hs == 0) {
							final double _dst = _vrai.distanceTo(_sp);
							if (_dst > 1.7 && _t3 < 400)
								_vrai.getNavigation().moveTo(_sp, 0.8);
							else {
								_pd.putDouble("hand", 1.0);
								_pd.putDouble("hand_t", 0.0);
								_vrai.getNavigation().stop();
							}
							final double _fx3 = _sp.getX() - _vrai.getX(), _fz3 = _sp.getZ() - _vrai.getZ();
							final float _yw3 = (float) Math.toDegrees(Math.atan2(-_fx3, _fz3));
							_vrai.setYHeadRot(_yw3);
							_vrai.setYBodyRot(_yw3);
						} else {
							final double _ht = _pd.getDoubleOr("hand_t", 0) + 1;
							_pd.putDouble("hand_t", _ht);
							_vrai.getNavigation().stop();
							final double _fx3 = _sp.getX() - _vrai.getX(), _fz3 = _sp.getZ() - _vrai.getZ();
							final float _yw3 = (float) Math.toDegrees(Math.atan2(-_fx3, _fz3));
							_vrai.setYRot(_yw3);
							_vrai.setYHeadRot(_yw3);
							_vrai.setYBodyRot(_yw3);
							// The boss swings and particles appear every 14 ticks. At 60 ticks
							// state 4 begins: _finir clears the disc and returns the player, who
							// is then pinned there with the boss 1.3 blocks +x.
							if (_ht % 14 == 1) {
								_vrai.swing(InteractionHand.MAIN_HAND);
								_sl.sendParticles(ParticleTypes.HAPPY_VILLAGER, (_vrai.getX() + _sp.getX()) / 2, _sp.getY() + 1.2, (_vrai.getZ() + _sp.getZ()) / 2, 6, 0.2, 0.2, 0.2, 0.0);
								_sl.playSound(null, _sp.blockPosition(), SoundEvents.EXPERIENCE_ORB_PICKUP, SoundSource.HOSTILE, 1.0f, 0.6f);
							}
							if (_ht == 60) {
								_pd.putDouble("combat", 4.0);
								_pd.putDouble("fin4", 0.0);
								_pd.putDouble("hand", 0.0);
								_finir.run();
								_sp.teleportTo(_pd.getDoubleOr("ox", _sp.getX()), _pd.getDoubleOr("oy", _sp.getY()), _pd.getDoubleOr("oz", _sp.getZ()));
								_pd.putDouble("sx", _sp.getX());
								_pd.putDouble("sy", _sp.getY());
								_pd.putDouble("sz", _sp.getZ());
								_vrai.teleportTo(_sp.getX() + 1.3, _sp.getY(), _sp.getZ());
								_cmd.accept("bossbar remove acnalock:acna");
							}
						}
					} else {
						// ===== retour au monde, Acna devient allié =====
						double _t4 = _pd.getDoubleOr("fin4", 0) + 1;
						// State 4 keeps the player pinned and plays gestures for the first 60
						// ticks. At 70 the boss becomes an ally with role 3, which leaves, and the
						// world takes the mercy ending with patience 100 and the health cap
						// lifted.
						_pd.putDouble("fin4", _t4);
						_sp.teleportTo(_pd.getDoubleOr("sx", _sp.getX()), _pd.getDoubleOr("sy", _sp.getY()), _pd.getDoubleOr("sz", _sp.getZ()));
						_vrai.getNavigation().stop();
						final double _fx4 = _sp.getX() - _vrai.getX(), _fz4 = _sp.getZ() - _vrai.getZ();
						final float _yw4 = (float) Math.toDegrees(Math.atan2(-_fx4, _fz4));
						_vrai.setYRot(_yw4);
						_vrai.setYHeadRot(_yw4);
						_vrai.setYBodyRot(_yw4);
						if (_t4 % 14 == 1 && _t4 < 60) {
							_vrai.swing(InteractionHand.MAIN_HAND);
							_sl.sendParticles(ParticleTypes.HAPPY_VILLAGER, (_vrai.getX() + _sp.getX()) / 2, _sp.getY() + 1.2, (_vrai.getZ() + _sp.getZ()) / 2, 6, 0.2, 0.2, 0.2, 0.0);
						}
						if (_t4 == 70) {
							_pd.putDouble("combat", 0.0);
							_vrai.getPersistentData().putDouble("boss", 0.0);
							_vrai.getPersistentData().putDouble("allie", 3.0);
							_vrai.getPersistentData().putDouble("at", 0.0);
							_vrai.setInvisible(false);
							_vrai.setNoGravity(false);
							_mv.acna_allie = 1;
							_pd.putDouble("cri_lift", 1.0);
							_mv.acna_patience = 100;
							_mv.acna_morts_sacre = 99;
							_mv.acna_phase = 2;
							_mv.acna_presente = false;
							_mv.markSyncDirty();
							_dit.accept("Merci... pour tout.");
							_cmd.accept("advancement grant @s only acnalock:suc_misericorde");
							_cmd.accept("time set 23500");
							AcnalockMod.queueServerWork(60, () -> _cmd.accept("tellraw @s {\"text\":\"Acna s'éloigne. Il ne te veut plus de mal... pour l'instant.\",\"color\":\"gray\",\"italic\":true}"));
						}
					}
				}
			}
		}

		// ===============================================================
		// ====================  ÉTAT ALLIÉ  =============================
		// ===============================================================
		if (_mv.acna_allie == 1) {
			// Patience is changed in a local copy and written back once at the end, and only if it
			// changed.
			double _pat = _mv.acna_patience;
			// The allie value is the role: protectors spawn with 1, visitors with 2, and the
			// spared boss gets 3.
			List<AcnaEntity> _amis = _sl.getEntitiesOfClass(AcnaEntity.class, _sp.getBoundingBox().inflate(80), _e1 -> _e1.getPersistentData().getDoubleOr("allie", 0) > 0);
			for (AcnaEntity _e : _amis) {
				CompoundTag _ed = _e.getPersistentData();
				// at is each ally's own tick counter.
				double _t = _ed.getDoubleOr("at", 0) + 1;
				_ed.putDouble("at", _t);
				_e.setHealth(_e.getMaxHealth());
				// vient makes the ally walk to the player until within 2.5.
				if (_ed.getDoubleOr("vient", 0) == 1) {
					if (_e.distanceTo(_sp) < 2.5) {
						_ed.putDouble("vient", 0.0);
						_e.getNavigation().stop();
					} else
						_e.getNavigation().moveTo(_sp, 1.0);
				} else if (_ed.getDoubleOr("allie", 0) == 3 && _t > 40) {
					// s'éloigne du joueur
					double _wx = _e.getX() - _sp.getX(), _wz = _e.getZ() - _sp.getZ();
					// Role 3 paths 10 blocks farther from the player once at is past 40.
					double _wl = Math.max(0.1, Math.sqrt(_wx * _wx + _wz * _wz));
					_e.getNavigation().moveTo(_e.getX() + _wx / _wl * 10, _e.getY(), _e.getZ() + _wz / _wl * 10, 0.7);
				} else
					_e.getNavigation().stop();
				// clignote en sombre quand la patience est basse
				boolean _rouge = (_pat < 40 && _t % 40 < 4) || (_pat < 20 && _t % 17 < 4);
				// Below 40 patience, DATA_sombre flashes on 4 of every 40 ticks; below 20 it also
				// flashes on 4 of every 17.
				_e.getEntityData().set(AcnaEntity.DATA_sombre, _rouge ? 1 : 0);
				// Turns to face the player unless the ally is a protector, walking over, or
				// leaving.
				if (!(_ed.getDoubleOr("allie", 0) == 1 || _ed.getDoubleOr("vient", 0) == 1 || (_ed.getDoubleOr("allie", 0) == 3 && _t > 40))) {
					double _fx = _sp.getX() - _e.getX(), _fz = _sp.getZ() - _e.getZ();
					float _yaw = (float) Math.toDegrees(Math.atan2(-_fx, _fz));
					_e.setYRot(_yaw);
					_e.setYHeadRot(_yaw);
					_e.setYBodyRot(_yaw);
				}
				// protecteur : disparaît après son coup
				if (_ed.getDoubleOr("allie", 0) == 1 && _t > 25) {
					// Protectors vanish after 25 ticks and role 3 after 120.
					_sl.sendParticles(ParticleTypes.LARGE_SMOKE, _e.getX(), _e.getY() + 1, _e.getZ(), 25, 0.3, 0.7, 0.3, 0.02);
					_e.discard();
					continue;
				}
				if (_ed.getDoubleOr("allie", 0) == 3 && _t > 120) {
					_sl.sendParticles(ParticleTypes.LARGE_SMOKE, _e.getX(), _e.getY() + 1, _e.getZ(), 25, 0.3, 0.7, 0.3, 0.02);
					_e.discard();
					continue;
				}
				// visiteur nocturne
				if (_ed.getDoubleOr("allie", 0) == 2) {
					// A visitor speaks once when the player is within 3.2. at jumps to 2200, so
					// the visitor leaves 200 ticks later at the 2400 limit. Below 40 patience a
					// cold line is picked. Speaking adds 15 patience, capped at 100.
					if (_e.distanceTo(_sp) < 3.2 && _ed.getDoubleOr("parle", 0) == 0) {
						_ed.putDouble("parle", 1.0);
						_ed.putDouble("at", 2200.0); // repart peu après avoir parlé
						String[] _ok = {"Merci de venir me voir...", "Tu es revenu. Je ne pensais pas que tu le ferais.", "Avant, j'avais un autre nom. Je ne m'en souviens plus.", "Il fait froid, ici. Toujours.", "Tu n'as pas peur de moi ? ... Tu devrais, un peu.", "Les autres... ceux qui rôdent la nuit. Ils ne sont pas comme moi.", "Parfois, j'entends encore la colère. Elle chuchote.", "J'aime bien quand tu restes un peu.", "Pourquoi tu m'as épargné ?", "Je regarde ta maison, la nuit. Pour qu'il ne t'arrive rien."};
						String[] _ko = {"Tu viens seulement quand tu as besoin de moi.", "...", "Va-t'en."};
						_dit.accept(_pat < 40 ? _ko[_sl.getRandom().nextInt(_ko.length)]
								: _ok[_sl.getRandom().nextInt(_ok.length)]);
						_pat = Math.min(100, _pat + 15.0);
					}
					// offrande de chair sacrée
					for (ItemEntity _ie : _sl.getEntitiesOfClass(ItemEntity.class, _e.getBoundingBox().inflate(3), _i -> _i.getItem().is(AcnalockModItems.CHAIR_SACREE.get()))) {
						// Each offering item entity near a visitor adds 30 per item in its stack,
						// capped at 100, and is consumed.
						_pat = Math.min(100, _pat + 30 * _ie.getItem().getCount());
						_ie.discard();
						_dit.accept("Pour moi ? ... Merci.");
						_sl.playSound(null, _e.blockPosition(), BuiltInRegistries.SOUND_EVENT.getValue(Identifier.parse("entity.generic.eat")), SoundSource.HOSTILE, 1.0f, 0.6f);
					}
					// Visitors leave after 2400 ticks.
					if (_t > 2400) {
						_sl.sendParticles(ParticleTypes.LARGE_SMOKE, _e.getX(), _e.getY() + 1, _e.getZ(), 25, 0.3, 0.7, 0.3, 0.02);
						_e.discard();
					}
				}
			}
			// visite nocturne aléatoire (1 chance sur 6000 par tick)
			if (!_sl.isBrightOutside() && _amis.isEmpty() && _sl.getRandom().nextDouble() < 1.0 / 6000) {
				// A visit needs darkness, no ally nearby, and a 1-in-6000 roll per tick. The spot
				// is 16 blocks away in a random direction at surface height, ignoring leaves, and
				// is used only within 6 blocks of the player's Y. The visitor glows for 2400
				// ticks.
				double _a = _sl.getRandom().nextDouble() * Math.PI * 2;
				double _vx = _sp.getX() + Math.cos(_a) * 16.0, _vz = _sp.getZ() + Math.sin(_a) * 16.0;
				int _vy = _sl.getHeight(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, (int) Math.floor(_vx), (int) Math.floor(_vz));
				if (Math.abs(_vy - _sp.getY()) < 6) {
					AcnaEntity _v = AcnalockModEntities.ACNA.get().create(_sl, EntitySpawnReason.MOB_SUMMONED);
					if (_v != null) {
						_v.setPos(_vx, _vy, _vz);
						_v.getPersistentData().putDouble("allie", 2.0);
						_sl.addFreshEntity(_v);
						_v.addEffect(new MobEffectInstance(MobEffects.GLOWING, 2400, 0, false, false, false));
						_cmd.accept("title @s actionbar {\"text\":\"Quelqu'un te regarde, quelque part entre les arbres...\",\"color\":\"dark_red\",\"italic\":true}");
					}
				}
			}
			// protection : tue un monstre qui cible le joueur (recharge de 40 ticks)
			double _pc = _pd.getDoubleOr("prot_cd", 0);
			// prot_cd counts down 40 ticks between rescues.
			if (_pc > 0)
				_pd.putDouble("prot_cd", _pc - 1.0);
			if (_pc <= 0) {
				// Looks for a Monster within the inflated box that targets this player and whose
				// type id is outside the acnalock namespace; only the first one found is handled.
				Iterator<Monster> iterator = _sl.getEntitiesOfClass(Monster.class, _sp.getBoundingBox().inflate(7), _mm -> _mm.getTarget() == _sp && !BuiltInRegistries.ENTITY_TYPE.getKey(_mm.getType()).getNamespace().equals("acnalock")).iterator();
				if (iterator.hasNext()) {
					Monster _m = iterator.next();
					_pd.putDouble("prot_cd", 40.0);
					_pd.putDouble("merci", 1.0);
					// Each rescue costs 5 patience and sets merci.
					_pat -= 5.0;
					AcnaEntity _r = AcnalockModEntities.ACNA.get().create(_sl, EntitySpawnReason.MOB_SUMMONED);
					if (_r != null) {
						// The protector spawns 1.2 blocks behind the monster, opposite its look
						// direction, holding the sword and facing it.
						double _rx = _m.getX() - _m.getLookAngle().x * 1.2, _rz = _m.getZ() - _m.getLookAngle().z * 1.2;
						_r.setPos(_rx, _m.getY(), _rz);
						_r.getPersistentData().putDouble("allie", 1.0);
						_r.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(_epee));
						float _yaw = (float) Math.toDegrees(Math.atan2(-(_m.getX() - _rx), _m.getZ() - _rz));
						_r.setYRot(_yaw);
						_r.setYHeadRot(_yaw);
						_r.setYBodyRot(_yaw);
						_sl.addFreshEntity(_r);
						_r.swing(InteractionHand.MAIN_HAND);
					}
					_sl.sendParticles(ParticleTypes.LARGE_SMOKE, _m.getX(), _m.getY() + 1, _m.getZ(), 25, 0.3, 0.7, 0.3, 0.02);
					_sl.sendParticles(ParticleTypes.SWEEP_ATTACK, _m.getX(), _m.getY() + 1, _m.getZ(), 1, 0, 0, 0, 0);
					_sl.playSound(null, _m.blockPosition(), SoundEvents.PLAYER_ATTACK_SWEEP, SoundSource.HOSTILE, 1.5f, 0.6f);
					// 1000 magic damage is far beyond the health of ordinary monsters.
					_m.hurtServer(_sl, _sl.damageSources().magic(), 1000f);
				}
			}
			// requête : dépose les objets demandés dans le coffre le plus proche au lever du jour
			if (_pd.getDoubleOr("req_n", 0) > 0 && _jour > 0 && _jour < 40 && _pd.getDoubleOr("req_jour", -1.0) != _sl.getDefaultClockTime() / 24000L) {
				// Delivery runs on day ticks 1 to 39 when req_n is positive and req_jour differs
				// from today's index, which is clock time / 24000. req_item is parsed as a
				// resource id.
				Item _it = BuiltInRegistries.ITEM.getValue(Identifier.parse(_pd.getStringOr("req_item", "minecraft:air")));
				int _n = (int) _pd.getDoubleOr("req_n", 0.0);
				// req_n is cleared before delivery, so each request is delivered once.
				_pd.putDouble("req_n", 0.0);
				BlockPos _base = BlockPos.containing(_pd.getDoubleOr("req_x", _sp.getX()), _pd.getDoubleOr("req_y", _sp.getY()), _pd.getDoubleOr("req_z", _sp.getZ()));
				ChestBlockEntity chest = null;
				double _best = 1e9;
				// Scans a 25 × 9 × 25 box around req_x/y/z for chests and keeps the nearest by
				// squared distance.
				for (BlockPos _p : BlockPos.betweenClosed(_base.offset(-12, -4, -12), _base.offset(12, 4, 12)))
					if (_sl.getBlockEntity(_p) instanceof ChestBlockEntity _ch) {
						double _d2 = _p.distSqr(_base);
						if (_d2 < _best) {
							_best = _d2;
							chest = _ch;
						}
					}
				int _reste = _n;
				if (chest != null) {
					// Fills empty slots with stacks up to the item's default maximum and tops up
					// matching stacks, until the count is placed or the slots run out.
					for (int _s = 0; _s < chest.getContainerSize() && _reste > 0; _s++) {
						ItemStack _cur = chest.getItem(_s);
						if (_cur.isEmpty()) {
							int _k = Math.min(_reste, _it.getDefaultMaxStackSize());
							chest.setItem(_s, new ItemStack(_it, _k));
							_reste -= _k;
						} else if (_cur.is(_it) && _cur.getCount() < _cur.getMaxStackSize()) {
							int _k = Math.min(_reste, _cur.getMaxStackSize() - _cur.getCount());
							_cur.grow(_k);
							_reste -= _k;
						}
					}
				}
				if (chest != null)
					chest.setChanged();
				// le reste tombe au sol
				while (_reste > 0) {
					// Whatever is left drops as item entities above the base position, in stacks
					// of the default maximum. Example: 100 items with max 64 and no chest drop as
					// 64 then 36.
					int _k = Math.min(_reste, _it.getDefaultMaxStackSize());
					_sl.addFreshEntity(new ItemEntity(_sl, _base.getX() + 0.5, _base.getY() + 1, _base.getZ() + 0.5, new ItemStack(_it, _k)));
					_reste -= _k;
				}
				_cmd.accept("tellraw @s {\"text\":\"Acna a laissé quelque chose " + (chest != null ? "dans ton coffre" : "près de chez toi") + ".\",\"color\":\"gray\",\"italic\":true}");
			}
			// At noon (day tick 6000), patience rises by 10 if req_jour_dernier is older than
			// yesterday.
			if (_jour == 6000 && _pd.getDoubleOr("req_jour_dernier", -1.0) < _sl.getDefaultClockTime() / 24000L - 1)
				_pat = Math.min(100, _pat + 10.0);
			// Empty patience ends the alliance: the world returns to phase 1 with counters reset
			// and allies discarded. A new Acna is summoned 3 blocks behind the player while
			// acna_force_chasseur is true; the command runs at once, so clearing the flag right
			// after is in time.
			if (_pat <= 0) {
				// patience épuisée : Acna redevient hostile
				_mv.acna_allie = 0;
				_mv.acna_phase = 1;
				_mv.acna_calme = 0;
				_mv.acna_coups = 0;
				_mv.sacre_coups = 0;
				_pat = 0.0;
				_dit.accept("Tu ne fais que prendre.");
				for (AcnaEntity _e : _amis)
					_e.discard();
				_mv.acna_force_chasseur = true;
				_cmd.accept("execute at @s rotated ~ 0 run summon acnalock:acna ^ ^ ^-3");
				_mv.acna_force_chasseur = false;
			}
			// MapVariables are written and marked for sync only when patience changed.
			if (_pat != _mv.acna_patience) {
				_mv.acna_patience = _pat;
				_mv.markSyncDirty();
			}
		}
	}
}

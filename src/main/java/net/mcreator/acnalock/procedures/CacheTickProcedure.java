/*
 * Runs once per player tick on the server and drives hiding in wardrobes and beds. State lives in
 * the player's attached variables (cache as the hiding mode, cache_t as ticks spent in it, peur,
 * reflet), and coordinates and flags live in the player's persistent NBT. Each tick first undoes
 * size, speed and jump changes that the current mode does not need. It then either advances the
 * active hiding mode or, when the player is not hidden, checks whether they are crouching at a bed
 * long enough to hide on it. The "rel" flag makes bed entry and every exit need a fresh shift
 * press, and attached variables are synced only when something changed.
 */
package net.mcreator.acnalock.procedures;

import javax.annotation.Nullable;

import net.mcreator.acnalock.init.AcnalockModBlocks;
import net.mcreator.acnalock.network.AcnalockModVariables;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundSetActionBarTextPacket;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.BedBlock;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

@EventBusSubscriber
public class CacheTickProcedure {
	@SubscribeEvent
	public static void onPlayerTick(PlayerTickEvent.Post event) {
		// Post phase, so this runs after the player's own tick update.
		execute(event, event.getEntity().level(), event.getEntity());
	}

	public static void execute(LevelAccessor world, Entity entity) {
		// Public overload for callers that have no event.
		execute(null, world, entity);
	}

	private static void execute(@Nullable Event event, LevelAccessor world, Entity entity) {
		if (entity == null)
			return;
		// Client calls and non-player entities do nothing; all the work needs a ServerPlayer in a
		// ServerLevel.
		if (!world.isClientSide() && entity instanceof ServerPlayer _serverPlayer && world instanceof ServerLevel _level) {
			AcnalockModVariables.PlayerVariables v = _serverPlayer.getData(AcnalockModVariables.PLAYER_VARIABLES);
			CompoundTag pd = _serverPlayer.getPersistentData();
			// Set whenever an attached variable changes, so markSyncDirty at the end runs at most
			// once per tick.
			boolean dirty = false;
			// Shift relâché : autorise la prochaine entrée ou sortie.
			if (!_serverPlayer.isShiftKeyDown())
				pd.putDouble("rel", 1.0);
			// Anti-stuck : un cache resté actif après une reconnexion est remis à zéro
			// dans les premiers ticks.
			if (_serverPlayer.tickCount <= 5 && v.cache > 0) {
				// Clearing cache_t as well means the next hide starts its stress timer from zero.
				v.cache = 0;
				v.cache_t = 0;
				dirty = true;
			}
			// Hors lit : taille normale rétablie.
			if (v.cache != 2.0) {
				// Bed mode shrinks the player to 0.3; any other mode puts the base scale back to
				// 1.0, writing only when it differs.
				AttributeInstance scA = _serverPlayer.getAttribute(Attributes.SCALE);
				if (scA != null && scA.getBaseValue() != 1.0)
					scA.setBaseValue(1.0);
				// Hors armoire : vitesse et saut normaux rétablis.
				if (v.cache != 1.0) {
					// onUpdateAbilities pushes the walking speed to the client, so it is called
					// only when the value actually changed.
					if (_serverPlayer.getAbilities().getWalkingSpeed() != 0.1F) {
						_serverPlayer.getAbilities().setWalkingSpeed(0.1F);
						_serverPlayer.onUpdateAbilities();
					}
					AttributeInstance mvA = _serverPlayer.getAttribute(Attributes.MOVEMENT_SPEED);
					// 0.1 and 0.42 are the base movement speed and jump strength put back outside
					// modes 1 and 2, which both set them to 0.
					if (mvA != null && mvA.getBaseValue() != 0.1)
						mvA.setBaseValue(0.1);
					AttributeInstance jmpA = _serverPlayer.getAttribute(Attributes.JUMP_STRENGTH);
					if (jmpA != null && jmpA.getBaseValue() != 0.42)
						jmpA.setBaseValue(0.42);
				}
				// le joueur n'est plus couché sur un lit
				pd.putDouble("lit_on", 0.0);
			}
			if (v.cache > 0) {
				// cache_t is incremented before any mode check, so it is already 1 on the first
				// hidden tick; the later checks at 6, 7 and 10 count from there.
				v.cache_t += 1.0;
				dirty = true;
				// Stress : paliers selon la durée du cache et la difficulté (0 facile,
				// 1 normal, 2 risqué).
				if (v.cache == 1.0 || v.cache == 2.0) {
					int _diff = (int) AcnalockModVariables.MapVariables.get(world).acna_diff;
					int _deb = _diff == 0 ? 300 : _diff == 2 ? 120 : 200;
					int _fin = _diff == 0 ? 900 : _diff == 2 ? 360 : 600;
					int _age = (int) v.cache_t;
					// On normal difficulty (_deb 200, _fin 600) the 400-tick span splits into
					// thirds of 133 by integer division. So ages up to 200 give level 0, 201–332
					// level 1, 333–465 level 2, 466–599 level 3, and 600 onward level 4.
					int _palier = _age <= _deb ? 0
							: _age < _deb + (_fin - _deb) / 3 ? 1
									: _age < _deb + 2 * (_fin - _deb) / 3 ? 2 : _age < _fin ? 3 : 4;
					// Slow falling lasts 6 ticks and is reapplied every hidden tick, with
					// amplifier 71 to 74 rising with the level.
					if (_palier > 0)
						_serverPlayer.addEffect(new MobEffectInstance(MobEffects.SLOW_FALLING, 6, 70 + _palier, false, false, false));
					// At levels 3 and 4 a heartbeat plays whenever cache_t is a multiple of 40.
					if (_palier >= 3 && (int) v.cache_t % 40 == 0)
						_level.playSound(null, _serverPlayer.blockPosition(), SoundEvents.WARDEN_HEARTBEAT, SoundSource.PLAYERS, 0.35f, 0.8f);
					// At level 4, peur rises by 1 (easy) or 2 every 40 ticks, capped at 100. On
					// risky difficulty, 2 damage is also dealt every 60 ticks while health is
					// above 2.
					if (_palier == 4) {
						if ((int) v.cache_t % 40 == 0)
							v.peur = Math.min(100, v.peur + (_diff == 0 ? 1 : 2));
						if (_diff == 2 && (int) v.cache_t % 60 == 0 && _serverPlayer.getHealth() > 2f)
							_serverPlayer.hurtServer(_level, _level.damageSources().magic(), 2f);
					}
				}
				// Entry position; when none is stored, the current position is used, so the
				// pull-back below does nothing.
				double hx = pd.getDoubleOr("hx", _serverPlayer.getX());
				double hy = pd.getDoubleOr("hy", _serverPlayer.getY());
				double hz = pd.getDoubleOr("hz", _serverPlayer.getZ());
				// Point the player is held at: the entry point in wardrobe and door-exit modes,
				// replaced by the bed point lx/ly/lz in mode 2.
				double tx = hx;
				double ty = hy;
				double tz = hz;
				if (v.cache == 1.0) {
					// Armoire : immobile, vitesse et saut à 0.
					AttributeInstance mvA = _serverPlayer.getAttribute(Attributes.MOVEMENT_SPEED);
					if (mvA != null)
						mvA.setBaseValue(0.0);
					AttributeInstance jmpA = _serverPlayer.getAttribute(Attributes.JUMP_STRENGTH);
					if (jmpA != null)
						jmpA.setBaseValue(0.0);
					if (_serverPlayer.getAbilities().getWalkingSpeed() != 0.0F) {
						_serverPlayer.getAbilities().setWalkingSpeed(0.0F);
						_serverPlayer.onUpdateAbilities();
					}
				}
				if (v.cache == 2.0) {
					tx = pd.getDoubleOr("lx", tx);
					ty = pd.getDoubleOr("ly", ty);
					tz = pd.getDoubleOr("lz", tz);
					AttributeInstance scA = _serverPlayer.getAttribute(Attributes.SCALE);
					if (scA != null)
						scA.setBaseValue(0.3); // joueur réduit sur le lit
					AttributeInstance mvA = _serverPlayer.getAttribute(Attributes.MOVEMENT_SPEED);
					if (mvA != null)
						mvA.setBaseValue(0.0);
					AttributeInstance jmpA = _serverPlayer.getAttribute(Attributes.JUMP_STRENGTH);
					if (jmpA != null)
						jmpA.setBaseValue(0.0);
					if (_serverPlayer.getAbilities().getWalkingSpeed() != 0.0F) {
						_serverPlayer.getAbilities().setWalkingSpeed(0.0F);
						_serverPlayer.onUpdateAbilities();
					}
					pd.putDouble("lit_on", 1.0); // marque le joueur comme couché sur un lit
				}
				// These are squared distances. 0.25 allows 0.5 block of drift in modes 1 and 2,
				// and 0.01 only 0.1 block in mode 3, before the player is teleported back.
				if (_serverPlayer.distanceToSqr(tx, ty, tz) > (v.cache == 1.0 || v.cache == 2.0 ? 0.25 : 0.01))
					_serverPlayer.teleportTo(tx, ty, tz);
				// Mouvement et chute annulés à chaque tick.
				_serverPlayer.setDeltaMovement(0, 0, 0);
				_serverPlayer.fallDistance = 0;
				// Sortie : shift appuyé après un relâchement, plus de 10 ticks après l'entrée.
				boolean sortir = _serverPlayer.isShiftKeyDown() && pd.getDoubleOr("rel", 0.0) == 1.0 && v.cache_t > 10.0;
				// The shift that leaves must be released before it can hide the player again.
				if (sortir)
					pd.putDouble("rel", 0.0);
				// bx/by/bz locate the wardrobe; if that block is no longer an ARMOIRE, the mode
				// ends at once with no sound or teleport.
				if (v.cache == 1.0) {
					BlockPos ac = BlockPos.containing(pd.getDoubleOr("bx", 0.0), pd.getDoubleOr("by", 0.0), pd.getDoubleOr("bz", 0.0));
					boolean exists = _level.getBlockState(ac).getBlock() == AcnalockModBlocks.ARMOIRE.get();
					if (!exists) {
						v.cache = 0;
						v.cache_t = 0;
					} else if (sortir) {
						// In mode 3 the player stays held at hx/hy/hz until cache_t reaches 7,
						// then is moved to the door.
						v.cache = 3; // sortie par la porte
						v.cache_t = 0;
						_level.playSound(null, ac, SoundEvents.WOODEN_DOOR_OPEN, SoundSource.BLOCKS, 1f, 0.8f);
					} else if (v.cache_t == 6.0) {
						_level.playSound(null, ac, SoundEvents.WOODEN_DOOR_CLOSE, SoundSource.BLOCKS, 0.8f, 0.8f);
					} else if (v.cache_t % 70 == 0) {
						_level.playSound(null, ac,
								BuiltInRegistries.SOUND_EVENT.getValue(Identifier.parse("entity.player.breath")),
								SoundSource.PLAYERS, 0.6f, 0.7f);
					}
				} else if (v.cache == 2.0) {
					if (sortir) {
						// relevé : position de l'entrée (hx/hy/hz) + son étouffé, immédiat
						v.cache = 0;
						v.cache_t = 0;
						// The move happens at once here, while wardrobe exit goes through the
						// delayed mode 3.
						_serverPlayer.teleportTo(hx, hy, hz);
						_level.playSound(null, _serverPlayer.blockPosition(), SoundEvents.WOOL_STEP, SoundSource.PLAYERS, 1f, 0.8f);
					} else if (v.cache_t % 70 == 0) {
						_level.playSound(null, _serverPlayer.blockPosition(), BuiltInRegistries.SOUND_EVENT.getValue(Identifier.parse("entity.player.breath")),
								SoundSource.PLAYERS, 0.5f, 0.7f);
					}
				} else if (v.cache == 3.0 && v.cache_t >= 7.0) {
					// x and z come from fx/fz, while y keeps ty, the stored entry height.
					v.cache = 0;
					v.cache_t = 0;
					// recentre sur la porte (fx/fz)
					_serverPlayer.teleportTo(pd.getDoubleOr("fx", _serverPlayer.getX()), ty, pd.getDoubleOr("fz", _serverPlayer.getZ()));
				}
			} else {
				// Hors cache : shift maintenu 20 ticks en visant un lit pour s'y cacher.
				HitResult lhit = _serverPlayer.pick(6, 0, false);
				// The block under the crosshair within 6 blocks, ignoring fluids, or null when the
				// pick hits no block.
				BlockPos lb = lhit instanceof BlockHitResult _bh && lhit.getType() == HitResult.Type.BLOCK ? _bh.getBlockPos() : null;
				boolean dessus = lb != null && _level.getBlockState(lb).getBlock() instanceof BedBlock;
				if (dessus && _serverPlayer.isShiftKeyDown() && pd.getDoubleOr("rel", 0.0) == 1.0) {
					// lit_t counts consecutive qualifying ticks; looking away, releasing shift or
					// missing rel resets it, so 20 unbroken ticks are needed.
					pd.putDouble("lit_t", pd.getDoubleOr("lit_t", 0.0) + 1.0);
				} else {
					pd.putDouble("lit_t", 0.0);
				}
				if (pd.getDoubleOr("lit_t", 0.0) >= 20.0) {
					pd.putDouble("lit_t", 0.0);
					// refuse si un autre joueur est déjà caché sur ce lit
					boolean _occupied = false;
					// Another player occupies this bed when in bed mode with a stored bed point
					// within 1.5 blocks of this block's centre on each axis. The -9999 defaults
					// stop players without stored points from matching, and the tolerance also
					// catches the bed's other half one block away.
					for (ServerPlayer _o : _level.players()) {
						if (_o != _serverPlayer
								&& _o.getData(AcnalockModVariables.PLAYER_VARIABLES).cache == 2.0
								&& Math.abs(_o.getPersistentData().getDoubleOr("lx", -9999) - (lb.getX() + 0.5)) < 1.5
								&& Math.abs(_o.getPersistentData().getDoubleOr("lz", -9999) - (lb.getZ() + 0.5)) < 1.5
								&& Math.abs(_o.getPersistentData().getDoubleOr("ly", -9999) - lb.getY()) < 1.5)
							_occupied = true;
					}
					if (_occupied) {
						_serverPlayer.connection.send(new ClientboundSetActionBarTextPacket(
								Component.literal("Quelqu'un est déjà caché ici")));
						// pas de cache 2 : on ne se couche pas sur un lit occupé
					} else {
						// rel 0 makes the player release shift before the same press can exit.
						// hx/hy/hz remember where to stand up; lx/ly/lz hold the centre top of the
						// bed block.
						pd.putDouble("rel", 0.0);
						pd.putDouble("hx", _serverPlayer.getX());
						pd.putDouble("hy", _serverPlayer.getY());
						pd.putDouble("hz", _serverPlayer.getZ());
						pd.putDouble("lx", lb.getX() + 0.5);
						pd.putDouble("ly", lb.getY());
						pd.putDouble("lz", lb.getZ() + 0.5);
						v.cache = 2;
						v.cache_t = 0;
						dirty = true;
						_level.playSound(null, _serverPlayer.blockPosition(), SoundEvents.WOOL_STEP, SoundSource.PLAYERS, 1f, 0.6f);
					}
				}
			}
			// reflet counts down by one per tick while positive.
			if (v.reflet > 0) {
				v.reflet -= 1.0;
				dirty = true;
			}
			if (dirty)
				v.markSyncDirty();
		}
	}
}

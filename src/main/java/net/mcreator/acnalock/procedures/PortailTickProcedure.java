/*
 * Runs after every player tick on the server and drives the Acna horror events around that player.
 * The events are: a figure that appears behind glass while the player stands still; a figure that
 * must be stared at before it chases; a "dark" mode that brings thunder and puts out lights; a
 * morph follower; a reward for watching the rodeur; screamers; night and sleep counters; portals
 * built from rooms walled with Acna blocks; and, inside the Acna dimension, light removal and mob
 * spawning. State lives in the player's persistent NBT, the per-player attachment and the shared
 * map variables. Steps are spread out by taking the player's tickCount modulo different periods.
 */
package net.mcreator.acnalock.procedures;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.mcreator.acnalock.AcnalockMod;
import net.mcreator.acnalock.entity.AcnaEntity;
import net.mcreator.acnalock.entity.LongiligneEntity;
import net.mcreator.acnalock.entity.MainsEntity;
import net.mcreator.acnalock.entity.RodeurEntity;
import net.mcreator.acnalock.init.AcnalockModBlocks;
import net.mcreator.acnalock.init.AcnalockModItems;
import net.mcreator.acnalock.network.AcnalockModVariables;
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
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CandleBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

@EventBusSubscriber
public class PortailTickProcedure {
	/**
	 * Hands the ticking player to the shared body as both the entity and the source of level and
	 * position, so every branch acts on the player whose tick fired.
	 */
	@SubscribeEvent
	public static void onPlayerTick(PlayerTickEvent.Post event) {
		execute(event, event.getEntity().level(), event.getEntity().getX(), event.getEntity().getY(), event.getEntity().getZ(), event.getEntity());
	}

	/**
	 * Entry point for callers that have no event; it delegates with a null event.
	 */
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		execute(null, world, x, y, z, entity);
	}

	private static void execute(@Nullable Event event, LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		boolean screamerSombre = false;
		screamerSombre = (entity.getData(AcnalockModVariables.PLAYER_VARIABLES)).screamer_sombre;
		// Only a server player in a server level goes further, so client-side ticks do nothing
		// here.
		if (entity instanceof ServerPlayer _sp && world instanceof ServerLevel _sl) {
			if (!_sp.isSpectator()) {
			// The player's tick count is the clock for every periodic check below, through modulo
			// tests such as _tk % 20 == 0.
			int _tk = _sp.tickCount;
			// True when the dimension key's text contains the Acna dimension id. Most surface
			// events need it false, and the final block runs only when it is true.
			boolean _dim = _sl.dimension().toString().contains("acnalock:acna");
			// Runs a command string at owner permission, positioned at the player and with the
			// player as the source entity, so @s and ~ in the commands resolve to this player.
			java.util.function.Consumer<String> _cmd = _c -> _sl.getServer().getCommands().performPrefixedCommand(
					new CommandSourceStack(net.minecraft.commands.CommandSource.NULL, _sp.position(), net.minecraft.world.phys.Vec2.ZERO, _sl, LevelBasedPermissionSet.OWNER, "Acna",
							Component.literal("Acna"), _sl.getServer(), _sp), _c);
			Block _ACNA = AcnalockModBlocks.ACNA_BLOCK.get();
			{
				CompoundTag _pd = _sp.getPersistentData();
				// Manhattan distance from the position stored on the previous tick. A missing key
				// reads as 0, so a player's first tick almost always counts as movement.
				double _dm = Math.abs(_sp.getX() - _pd.getDoubleOr("vg_x", 0)) + Math.abs(_sp.getY() - _pd.getDoubleOr("vg_y", 0)) + Math.abs(_sp.getZ() - _pd.getDoubleOr("vg_z", 0));
				// Total change of yaw plus pitch in degrees since the previous tick.
				double _dr = Math.abs(_sp.getYRot() - (float) _pd.getDoubleOr("vg_yaw", 0)) + Math.abs(_sp.getXRot() - (float) _pd.getDoubleOr("vg_pit", 0));
				// Movement means more than 0.04 blocks of travel or more than 4 degrees of
				// turning. For example, 3 degrees of yaw plus 2 of pitch makes 5, which counts as
				// moving.
				boolean _bouge = _dm > 0.04 || _dr > 4.0;
				_pd.putDouble("vg_x", _sp.getX());
				_pd.putDouble("vg_y", _sp.getY());
				_pd.putDouble("vg_z", _sp.getZ());
				_pd.putDouble("vg_yaw", _sp.getYRot());
				_pd.putDouble("vg_pit", _sp.getXRot());
				// vg_s counts consecutive still ticks and drops to 0 on any movement. The glass
				// spawn below needs 50 of them.
				_pd.putDouble("vg_s", _bouge ? 0 : _pd.getDoubleOr("vg_s", 0) + 1);
				for (AcnaEntity _va : _sl.getEntitiesOfClass(AcnaEntity.class, _sp.getBoundingBox().inflate(24.0))) {
					// A glass figure within 24 blocks vanishes in smoke as soon as the player
					// moves, or once it has lived more than 900 ticks.
					if (_va.entityTags().contains("acna_vitre") && (_bouge || _va.tickCount > 900)) {
						_sl.sendParticles(ParticleTypes.SMOKE, _va.getX(), _va.getY() + 1, _va.getZ(), 12, 0.3, 0.8, 0.3, 0.01);
						_va.discard();
					}
				}
				// The glass figure can be tried only outside the Acna dimension, once every 20
				// ticks, after 50 still ticks, for non-creative players, while it is dark outside,
				// and then with a 1 in 20 chance.
				if (!_dim && _tk % 20 == 0 && _pd.getDoubleOr("vg_s", 0) >= 50 && !_sp.isCreative() && !_sl.isBrightOutside() && _sl.getRandom().nextInt(20) == 0) {
					final AcnalockModVariables.MapVariables _mvg = AcnalockModVariables.MapVariables.get(world);
					boolean _deja = false;
					// _deja becomes true if any Acna already exists within 40 blocks, which blocks
					// a second appearance.
					for (AcnaEntity _va : _sl.getEntitiesOfClass(AcnaEntity.class, _sp.getBoundingBox().inflate(40.0)))
						_deja = true;
					if (_mvg.mob_horreurs && _mvg.acna_calme <= 0 && !_deja) {
						Vec3 _eye = _sp.getEyePosition();
						Vec3 _lk = _sp.getLookAngle();
						boolean _vitre = false;
						double _tg = 0;
						{
							// Marches a point from the eye along the look vector in 0.2-block
							// steps from 0.3 to 5.0. The march stops at the first non-air block,
							// and only a block whose registry path contains "glass" or "pane"
							// counts. Looking at stone first ends the search with no spawn.
							double _s = 0.3;
							while (_s <= 5.0) {
								BlockPos _bp = BlockPos.containing(_eye.add(_lk.scale(_s)));
								BlockState _bs = _sl.getBlockState(_bp);
								if (_bs.isAir()) {
									_s += 0.2;
									continue;
								}
								String _id = net.minecraft.core.registries.BuiltInRegistries.BLOCK.getKey(_bs.getBlock()).getPath();
								if (_id.contains("glass") || _id.contains("pane")) {
									_vitre = true;
									_tg = _s;
								}
								break;
							}
						}
						if (_vitre) {
							// va derriere la vitre : 2 a 4 blocs plus loin que la vitre face au joueur
							for (double _s = _tg + 1.0; _s <= _tg + 4.0 && _s <= 9.0; _s += 0.5) {
								Vec3 _pt = _eye.add(_lk.scale(_s));
								// Uses the player's own Y instead of the ray's Y, so the spot is
								// searched level with the player's feet.
								BlockPos _fp = BlockPos.containing(_pt.x, _sp.getY(), _pt.z);
								boolean _ok = false;
								// Searches from 2 blocks above to 2 below for a two-block air gap
								// over a non-air floor, keeping the first match from the top.
								for (int _dy = 2; _dy >= -2 && !_ok; _dy--) {
									BlockPos _q = _fp.offset(0, _dy, 0);
									if (_sl.getBlockState(_q).isAir() && _sl.getBlockState(_q.above()).isAir() && !_sl.getBlockState(_q.below()).isAir()) {
										_fp = _q;
										_ok = true;
									}
								}
								// Samples start 1 block past the glass, but only those at least 2
								// blocks past it may spawn, and never beyond 9 from the eye. With
								// glass at 2.1, the samples 3.1 and 3.6 are skipped, and 4.1 to
								// 6.1 are allowed.
								if (_ok && _s >= _tg + 2.0) {
									// The glass figure is tagged acna_vitre and has no AI, no
									// sound and no damage, so it stays put until the movement
									// check above removes it.
									_cmd.accept("summon acnalock:acna " + (_fp.getX() + 0.5) + " " + _fp.getY() + " " + (_fp.getZ() + 0.5) + " {NeoForgeData:{type:8d},Tags:[\"acna_vitre\"],NoAI:1b,Silent:1b,Invulnerable:1b}");
									// Finds the figure that was just summoned by its tag and an
									// age of at most 2 ticks, then turns it to face the player.
									for (AcnaEntity _va : _sl.getEntitiesOfClass(AcnaEntity.class, new AABB(_fp).inflate(2.0))) {
										if (_va.entityTags().contains("acna_vitre") && _va.tickCount <= 2) {
											// atan2 gives the angle from the figure to the player
											// in the XZ plane, and subtracting 90 turns it into a
											// Minecraft yaw. A player due east gives atan2 = 0, so
											// yaw is -90, which faces +X.
											float _yw = (float) (Math.toDegrees(Math.atan2(_sp.getZ() - _va.getZ(), _sp.getX() - _va.getX())) - 90);
											_va.setYRot(_yw);
											_va.setYHeadRot(_yw);
											_va.setYBodyRot(_yw);
										}
									}
									// Stops after the first spawn so that each trigger makes one
									// figure.
									break;
								}
							}
						}
					}
				}
			}
			{
				CompoundTag _pt = _sp.getPersistentData();
				// tp_st is the staring-figure state: 0 means idle, 1 means waiting to be looked
				// at, and 2 means chasing.
				int _st = (int) _pt.getDoubleOr("tp_st", 0);
				AcnaEntity _ac = null;
				// Keeps the last acna_tape figure found within 90 blocks.
				for (AcnaEntity _e : _sl.getEntitiesOfClass(AcnaEntity.class, _sp.getBoundingBox().inflate(90.0)))
					if (_e.entityTags().contains("acna_tape"))
						_ac = _e;
				// A non-idle state with no live figure in range is reset to idle. This covers a
				// figure that was removed, unloaded, or left more than 90 blocks behind, so a new
				// one can appear later.
				if (_st != 0 && (_ac == null || _ac.isRemoved())) {
					_pt.putDouble("tp_st", 0);
					_st = 0;
				}
				if (_st == 0) {
					// rare : Overworld seulement, en surface
					if (!_dim && _tk % 100 == 0 && !_sp.isCreative() && _sl.getRandom().nextInt(120) == 0 && _sl.dimension().equals(net.minecraft.world.level.Level.OVERWORLD)) {
						final AcnalockModVariables.MapVariables _mvt = AcnalockModVariables.MapVariables.get(world);
						// Also needs horror mobs enabled, no calm period, no positive acna_phase,
						// and no Acna at all within 70 blocks.
						if (_mvt.mob_horreurs && _mvt.acna_calme <= 0 && _mvt.acna_phase <= 0 && _sl.getEntitiesOfClass(AcnaEntity.class, _sp.getBoundingBox().inflate(70.0)).isEmpty()) {
							// spawn a 16 blocs devant le joueur, legerement decale au hasard
							double _at = _sp.getYRot() * Math.PI / 180.0 + (_sl.getRandom().nextDouble() - 0.5) * 0.8;
							// Using -sin for X and +cos for Z matches Minecraft's yaw, so yaw 0
							// puts the point 16 blocks toward +Z.
							int _xt = (int) Math.floor(_sp.getX() - Math.sin(_at) * 16.0);
							int _zt = (int) Math.floor(_sp.getZ() + Math.cos(_at) * 16.0);
							if (_sl.hasChunkAt(new BlockPos(_xt, 64, _zt))) {
								int _yt = _sl.getHeight(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, _xt, _zt);
								// The surface must be within 6 blocks of the player's height and
								// must not have fluid in the block under the spawn spot.
								if (Math.abs(_yt - _sp.getBlockY()) <= 6 && _sl.getFluidState(new BlockPos(_xt, _yt - 1, _zt)).isEmpty()) {
									_cmd.accept("summon acnalock:acna " + (_xt + 0.5) + " " + _yt + " " + (_zt + 0.5) + " {Tags:[\"acna_tape\"],NoAI:1b,Silent:1b,Invulnerable:1b}");
									// Enters state 1 and clears both the elapsed-tick and
									// looked-tick counters.
									_pt.putDouble("tp_st", 1);
									_pt.putDouble("tp_t", 0);
									_pt.putDouble("tp_l", 0);
								}
							}
						}
					}
				} else if (_ac != null && _st == 1) {
					{
						// tp_t counts the ticks spent in state 1.
						double _t1 = _pt.getDoubleOr("tp_t", 0) + 1;
						_pt.putDouble("tp_t", _t1);
						float _yw = (float) (Math.toDegrees(Math.atan2(_sp.getZ() - _ac.getZ(), _sp.getX() - _ac.getX())) - 90);
						_ac.setYRot(_yw);
						_ac.setYHeadRot(_yw);
						_ac.setYBodyRot(_yw);
						Vec3 _dv = _ac.getEyePosition().subtract(_sp.getEyePosition()).normalize();
						// A dot product above 0.96 means the figure's eyes are within roughly 16
						// degrees of the player's gaze.
						boolean _regard = _dv.dot(_sp.getLookAngle()) > 0.96;
						// tp_l is a running total of looked-at ticks and is not reset when the
						// gaze breaks, so short glances add up.
						double _l1 = _pt.getDoubleOr("tp_l", 0);
						if (_regard) {
							_l1++;
							_pt.putDouble("tp_l", _l1);
						}
						// 1400 ticks is 70 seconds at 20 ticks per second.
						if (_t1 > 1400 && _l1 < 40) { // reste trop longtemps sans etre assez regarde -> disparait
							_ac.discard();
							_pt.putDouble("tp_st", 0);
						} else if (_l1 >= 100 + _sl.getRandom().nextInt(1)) { // 5 s de fixation -> porte qui claque, ralenti + obscurite, puis il s'anime
							_sl.playSound(null, _sp.blockPosition(), SoundEvents.WOODEN_DOOR_CLOSE, SoundSource.HOSTILE, 1.6f, 0.5f);
							_sl.playSound(null, _sp.blockPosition(), SoundEvents.WARDEN_HEARTBEAT, SoundSource.HOSTILE, 1.5f, 0.6f);
							// Turns the player toward the figure's head height, 1.6 blocks above
							// its feet, through a teleport in place.
							_cmd.accept("tp @s ~ ~ ~ facing " + _ac.getX() + " " + (_ac.getY() + 1.6) + " " + _ac.getZ());
							// Slowness II and Darkness last 1300 ticks, with the ambient and
							// particle-visible flags both false.
							_sp.addEffect(new MobEffectInstance(MobEffects.SLOWNESS, 1300, 1, false, false));
							_sp.addEffect(new MobEffectInstance(MobEffects.DARKNESS, 1300, 0, false, false));
							var _vt = _sp.getData(AcnalockModVariables.PLAYER_VARIABLES);
							// Raises fear by 10 and caps it at 100, and the dirty mark sends the
							// new value to the client.
							_vt.peur = Math.min(100, _vt.peur + 10);
							_vt.markSyncDirty();
							_ac.swing(InteractionHand.MAIN_HAND);
							// donne autonomie : debloque l'IA + vitesse de marche lente
							_ac.setNoAi(false);
							_ac.setInvulnerable(false);
							if (_ac.getAttribute(Attributes.MOVEMENT_SPEED) != null)
								_ac.getAttribute(Attributes.MOVEMENT_SPEED).setBaseValue(0.075);
							// Enters the chase state and restarts the timer for the 1200-tick
							// chase limit.
							_pt.putDouble("tp_st", 2);
							_pt.putDouble("tp_t", 0);
						}
					}
				} else if (_ac != null && _st == 2) {
					double _t2 = _pt.getDoubleOr("tp_t", 0) + 1;
					_pt.putDouble("tp_t", _t2);
					// Clearing the target every tick leaves movement to the navigation call below
					// rather than to any target its AI may pick.
					_ac.setTarget(null);
					// autonomie : il poursuit par navigation (lent, persistant), pas de TP
					if (_tk % 4 == 0)
						_ac.getNavigation().moveTo(_sp, 1.0);
					// Getting within 1.9 blocks triggers a 60-tick screamer in its non-dark form,
					// removes Darkness, discards the figure and returns to idle.
					if (_ac.distanceTo(_sp) < 1.9) {
						var _vs = _sp.getData(AcnalockModVariables.PLAYER_VARIABLES);
						_vs.screamer = 60;
						_vs.screamer_sombre = false;
						_vs.markSyncDirty();
						_sl.playSound(null, _sp.blockPosition(), SoundEvents.GHAST_SCREAM, SoundSource.HOSTILE, 1.5f, 0.6f);
						_sp.removeEffect(MobEffects.DARKNESS);
						_ac.discard();
						_pt.putDouble("tp_st", 0);
					} else if (_t2 >= 1200) { // 1 min de poursuite avant qu'il disparaisse
						_sl.sendParticles(ParticleTypes.SMOKE, _ac.getX(), _ac.getY() + 1, _ac.getZ(), 20, 0.3, 0.8, 0.3, 0.02);
						_ac.discard();
						_pt.putDouble("tp_st", 0);
					}
				}
			}
			// _som is true if any dark Acna lies within 128 blocks, not counting glass or staring
			// figures.
			boolean _som = false;
			// The dark-mode check runs every 10 ticks and only outside the Acna dimension, so the
			// sv_on flag changes only on those ticks.
			if (_tk % 10 == 0 && !_dim) {
				for (AcnaEntity _as : _sl.getEntitiesOfClass(AcnaEntity.class, _sp.getBoundingBox().inflate(128.0))) {
					if ((_as.getEntityData().get(AcnaEntity.DATA_sombre)) == 1 && !_as.entityTags().contains("acna_vitre") && !_as.entityTags().contains("acna_tape")) {
						_som = true;
					}
				}
				CompoundTag _pe = _sp.getPersistentData();
				if (_som) {
					// sv_on is an edge flag, so the roar, thunder and action-bar text play once
					// each time dark mode begins, not every check.
					if (_pe.getDoubleOr("sv_on", 0) == 0) {
						_pe.putDouble("sv_on", 1);
						// Thunder is not forced while the combat or rit_on flags are 1 or more.
						if (!(_pe.getDoubleOr("combat", 0) >= 1) && !(_pe.getDoubleOr("rit_on", 0) >= 1))
							_cmd.accept("weather thunder 12000");
						_sl.playSound(null, _sp.blockPosition(), SoundEvents.WARDEN_ROAR, SoundSource.HOSTILE, 2.0f, 0.5f);
						_sl.playSound(null, _sp.blockPosition(), SoundEvents.LIGHTNING_BOLT_THUNDER, SoundSource.WEATHER, 3.0f, 0.4f);
						_sp.connection.send(new ClientboundSetActionBarTextPacket(Component.literal("Affronte la r\u00e9alit\u00e9")));
					}
					// Every 100 ticks, thunder is set again if it has stopped, under the same
					// combat and ritual exceptions.
					if (_tk % 100 == 0 && !_sl.isThundering() && !(_pe.getDoubleOr("combat", 0) >= 1) && !(_pe.getDoubleOr("rit_on", 0) >= 1))
						_cmd.accept("weather thunder 12000");
					// Discards every Enemy mob within 64 blocks except Acna entities.
					for (Mob _mo : _sl.getEntitiesOfClass(Mob.class, _sp.getBoundingBox().inflate(64.0))) {
						if (_mo instanceof net.minecraft.world.entity.monster.Enemy && !(_mo instanceof AcnaEntity))
							_mo.discard();
					}
					// Takes 160 random samples in a 25×13×25 box centred on the player. Offsets
					// run from -12 to 12 and from -6 to 6, so lights are removed a few at a time,
					// not all at once.
					for (int _i = 0; _i < 160; _i++) {
						BlockPos _tp = _sp.blockPosition().offset(_sl.getRandom().nextInt(25) - 12, _sl.getRandom().nextInt(13) - 6, _sl.getRandom().nextInt(25) - 12);
						String _bid = net.minecraft.core.registries.BuiltInRegistries.BLOCK.getKey(_sl.getBlockState(_tp).getBlock()).getPath();
						if (_bid.equals("torch") || _bid.equals("wall_torch") || _bid.equals("soul_torch") || _bid.equals("soul_wall_torch") || _bid.equals("lantern")
								|| _bid.equals("soul_lantern")) {
							_sl.removeBlock(_tp, false);
							_sl.playSound(null, _tp, SoundEvents.FIRE_EXTINGUISH, SoundSource.BLOCKS, 0.6f, 0.8f);
							_sl.sendParticles(ParticleTypes.SMOKE, _tp.getX() + 0.5, _tp.getY() + 0.6, _tp.getZ() + 0.5, 6, 0.1, 0.2, 0.1, 0.01);
						}
					}
					{
						var _vc = _sp.getData(AcnalockModVariables.PLAYER_VARIABLES);
						// When the cache flag is 1, it clears the flag and its timer and moves the
						// player to the stored fx, hy and fz values. Each missing key falls back
						// to the player's current coordinate.
						if (_vc.cache == 1) {
							_vc.cache = 0;
							_vc.cache_t = 0;
							_vc.markSyncDirty();
							_sp.teleportTo(_pe.getDoubleOr("fx", _sp.getX()), _pe.getDoubleOr("hy", _sp.getY()), _pe.getDoubleOr("fz", _sp.getZ()));
							_sl.playSound(null, _sp.blockPosition(), SoundEvents.WOODEN_DOOR_OPEN, SoundSource.BLOCKS, 1, 0.5f);
							_sp.connection.send(new ClientboundSetActionBarTextPacket(Component.literal("Affronte la r\u00e9alit\u00e9")));
						}
					}
				} else if (_pe.getDoubleOr("sv_on", 0) == 1) {
					// Clears the edge flag once no dark Acna is left in range, so the next entry
					// plays its effects again.
					_pe.putDouble("sv_on", 0);
				}
			}
			// morph : le mob choisi suit le joueur, qui reste invisible
			{
				CompoundTag _mpd = _sp.getPersistentData();
				// morph holds an acnalock entity path, or acna_sombre. morph_uuid holds the UUID
				// of the follower entity spawned for it.
				String _mid = _mpd.getStringOr("morph", "");
				String _muu = _mpd.getStringOr("morph_uuid", "");
				Entity _mex = null;
				if (!_muu.isEmpty())
					try {
						// A malformed UUID string throws and is caught, which leaves _mex null.
						// The lookup only searches this level.
						_mex = _sl.getEntity(java.util.UUID.fromString(_muu));
					} catch (Exception _e0) {
					}
				if (!_mid.isEmpty() && _sp.isAlive()) {
					if (_tk % 10 == 0) // invisibilite rafraichie toutes les 10 ticks
						_sp.addEffect(new MobEffectInstance(MobEffects.INVISIBILITY, 40, 0, false, false, false));
					// If the follower cannot be found here, every entity with that UUID in any
					// level is discarded, such as one left in another dimension, and a fresh
					// follower is made.
					if (_mex == null || _mex.isRemoved()) {
						if (!_muu.isEmpty())
							for (ServerLevel _ml : _sl.getServer().getAllLevels())
								try {
									Entity _mo = _ml.getEntity(java.util.UUID.fromString(_muu));
									if (_mo != null)
										_mo.discard();
								} catch (Exception _e0) {
								}
						// acna_sombre maps to the acnalock:acna type with the dark data flag set.
						// Any other value is used directly as the path under acnalock, and the
						// null check skips spawning when no type comes back.
						boolean _sombreM = _mid.equals("acna_sombre");
						net.minecraft.world.entity.EntityType<?> _met = net.minecraft.core.registries.BuiltInRegistries.ENTITY_TYPE
								.getValue(net.minecraft.resources.Identifier.parse("acnalock:" + (_sombreM ? "acna" : _mid)));
						Entity _mn = _met == null ? null : _met.create(_sl, EntitySpawnReason.COMMAND);
						if (_mn != null) {
							// The follower has no AI and no sound and cannot be damaged, and it
							// gets the allie, place and morph persistent flags set to 1.
							if (_mn instanceof Mob _mm) {
								_mm.setNoAi(true);
								_mm.setSilent(true);
							}
							_mn.setInvulnerable(true);
							_mn.getPersistentData().putDouble("allie", 1);
							_mn.getPersistentData().putDouble("place", 1);
							_mn.getPersistentData().putDouble("morph", 1);
							if (_sombreM && _mn instanceof AcnaEntity _ae)
								_ae.getEntityData().set(AcnaEntity.DATA_sombre, 1);
							// Places the follower at the player's pose before adding it, so it
							// does not appear at the origin for a tick.
							_mn.snapTo(_sp.getX(), _sp.getY(), _sp.getZ(), _sp.getYRot(), _sp.getXRot());
							_sl.addFreshEntity(_mn);
							// Stores the new UUID so later ticks find this follower instead of
							// spawning another.
							_mpd.putString("morph_uuid", _mn.getStringUUID());
							_mex = _mn;
						}
					}
					if (_mex != null && !_mex.isRemoved()) {
						// Every tick the follower copies the player's position, rotation, head and
						// body yaw and velocity. Gravity is turned off so it does not sink between
						// snaps.
						_mex.snapTo(_sp.getX(), _sp.getY(), _sp.getZ(), _sp.getYRot(), _sp.getXRot());
						_mex.setDeltaMovement(_sp.getDeltaMovement());
						if (_mex instanceof LivingEntity _ml) {
							_ml.setYHeadRot(_sp.getYHeadRot());
							_ml.setYBodyRot(_sp.yBodyRot);
							_ml.setNoGravity(true);
						}
					}
				} else if (!_muu.isEmpty()) {
					// The morph is cleared or the player is dead but a follower UUID remains, so
					// the follower is discarded in every level and the UUID is blanked.
					for (ServerLevel _ml : _sl.getServer().getAllLevels())
						try {
							Entity _mo = _ml.getEntity(java.util.UUID.fromString(_muu));
							if (_mo != null)
								_mo.discard();
						} catch (Exception _e0) {
						}
					_mpd.putString("morph_uuid", "");
					// Invisibility is removed only when the morph was cleared, not when the player
					// merely died.
					if (_mid.isEmpty())
						_sp.removeEffect(MobEffects.INVISIBILITY);
				}
			}
			// le rodeur : fixe assez longtemps, il lache des pepites une seule fois
			if (!_dim)
				for (RodeurEntity _rd : _sl.getEntitiesOfClass(RodeurEntity.class, _sp.getBoundingBox().inflate(32.0))) {
					// fixe counts the ticks its nearest player, in survival, looks at it (the sight
					// test of HorreurTickProcedure), and restarts when the look breaks.
					if (_sl.getNearestPlayer(_rd, 32.0) == _sp)
						_rd.getPersistentData().putDouble("fixe", !_sp.isCreative() && _sp.getLookAngle().dot(_rd.getEyePosition().subtract(_sp.getEyePosition()).normalize()) > 0.55
								&& _sp.hasLineOfSight(_rd) ? _rd.getPersistentData().getDoubleOr("fixe", 0) + 1 : 0);
					// Once the look streak reaches 199 ticks, the rodeur drops 1 or 2 shadow
					// nuggets. The rd_drop flag makes this happen only once per rodeur.
					if (_rd.getPersistentData().getDoubleOr("fixe", 0) >= 199 && _rd.getPersistentData().getDoubleOr("rd_drop", 0) == 0) {
						_rd.getPersistentData().putDouble("rd_drop", 1);
						ItemEntity _ri = new ItemEntity(_sl, _rd.getX(), _rd.getY() + 0.5, _rd.getZ(), new ItemStack(AcnalockModItems.PEPITE_OMBRE.get(), 1 + _sl.getRandom().nextInt(2)));
						_sl.addFreshEntity(_ri);
					}
				}
			// un seul screamer a la fois
			if (_tk % 4 == 1 && !_dim && !_sp.isCreative() && (_sp.getData(AcnalockModVariables.PLAYER_VARIABLES)).scream_t <= 0
					&& (_sp.getData(AcnalockModVariables.PLAYER_VARIABLES)).screamer <= 0 && _sl.getGameTime() >= _sp.getPersistentData().getDoubleOr("scr2_cd", 0)) {
				// aveugle, longiligne, guetteur, souriante, enfant perdu, rodeur, mains, copieur, stalker, ombre(shadow)
				String[] _sn = {"aveugle", "longiligne", "guetteur", "souriante", "enfant_perdu", "rodeur", "mains", "copieur", "stalker", "ombre"};
				// Detection range in blocks for each name at the same index in _sn.
				double[] _sd = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0}; // 0 = jamais repere a la vue
				// Considers visible, living mobs within 14 blocks of the player.
				for (Mob _mc : _sl.getEntitiesOfClass(Mob.class, _sp.getBoundingBox().inflate(14.0))) {
					if (_mc.isInvisible() || !_mc.isAlive())
						continue;
					// Maps the mob's registry path to its index in the name list, or -1 if it is
					// not listed.
					String _pth = net.minecraft.core.registries.BuiltInRegistries.ENTITY_TYPE.getKey(_mc.getType()).getPath();
					int _ix = -1;
					for (int _q = 0; _q < _sn.length; _q++)
						if (_sn[_q].equals(_pth))
							_ix = _q;
					// A mob qualifies only if it is listed, its range entry is positive, it is
					// within that range, and the player has line of sight.
					if (_ix < 0 || _sd[_ix] <= 0 || _mc.distanceTo(_sp) > _sd[_ix])
						continue;
					if (!_sp.hasLineOfSight(_mc))
						continue;
					// A dot of 0.3 means the longiligne must be within about 72 degrees of the
					// player's gaze.
					if (_ix == 1 && _sp.getLookAngle().dot(_mc.getEyePosition().subtract(_sp.getEyePosition()).normalize()) < 0.3)
						continue; // longiligne : seulement si le joueur regarde vers lui
					var _vs = _sp.getData(AcnalockModVariables.PLAYER_VARIABLES);
					// scream_img is the list index plus one, so rodeur at index 5 shows image 6.
					_vs.scream_img = _ix + 1;
					// A positive scream_t blocks the next check until it runs down, together with
					// the 1200-game-tick cooldown written below.
					_vs.scream_t = 50;
					_vs.peur = Math.min(100, _vs.peur + 8);
					_vs.markSyncDirty();
					_sp.getPersistentData().putDouble("scr2_cd", _sl.getGameTime() + 1200);
					// Pitch rises by 0.06 per index. Index 0 plays at 0.55, and stalker at index 8
					// plays at 1.03.
					_sl.playSound(null, _sp.blockPosition(), net.minecraft.core.registries.BuiltInRegistries.SOUND_EVENT
							.getValue(net.minecraft.resources.Identifier.parse(_ix == 1 ? "minecraft:entity.warden.roar" : "acnalock:acna_screamer")), SoundSource.HOSTILE, 1.0f,
							0.55f + _ix * 0.06f); // longiligne = le roar du warden
					_sl.playSound(null, _sp.blockPosition(), SoundEvents.GHAST_SCREAM, SoundSource.HOSTILE, 1.5f, 0.5f);
					break; // 1 seul par cycle
				}
			}
			// Every 100 ticks, at offset 31, it removes clock text displays within 80 blocks that
			// have no wall clock in their own block or 0.4 blocks away along X or Z.
			if (_tk % 100 == 31) // horloge : le texte disparait si le cadran n'existe plus
				_cmd.accept("execute as @e[type=text_display,tag=horloge_txt,distance=..80] at @s unless block ~ ~ ~ acnalock:horloge_murale unless block ~0.4 ~ ~ acnalock:horloge_murale unless block ~-0.4 ~ ~ acnalock:horloge_murale unless block ~ ~ ~0.4 acnalock:horloge_murale unless block ~ ~ ~-0.4 acnalock:horloge_murale run kill @s");
			// les nuits : chaque nuit qui tombe sur l'Overworld compte une fois, quel que soit le nombre de joueurs
			if (_sl.dimension().equals(net.minecraft.world.level.Level.OVERWORLD) && !_sl.isBrightOutside()) {
				final AcnalockModVariables.MapVariables _mvn = AcnalockModVariables.MapVariables.get(world);
				// The day index is the clock time divided by 24000, so a time of 50000 gives day
				// 2.
				long _jn = _sl.getDefaultClockTime() / 24000;
				// The map variables are shared, so the first player to tick in the dark on a new
				// day index adds the night, and later players see it already recorded.
				if (_mvn.acna_nuit_jour != _jn) {
					_mvn.acna_nuit_jour = _jn;
					_mvn.acna_nuits = _mvn.acna_nuits + 1;
					_mvn.markSyncDirty();
				}
			}
			// le longiligne : apparait loin, la nuit, annonce par le battement de coeur du warden
			if (!_dim && _sl.dimension().equals(net.minecraft.world.level.Level.OVERWORLD) && _tk % 200 == 0 && !_sp.isCreative() && _sl.getRandom().nextInt(60) == 0) {
				final AcnalockModVariables.MapVariables _mv0 = AcnalockModVariables.MapVariables.get(world);
				// Needs horror mobs, no calm period, at least 6 counted nights, darkness, and no
				// longiligne within 220 blocks.
				if (_mv0.mob_horreurs && _mv0.acna_calme <= 0 && _mv0.acna_nuits >= 6.0 && !_sl.isBrightOutside() && _sl.getEntitiesOfClass(LongiligneEntity.class, _sp.getBoundingBox().inflate(220.0)).isEmpty()) {
					double _an0 = _sl.getRandom().nextDouble() * Math.PI * 2;
					double _rr0 = 50 + _sl.getRandom().nextDouble() * 10; // entre 50 et 60 blocs du joueur
					// A random angle on a ring between 50 and 60 blocks around the player.
					int _x0 = (int) Math.floor(_sp.getX() + Math.cos(_an0) * _rr0);
					int _z0 = (int) Math.floor(_sp.getZ() + Math.sin(_an0) * _rr0);
					if (_sl.hasChunkAt(new BlockPos(_x0, 64, _z0))) {
						int _y0 = _sl.getHeight(net.minecraft.world.level.levelgen.Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, _x0, _z0);
						BlockPos _c0 = new BlockPos(_x0, _y0, _z0);
						// The surface block must be air, standing on a solid block and not on
						// fluid.
						if (_sl.getBlockState(_c0).isAir() && _sl.getFluidState(_c0.below()).isEmpty() && !_sl.getBlockState(_c0.below()).isAir()) {
							_cmd.accept("summon acnalock:longiligne " + (_x0 + 0.5) + " " + _y0 + " " + (_z0 + 0.5));
							// The heartbeat is played only to this player, as the @s source.
							_cmd.accept("playsound minecraft:entity.warden.heartbeat hostile @s ~ ~ ~ 1.6 0.6");
						}
					}
				}
			}
			if (_sp.isSleeping()) {
				// sommeil : compte les nuits dormies d'affilee
				CompoundTag _pz = _sp.getPersistentData();
				long _jr = _sl.getDefaultClockTime() / 24000;
				// sl_last defaults to -10, so no first night can count as a continuation of a
				// streak.
				double _lastz = _pz.getDoubleOr("sl_last", -10);
				double _nnz = _pz.getDoubleOr("sl_n", 0);
				// The trap fires only in the first 3 ticks in bed, when the player slept the
				// previous day and has a streak of 3 or more. Otherwise the night may be recorded
				// below.
				if (!(_sp.getSleepTimer() <= 3) || !(_lastz == _jr - 1) || !(_nnz >= 3)) {
					// A night is recorded once per day index, after 100 ticks in bed.
					if (_sp.getSleepTimer() >= 100 && !(_pz.getDoubleOr("sl_done", -1) == _jr)) {
						_pz.putDouble("sl_done", _jr);
						// The streak grows when the last recorded day was yesterday and restarts
						// at 1 otherwise. Sleeping on days 4, 5 and 6 gives 3, so going to bed on
						// day 7 triggers the trap.
						_pz.putDouble("sl_n", _lastz == _jr - 1 ? _nnz + 1 : 1);
						_pz.putDouble("sl_last", _jr);
					}
				} else {
					// apres 3 nuits d'affilee : piege, impossible de dormir
					_sp.stopSleeping();
					_cmd.accept("title @s actionbar {\"text\":\"Tu n'arrives pas à dormir...\",\"color\":\"dark_red\"}");
					_cmd.accept("playsound minecraft:entity.warden.heartbeat master @s ~ ~ ~ 1 0.5");
				}
			}
			// Every 5 ticks, each living Acna within 40 blocks is tested as the centre of a portal
			// room.
			if (_tk % 5 == 0) {
				// maison des ombres : un acna dans une piece de 2 a 8 de large et 3 a 8 de haut,
				// bordee de blocs acna -> l'interieur devient un portail
				for (AcnaEntity _a : _sl.getEntitiesOfClass(AcnaEntity.class, _sp.getBoundingBox().inflate(40.0), _e -> _e.isAlive())) {
					// _by goes down through air, at most 3 blocks below the entity's block, to
					// reach the lowest air row just above the floor.
					BlockPos _p = _a.blockPosition();
					int _by = _p.getY();
					while (_p.getY() - _by < 3 && _sl.getBlockState(new BlockPos(_p.getX(), _by - 1, _p.getZ())).isAir())
						_by--;
					// Axis 0 scans the room along X and axis 1 along Z.
					for (int _ax = 0; _ax < 2; _ax++) {
						int _dx = _ax == 0 ? 1 : 0;
						int _dz = _ax == 0 ? 0 : 1;
						int _l = 0, _r = 0, _h = 0;
						// Counts air to the left and right up to 8 blocks each, and air from the
						// floor row upward up to 8.
						while (_l < 8 && _sl.getBlockState(new BlockPos(_p.getX() - _dx * (_l + 1), _by, _p.getZ() - _dz * (_l + 1))).isAir())
							_l++;
						while (_r < 8 && _sl.getBlockState(new BlockPos(_p.getX() + _dx * (_r + 1), _by, _p.getZ() + _dz * (_r + 1))).isAir())
							_r++;
						while (_h < 8 && _sl.getBlockState(new BlockPos(_p.getX(), _by + _h, _p.getZ())).isAir())
							_h++;
						// Width includes the entity's own column, so 1 block left and 2 right give
						// a width of 4.
						int _w = _l + _r + 1;
						if (_w < 2 || _w > 8 || _h < 3 || _h > 8)
							continue;
						boolean _ok = true;
						List<BlockPos> _cells = new ArrayList<>();
						// Walks one vertical slice that reaches one column past each side, from
						// the row under the floor to the ceiling row. The four corners are
						// skipped.
						for (int _i = -_l - 1; _i <= _r + 1 && _ok; _i++) {
							int _cx = _p.getX() + _dx * _i;
							int _cz = _p.getZ() + _dz * _i;
							boolean _bord = _i == -_l - 1 || _i == _r + 1;
							for (int _j = -1; _j <= _h && _ok; _j++) {
								BlockPos _q = new BlockPos(_cx, _by + _j, _cz);
								boolean _coin = _bord && (_j == -1 || _j == _h);
								if (_coin)
									continue;
								BlockState _st = _sl.getBlockState(_q);
								// Side columns, the floor row and the ceiling row must all be Acna
								// blocks. Every inner cell must be air and is collected as a
								// future portal cell. One wrong block fails the whole room.
								if (_bord || _j == -1 || _j == _h) {
									if (_st.getBlock() != _ACNA)
										_ok = false;
								} else {
									if (!_st.isAir())
										_ok = false;
									else
										_cells.add(_q);
								}
							}
						}
						if (_ok && !_cells.isEmpty()) {
							// On success, the Acna vanishes in smoke and becomes the source of the
							// portal.
							_sl.sendParticles(ParticleTypes.LARGE_SMOKE, _a.getX(), _a.getY() + 1, _a.getZ(), 60, 0.4, 0.9, 0.4, 0.04);
							_sl.playSound(null, _p, SoundEvents.ENDERMAN_TELEPORT, SoundSource.HOSTILE, 1, 0.4f);
							_a.discard();
							final List<BlockPos> _cc = _cells;
							// Six smoke bursts over the collected cells, at delays of 2, 6, 10,
							// 14, 18 and 22 ticks.
							for (int _t = 0; _t < 6; _t++) {
								AcnalockMod.queueServerWork(4 * _t + 2, () -> {
									for (BlockPos _q : _cc)
										_sl.sendParticles(ParticleTypes.LARGE_SMOKE, _q.getX() + 0.5, _q.getY() + 0.5, _q.getZ() + 0.5, 3, 0.25, 0.25, 0.25, 0.01);
								});
							}
							// A frame along X gets portal blocks facing NORTH, and one along Z
							// gets EAST.
							final boolean _alx = _ax == 0;
							// After 30 ticks, only cells still empty are filled with portal
							// blocks, using flag 3 so that neighbours and clients are updated.
							AcnalockMod.queueServerWork(30, () -> {
								for (BlockPos _q : _cc)
									if (_sl.getBlockState(_q).isAir())
										_sl.setBlock(_q, AcnalockModBlocks.ACNA_PORTAIL.get().defaultBlockState().setValue(net.mcreator.acnalock.block.AcnaPortailBlock.FACING,
												_alx ? Direction.NORTH : Direction.EAST), 3);
								_sl.playSound(null, _p, SoundEvents.END_PORTAL_SPAWN, SoundSource.BLOCKS, 0.6f, 0.5f);
							});
							// Stops after the first axis that succeeds, since the Acna is already
							// gone.
							break;
						}
					}
				}
			}
			if (_dim) {
				// Inside the Acna dimension, every 8 ticks, scans a 15×10×15 box around the player
				// for torches and lanterns.
				if (_tk % 8 == 0) {
					// dans la dimension acna : torches et lanternes proches s'eteignent, les torches posees au sol deviennent des bougies
					BlockPos _c0 = _sp.blockPosition();
					for (BlockPos _q0 : BlockPos.betweenClosed(_c0.offset(-7, -4, -7), _c0.offset(7, 5, 7))) {
						Block _b = _sl.getBlockState(_q0).getBlock();
						boolean _tor = _b == Blocks.TORCH || _b == Blocks.SOUL_TORCH;
						boolean _mur = _b == Blocks.WALL_TORCH || _b == Blocks.SOUL_WALL_TORCH || _b == Blocks.LANTERN || _b == Blocks.SOUL_LANTERN;
						if (!_tor && !_mur)
							continue;
						// The position from betweenClosed is made immutable before it is used as a
						// block position to keep.
						BlockPos _w = _q0.immutable();
						BlockPos _bs = _w.below();
						_sl.sendParticles(ParticleTypes.SMOKE, _w.getX() + 0.5, _w.getY() + 0.7, _w.getZ() + 0.5, 6, 0.1, 0.1, 0.1, 0.02);
						_sl.playSound(null, _w, SoundEvents.FIRE_EXTINGUISH, SoundSource.BLOCKS, 0.5f, 1.0f);
						// A standing torch on a sturdy top face becomes a lit candle. Wall torches
						// and lanterns, or torches without that support, are broken with drops.
						if (_tor && _sl.getBlockState(_bs).isFaceSturdy(_sl, _bs, Direction.UP))
							_sl.setBlock(_w, Blocks.CANDLE.defaultBlockState().setValue(CandleBlock.LIT, true), 3);
						else
							_sl.destroyBlock(_w, true);
					}
				}
				final AcnalockModVariables.MapVariables _mv0 = AcnalockModVariables.MapVariables.get(world);
				int _dif = (int) _mv0.acna_diff;
				// Spawn period is 240 ticks at difficulty 0, 100 at difficulty 2, and 160
				// otherwise.
				if (_tk % (_dif == 0 ? 240 : _dif == 2 ? 100 : 160) == 0) { // cadence adaptee a la difficulte
					List<String> _types = new ArrayList<>();
					if (_mv0.mob_ombres)
						_types.add("ombre");
					if (_mv0.mob_rodeur)
						_types.add("rodeur");
					if (_mv0.mob_mains)
						_types.add("mains");
					if (_mv0.mob_copieur) {
						// Copieur is added twice, doubling its weight. With every option on, the
						// pool has 8 entries, so copieur is picked 2 times in 8.
						_types.add("copieur");
						_types.add("copieur");
					}
					if (_mv0.mob_aveugle) {
					}
					if (_mv0.mob_horreurs) { // guetteur + souriante + enfant perdu
						_types.add("guetteur");
						_types.add("souriante");
						_types.add("enfant_perdu");
					}
					if (!_types.isEmpty()) {
						// Counts acnalock mobs other than Acna within 48 blocks as the current
						// local population.
						int _near = _sl.getEntitiesOfClass(Mob.class, _sp.getBoundingBox().inflate(48.0), _m -> {
							return net.minecraft.core.registries.BuiltInRegistries.ENTITY_TYPE.getKey(_m.getType()).getNamespace().equals("acnalock") && !(_m instanceof AcnaEntity);
						}).size();
						// Makes one spawn attempt, or one or two at difficulty 2.
						int _n = 1 + (_dif == 2 ? _sl.getRandom().nextInt(2) : 0);
						// Stops once the local count reaches 3, 8 or 5 for difficulty 0, 2 or
						// other.
						for (int _k = 0; _k < _n && _near < (_dif == 0 ? 3 : _dif == 2 ? 8 : 5); _k++) {
							double _an = _sl.getRandom().nextDouble() * Math.PI * 2;
							// A ring between 14 and 32 blocks from the player.
							double _rr = 14 + _sl.getRandom().nextDouble() * 18;
							int _tx = (int) Math.floor(_sp.getX() + Math.cos(_an) * _rr);
							int _tz = (int) Math.floor(_sp.getZ() + Math.sin(_an) * _rr);
							if (!_sl.hasChunkAt(new BlockPos(_tx, 64, _tz)))
								continue;
							// Searches from 6 above to 8 below the player's height for a two-high
							// air gap over a non-air floor.
							for (int _yy = _sp.blockPosition().getY() + 6; _yy >= _sp.blockPosition().getY() - 8; _yy--) {
								BlockPos _c = new BlockPos(_tx, _yy, _tz);
								if (_sl.getBlockState(_c).isAir() && _sl.getBlockState(_c.above()).isAir() && !_sl.getBlockState(_c.below()).isAir()) {
									String _ty = _types.get(_sl.getRandom().nextInt(_types.size()));
									// A drawn rodeur spawns only 1 time in 5. Otherwise this
									// attempt ends with nothing.
									if (_ty.equals("rodeur") && _sl.getRandom().nextInt(5) != 0)
										break; // rodeur rare
									// Mains spawn as a pair just beside the player instead of at
									// the sampled spot, only if none are within 24 blocks, and
									// they do not add to the local count.
									if (_ty.equals("mains")) {
										if (_sl.getEntitiesOfClass(MainsEntity.class, _sp.getBoundingBox().inflate(24.0)).isEmpty()) {
											_cmd.accept("summon acnalock:mains " + (_sp.getX() + 0.35) + " " + _sp.getY() + " " + (_sp.getZ() + 0.1));
											_cmd.accept("summon acnalock:mains " + (_sp.getX() - 0.35) + " " + _sp.getY() + " " + (_sp.getZ() - 0.1));
										}
										break;
									}
									_cmd.accept("summon acnalock:" + _ty + " " + (_tx + 0.5) + " " + _yy + " " + (_tz + 0.5));
									// Adds the new mob to the local count so later attempts in
									// this cycle respect the cap.
									_near++;
									break;
								}
							}
						}
					}
				}
			}
		}
	}
	}
}

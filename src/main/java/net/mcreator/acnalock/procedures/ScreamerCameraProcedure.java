package net.mcreator.acnalock.procedures;

import java.util.Locale;

import javax.annotation.Nullable;

import net.mcreator.acnalock.network.AcnalockModVariables;
import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.permissions.LevelBasedPermissionSet;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.Vec2;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

/**
 * Runs after every player tick on both sides. All of the work is limited to server players.
 */
@EventBusSubscriber
public class ScreamerCameraProcedure {
	@SubscribeEvent
	public static void onPlayerTick(PlayerTickEvent.Post event) {
		execute(event, event.getEntity().level(), event.getEntity().getX(), event.getEntity().getY(), event.getEntity().getZ(), event.getEntity());
	}

	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		execute(null, world, x, y, z, entity);
	}

	private static void execute(@Nullable Event event, LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		boolean sombre = false;
		sombre = entity.getData(AcnalockModVariables.PLAYER_VARIABLES).screamer_sombre;
		// Tant que scream_t court : lenteur et petites secousses de camera un tick sur deux.
		if (entity instanceof ServerPlayer _player && world instanceof ServerLevel _level) {
			var _cv = _player.getData(AcnalockModVariables.PLAYER_VARIABLES);
			// scream_t counts down by one per tick, and each change is marked for syncing to the
			// client.
			int _ct = (int) _cv.scream_t;
			if (_ct > 0) {
				_cv.scream_t = _ct - 1;
				_cv.markSyncDirty();
				// Slowness lasts 6 ticks and is renewed every tick, so it ends within 6 ticks
				// after the countdown does. No particles or icon are shown.
				_player.addEffect(new MobEffectInstance(MobEffects.SLOWNESS, 6, 5, false, false, false));
				// Parity is taken before the decrement, so a shake happens every other tick: yaw
				// up to ±10° and pitch up to ±5°.
				if (_ct % 2 == 0) {
					// Locale.ROOT keeps a decimal point in the number, which the rotate command
					// needs to parse it.
					double _dyaw = (_level.getRandom().nextDouble() - 0.5) * 2.0 * 10.0;
					double _dpitch = (_level.getRandom().nextDouble() - 0.5) * 2.0 * 5.0;
					_level.getServer().getCommands().performPrefixedCommand(
						new CommandSourceStack(CommandSource.NULL, _player.position(), Vec2.ZERO, _level,
								LevelBasedPermissionSet.OWNER, "Acna", Component.literal("Acna"), _level.getServer(), _player),
						"rotate @s ~" + String.format(Locale.ROOT, "%.2f", _dyaw)
								+ " ~" + String.format(Locale.ROOT, "%.2f", _dpitch));
				}
			} else if (_cv.scream_img != 0.0) {
				_cv.scream_img = 0.0;
				_cv.markSyncDirty();
			}
		}
		if (entity instanceof ServerPlayer _triggerPlayer && world instanceof ServerLevel _triggerLevel) {
			double _dy;
			double _dp;
			var _v = _triggerPlayer.getData(AcnalockModVariables.PLAYER_VARIABLES);
			int _tt = (int) _v.screamer;
			if (_tt > 0) {
				// screamer counts down by one per tick, like scream_t above, and each change is
				// marked for syncing to the client.
				_v.screamer = _tt - 1;
				_v.markSyncDirty();
				boolean _sombre = _v.screamer_sombre;
				// Premier tick du screamer = debut d'un nouvel evenement -> vraie secousse d'abord.
				CompoundTag _sd = _triggerPlayer.getPersistentData();
				// scr_actif is 0 on the first tick after a quiet spell. It is set here and cleared
				// when screamer reaches 0.
				boolean _debutScreamer = _sd.getDoubleOr("scr_actif", 0.0) == 0.0;
				_sd.putDouble("scr_actif", 1.0);
				// Lenteur forte pendant tout le screamer.
				_triggerPlayer.addEffect(new MobEffectInstance(MobEffects.SLOWNESS, 6, 6, false, false, false));
				// Nausee brieve = le reste du monde ondule pendant le coup de camera.
				if (!_triggerPlayer.hasEffect(MobEffects.NAUSEA))
					_triggerPlayer.addEffect(new MobEffectInstance(MobEffects.NAUSEA, _sombre ? 80 : 40, 0, false, false, false));
				java.util.function.Consumer<String> _scr = c -> _triggerLevel.getServer().getCommands()
						.performPrefixedCommand(new CommandSourceStack(CommandSource.NULL, _triggerPlayer.position(),
								Vec2.ZERO, _triggerLevel, LevelBasedPermissionSet.OWNER, "Acna",
								Component.literal("Acna"), _triggerLevel.getServer(), _triggerPlayer), c);
				// Secousse trois fois plus forte en debut d'evenement, et 1,5 fois plus en mode sombre.
				double _amp = (_debutScreamer ? 3.0 : 1.0) * (_sombre ? 1.5 : 1.0);
				// The first tick always shakes, whatever the parity.
				if (_debutScreamer || _tt % 2 == 0) {
					_dy = (_triggerLevel.getRandom().nextDouble() - 0.5) * 2.0 * 14.0 * _amp;
					_dp = (_triggerLevel.getRandom().nextDouble() - 0.5) * 2.0 * 7.0 * _amp;
					_scr.accept("rotate @s ~" + String.format(Locale.ROOT, "%.2f", _dy)
							+ " ~" + String.format(Locale.ROOT, "%.2f", _dp));
				}
				// Petite giclee de fumee au debut de l'evenement (le coup de camera reste le gros effet).
				if (_debutScreamer)
					_triggerLevel.sendParticles(ParticleTypes.SMOKE,
							_triggerPlayer.getX(), _triggerPlayer.getY() + 1.0, _triggerPlayer.getZ(), 30, 0.6, 0.6, 0.6, 0.05);
			} else {
				_triggerPlayer.getPersistentData().putDouble("scr_actif", 0.0);
			}
		}
	}
}

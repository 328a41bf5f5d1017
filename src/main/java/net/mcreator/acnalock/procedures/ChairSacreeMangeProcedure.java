/*
 * Gives a server player regeneration and absorption, lowers their peur by 15, and plays particle,
 * sound and action-bar feedback.
 */
package net.mcreator.acnalock.procedures;

import net.mcreator.acnalock.network.AcnalockModVariables;
import net.minecraft.ChatFormatting;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundSetActionBarTextPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;

public class ChairSacreeMangeProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		boolean sombre = false;
		sombre = entity.getData(AcnalockModVariables.PLAYER_VARIABLES).screamer_sombre;
		// Non-player entities and client levels get nothing; only server players receive the
		// effects.
		if (entity instanceof ServerPlayer _serverPlayer && world instanceof ServerLevel _level) {
			// Regeneration lasts 200 ticks and absorption 1200, both at amplifier 1, which is
			// level II.
			_serverPlayer.addEffect(new MobEffectInstance(MobEffects.REGENERATION, 200, 1));
			_serverPlayer.addEffect(new MobEffectInstance(MobEffects.ABSORPTION, 1200, 1));
			AcnalockModVariables.PlayerVariables _v = _serverPlayer.getData(AcnalockModVariables.PLAYER_VARIABLES);
			// Floors at 0, so a peur of 10 becomes 0 rather than -5; markSyncDirty then pushes the
			// new value.
			_v.peur = Math.max(0, _v.peur - 15.0);
			_v.markSyncDirty();
			// 14 end-rod particles at chest height, spread 0.4, 0.6 and 0.4 on the three axes.
			_level.sendParticles(ParticleTypes.END_ROD, _serverPlayer.getX(), _serverPlayer.getY() + 1, _serverPlayer.getZ(), 14, 0.4, 0.6, 0.4, 0.02);
			_level.playSound(null, _serverPlayer.blockPosition(), SoundEvents.AMETHYST_BLOCK_CHIME, SoundSource.PLAYERS, 1f, 0.7f);
			_serverPlayer.connection.send(new ClientboundSetActionBarTextPacket(Component.literal("Chair sacrée : tes forces reviennent... (-15 % de peur)").withStyle(ChatFormatting.GOLD)));
		}
	}
}

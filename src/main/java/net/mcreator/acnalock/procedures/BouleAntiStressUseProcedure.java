package net.mcreator.acnalock.procedures;

import net.mcreator.acnalock.init.AcnalockModItems;
import net.mcreator.acnalock.network.AcnalockModVariables;
import net.minecraft.ChatFormatting;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.Vec3;

public class BouleAntiStressUseProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		boolean sombre = false;
		{
			sombre = entity.getData(AcnalockModVariables.PLAYER_VARIABLES).screamer_sombre;
		}
		// Boule anti-stress : chaque pression (au plus une toutes les 5 ticks) retire 1 de
		// peur et use la boule d'un cran. Usure maximale atteinte : elle éclate dans un poof.
		if (entity instanceof ServerPlayer _sp && world instanceof ServerLevel _level) {
			// The main hand is checked first. The off hand is used only when the main hand doesn't
			// hold the ball.
			Item _item = AcnalockModItems.BOULE_ANTISTRESS.get();
			InteractionHand _hand = InteractionHand.MAIN_HAND;
			ItemStack _stack = _sp.getMainHandItem();
			if (!_stack.is(_item)) {
				_stack = _sp.getOffhandItem();
				_hand = InteractionHand.OFF_HAND;
			}
			if (!_stack.is(_item))
				return;
			CompoundTag _ptd = _sp.getPersistentData();
			// A missing sq_t reads as -100, so the first squeeze always passes. After that,
			// presses less than 5 ticks apart are dropped. tickCount starts over at 0 when the
			// player logs in again while sq_t is kept, so a negative gap counts as long past.
			int _gap = _sp.tickCount - (int) _ptd.getDoubleOr("sq_t", -100);
			if (_gap >= 0 && _gap < 5)
				return;
			// The time is stored even when fear is already 0, so the cooldown and wear apply to
			// every press.
			_ptd.putDouble("sq_t", _sp.tickCount);
			AcnalockModVariables.PlayerVariables _vars = _sp.getData(AcnalockModVariables.PLAYER_VARIABLES);
			if ((_vars.peur > 0)) {
				// Fear never drops below 0.
				_vars.peur = Math.max(0, _vars.peur - 1);
				_vars.markSyncDirty();
			}
			_sp.swing(_hand);
			Vec3 _look = _sp.getLookAngle();
			// Particles appear 0.7 blocks ahead along the look direction, a little below eye
			// level.
			double _px = _sp.getX() + (_look.x * 0.7);
			double _py = _sp.getEyeY() - 0.35d + (_look.y * 0.7);
			double _pz = _sp.getZ() + (_look.z * 0.7);
			float _pitch = 0.75f + (_level.getRandom().nextFloat() * 0.5f);
			_level.playSound(null, _sp.blockPosition(), SoundEvents.SLIME_SQUISH, SoundSource.PLAYERS, 0.9f, _pitch);
			_level.sendParticles(ParticleTypes.ITEM_SLIME, _px, _py, _pz, 7, 0.12, 0.10, 0.12, 0.04);
			int _dur = _stack.getDamageValue() + 1;
			// With a max damage of 50, squeezes 1–49 store damage 1–49 and the 50th bursts it. An
			// item with max damage 0 bursts on the first squeeze.
			if (_dur >= _stack.getMaxDamage()) {
				_level.playSound(null, _sp.blockPosition(), SoundEvents.SLIME_DEATH, SoundSource.PLAYERS, 1.4f, 0.6f);
				_level.playSound(null, _sp.blockPosition(), SoundEvents.GENERIC_EXPLODE.value(), SoundSource.PLAYERS, 0.6f, 1.4f);
				_level.sendParticles(ParticleTypes.ITEM_SLIME, _px, _py, _pz, 60, 0.4, 0.4, 0.4, 0.15);
				_level.sendParticles(ParticleTypes.POOF, _px, _py, _pz, 12, 0.3, 0.3, 0.3, 0.05);
				// Removes one item from the held stack.
				_stack.shrink(1);
				_sp.sendSystemMessage(Component.literal("La boule a \u00e9clat\u00e9.").withStyle(ChatFormatting.GREEN, ChatFormatting.ITALIC));
			} else {
				_stack.setDamageValue(_dur);
			}
		}
	}
}

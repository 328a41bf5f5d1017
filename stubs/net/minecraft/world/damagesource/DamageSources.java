// Stand-in for Minecraft's DamageSources: the damage sources the mod and the host use.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public class DamageSources {
	public DamageSource magic() {
		return new DamageSource("magic", null);
	}

	public DamageSource generic() {
		return new DamageSource("generic", null);
	}

	public DamageSource fall() {
		return new DamageSource("fall", null);
	}

	public DamageSource mobAttack(LivingEntity mob) {
		return new DamageSource("mob_attack", mob);
	}

	public DamageSource playerAttack(Player player) {
		return new DamageSource("player_attack", player);
	}

	public DamageSource genericKill() {
		return new DamageSource("generic_kill", null);
	}
}

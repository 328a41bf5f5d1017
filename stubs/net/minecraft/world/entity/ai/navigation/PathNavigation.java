// Stand-in for Minecraft's PathNavigation: a straight line toward a point or an entity, walked
// a step a tick at the mob's movement speed times the speed modifier.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.phys.Vec3;

public class PathNavigation {
	private final Mob mob;
	private Vec3 target;
	private Entity targetEntity;
	private double speedModifier;

	public PathNavigation(Mob mob) {
		this.mob = mob;
	}

	public boolean moveTo(double x, double y, double z, double speed) {
		target = new Vec3(x, y, z);
		targetEntity = null;
		speedModifier = speed;
		return true;
	}

	public boolean moveTo(Entity entity, double speed) {
		moveTo(entity.getX(), entity.getY(), entity.getZ(), speed);
		targetEntity = entity;
		return true;
	}

	public void stop() {
		target = null;
		targetEntity = null;
	}

	public boolean isDone() {
		return target == null;
	}

	public void tick() {
		if (target == null)
			return;
		if (targetEntity != null)
			target = targetEntity.position();
		// A mob cannot walk into the entity it follows: it stops where their boxes touch.
		if (targetEntity != null && mob.distanceTo(targetEntity) <= (mob.getBbWidth() + targetEntity.getBbWidth()) / 2) {
			stop();
			return;
		}
		Vec3 d = target.subtract(mob.position());
		double step = speedModifier * mob.getAttributeValue(Attributes.MOVEMENT_SPEED);
		if (d.length() <= Math.max(step, 0.5)) {
			mob.setPos(target.x, target.y, target.z);
			stop();
			return;
		}
		Vec3 p = mob.position().add(d.normalize().scale(step));
		mob.setPos(p.x, p.y, p.z);
		mob.setYRot((float) Math.toDegrees(Math.atan2(-d.x, d.z)));
	}
}

// Stand-in for Minecraft's LookControl: the mob turns its head and body to face a point.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;

public class LookControl {
	private final Mob mob;

	public LookControl(Mob mob) {
		this.mob = mob;
	}

	public void setLookAt(Entity entity, float maxYRotSpeed, float maxXRotSpeed) {
		setLookAt(entity.getX(), entity.getEyeY(), entity.getZ());
	}

	public void setLookAt(double x, double y, double z) {
		double dx = x - mob.getX(), dy = y - mob.getEyeY(), dz = z - mob.getZ();
		mob.setYRot((float) Math.toDegrees(Math.atan2(-dx, dz)));
		mob.setXRot((float) -Math.toDegrees(Math.atan2(dy, Math.sqrt(dx * dx + dz * dz))));
	}
}

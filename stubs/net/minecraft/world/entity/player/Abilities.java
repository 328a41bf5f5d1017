// Stand-in for Minecraft's player Abilities: the walking speed, and instabuild, set by the
// creative game mode.
package net.minecraft.world.entity.player;

public class Abilities {
	public boolean instabuild;
	private float walkingSpeed = 0.1F;

	public float getWalkingSpeed() {
		return walkingSpeed;
	}

	public void setWalkingSpeed(float speed) {
		walkingSpeed = speed;
	}
}

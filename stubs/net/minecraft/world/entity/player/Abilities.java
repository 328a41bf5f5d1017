// Stand-in for Minecraft's player Abilities: the walking speed.
package net.minecraft.world.entity.player;

public class Abilities {
	private float walkingSpeed = 0.1F;

	public float getWalkingSpeed() {
		return walkingSpeed;
	}

	public void setWalkingSpeed(float speed) {
		walkingSpeed = speed;
	}
}

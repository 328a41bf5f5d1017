// Stand-in for Minecraft's player Abilities: instabuild, set by the creative game mode.
package net.minecraft.world.entity.player;

public class Abilities {
	public boolean instabuild;
}

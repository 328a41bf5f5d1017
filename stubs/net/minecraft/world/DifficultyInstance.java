// Stand-in for Minecraft's DifficultyInstance: the local difficulty handed to finalizeSpawn. The
// mod reads none of it.
package net.minecraft.world;

public class DifficultyInstance {
}

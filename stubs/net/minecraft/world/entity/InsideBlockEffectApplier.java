// Stand-in for Minecraft's InsideBlockEffectApplier: what a block inflicts on an entity inside it
// (nothing is applied by the stand-in).
package net.minecraft.world.entity;

public interface InsideBlockEffectApplier {
	InsideBlockEffectApplier NOOP = new InsideBlockEffectApplier() {
	};
}

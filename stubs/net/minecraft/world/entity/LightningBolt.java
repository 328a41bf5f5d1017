// Stand-in for Minecraft's LightningBolt: a bolt that strikes for a couple of ticks and goes. A
// visual-only one sets nothing on fire and hurts no one (the stand-in does neither anyway).
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public class LightningBolt extends Entity {
	private int life = 2;
	private boolean visualOnly;

	public LightningBolt(EntityType<? extends LightningBolt> type, Level level) {
		super(type, level);
	}

	public void setVisualOnly(boolean b) {
		visualOnly = b;
	}

	public boolean isVisualOnly() {
		return visualOnly;
	}

	@Override
	public void tick() {
		super.tick();
		if (--life < 0)
			discard();
	}
}

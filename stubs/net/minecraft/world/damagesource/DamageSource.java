// Stand-in for Minecraft's DamageSource: a damage type and who caused it.
package net.minecraft.world.damagesource;

import javax.annotation.Nullable;

import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;

public record DamageSource(String type, @Nullable Entity entity) {
	@Nullable
	public Entity getEntity() {
		return entity;
	}

	public boolean is(TagKey<DamageType> tag) {
		return tag.location().getPath().equals("is_" + type);
	}
}

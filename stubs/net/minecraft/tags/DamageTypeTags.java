// Stand-in for Minecraft's DamageTypeTags: the ones the mod names.
package net.minecraft.tags;

import net.minecraft.core.Registry;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.damagesource.DamageType;

public final class DamageTypeTags {
	private static final ResourceKey<Registry<DamageType>> DAMAGE_TYPE = ResourceKey.createRegistryKey(Identifier.withDefaultNamespace("damage_type"));
	public static final TagKey<DamageType> IS_FALL = TagKey.create(DAMAGE_TYPE, Identifier.withDefaultNamespace("is_fall"));
}

// Stand-in for Minecraft's RegistryAccess: the registries are the built-in ones, so a
// serialization context is the plain format.
package net.minecraft.core;

import com.mojang.serialization.DynamicOps;

public final class RegistryAccess {
	public static final RegistryAccess INSTANCE = new RegistryAccess();

	public <V> DynamicOps<V> createSerializationContext(DynamicOps<V> ops) {
		return ops;
	}
}

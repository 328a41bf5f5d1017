// Stand-in for Minecraft's DataComponentMap: a stack's components (its damage among them), equal
// and hashed by their values.
package net.minecraft.core.component;

import java.util.Map;

public record DataComponentMap(Map<DataComponentType<?>, Object> values, int damage) {
}

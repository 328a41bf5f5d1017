// Stand-in for Minecraft's ContextKey: a named key, equal only to itself.
package net.minecraft.util.context;

import net.minecraft.resources.Identifier;

public class ContextKey<T> {
	private final Identifier name;

	public ContextKey(Identifier name) {
		this.name = name;
	}

	@Override
	public String toString() {
		return "<" + name + ">";
	}
}

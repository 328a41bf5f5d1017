// Stand-in for Minecraft's NbtOps: builds NBT tags.
package net.minecraft.nbt;

import java.util.Map;

import com.mojang.serialization.DynamicOps;

public final class NbtOps implements DynamicOps<Tag> {
	public static final NbtOps INSTANCE = new NbtOps();

	@Override
	public Tag createString(String value) {
		return new StringTag(value);
	}

	@Override
	public Tag createInt(int value) {
		return new IntTag(value);
	}

	@Override
	public Tag createMap(Map<Tag, Tag> map) {
		CompoundTag tag = new CompoundTag();
		map.forEach((k, v) -> tag.put(((StringTag) k).value(), v));
		return tag;
	}
}

// Stand-in for Minecraft's DimensionDataStorage: saved data by name, loaded from and written to
// the world save.
package net.minecraft.world.level.storage;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.saveddata.SavedData;

public class DimensionDataStorage {
	private final Map<String, SavedData> cache = new HashMap<>();
	private CompoundTag saved = new CompoundTag();

	@SuppressWarnings("unchecked")
	public <T extends SavedData> T computeIfAbsent(SavedData.Factory<T> factory, String name) {
		return (T) cache.computeIfAbsent(name, n -> saved.getCompound(n).map(factory.deserializer()).orElseGet(factory.constructor()));
	}

	public CompoundTag save() {
		cache.forEach((name, data) -> saved.put(name, data.save(new CompoundTag())));
		return saved.copy();
	}

	public void load(CompoundTag tag) {
		cache.clear();
		saved = tag.copy();
	}
}

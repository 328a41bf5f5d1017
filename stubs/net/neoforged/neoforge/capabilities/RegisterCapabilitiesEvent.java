// Stand-in for NeoForge's RegisterCapabilitiesEvent: providers by capability and block entity
// type, asked through getCapability.
package net.neoforged.neoforge.capabilities;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiFunction;

import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public class RegisterCapabilitiesEvent extends Event implements IModBusEvent {
	public static final Map<BlockCapability<?, ?>, Map<BlockEntityType<?>, BiFunction<BlockEntity, Object, Object>>> PROVIDERS = new HashMap<>();

	@SuppressWarnings("unchecked")
	public <T, C, BE extends BlockEntity> void registerBlockEntity(BlockCapability<T, C> capability, BlockEntityType<BE> type, BiFunction<? super BE, C, ? extends T> provider) {
		PROVIDERS.computeIfAbsent(capability, k -> new HashMap<>()).put(type, (be, side) -> ((BiFunction<BE, C, T>) provider).apply((BE) be, (C) side));
	}

	/** What a block entity exposes for a capability on a side, or null. */
	@SuppressWarnings("unchecked")
	public static <T, C> T getCapability(BlockCapability<T, C> capability, BlockEntity be, C side) {
		var byType = PROVIDERS.getOrDefault(capability, Map.of());
		var provider = byType.get(be.getType());
		return provider == null ? null : (T) provider.apply(be, side);
	}
}

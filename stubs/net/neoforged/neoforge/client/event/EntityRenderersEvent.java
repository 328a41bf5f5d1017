// Stand-in for NeoForge's EntityRenderersEvent: the mod-bus events by which the client learns the
// mod's model layers and entity renderers, then lets mods add layers to the built renderers.
package net.neoforged.neoforge.client.event;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public abstract class EntityRenderersEvent extends Event implements IModBusEvent {
	public static class RegisterLayerDefinitions extends EntityRenderersEvent {
		public final Map<ModelLayerLocation, Supplier<LayerDefinition>> layers = new LinkedHashMap<>();

		public void registerLayerDefinition(ModelLayerLocation layer, Supplier<LayerDefinition> supplier) {
			layers.put(layer, supplier);
		}
	}

	public static class RegisterRenderers extends EntityRenderersEvent {
		/** A later registration for the same type replaces the earlier one. */
		public final Map<EntityType<?>, EntityRendererProvider<?>> renderers = new LinkedHashMap<>();

		public <T extends Entity> void registerEntityRenderer(EntityType<? extends T> type, EntityRendererProvider<T> provider) {
			renderers.put(type, provider);
		}
	}

	public static class AddLayers extends EntityRenderersEvent {
		private final Map<EntityType<?>, EntityRenderer<?, ?>> renderers;
		private final EntityModelSet models;

		public AddLayers(Map<EntityType<?>, EntityRenderer<?, ?>> renderers, EntityModelSet models) {
			this.renderers = renderers;
			this.models = models;
		}

		public EntityRenderer<?, ?> getRenderer(EntityType<?> type) {
			return renderers.get(type);
		}

		public EntityModelSet getEntityModels() {
			return models;
		}
	}
}

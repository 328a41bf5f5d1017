// Stand-in for Minecraft's SubmitNodeCollector: each model submitted for drawing is posed from its
// state and recorded, with the pose and render type, in order. Nothing is drawn.
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.client.renderer.rendertype.RenderType;

public class SubmitNodeCollector {
	public record Submitted(EntityModel<?> model, Object state, PoseStack.Pose pose, RenderType renderType, int light, int overlay, int outlineColor) {
	}

	public final List<Submitted> submitted = new ArrayList<>();

	public <S extends EntityRenderState> void submitModel(EntityModel<? super S> model, S state, PoseStack pose, RenderType renderType, int light, int overlay, int outlineColor, Object crumbling) {
		model.setupAnim(state);
		submitted.add(new Submitted(model, state, pose.last(), renderType, light, overlay, outlineColor));
	}
}

// Stand-in for Minecraft's HumanoidModel: looks up its seven named parts (head/hat, body, arms,
// legs), which throws if the layer lacks one, then turns the head and swings the limbs.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.entity.state.HumanoidRenderState;

public class HumanoidModel<T extends HumanoidRenderState> extends EntityModel<T> {
	public final ModelPart head, hat, body, rightArm, leftArm, rightLeg, leftLeg;

	public HumanoidModel(ModelPart root) {
		super(root);
		head = root.getChild("head");
		hat = head.getChild("hat");
		body = root.getChild("body");
		rightArm = root.getChild("right_arm");
		leftArm = root.getChild("left_arm");
		rightLeg = root.getChild("right_leg");
		leftLeg = root.getChild("left_leg");
	}

	@Override
	public void setupAnim(T state) {
		super.setupAnim(state);
		head.yRot = (float) Math.toRadians(state.yRot);
		head.xRot = (float) Math.toRadians(state.xRot);
		float swing = (float) Math.cos(state.walkAnimationPos * 0.6f) * state.walkAnimationSpeed;
		rightLeg.xRot = leftArm.xRot = swing;
		leftLeg.xRot = rightArm.xRot = -swing;
	}
}

// Stand-in for Minecraft's ModelPart: a baked part, its cubes, its named children and its pose.
// Looking up a missing child throws, as in the game.
package net.minecraft.client.model.geom;

import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

public final class ModelPart {
	/** A cube baked against the layer's texture size. */
	public record Cube(float u, float v, float x, float y, float z, float w, float h, float d, int texWidth, int texHeight) {
	}

	public float x, y, z, xRot, yRot, zRot;
	public final List<Cube> cubes;
	private final Map<String, ModelPart> children;
	private PartPose initialPose = PartPose.ZERO;

	public ModelPart(List<Cube> cubes, Map<String, ModelPart> children) {
		this.cubes = cubes;
		this.children = children;
	}

	public ModelPart getChild(String name) {
		ModelPart part = children.get(name);
		if (part == null)
			throw new NoSuchElementException("Can't find part " + name);
		return part;
	}

	public void setInitialPose(PartPose pose) {
		initialPose = pose;
		x = pose.x();
		y = pose.y();
		z = pose.z();
		xRot = pose.xRot();
		yRot = pose.yRot();
		zRot = pose.zRot();
	}

	/** Back to the pose it was baked with, this part and every part below it. */
	public void resetPose() {
		setInitialPose(initialPose);
		children.values().forEach(ModelPart::resetPose);
	}
}

// Stand-in for Minecraft's CubeListBuilder: the cubes of one part, each with its texture offset.
package net.minecraft.client.model.geom.builders;

import java.util.ArrayList;
import java.util.List;

public class CubeListBuilder {
	/** A cube before baking: texture offset, corner and size. */
	public record CubeDefinition(int u, int v, float x, float y, float z, float w, float h, float d) {
	}

	final List<CubeDefinition> cubes = new ArrayList<>();
	private int u, v;

	public static CubeListBuilder create() {
		return new CubeListBuilder();
	}

	public CubeListBuilder texOffs(int u, int v) {
		this.u = u;
		this.v = v;
		return this;
	}

	public CubeListBuilder addBox(float x, float y, float z, float w, float h, float d) {
		cubes.add(new CubeDefinition(u, v, x, y, z, w, h, d));
		return this;
	}
}

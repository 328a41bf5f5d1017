// Stand-in for Blaze3D's PoseStack: a stack of poses, each a scale and a translation (the mod
// rotates nothing through it).
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

public class PoseStack {
	public record Pose(float sx, float sy, float sz, float tx, float ty, float tz) {
	}

	private final Deque<Pose> poses = new ArrayDeque<>();

	public PoseStack() {
		poses.push(new Pose(1, 1, 1, 0, 0, 0));
	}

	public Pose last() {
		return poses.peek();
	}

	public void pushPose() {
		poses.push(last());
	}

	public void popPose() {
		poses.pop();
	}

	public void translate(float x, float y, float z) {
		Pose p = poses.pop();
		poses.push(new Pose(p.sx, p.sy, p.sz, p.tx + p.sx * x, p.ty + p.sy * y, p.tz + p.sz * z));
	}

	public void scale(float x, float y, float z) {
		Pose p = poses.pop();
		poses.push(new Pose(p.sx * x, p.sy * y, p.sz * z, p.tx, p.ty, p.tz));
	}
}

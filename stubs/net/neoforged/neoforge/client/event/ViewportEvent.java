// Stand-in for NeoForge's ViewportEvent: fired on the game bus each frame while the fog is set up.
package net.neoforged.neoforge.client.event;

import net.minecraft.world.level.material.FogType;
import net.neoforged.bus.api.Event;

public abstract class ViewportEvent extends Event {
	public static class RenderFog extends ViewportEvent {
		private final FogType type;
		private float near, far;

		public RenderFog(FogType type, float near, float far) {
			this.type = type;
			this.near = near;
			this.far = far;
		}

		public FogType getType() {
			return type;
		}

		public float getFarPlaneDistance() {
			return far;
		}

		public float getNearPlaneDistance() {
			return near;
		}

		public void setFarPlaneDistance(float far) {
			this.far = far;
		}

		public void setNearPlaneDistance(float near) {
			this.near = near;
		}
	}

	public static class ComputeFogColor extends ViewportEvent {
		private float red, green, blue;

		public ComputeFogColor(float red, float green, float blue) {
			this.red = red;
			this.green = green;
			this.blue = blue;
		}

		public float getRed() {
			return red;
		}

		public void setRed(float red) {
			this.red = red;
		}

		public float getGreen() {
			return green;
		}

		public void setGreen(float green) {
			this.green = green;
		}

		public float getBlue() {
			return blue;
		}

		public void setBlue(float blue) {
			this.blue = blue;
		}
	}
}

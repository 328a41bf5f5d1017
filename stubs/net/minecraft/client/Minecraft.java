// Stand-in for Minecraft's client: its level and its player, apart from the integrated server's.
package net.minecraft.client;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.MinecraftServer;

public class Minecraft {
	private static Minecraft instance;
	public ClientLevel level;
	public LocalPlayer player;
	private MinecraftServer server;

	public static Minecraft getInstance() {
		return instance;
	}

	public static void setInstance(Minecraft mc) {
		instance = mc;
	}

	public MinecraftServer getSingleplayerServer() {
		return server;
	}

	public void setSingleplayerServer(MinecraftServer server) {
		this.server = server;
	}

	public Screen screen;

	/** Shows a screen (null closes it) in the window's GUI size, 1280 x 720 at scale 3. */
	public void setScreen(Screen screen) {
		this.screen = screen;
		if (screen != null)
			screen.init(this, 427, 240);
	}
}

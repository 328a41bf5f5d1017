// Stand-in host's example: starts a server with its client, loads the mod, logs one player in,
// then reads lines: "/..." is the player's command, anything else its chat message. After each
// line the server runs 20 ticks, and what the player received and the game commands the mod sent
// are printed.
package standin;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import net.minecraft.commands.Commands;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientboundSetActionBarTextPacket;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.api.distmarker.Dist;

public final class Example {
	private static int messages, packets, commands;

	public static void main(String[] args) throws Exception {
		Host host = Host.load(Dist.CLIENT);
		MinecraftServer server = host.startServer(new CompoundTag());
		ServerPlayer player = host.login(server, "Joueur");
		System.out.println("acnalock loaded; Joueur logged in. Type a command (/acna version) or a chat line.");
		print(server, player);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line; (line = in.readLine()) != null;) {
			if (line.isBlank())
				continue;
			if (line.startsWith("/"))
				host.command(player, line.substring(1));
			else
				host.chat(player, line);
			server.tick(20);
			print(server, player);
		}
	}

	private static void print(MinecraftServer server, ServerPlayer player) {
		for (; messages < player.messages.size(); messages++)
			System.out.println("[message] " + player.messages.get(messages).getString());
		for (; packets < player.connection.sent.size(); packets++) {
			Packet p = player.connection.sent.get(packets);
			if (p instanceof ClientboundSetActionBarTextPacket a)
				System.out.println("[action bar] " + a.text().getString());
		}
		for (; commands < server.getCommands().sent.size(); commands++) {
			Commands.Sent c = server.getCommands().sent.get(commands);
			String text = c.command().length() > 160 ? c.command().substring(0, 160) + "…" : c.command();
			System.out.println("[command as " + c.source().getTextName() + "] " + text);
		}
	}
}

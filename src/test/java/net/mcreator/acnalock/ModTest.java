package net.mcreator.acnalock;

import java.util.List;

import net.minecraft.commands.Commands;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.api.distmarker.Dist;
import standin.Host;

/** Starts the mod on the stand-in host (client dist, so both sides load), a fresh server a test. */
public abstract class ModTest {
	protected final Host host = Host.load(Dist.CLIENT);
	protected MinecraftServer server = host.startServer(new CompoundTag());

	protected ServerPlayer login(String name) {
		return host.login(server, name);
	}

	protected List<String> commands() {
		return server.getCommands().sent.stream().map(Commands.Sent::command).toList();
	}

	protected static List<String> messages(ServerPlayer p) {
		return p.messages.stream().map(Component::getString).toList();
	}
}

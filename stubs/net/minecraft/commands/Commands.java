// Stand-in for Minecraft's Commands. A command whose root the mod registered runs; any other
// (vanilla) command is recorded with its source and not executed.
package net.minecraft.commands;

import java.util.ArrayList;
import java.util.List;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.network.chat.Component;

public class Commands {
	/** A command that went out, as the game would have run it. */
	public record Sent(CommandSourceStack source, String command) {
	}

	private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
	public final List<Sent> sent = new ArrayList<>();

	public static LiteralArgumentBuilder<CommandSourceStack> literal(String name) {
		return LiteralArgumentBuilder.literal(name);
	}

	public CommandDispatcher<CommandSourceStack> getDispatcher() {
		return dispatcher;
	}

	public void performPrefixedCommand(CommandSourceStack source, String command) {
		String c = command.startsWith("/") ? command.substring(1) : command;
		String root = c.trim().split("\\s+")[0];
		if (!dispatcher.hasRoot(root)) {
			sent.add(new Sent(source, c));
			return;
		}
		try {
			dispatcher.execute(c, source);
		} catch (CommandSyntaxException e) {
			source.sendFailure(Component.literal(e.getMessage()));
		}
	}
}

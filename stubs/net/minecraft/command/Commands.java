// Stand-in for Minecraft 1.16.5, which no registry here serves: the dispatcher's commands, and of
// the vanilla ones only the two the mod sends: tp <name> <x> <y> <z> and execute in <dim> run tp ...
package net.minecraft.command;

import java.util.Arrays;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.server.ServerWorld;

public class Commands {
	private final CommandDispatcher<CommandSource> dispatcher = new CommandDispatcher<>();
	private final MinecraftServer server;

	public Commands(MinecraftServer server) {
		this.server = server;
	}

	public CommandDispatcher<CommandSource> getDispatcher() {
		return dispatcher;
	}

	public int func_197059_a(CommandSource source, String command) {
		String line = command.startsWith("/") ? command.substring(1) : command;
		try {
			return dispatcher.execute(line, source);
		} catch (CommandSyntaxException e) {
			// not the mod's: one of the vanilla commands below
		}
		String[] words = line.trim().split("\\s+");
		ServerWorld world = source.func_197023_e();
		if (words.length == 9 && words[0].equals("execute") && words[1].equals("in") && words[3].equals("run")) {
			world = server.getWorld(words[2]);
			if (world == null)
				return feedback(source, "Unknown dimension: " + words[2]);
			words = Arrays.copyOfRange(words, 4, 9);
		}
		if (words.length != 5 || !words[0].equals("tp"))
			return feedback(source, "Unknown command: " + line);
		PlayerEntity player = server.getPlayer(words[1]);
		if (player == null)
			return feedback(source, "No player was found: " + words[1]);
		try {
			player.moveTo(world, Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4]));
		} catch (NumberFormatException e) {
			return feedback(source, "Invalid position: " + line);
		}
		feedback(source, "Teleported " + words[1] + " to " + player.func_226277_ct_() + " " + player.func_226278_cu_() + " " + player.func_226281_cx_() + " in "
				+ world.func_234923_W_().location);
		return 1;
	}

	/**
	 * Prints to standard out when feedback is on, where the game sends feedback to the command
	 * source.
	 */
	private static int feedback(CommandSource source, String message) {
		if (source.feedback)
			System.out.println(message);
		return 0;
	}
}

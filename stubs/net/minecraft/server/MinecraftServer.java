// Stand-in for Minecraft 1.16.5, which no registry here serves: a server of one world per
// dimension, its players and its commands, ticked by whoever runs it.
package net.minecraft.server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.command.Commands;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.util.RegistryKey;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;

public class MinecraftServer {
	private final Map<String, ServerWorld> worlds = new HashMap<>();
	private final List<PlayerEntity> players = new ArrayList<>();
	private final Commands commands = new Commands(this);

	public MinecraftServer() {
		for (String id : new String[]{"minecraft:overworld", "minecraft:the_nether", "minecraft:the_end"})
			worlds.put(id, new ServerWorld(this, new RegistryKey(id)));
	}

	public void start() {
		MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(commands.getDispatcher()));
	}

	public void tick() {
		// A tick here only posts the START and END server tick events, unlike Minecraft, whose
		// tick also updates worlds and players.
		MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START));
		MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END));
	}

	public Commands func_195571_aL() {
		return commands;
	}

	public ServerWorld getWorld(String dimension) {
		return worlds.get(dimension);
	}

	public PlayerEntity getPlayer(String name) {
		for (PlayerEntity player : players)
			if (player.func_195047_I_().equals(name))
				return player;
		return null;
	}

	/** Joins a player at 0 64 0 in the overworld. */
	public PlayerEntity join(String name) {
		PlayerEntity player = new PlayerEntity(null, name);
		player.moveTo(getWorld("minecraft:overworld"), 0, 64, 0);
		players.add(player);
		System.out.println(name + " joined the game");
		return player;
	}
}

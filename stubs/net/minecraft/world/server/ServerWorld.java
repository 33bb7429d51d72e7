// Stand-in for Minecraft 1.16.5, which no registry here serves: one dimension of the server.
package net.minecraft.world.server;

import net.minecraft.server.MinecraftServer;
import net.minecraft.util.RegistryKey;
import net.minecraft.world.World;

public class ServerWorld extends World {
	public ServerWorld(MinecraftServer server, RegistryKey dimension) {
		super(server, dimension, false);
	}
}

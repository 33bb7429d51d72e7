// Stand-in for Minecraft 1.16.5, which no registry here serves: only what the mod calls.
package net.minecraft.world;

import net.minecraft.server.MinecraftServer;
import net.minecraft.util.RegistryKey;

public abstract class World implements IWorld {
	private final MinecraftServer server;
	private final RegistryKey dimension;
	private final boolean isRemote;

	protected World(MinecraftServer server, RegistryKey dimension, boolean isRemote) {
		this.server = server;
		this.dimension = dimension;
		this.isRemote = isRemote;
	}

	public boolean func_201670_d() {
		return isRemote;
	}

	public RegistryKey func_234923_W_() {
		return dimension;
	}

	public MinecraftServer func_73046_m() {
		return server;
	}
}

/*
 * Writes one of two info lines to the mod logger, depending on whether a folder named after the
 * current world exists under the game directory's saves folder. This is the same test
 * HomegetProcedure uses to choose where home files go. It returns early on a client that has no
 * integrated server.
 */
package net.mcreator.simpliesthome.procedures;

import java.io.File;

import net.mcreator.simpliesthome.SimpliestHomeMod;
import net.minecraft.client.Minecraft;
import net.minecraft.world.level.LevelAccessor;
import net.neoforged.fml.loading.FMLPaths;
import net.neoforged.neoforge.server.ServerLifecycleHooks;

public class TestingProcedure {
	public static void execute(LevelAccessor world) {
		// A client connected to a remote server has no single-player server and no world folder.
		if (world.isClientSide() && Minecraft.getInstance().getSingleplayerServer() == null)
			return;
		File clientcheck = new File("");
		// The world name comes from the integrated server on the client and from the current
		// server otherwise, as in HomegetProcedure.
		clientcheck = new File(FMLPaths.GAMEDIR.get().toString() + "/saves/",
				File.separator + (world.isClientSide() ? Minecraft.getInstance().getSingleplayerServer().getWorldData().getLevelName() : ServerLifecycleHooks.getCurrentServer().getWorldData().getLevelName()));
		// The first message is logged when the world's save folder exists, the second when it does
		// not.
		if (true == clientcheck.exists()) {
			SimpliestHomeMod.LOGGER.info("Po stronie Client");
		} else {
			SimpliestHomeMod.LOGGER.info("Po stronie Server");
		}
	}
}

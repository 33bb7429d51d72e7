/*
 * Guesses from files in the game directory whether the game runs as a dedicated server, either as
 * a yes/no vote or as a named category, and prints its findings to standard output.
 */
package net.mcreator.simpliesthome.procedures;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

import net.minecraftforge.fml.loading.FMLPaths;

public class ServerCheckProcedure {
	public static boolean executeProcedure(Map<String, Object> dependencies) {
		return isDefinitelyDedicatedServer();
	}

	/**
	 * Five checks each add one point: server.properties exists, a world folder exists, no saves
	 * folder exists, eula.txt exists, and either ban list exists. A score of three or more means
	 * true. For example, server.properties plus eula.txt with no saves folder scores 3/5 and
	 * returns true, while a directory holding only saves scores 0/5.
	 */
	public static boolean isDefinitelyDedicatedServer() {
		Path gameDir = FMLPaths.GAMEDIR.get();
		int serverIndicators = 0;
		int totalChecks = 0;

		if (Files.exists(gameDir.resolve("server.properties"))) serverIndicators++;
		totalChecks++;
		if (Files.exists(gameDir.resolve("world"))) serverIndicators++;
		totalChecks++;
		if (!Files.exists(gameDir.resolve("saves"))) serverIndicators++;
		totalChecks++;
		if (Files.exists(gameDir.resolve("eula.txt"))) serverIndicators++;
		totalChecks++;
		if (Files.exists(gameDir.resolve("banned-players.json")) || Files.exists(gameDir.resolve("banned-ips.json"))) serverIndicators++;
		totalChecks++;

		System.out.println("Server indicators: " + serverIndicators + "/" + totalChecks);
		return serverIndicators >= 3;
	}

	/**
	 * Unlike the vote, DEDICATED_SERVER needs all four of its conditions at once. For example,
	 * server.properties and world without eula.txt match no case and return UNKNOWN.
	 */
	public static String getExactServerType() {
		Path gameDir = FMLPaths.GAMEDIR.get();

		// Serwer
		boolean hasServerProps = Files.exists(gameDir.resolve("server.properties"));
		boolean hasWorldFolder = Files.exists(gameDir.resolve("world"));

		boolean hasSavesFolder = Files.exists(gameDir.resolve("saves"));
		boolean hasEula = Files.exists(gameDir.resolve("eula.txt"));

		System.out.println("hasServerProps: " + hasServerProps);
		System.out.println("hasWorldFolder: " + hasWorldFolder);
		System.out.println("hasSavesFolder: " + hasSavesFolder);
		System.out.println("hasEula: " + hasEula);

		// Dedykowany serwer
		if (hasServerProps && hasWorldFolder && hasEula && !hasSavesFolder) {
			return "DEDICATED_SERVER";
		}

		// Singleplayer
		if (hasSavesFolder && !hasServerProps && !hasWorldFolder) {
			return "SINGLEPLAYER";
		}

		// Client connecting to server
		if (!hasSavesFolder && !hasServerProps && !hasWorldFolder) {
			return "CLIENT_CONNECTING";
		}

		return "UNKNOWN";
	}
}

/*
 * Checks the procedures that read the game directory, each time pointing FMLPaths.GAMEDIR at a
 * fresh layout inside a temporary folder. The tests cover how ServerCheckProcedure tells the game
 * type from marker files, how CurrentWorldReturnProcedure picks a save folder, and how
 * OverworldCheckProcedure reads the config file. GAMEDIR is shared enum state, so every test sets
 * it before calling any procedure.
 */
package net.mcreator.simpliesthome.procedures;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Collections;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.minecraftforge.fml.loading.FMLPaths;

class GameDirectoryProceduresTest {
	@TempDir
	Path dir;

	@Test
	void serverCheckTellsTheKindOfGameDirectory() throws IOException {
		Path server = Files.createDirectories(dir.resolve("server").resolve("world"));
		Files.createFile(dir.resolve("server").resolve("server.properties"));
		Files.createFile(dir.resolve("server").resolve("eula.txt"));
		// server.properties and eula.txt next to a world folder mark a dedicated server.
		FMLPaths.GAMEDIR.set(server.getParent());
		assertTrue(ServerCheckProcedure.isDefinitelyDedicatedServer());
		assertEquals("DEDICATED_SERVER", ServerCheckProcedure.getExactServerType());

		// A saves folder without the server files reads as singleplayer.
		FMLPaths.GAMEDIR.set(Files.createDirectories(dir.resolve("client").resolve("saves")).getParent());
		assertFalse(ServerCheckProcedure.isDefinitelyDedicatedServer());
		assertEquals("SINGLEPLAYER", ServerCheckProcedure.getExactServerType());

		// A directory with neither marker reads as a client connecting elsewhere.
		FMLPaths.GAMEDIR.set(Files.createDirectories(dir.resolve("empty")));
		assertFalse(ServerCheckProcedure.isDefinitelyDedicatedServer());
		assertEquals("CLIENT_CONNECTING", ServerCheckProcedure.getExactServerType());
	}

	@Test
	void currentWorldIsTheMostRecentlyChangedSave() throws IOException {
		FMLPaths.GAMEDIR.set(dir);
		Path saves = dir.resolve("saves");
		// Before any saves folder exists, the current world path is the saves path itself and no
		// worlds are listed.
		assertEquals(saves.toString(), CurrentWorldReturnProcedure.getCurrentWorldPath());
		assertEquals(0, CurrentWorldReturnProcedure.getAvailableWorlds().length);

		Path older = Files.createDirectories(saves.resolve("Older"));
		Path newer = Files.createDirectories(saves.resolve("Newer"));
		Path levelDat = Files.createFile(older.resolve("level.dat"));
		older.toFile().setLastModified(1000000L);
		newer.toFile().setLastModified(2000000L);
		// Older's folder is set to 1000000 and Newer's to 2000000, yet Older wins here, because
		// its level.dat was just created and so carries the current time.
		assertEquals(older.toString(), CurrentWorldReturnProcedure.getCurrentWorldPath());
		levelDat.toFile().setLastModified(1000000L);
		// Once level.dat is set back to 1000000, Newer wins, so a save's level.dat time counts in
		// the ranking along with its folder's time.
		assertEquals(newer.toString(), CurrentWorldReturnProcedure.executeProcedure(Collections.emptyMap()));

		String[] worlds = CurrentWorldReturnProcedure.getAvailableWorlds();
		// The listing order is not part of the contract, so it is sorted before the comparison.
		Arrays.sort(worlds);
		assertArrayEquals(new String[]{"Newer", "Older"}, worlds);
		// A name with no folder behind it still resolves to a path under saves.
		assertEquals(saves.resolve("Missing").toString(), CurrentWorldReturnProcedure.getWorldPathByName("Missing"));
	}

	@Test
	void overworldOnlyComesFromTheConfigFile() throws IOException {
		FMLPaths.GAMEDIR.set(dir);
		// Without the config file the overworld restriction is off.
		assertFalse(OverworldCheckProcedure.executeProcedure(Collections.emptyMap()));
		Files.write(Files.createDirectories(dir.resolve("config")).resolve("homesconfig.json"), "{\"overworld_only\": true}".getBytes("UTF-8"));
		assertTrue(OverworldCheckProcedure.executeProcedure(Collections.emptyMap()));
	}
}

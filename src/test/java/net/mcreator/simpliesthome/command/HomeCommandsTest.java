/*
 * Drives the three home commands end to end through the stub launcher and server, checking printed
 * output, the JSON home file and the player's position. System.out is swapped for a buffer before
 * each test and restored after it. Both type and tick reset that buffer, so each call returns only
 * what its own step printed. A singleplayer start keeps homes under saves/New World/homes, and a
 * dedicated server keeps them under homes in the game directory, with one file per player name.
 */
package net.mcreator.simpliesthome.command;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraftforge.fml.loading.Launcher;

class HomeCommandsTest {
	@TempDir
	Path dir;
	private final PrintStream console = System.out;
	private final ByteArrayOutputStream printed = new ByteArrayOutputStream();

	@BeforeEach
	void capturePrinted() {
		// Autoflush is on, so each println is already in the buffer when type or tick reads it.
		System.setOut(new PrintStream(printed, true));
	}

	@AfterEach
	void restoreConsole() {
		System.setOut(console);
	}

	/** Runs the command as Steve typed it, and returns what the game printed. */
	private String type(PlayerEntity steve, String command) {
		printed.reset();
		Launcher.type(steve, command);
		return printed.toString();
	}

	private String tick(PlayerEntity steve, int ticks) {
		printed.reset();
		for (int i = 0; i < ticks; i++)
			steve.field_70170_p.func_73046_m().tick();
		return printed.toString();
	}

	private static JsonObject home(Path file) throws IOException {
		// A missing file makes readAllBytes throw, so this helper is called only after a home
		// should have been written.
		return new Gson().fromJson(new String(Files.readAllBytes(file), "UTF-8"), JsonObject.class);
	}

	private static void assertAt(PlayerEntity steve, String dimension, double x, double y, double z) {
		// Coordinates are compared as exact doubles, so a teleport must land on the stored whole
		// numbers.
		assertEquals(dimension, steve.field_70170_p.func_234923_W_().location);
		assertEquals(x, steve.func_226277_ct_());
		assertEquals(y, steve.func_226278_cu_());
		assertEquals(z, steve.func_226281_cx_());
	}

	@Test
	void singleplayerHomeIsKeptInTheWorldAndReachedAtOnce() throws Exception {
		PlayerEntity steve = Launcher.start(dir, false, "Steve");
		assertTrue(type(steve, "/home").contains("You dont have HOME!"));

		type(steve, "/tp Steve 10.5 64 -5.5");
		assertTrue(type(steve, "/sethome").contains("HOME has been set!"));
		Path file = dir.resolve("saves").resolve("New World").resolve("homes").resolve("Steve.json");
		JsonObject home = home(file);
		assertTrue(home.get("home_exist").getAsBoolean());
		assertEquals("minecraft:overworld", home.get("home_dim").getAsString());
		// Homes are stored floored to block coordinates: 10.5 becomes 10.0, and -5.5 becomes -6.0,
		// not -5.
		assertEquals(10.0, home.get("home_x").getAsDouble());
		assertEquals(64.0, home.get("home_y").getAsDouble());
		assertEquals(-6.0, home.get("home_z").getAsDouble());

		type(steve, "/tp Steve 100 70 100");
		type(steve, "/home");
		assertAt(steve, "minecraft:overworld", 10, 64, -6);

		assertTrue(type(steve, "/delhome").contains("Your HOME has been deleted!"));
		// Deleting keeps the file and sets home_exist to false.
		assertFalse(home(file).get("home_exist").getAsBoolean());
		assertTrue(type(steve, "/home").contains("You dont have HOME!"));
		// /delhome without a home prints the same message that /home does.
		assertTrue(type(steve, "/delhome").contains("You dont have HOME!"));
	}

	@Test
	void dedicatedServerHomeIsReachedAfterTheCountdownUnlessThePlayerMoves() throws Exception {
		PlayerEntity steve = Launcher.start(dir, true, "Steve");
		type(steve, "/execute in minecraft:the_nether run tp Steve 20.5 70 -3.2");
		type(steve, "/sethome");
		JsonObject home = home(dir.resolve("homes").resolve("Steve.json"));
		assertEquals("minecraft:the_nether", home.get("home_dim").getAsString());
		// Here -3.2 floors to -4.0.
		assertEquals(-4.0, home.get("home_z").getAsDouble());

		type(steve, "/execute in minecraft:overworld run tp Steve 0 64 0");
		assertTrue(type(steve, "/home").contains("[Steve, action bar] \u00A7aTeleportin in 5 seconds. Dont move!"));
		// 100 ticks make the 5 seconds: after 99 ticks the message reads 1 second and the player
		// has not moved yet, and the 100th tick teleports.
		assertTrue(tick(steve, 99).contains("[Steve, action bar] \u00A7aTeleportin in 1 seconds. Dont move!"));
		assertAt(steve, "minecraft:overworld", 0, 64, 0);
		assertTrue(tick(steve, 1).contains("Teleported to HOME!"));
		// The home is reached in the nether even though the player starts in the overworld.
		assertAt(steve, "minecraft:the_nether", 20, 70, -4);

		type(steve, "/execute in minecraft:overworld run tp Steve 0 64 0");
		type(steve, "/home");
		tick(steve, 30);
		type(steve, "/tp Steve 1 64 0");
		// After a move 30 ticks in, the teleport is cancelled once the remaining 70 ticks run out,
		// and the player stays where the tp put them.
		assertTrue(tick(steve, 70).contains("You moved, teleport canceled!"));
		assertAt(steve, "minecraft:overworld", 1, 64, 0);
	}

	@Test
	void homeTeleportsAPlayerWhoseTeamPrefixChangesTheDisplayName() throws Exception {
		for (boolean dedicatedServer : new boolean[]{false, true}) {
			// Each mode gets its own directory so the two runs share no home files.
			PlayerEntity steve = Launcher.start(dir.resolve(dedicatedServer ? "server" : "client"), dedicatedServer, "Steve");
			// The prefix changes only the display name, so the home must still be found under the
			// plain name and the player must end back at 0 64 0.
			steve.teamPrefix = "[Red] ";
			type(steve, "/sethome");
			type(steve, "/tp Steve 5 64 5");
			type(steve, "/home");
			tick(steve, 100);
			assertAt(steve, "minecraft:overworld", 0, 64, 0);
		}
	}

	@Test
	void overworldOnlyKeepsSethomeOutOfOtherDimensions() throws Exception {
		// The config is written before start, so the setting applies to the first /sethome.
		Files.write(Files.createDirectories(dir.resolve("config")).resolve("homesconfig.json"), "{\"overworld_only\": true}".getBytes("UTF-8"));
		PlayerEntity steve = Launcher.start(dir, false, "Steve");
		Path file = dir.resolve("saves").resolve("New World").resolve("homes").resolve("Steve.json");
		type(steve, "/execute in minecraft:the_nether run tp Steve 0 64 0");
		assertTrue(type(steve, "/sethome").contains("\u00A74You need to be in overworld!"));
		// A refusal writes no home file at all.
		assertFalse(Files.exists(file));

		type(steve, "/execute in minecraft:overworld run tp Steve 0 64 0");
		assertTrue(type(steve, "/sethome").contains("HOME has been set!"));
		assertTrue(Files.exists(file));
	}
}

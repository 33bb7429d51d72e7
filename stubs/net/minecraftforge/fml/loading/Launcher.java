// Stand-in for the game's launcher and Forge's mod loader, which no registry here serves:
// <game dir> <server|client> [player name] lays the game directory out, loads the mod from the
// class path's folders, starts a server, joins one player and runs each line of standard input
// as that player's command, ticking 20 times a second, until "stop" or the end of input.
package net.minecraftforge.fml.loading;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.core.config.Configurator;

import net.minecraft.command.CommandSource;
import net.minecraft.command.ICommandSource;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.math.vector.Vector2f;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.Mod;

public class Launcher {
	private static boolean modLoaded;

	public static void main(String[] args) throws Exception {
		if (args.length < 2 || !(args[1].equals("server") || args[1].equals("client"))) {
			System.err.println("usage: <game dir> <server|client> [player name]");
			System.exit(2);
		}
		Configurator.setRootLevel(Level.INFO);
		PlayerEntity player = start(Paths.get(args[0]), args[1].equals("server"), args.length > 2 ? args[2] : "Steve");
		MinecraftServer server = player.field_70170_p.func_73046_m();
		Thread ticks = new Thread(() -> {
			try {
				while (true) {
					Thread.sleep(50);
					synchronized (server) {
						server.tick();
					}
				}
			} catch (InterruptedException e) {
				// the game stops
			}
		});
		ticks.setDaemon(true);
		ticks.start();
		BufferedReader input = new BufferedReader(new InputStreamReader(System.in));
		String line;
		while ((line = input.readLine()) != null && !line.trim().equals("stop")) {
			synchronized (server) {
				type(player, line);
			}
		}
		ticks.interrupt();
		System.out.println("Stopping the server");
	}

	/** Lays out a dedicated server's or a singleplayer client's game directory, then starts the game with one player. */
	public static PlayerEntity start(Path gameDir, boolean dedicatedServer, String playerName) throws Exception {
		if (dedicatedServer) {
			Files.createDirectories(gameDir.resolve("world"));
			for (String file : new String[]{"server.properties", "eula.txt"})
				if (!Files.exists(gameDir.resolve(file)))
					Files.write(gameDir.resolve(file), Collections.singletonList(file.equals("eula.txt") ? "eula=true" : ""));
		} else {
			Files.createDirectories(gameDir.resolve("saves").resolve("New World"));
		}
		FMLPaths.GAMEDIR.set(gameDir);
		loadMod();
		MinecraftServer server = new MinecraftServer();
		server.start();
		return server.join(playerName);
	}

	/** Runs a line as the player's command, as typed in chat. */
	public static void type(PlayerEntity player, String line) {
		ServerWorld world = (ServerWorld) player.field_70170_p;
		world.func_73046_m().func_195571_aL().func_197059_a(new CommandSource(ICommandSource.field_213139_a_,
				new Vector3d(player.func_226277_ct_(), player.func_226278_cu_(), player.func_226281_cx_()), Vector2f.field_189974_a, world, 4,
				player.func_145748_c_().getString(), new StringTextComponent(player.func_145748_c_().getString()), world.func_73046_m(), player), line);
	}

	/** Constructs each @Mod class and registers each @Mod.EventBusSubscriber class, once per run. */
	private static void loadMod() throws Exception {
		if (modLoaded)
			return;
		modLoaded = true;
		ClassLoader loader = Thread.currentThread().getContextClassLoader();
		for (URL root : Collections.list(loader.getResources(""))) {
			if (!root.getProtocol().equals("file"))
				continue;
			Path folder = Paths.get(root.toURI());
			List<Path> classFiles;
			try (Stream<Path> files = Files.walk(folder)) {
				classFiles = files.filter(file -> file.toString().endsWith(".class")).collect(Collectors.toList());
			}
			for (Path file : classFiles) {
				String name = folder.relativize(file).toString().replace(File.separatorChar, '.');
				Class<?> type = Class.forName(name.substring(0, name.length() - ".class".length()), false, loader);
				if (type.isAnnotationPresent(Mod.class))
					type.getDeclaredConstructor().newInstance();
				// Every such class is registered on the Forge event bus here, unlike Forge, which
				// puts a class whose bus is MOD on its mod's bus and skips a class whose value
				// leaves out the running side.
				if (type.isAnnotationPresent(Mod.EventBusSubscriber.class))
					MinecraftForge.EVENT_BUS.register(type);
			}
		}
	}
}

/*
 * Saves the calling entity's position as its home in a JSON file named after its display name,
 * then reports the result on its action bar. The file location depends on whether a folder named
 * after the current world exists under the game directory's saves folder. If it does, the file
 * goes into that world's homes folder; otherwise it goes into a homes folder at the game directory
 * root. The path is stored in SimpliestHomeModVariables.homes before every file operation. When
 * the overworld-only option is on, entities outside the overworld get an error message and nothing
 * is written.
 */
package net.mcreator.simpliesthome.procedures;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import net.mcreator.simpliesthome.configuration.HomecfgConfiguration;
import net.mcreator.simpliesthome.network.SimpliestHomeModVariables;
import net.minecraft.client.Minecraft;
import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;
import net.neoforged.fml.loading.FMLPaths;
import net.neoforged.neoforge.server.ServerLifecycleHooks;

public class HomegetProcedure {
	/**
	 * Both location branches share the same layout: choose the path, read the overworld-only
	 * option, then either refuse or create the file if needed, write the record, and notify. The
	 * position arguments only place the command source; the saved coordinates come from the entity
	 * itself.
	 */
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		// A client connected to a remote server has no single-player server and no world folder.
		if (entity == null || (world.isClientSide() && Minecraft.getInstance().getSingleplayerServer() == null))
			return;
		// Holds the home record. It starts empty, so each call writes exactly the four fields
		// added below.
		JsonObject dev = new JsonObject();
		File clientcheck = new File("");
		// Points at the world's save folder. The world name comes from the integrated server when
		// running client side, and from the current server otherwise.
		clientcheck = new File(FMLPaths.GAMEDIR.get().toString() + "/saves/",
				File.separator + (world.isClientSide() ? Minecraft.getInstance().getSingleplayerServer().getWorldData().getLevelName() : ServerLifecycleHooks.getCurrentServer().getWorldData().getLevelName()));
		// Chooses between a home folder inside this world's save and the shared folder at the game
		// directory root used by the else branch.
		if (true == clientcheck.exists()) {
			// For example, the display name Steve in the world "New World" gives GAMEDIR/saves/New
			// World/homes/Steve.json. Entities with the same display name share one file.
			SimpliestHomeModVariables.homes = new File(FMLPaths.GAMEDIR.get().toString() + "/saves/"
					+ (world.isClientSide() ? Minecraft.getInstance().getSingleplayerServer().getWorldData().getLevelName() : ServerLifecycleHooks.getCurrentServer().getWorldData().getLevelName()) + "/homes",
					File.separator + entity.getDisplayName().getString() + ".json");
			// The option is read on every call rather than cached, so the current config value
			// decides the branch.
			if (true == (HomecfgConfiguration.TP_OV.get())) {
				// Compares the dimension key's string form with the overworld key's text. Any
				// other dimension falls through to the red error message, and no file is touched.
				if (("" + entity.level().dimension()).equals("ResourceKey[minecraft:dimension / minecraft:overworld]")) {
					// A missing file and its folders are created first. An IOException during
					// creation is only printed, and the write below is still attempted.
					if (!SimpliestHomeModVariables.homes.exists()) {
						try {
							SimpliestHomeModVariables.homes.getParentFile().mkdirs();
							SimpliestHomeModVariables.homes.createNewFile();
						} catch (IOException exception) {
							exception.printStackTrace();
						}
						// home_exist is always true, so any file written here marks the home as
						// set.
						dev.addProperty("home_exist", true);
						// Appending "end" and then removing "]end" strips only the closing bracket
						// at the very end. For example, "ResourceKey[minecraft:dimension /
						// minecraft:the_nether]" becomes "minecraft:the_nether".
						dev.addProperty("home_dim", (String.valueOf(entity.level().dimension()) + "end").replace("ResourceKey[minecraft:dimension / ", "").replace("]end", ""));
						// Math.ceil rounds up toward positive infinity, so 12.2 becomes 13.0 and
						// -3.7 becomes -3.0. The values are stored as doubles.
						dev.addProperty("home_x", Math.ceil((entity.getX())));
						dev.addProperty("home_y", Math.ceil((entity.getY())));
						dev.addProperty("home_z", Math.ceil((entity.getZ())));
						// Pretty printing writes the record as indented, multi-line JSON.
						Gson mainGSONBuilderVariable = new GsonBuilder().setPrettyPrinting().create();
						try (FileWriter fileWriter = new FileWriter(SimpliestHomeModVariables.homes)) {
							// A FileWriter without the append flag truncates the file, so each
							// write replaces the whole home record. It is closed even if write
							// throws, and a failed write sends no confirmation.
							fileWriter.write(mainGSONBuilderVariable.toJson(dev));
						} catch (IOException exception) {
							exception.printStackTrace();
							return;
						}
						// The message is only sent through a server level. A client-side call
						// still writes the file but shows nothing.
						if (world instanceof ServerLevel _level) {
							// Runs the title command as a silent source with permission level 4,
							// targeting the entity by UUID, so only that entity sees the green
							// action-bar text.
							_level.getServer().getCommands().performPrefixedCommand(
									new CommandSourceStack(CommandSource.NULL, new Vec3(x, y, z), Vec2.ZERO, _level, 4, "", Component.literal(""), _level.getServer(), null).withSuppressedOutput(),
									"title " + entity.getStringUUID() + " actionbar [{\"text\":\"HOME has been set!\",\"color\":\"#00ff33\"}]");
						}
					} else {
						// The file already exists, so the same four fields overwrite the previous
						// home.
						dev.addProperty("home_exist", true);
						dev.addProperty("home_dim", (String.valueOf(entity.level().dimension()) + "end").replace("ResourceKey[minecraft:dimension / ", "").replace("]end", ""));
						dev.addProperty("home_x", Math.ceil((entity.getX())));
						dev.addProperty("home_y", Math.ceil((entity.getY())));
						dev.addProperty("home_z", Math.ceil((entity.getZ())));
						Gson mainGSONBuilderVariable = new GsonBuilder().setPrettyPrinting().create();
						try (FileWriter fileWriter = new FileWriter(SimpliestHomeModVariables.homes)) {
							fileWriter.write(mainGSONBuilderVariable.toJson(dev));
						} catch (IOException exception) {
							exception.printStackTrace();
							return;
						}
						if (world instanceof ServerLevel _level) {
							_level.getServer().getCommands().performPrefixedCommand(
									new CommandSourceStack(CommandSource.NULL, new Vec3(x, y, z), Vec2.ZERO, _level, 4, "", Component.literal(""), _level.getServer(), null).withSuppressedOutput(),
									"title " + entity.getStringUUID() + " actionbar [{\"text\":\"HOME has been set!\",\"color\":\"#00ff33\"}]");
						}
					}
				} else if (world instanceof ServerLevel _level) {
					// This runs only for a server level outside the overworld. It writes nothing
					// and shows red text instead.
					_level.getServer().getCommands().performPrefixedCommand(new CommandSourceStack(CommandSource.NULL, new Vec3(x, y, z), Vec2.ZERO, _level, 4, "", Component.literal(""), _level.getServer(), null).withSuppressedOutput(),
							"title " + entity.getStringUUID() + " actionbar [{\"text\":\"You need to be in overworld!\",\"color\":\"#ff0000\"}]");
				}
			} else if (!SimpliestHomeModVariables.homes.exists()) {
				try {
					// The parent is the homes folder. mkdirs does nothing when it already exists,
					// and its result is ignored.
					SimpliestHomeModVariables.homes.getParentFile().mkdirs();
					SimpliestHomeModVariables.homes.createNewFile();
				} catch (IOException exception) {
					exception.printStackTrace();
				}
				dev.addProperty("home_exist", true);
				dev.addProperty("home_dim", (String.valueOf(entity.level().dimension()) + "end").replace("ResourceKey[minecraft:dimension / ", "").replace("]end", ""));
				dev.addProperty("home_x", Math.ceil((entity.getX())));
				dev.addProperty("home_y", Math.ceil((entity.getY())));
				dev.addProperty("home_z", Math.ceil((entity.getZ())));
				Gson mainGSONBuilderVariable = new GsonBuilder().setPrettyPrinting().create();
				try (FileWriter fileWriter = new FileWriter(SimpliestHomeModVariables.homes)) {
					fileWriter.write(mainGSONBuilderVariable.toJson(dev));
				} catch (IOException exception) {
					exception.printStackTrace();
					return;
				}
				if (world instanceof ServerLevel _level) {
					_level.getServer().getCommands().performPrefixedCommand(new CommandSourceStack(CommandSource.NULL, new Vec3(x, y, z), Vec2.ZERO, _level, 4, "", Component.literal(""), _level.getServer(), null).withSuppressedOutput(),
							"title " + entity.getStringUUID() + " actionbar [{\"text\":\"HOME has been set!\",\"color\":\"#00ff33\"}]");
				}
			} else {
				// The record is rebuilt from scratch, not merged, so no fields from the old file
				// survive.
				dev.addProperty("home_exist", true);
				dev.addProperty("home_dim", (String.valueOf(entity.level().dimension()) + "end").replace("ResourceKey[minecraft:dimension / ", "").replace("]end", ""));
				dev.addProperty("home_x", Math.ceil((entity.getX())));
				dev.addProperty("home_y", Math.ceil((entity.getY())));
				dev.addProperty("home_z", Math.ceil((entity.getZ())));
				Gson mainGSONBuilderVariable = new GsonBuilder().setPrettyPrinting().create();
				try (FileWriter fileWriter = new FileWriter(SimpliestHomeModVariables.homes)) {
					fileWriter.write(mainGSONBuilderVariable.toJson(dev));
				} catch (IOException exception) {
					exception.printStackTrace();
					return;
				}
				if (world instanceof ServerLevel _level) {
					_level.getServer().getCommands().performPrefixedCommand(new CommandSourceStack(CommandSource.NULL, new Vec3(x, y, z), Vec2.ZERO, _level, 4, "", Component.literal(""), _level.getServer(), null).withSuppressedOutput(),
							"title " + entity.getStringUUID() + " actionbar [{\"text\":\"HOME has been set!\",\"color\":\"#00ff33\"}]");
				}
			}
		} else {
			// Fallback when no saves folder matches the world name: GAMEDIR/homes/Steve.json for
			// Steve. The path does not include a world name, so every world falls back to the same
			// file for a given display name.
			SimpliestHomeModVariables.homes = new File(FMLPaths.GAMEDIR.get().toString() + "/homes", File.separator + entity.getDisplayName().getString() + ".json");
			// This branch repeats the logic of the saves branch, using only the fallback path.
			if (true == (HomecfgConfiguration.TP_OV.get())) {
				if (("" + entity.level().dimension()).equals("ResourceKey[minecraft:dimension / minecraft:overworld]")) {
					if (!SimpliestHomeModVariables.homes.exists()) {
						try {
							SimpliestHomeModVariables.homes.getParentFile().mkdirs();
							SimpliestHomeModVariables.homes.createNewFile();
						} catch (IOException exception) {
							exception.printStackTrace();
						}
						dev.addProperty("home_exist", true);
						dev.addProperty("home_dim", (String.valueOf(entity.level().dimension()) + "end").replace("ResourceKey[minecraft:dimension / ", "").replace("]end", ""));
						dev.addProperty("home_x", Math.ceil((entity.getX())));
						dev.addProperty("home_y", Math.ceil((entity.getY())));
						dev.addProperty("home_z", Math.ceil((entity.getZ())));
						Gson mainGSONBuilderVariable = new GsonBuilder().setPrettyPrinting().create();
						try (FileWriter fileWriter = new FileWriter(SimpliestHomeModVariables.homes)) {
							fileWriter.write(mainGSONBuilderVariable.toJson(dev));
						} catch (IOException exception) {
							exception.printStackTrace();
							return;
						}
						if (world instanceof ServerLevel _level) {
							_level.getServer().getCommands().performPrefixedCommand(
									new CommandSourceStack(CommandSource.NULL, new Vec3(x, y, z), Vec2.ZERO, _level, 4, "", Component.literal(""), _level.getServer(), null).withSuppressedOutput(),
									"title " + entity.getStringUUID() + " actionbar [{\"text\":\"HOME has been set!\",\"color\":\"#00ff33\"}]");
						}
					} else {
						dev.addProperty("home_exist", true);
						dev.addProperty("home_dim", (String.valueOf(entity.level().dimension()) + "end").replace("ResourceKey[minecraft:dimension / ", "").replace("]end", ""));
						dev.addProperty("home_x", Math.ceil((entity.getX())));
						dev.addProperty("home_y", Math.ceil((entity.getY())));
						dev.addProperty("home_z", Math.ceil((entity.getZ())));
						Gson mainGSONBuilderVariable = new GsonBuilder().setPrettyPrinting().create();
						try (FileWriter fileWriter = new FileWriter(SimpliestHomeModVariables.homes)) {
							fileWriter.write(mainGSONBuilderVariable.toJson(dev));
						} catch (IOException exception) {
							exception.printStackTrace();
							return;
						}
						if (world instanceof ServerLevel _level) {
							_level.getServer().getCommands().performPrefixedCommand(
									new CommandSourceStack(CommandSource.NULL, new Vec3(x, y, z), Vec2.ZERO, _level, 4, "", Component.literal(""), _level.getServer(), null).withSuppressedOutput(),
									"title " + entity.getStringUUID() + " actionbar [{\"text\":\"HOME has been set!\",\"color\":\"#00ff33\"}]");
						}
					}
				} else if (world instanceof ServerLevel _level) {
					// Same refusal as in the saves branch: no file is created or changed outside
					// the overworld.
					_level.getServer().getCommands().performPrefixedCommand(new CommandSourceStack(CommandSource.NULL, new Vec3(x, y, z), Vec2.ZERO, _level, 4, "", Component.literal(""), _level.getServer(), null).withSuppressedOutput(),
							"title " + entity.getStringUUID() + " actionbar [{\"text\":\"You need to be in overworld!\",\"color\":\"#ff0000\"}]");
				}
			} else if (!SimpliestHomeModVariables.homes.exists()) {
				try {
					SimpliestHomeModVariables.homes.getParentFile().mkdirs();
					SimpliestHomeModVariables.homes.createNewFile();
				} catch (IOException exception) {
					exception.printStackTrace();
				}
				dev.addProperty("home_exist", true);
				dev.addProperty("home_dim", (String.valueOf(entity.level().dimension()) + "end").replace("ResourceKey[minecraft:dimension / ", "").replace("]end", ""));
				dev.addProperty("home_x", Math.ceil((entity.getX())));
				dev.addProperty("home_y", Math.ceil((entity.getY())));
				dev.addProperty("home_z", Math.ceil((entity.getZ())));
				Gson mainGSONBuilderVariable = new GsonBuilder().setPrettyPrinting().create();
				try (FileWriter fileWriter = new FileWriter(SimpliestHomeModVariables.homes)) {
					fileWriter.write(mainGSONBuilderVariable.toJson(dev));
				} catch (IOException exception) {
					exception.printStackTrace();
					return;
				}
				if (world instanceof ServerLevel _level) {
					_level.getServer().getCommands().performPrefixedCommand(new CommandSourceStack(CommandSource.NULL, new Vec3(x, y, z), Vec2.ZERO, _level, 4, "", Component.literal(""), _level.getServer(), null).withSuppressedOutput(),
							"title " + entity.getStringUUID() + " actionbar [{\"text\":\"HOME has been set!\",\"color\":\"#00ff33\"}]");
				}
			} else {
				dev.addProperty("home_exist", true);
				dev.addProperty("home_dim", (String.valueOf(entity.level().dimension()) + "end").replace("ResourceKey[minecraft:dimension / ", "").replace("]end", ""));
				dev.addProperty("home_x", Math.ceil((entity.getX())));
				dev.addProperty("home_y", Math.ceil((entity.getY())));
				dev.addProperty("home_z", Math.ceil((entity.getZ())));
				Gson mainGSONBuilderVariable = new GsonBuilder().setPrettyPrinting().create();
				try (FileWriter fileWriter = new FileWriter(SimpliestHomeModVariables.homes)) {
					fileWriter.write(mainGSONBuilderVariable.toJson(dev));
				} catch (IOException exception) {
					exception.printStackTrace();
					return;
				}
				if (world instanceof ServerLevel _level) {
					_level.getServer().getCommands().performPrefixedCommand(new CommandSourceStack(CommandSource.NULL, new Vec3(x, y, z), Vec2.ZERO, _level, 4, "", Component.literal(""), _level.getServer(), null).withSuppressedOutput(),
							"title " + entity.getStringUUID() + " actionbar [{\"text\":\"HOME has been set!\",\"color\":\"#00ff33\"}]");
				}
			}
		}
	}
}

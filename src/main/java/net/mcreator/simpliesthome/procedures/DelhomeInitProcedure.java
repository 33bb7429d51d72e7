/*
 * Deletes a stored home by setting home_exist to false in the entity's JSON home file and keeping
 * the file's other fields. The homes folder depends on ServerCheckProcedure. When it returns
 * false, the folder is inside the world folder that CurrentWorldReturnProcedure picks, the most
 * recently modified save, or the saves folder itself as a fallback. When it returns true, the
 * folder sits directly under the game directory, where CooldownServerProcedure reads. Apart from
 * the path, both branches run identical read, update, write and message steps.
 */
package net.mcreator.simpliesthome.procedures;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Collections;
import java.util.Map;

import net.mcreator.simpliesthome.SimpliestHomeMod;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.util.text.StringTextComponent;
import net.minecraftforge.fml.loading.FMLPaths;

public class DelhomeInitProcedure {

	public static void executeProcedure(Map<String, Object> dependencies) {
		// A missing key logs a warning, while a key present with a null value returns silently.
		if (dependencies.get("entity") == null) {
			if (!dependencies.containsKey("entity"))
				SimpliestHomeMod.LOGGER.warn("Failed to load dependency entity for procedure DelhomeInit!");
			return;
		}
		Entity entity = (Entity) dependencies.get("entity");
		JsonObject localfile = new JsonObject();
		String worldpath = "";
		File playerfile = new File("");
		// Both helper procedures get an empty map here; CurrentWorldReturnProcedure ignores its
		// map entirely.
		if (false == (ServerCheckProcedure.executeProcedure(Collections.emptyMap()))) {
			// Stripping the game-directory prefix leaves a path relative to it, such as
			// "/saves/MyWorld". It is then joined back with slashes.
			worldpath = (CurrentWorldReturnProcedure.executeProcedure(Collections.emptyMap()).replace(FMLPaths.GAMEDIR.get().toString(), ""));
			// If CurrentWorldReturnProcedure falls back to the saves folder, the file is looked up
			// in saves/homes.
			playerfile = new File((FMLPaths.GAMEDIR.get().toString() + "/" + worldpath + "/homes"),
					(File.separator + (entity.func_145748_c_().getString() + ".json")));
			if (true == playerfile.exists()) {
				try {
					BufferedReader bufferedReader = new BufferedReader(new FileReader(playerfile));
					StringBuilder jsonstringbuilder = new StringBuilder();
					String line;
					while ((line = bufferedReader.readLine()) != null) {
						jsonstringbuilder.append(line);
					}
					bufferedReader.close();
					localfile = (new Gson()).fromJson(jsonstringbuilder.toString(), JsonObject.class);
					// If home_exist is already false, the file is not rewritten and the reply
					// matches a missing file. Only IOException is caught, so a missing home_exist
					// key or bad JSON propagates to the caller.
					if (true == localfile.get("home_exist").getAsBoolean()) {
						// The coordinates and home_dim must stay in the file, because
						// CooldownServerProcedure reads them before it checks home_exist and would
						// fail if they were gone.
						localfile.addProperty("home_exist", false);
						Gson mainGSONBuilderVariable = new GsonBuilder().setPrettyPrinting().create();
						try (FileWriter fileWriter = new FileWriter(playerfile)) {
							// The file is rewritten in full and pretty-printed. If the write fails
							// after the file opens, it may be left truncated, and no "deleted"
							// message is sent.
							fileWriter.write(mainGSONBuilderVariable.toJson(localfile));
						} catch (IOException exception) {
							exception.printStackTrace();
							return;
						}
						if (entity instanceof PlayerEntity && !entity.field_70170_p.func_201670_d()) {
							((PlayerEntity) entity).func_146105_b(new StringTextComponent("\u00A74Your HOME has been deleted!"), (true));
						}
					} else if (entity instanceof PlayerEntity && !entity.field_70170_p.func_201670_d()) {
						((PlayerEntity) entity).func_146105_b(new StringTextComponent("\u00A74You dont have HOME!"), (true));
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			} else if (entity instanceof PlayerEntity && !entity.field_70170_p.func_201670_d()) {
				((PlayerEntity) entity).func_146105_b(new StringTextComponent("\u00A74You dont have HOME!"), (true));
			}
		} else {
			// Same steps as the branch above, but the file is in the homes folder directly under
			// the game directory, shared across worlds.
			playerfile = new File((FMLPaths.GAMEDIR.get().toString() + "/homes"), (File.separator + (entity.func_145748_c_().getString() + ".json")));
			if (true == playerfile.exists()) {
				try {
					BufferedReader bufferedReader = new BufferedReader(new FileReader(playerfile));
					StringBuilder jsonstringbuilder = new StringBuilder();
					String line;
					while ((line = bufferedReader.readLine()) != null) {
						jsonstringbuilder.append(line);
					}
					bufferedReader.close();
					localfile = (new Gson()).fromJson(jsonstringbuilder.toString(), JsonObject.class);
					// The same rules apply as in the world-folder branch: an already false flag
					// means no write, and only IOException is caught.
					if (true == localfile.get("home_exist").getAsBoolean()) {
						localfile.addProperty("home_exist", false);
						Gson mainGSONBuilderVariable = new GsonBuilder().setPrettyPrinting().create();
						try (FileWriter fileWriter = new FileWriter(playerfile)) {
							fileWriter.write(mainGSONBuilderVariable.toJson(localfile));
						} catch (IOException exception) {
							exception.printStackTrace();
							return;
						}
						if (entity instanceof PlayerEntity && !entity.field_70170_p.func_201670_d()) {
							((PlayerEntity) entity).func_146105_b(new StringTextComponent("\u00A74Your HOME has been deleted!"), (true));
						}
					} else if (entity instanceof PlayerEntity && !entity.field_70170_p.func_201670_d()) {
						((PlayerEntity) entity).func_146105_b(new StringTextComponent("\u00A74You dont have HOME!"), (true));
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			} else if (entity instanceof PlayerEntity && !entity.field_70170_p.func_201670_d()) {
				((PlayerEntity) entity).func_146105_b(new StringTextComponent("\u00A74You dont have HOME!"), (true));
			}
		}
	}
}

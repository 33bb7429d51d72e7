/*
 * Records the entity's dimension and floored coordinates as its home in homes/<name>.json directly
 * under the game directory, the file HomeServerProcedure reads back. The name part comes from
 * entity.func_145748_c_().getString(), so entities with equal strings share a file. For a new
 * file, its folders and the file itself are created before the write. Either way the JSON is
 * written with pretty printing, replacing any prior content, and a player is told on success.
 */
package net.mcreator.simpliesthome.procedures;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Map;

import net.mcreator.simpliesthome.SimpliestHomeMod;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.util.text.StringTextComponent;
import net.minecraftforge.fml.loading.FMLPaths;

public class SethomeServerProcedure {

	public static void executeProcedure(Map<String,Object> dependencies) {
	    // A null entity value returns quietly; a missing key also logs a warning.
	    if (dependencies.get("entity") == null) {
	        if (!dependencies.containsKey("entity"))
	            SimpliestHomeMod.LOGGER.warn("Failed to load dependency entity for procedure SethomeServer!");
	        return;
	    }
	    Entity entity = (Entity) dependencies.get("entity");
	    File playerfile = new File("");
	    JsonObject playerdata = new JsonObject();
	    playerfile = new File((FMLPaths.GAMEDIR.get().toString() + "/homes"), File.separator + (entity.func_145748_c_().getString()) + ".json");
	    if (!playerfile.exists()) {
	        try {
	            playerfile.getParentFile().mkdirs();
	            // Creation errors are only printed; the later write reports its own failure and
	            // no success message shows.
	            playerfile.createNewFile();
	        } catch (IOException exception) {
	            exception.printStackTrace();
	        }
	        playerdata.addProperty("home_exist", true);
	        // The stored text is the dimension key with its ResourceKey wrapper stripped, for
	        // example minecraft:overworld.
	        playerdata.addProperty("home_dim", (("" + (entity.field_70170_p.func_234923_W_())).replace("ResourceKey[minecraft:dimension / ", "").replace("]", "")));
	        // Each axis is floored; for example, a y of 64.9 is stored as 64.0 and a z of -0.5 as
	        // -1.0.
	        playerdata.addProperty("home_x", Math.floor(entity.func_226277_ct_()));
	        playerdata.addProperty("home_y", Math.floor(entity.func_226278_cu_()));
	        playerdata.addProperty("home_z", Math.floor(entity.func_226281_cx_()));
	        Gson mainGSONBuilderVariable = new GsonBuilder().setPrettyPrinting().create();
	        try (FileWriter fileWriter = new FileWriter(playerfile)) {
	            // Writing replaces the whole file, so each file keeps only one home.
	            fileWriter.write(mainGSONBuilderVariable.toJson(playerdata));
	        } catch (IOException exception) {
	            exception.printStackTrace();
	            return;
	        }
	        if (entity instanceof PlayerEntity && !entity.field_70170_p.func_201670_d())
	            ((PlayerEntity) entity).func_146105_b(new StringTextComponent(("§aHOME has been set!")), (true));
	    } else {
	        // An existing file is rewritten with the same fields, overwriting the previous home.
	        playerdata.addProperty("home_exist", true);
	        playerdata.addProperty("home_dim", (("" + (entity.field_70170_p.func_234923_W_())).replace("ResourceKey[minecraft:dimension / ", "").replace("]", "")));
	        playerdata.addProperty("home_x", Math.floor(entity.func_226277_ct_()));
	        playerdata.addProperty("home_y", Math.floor(entity.func_226278_cu_()));
	        playerdata.addProperty("home_z", Math.floor(entity.func_226281_cx_()));
	        Gson mainGSONBuilderVariable = new GsonBuilder().setPrettyPrinting().create();
	        try (FileWriter fileWriter = new FileWriter(playerfile)) {
	            fileWriter.write(mainGSONBuilderVariable.toJson(playerdata));
	        } catch (IOException exception) {
	            exception.printStackTrace();
	            // A failed write returns before the confirmation below.
	            return;
	        }
	        if (entity instanceof PlayerEntity && !entity.field_70170_p.func_201670_d())
	            ((PlayerEntity) entity).func_146105_b(new StringTextComponent(("§aHOME has been set!")), (true));
	    }
	}
}

/*
 * Saves the entity's current dimension and floored position as its home in homes/<name>.json
 * inside the current world's folder, the file HomeClientProcedure reads. The path is the game
 * directory plus the CurrentWorldReturnProcedure result with the game-directory prefix cut out. A
 * missing file and its folders are created first. In both branches the whole file is then
 * rewritten with home_exist true, so setting a home again replaces the old one.
 */
package net.mcreator.simpliesthome.procedures;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Collections;
import java.util.Map;

import net.mcreator.simpliesthome.SimpliestHomeMod;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.util.text.StringTextComponent;
import net.minecraftforge.fml.loading.FMLPaths;

public class SethomeClientProcedure {

	public static void executeProcedure(Map<String,Object> dependencies) {
	    // An entity key holding null returns without logging; only an absent key is warned about.
	    if (dependencies.get("entity") == null) {
	        if (!dependencies.containsKey("entity"))
	            SimpliestHomeMod.LOGGER.warn("Failed to load dependency entity for procedure SethomeClient!");
	        return;
	    }
	    Entity entity = (Entity) dependencies.get("entity");
	    File playerfile = new File("");
	    String worldpath = "";
	    JsonObject homedata = new JsonObject();
	    worldpath = (CurrentWorldReturnProcedure.executeProcedure(Collections.emptyMap())).replace((FMLPaths.GAMEDIR.get().toString()), "");
	    playerfile = new File((FMLPaths.GAMEDIR.get().toString() + "/" + worldpath + "/homes"), File.separator + (entity.func_145748_c_().getString()) + ".json");
	    if (!playerfile.exists()) {
	        try {
	            playerfile.getParentFile().mkdirs();
	            // Failures creating folders or file are only printed; the write below then fails,
	            // is printed too, and no success message is sent.
	            playerfile.createNewFile();
	        } catch (IOException exception) {
	            exception.printStackTrace();
	        }
	        homedata.addProperty("home_exist", true);
	        // The dimension key's text loses its prefix and closing bracket. For example,
	        // ResourceKey[minecraft:dimension / minecraft:the_nether] becomes
	        // minecraft:the_nether, the form later placed after execute in.
	        homedata.addProperty("home_dim", (("" + (entity.field_70170_p.func_234923_W_())).replace("ResourceKey[minecraft:dimension / ", "").replace("]", "")));
	        // Flooring rounds toward negative infinity, so an x of 10.7 is stored as 10.0 and -5.2
	        // as -6.0.
	        homedata.addProperty("home_x", Math.floor(entity.func_226277_ct_()));
	        homedata.addProperty("home_y", Math.floor(entity.func_226278_cu_()));
	        homedata.addProperty("home_z", Math.floor(entity.func_226281_cx_()));
	        Gson mainGSONBuilderVariable = new GsonBuilder().setPrettyPrinting().create();
	        // FileWriter truncates the file, so the JSON replaces any earlier content rather than
	        // appending to it.
	        try (FileWriter fileWriter = new FileWriter(playerfile)) {
	            fileWriter.write(mainGSONBuilderVariable.toJson(homedata));
	        } catch (IOException exception) {
	            exception.printStackTrace();
	            // On a write failure the player gets no confirmation.
	            return;
	        }
	        if (entity instanceof PlayerEntity && !entity.field_70170_p.func_201670_d())
	            ((PlayerEntity) entity).func_146105_b(new StringTextComponent(("§aHOME has been set!")), (true));
	    } else {
	        // This writes the same record as above; an existing file is overwritten without
	        // reading its old home.
	        homedata.addProperty("home_exist", true);
	        homedata.addProperty("home_dim", (("" + (entity.field_70170_p.func_234923_W_())).replace("ResourceKey[minecraft:dimension / ", "").replace("]", "")));
	        homedata.addProperty("home_x", Math.floor(entity.func_226277_ct_()));
	        homedata.addProperty("home_y", Math.floor(entity.func_226278_cu_()));
	        homedata.addProperty("home_z", Math.floor(entity.func_226281_cx_()));
	        Gson mainGSONBuilderVariable = new GsonBuilder().setPrettyPrinting().create();
	        try (FileWriter fileWriter = new FileWriter(playerfile)) {
	            fileWriter.write(mainGSONBuilderVariable.toJson(homedata));
	        } catch (IOException exception) {
	            exception.printStackTrace();
	            return;
	        }
	        if (entity instanceof PlayerEntity && !entity.field_70170_p.func_201670_d())
	            ((PlayerEntity) entity).func_146105_b(new StringTextComponent(("§aHOME has been set!")), (true));
	    }
	}

}

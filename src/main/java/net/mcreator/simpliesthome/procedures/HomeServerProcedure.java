/*
 * Teleports an entity to the home saved in a JSON file under the game directory's homes folder, or
 * tells a player there is none. World and entity come from the dependency map. The file
 * homes/<name>.json is the one SethomeServerProcedure writes, holding home_exist, home_dim,
 * home_x, home_y and home_z. Unlike the world-folder variant, the path does not depend on the
 * loaded world, so the same file is read whichever world runs from that game directory.
 */
package net.mcreator.simpliesthome.procedures;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.Map;

import net.mcreator.simpliesthome.SimpliestHomeMod;
import net.minecraft.command.CommandSource;
import net.minecraft.command.ICommandSource;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.util.math.vector.Vector2f;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.world.IWorld;
import net.minecraft.world.World;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.fml.loading.FMLPaths;

public class HomeServerProcedure {

	public static void executeProcedure(Map<String,Object> dependencies) {
	    // A key mapped to null ends the call without a warning; the warning is logged only for an
	    // absent key.
	    if (dependencies.get("world") == null) {
	        if (!dependencies.containsKey("world"))
	            SimpliestHomeMod.LOGGER.warn("Failed to load dependency world for procedure HomeServer!");
	        return;
	    }
	    if (dependencies.get("entity") == null) {
	        if (!dependencies.containsKey("entity"))
	            SimpliestHomeMod.LOGGER.warn("Failed to load dependency entity for procedure HomeServer!");
	        return;
	    }
	    IWorld world = (IWorld) dependencies.get("world");
	    Entity entity = (Entity) dependencies.get("entity");
	    File getfile = new File("");
	    JsonObject homecords = new JsonObject();
	    // Home files are keyed by the entity's display name, e.g. a player shown as Steve reads
	    // homes/Steve.json; entities with equal names share a file.
	    getfile = new File((FMLPaths.GAMEDIR.get().toString() + "/homes"), File.separator + (entity.func_145748_c_().getString()) + ".json");
	    if (getfile.exists()) {
	        try {
	            BufferedReader bufferedReader = new BufferedReader(new FileReader(getfile));
	            StringBuilder jsonstringbuilder = new StringBuilder();
	            String line;
	            // The text is rebuilt without line breaks. The pretty-printed layout that
	            // SethomeServerProcedure writes still parses, because each break sits between JSON
	            // tokens.
	            while ((line = bufferedReader.readLine()) != null) {
	                jsonstringbuilder.append(line);
	            }
	            bufferedReader.close();
	            homecords = new Gson().fromJson(jsonstringbuilder.toString(), JsonObject.class);
	            // Only a stored true leads to the teleport; false takes the no-home branch. The
	            // command runs from a CommandSource placed at the entity's coordinates with
	            // permission level 4 in that ServerWorld, and the coordinates go in as doubles
	            // such as 64.0.
	            if (true == homecords.get("home_exist").getAsBoolean()) {
	                // The command is built from stored text, e.g. "execute in overworld run tp
	                // Steve 10.0 64.0 -5.0"; a dimension with spaces changes the command's
	                // meaning.
	                if (world instanceof ServerWorld)
	                    ((World) world).func_73046_m().func_195571_aL()
	                    .func_197059_a(
	                        new CommandSource(ICommandSource.field_213139_a_, 
	                            new Vector3d(entity.func_226277_ct_(), entity.func_226278_cu_(), entity.func_226281_cx_()), 
	                            Vector2f.field_189974_a, 
	                            (ServerWorld) world, 
	                            4, 
	                            "", 
	                            new StringTextComponent(""), 
	                            ((World) world).func_73046_m(), 
	                            null
	                        ).func_197031_a(),
	                        "execute in " + homecords.get("home_dim").getAsString() + 
	                        " run tp " + entity.func_195047_I_() + 
	                        " " + homecords.get("home_x").getAsDouble() + 
	                        " " + homecords.get("home_y").getAsDouble() + 
	                        " " + homecords.get("home_z").getAsDouble()
	                    );
	                // The green message follows even when the world was not a ServerWorld and
	                // nothing was dispatched.
	                if (entity instanceof PlayerEntity && !entity.field_70170_p.func_201670_d())
	                    ((PlayerEntity) entity).func_146105_b(new StringTextComponent(("§aTeleported to HOME!")), (true));
	            } else {
	                // Reached when the file exists but home_exist is false.
	                if (entity instanceof PlayerEntity && !entity.field_70170_p.func_201670_d())
	                    ((PlayerEntity) entity).func_146105_b(new StringTextComponent(("§4You dont have HOME!")), (true));
	            }
	        } catch (IOException e) {
	            // A read failure is printed and ends the call with no message to the player; parse
	            // errors are not caught here.
	            e.printStackTrace();
	            return;
	        }
	    } else {
	        // No file for this name means no home, and the entity stays where it is.
	        if (entity instanceof PlayerEntity && !entity.field_70170_p.func_201670_d())
	            ((PlayerEntity) entity).func_146105_b(new StringTextComponent(("§4You dont have HOME!")), (true));
	    }
	}

}

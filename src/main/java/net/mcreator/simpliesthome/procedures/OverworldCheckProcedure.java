/*
 * Reads config/homesconfig.json under the game directory and returns its overworld_only flag as a
 * boolean, defaulting to false.
 */
package net.mcreator.simpliesthome.procedures;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.Map;

import net.minecraftforge.fml.loading.FMLPaths;

public class OverworldCheckProcedure {

	public static boolean executeProcedure(Map<String,Object> dependencies) {
	    File config = new File("");
	    JsonObject configreturn = new JsonObject();
	    boolean returnlogic = false;
	    config = new File((FMLPaths.GAMEDIR.get().toString() + "/config"), File.separator + ("homesconfig.json"));
	    try {
	        // A missing file throws FileNotFoundException, which is an IOException, so the trace
	        // is printed and false is returned.
	        BufferedReader bufferedReader = new BufferedReader(new FileReader(config));
	        StringBuilder jsonstringbuilder = new StringBuilder();
	        String line;
	        // Lines are joined without breaks before Gson parses them; a string value such as
	        // "true" also yields true through getAsBoolean.
	        while ((line = bufferedReader.readLine()) != null) {
	            jsonstringbuilder.append(line);
	        }
	        bufferedReader.close();
	        configreturn = new Gson().fromJson(jsonstringbuilder.toString(), JsonObject.class);
	        // An empty file or a missing key leaves returnlogic false.
	        returnlogic = configreturn != null && configreturn.has("overworld_only") && configreturn.get("overworld_only").getAsBoolean();
	    } catch (IOException e) {
	        e.printStackTrace();
	    }
	    return returnlogic;
	}

	
}

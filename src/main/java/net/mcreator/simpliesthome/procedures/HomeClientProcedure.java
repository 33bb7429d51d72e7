/*
 * Teleports an entity to the home stored in a JSON file inside the current world's folder, or
 * tells a player there is none. It takes the world and entity from the dependency map and builds
 * the path homes/<name>.json under the folder named by CurrentWorldReturnProcedure. It then reads
 * back the record that SethomeClientProcedure writes. When home_exist is true and the world is a
 * ServerWorld, it dispatches an execute-in-dimension tp command from the entity's position, and a
 * player entity then gets a status line.
 */
package net.mcreator.simpliesthome.procedures;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.Collections;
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

public class HomeClientProcedure {

	public static void executeProcedure(Map<String,Object> dependencies) {
		// A key that is present with a null value returns silently; only a missing key logs a
		// warning.
		if (dependencies.get("world") == null) {
			if (!dependencies.containsKey("world"))
				SimpliestHomeMod.LOGGER.warn("Failed to load dependency world for procedure HomeClient!");
			return;
		}
		if (dependencies.get("entity") == null) {
			if (!dependencies.containsKey("entity"))
				SimpliestHomeMod.LOGGER.warn("Failed to load dependency entity for procedure HomeClient!");
			return;
		}
		IWorld world = (IWorld) dependencies.get("world");
		Entity entity = (Entity) dependencies.get("entity");
		JsonObject homecords = new JsonObject();
		File getfile = new File("");
		String worldpath = "";
		// Every copy of the game-directory path is cut from the world path so that it can be
		// prefixed again below. For example, with GAMEDIR /mc and a returned /mc/saves/W,
		// worldpath becomes /saves/W and the home folder becomes /mc//saves/W/homes.
		worldpath = (CurrentWorldReturnProcedure.executeProcedure(Collections.emptyMap())).replace((FMLPaths.GAMEDIR.get().toString()), "");
		// The file is named by the entity's display name plus ".json", so two entities sharing a
		// name share one home file.
		getfile = new File((FMLPaths.GAMEDIR.get().toString() + "/" + worldpath + "/homes"), File.separator + (entity.func_145748_c_().getString()) + ".json");
		if (getfile.exists()) {
			try {
				BufferedReader bufferedReader = new BufferedReader(new FileReader(getfile));
				StringBuilder jsonstringbuilder = new StringBuilder();
				String line;
				// Lines are joined without their line breaks, and Gson then parses the whole text
				// as one object.
				while ((line = bufferedReader.readLine()) != null) {
					jsonstringbuilder.append(line);
				}
				bufferedReader.close();
				homecords = new Gson().fromJson(jsonstringbuilder.toString(), JsonObject.class);
				if (true == homecords.get("home_exist").getAsBoolean()) {
					if (world instanceof ServerWorld)
						((World) world).func_73046_m().func_195571_aL().func_197059_a(
								new CommandSource(ICommandSource.field_213139_a_, new Vector3d(entity.func_226277_ct_(), entity.func_226278_cu_(), entity.func_226281_cx_()), Vector2f.field_189974_a, (ServerWorld) world, 4,
										"", new StringTextComponent(""), ((World) world).func_73046_m(), null).func_197031_a(),
								"execute in " + homecords.get("home_dim").getAsString() + " run tp " + entity.func_195047_I_() + " " + homecords.get("home_x").getAsDouble() + " " + homecords.get("home_y").getAsDouble()
										+ " " + homecords.get("home_z").getAsDouble());
					// This message is sent even when the world is not a ServerWorld and no command
					// ran.
					if (entity instanceof PlayerEntity && !entity.field_70170_p.func_201670_d())
						((PlayerEntity) entity).func_146105_b(new StringTextComponent(("\u00A7aTeleported to HOME!")), (true));
					SimpliestHomeMod.LOGGER.info(("settet home"));
				} else {
					if (entity instanceof PlayerEntity && !entity.field_70170_p.func_201670_d())
						((PlayerEntity) entity).func_146105_b(new StringTextComponent(("\u00A74You dont have HOME!")), (true));
				}
			} catch (IOException e) {
				// Only IOException is caught here; Gson errors or missing-key errors from a
				// malformed file propagate to the caller.
				e.printStackTrace();
				return;
			}
		} else {
			if (entity instanceof PlayerEntity && !entity.field_70170_p.func_201670_d())
				((PlayerEntity) entity).func_146105_b(new StringTextComponent(("\u00A74You dont have HOME!")), (true));
		}
	}

}

/*
 * Handles /sethome once the command has gathered its dependencies. It stops early without an
 * entity, refuses outside the overworld when the restriction is on, and otherwise passes the same
 * map on to the client or the server setter.
 */
package net.mcreator.simpliesthome.procedures;

import java.util.Collections;
import java.util.Map;

import net.mcreator.simpliesthome.SimpliestHomeMod;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.util.text.StringTextComponent;

/**
 * With "overworld_only" set in config/homesconfig.json, a home can be set only in the overworld.
 * ServerCheckProcedure then picks where it is kept, as in DelhomeInitProcedure.
 */
public class SethomeInitProcedure {

	public static void executeProcedure(Map<String, Object> dependencies) {
		if (dependencies.get("entity") == null) {
			// A key that is present but maps to null returns silently; only a key that is missing
			// from the map logs the warning.
			if (!dependencies.containsKey("entity"))
				SimpliestHomeMod.LOGGER.warn("Failed to load dependency entity for procedure SethomeInit!");
			return;
		}
		Entity entity = (Entity) dependencies.get("entity");
		// The dimension is compared through its key's string form, and this check runs before the
		// server check, so a refused player gets no home stored in either mode.
		if (true == (OverworldCheckProcedure.executeProcedure(Collections.emptyMap()))
				&& !("" + entity.field_70170_p.func_234923_W_()).equals("ResourceKey[minecraft:dimension / minecraft:overworld]")) {
			// The refusal goes only to players in a world that is not remote, and the true flag
			// sends it to the action bar.
			if (entity instanceof PlayerEntity && !entity.field_70170_p.func_201670_d())
				((PlayerEntity) entity).func_146105_b(new StringTextComponent("\u00A74You need to be in overworld!"), (true));
		} else if (false == (ServerCheckProcedure.executeProcedure(Collections.emptyMap()))) {
			SethomeClientProcedure.executeProcedure(dependencies);
		} else {
			SethomeServerProcedure.executeProcedure(dependencies);
		}
	}
}

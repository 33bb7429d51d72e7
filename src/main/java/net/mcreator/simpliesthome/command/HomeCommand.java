/*
 * Registers /home, which takes no arguments, on Forge's command-registration event. When it runs,
 * it hands HomeInitProcedure a map of the source's server world and entity under "world" and
 * "entity". That procedure then chooses between teleporting at once and starting a countdown.
 */
package net.mcreator.simpliesthome.command;

import java.util.HashMap;
import java.util.Map;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;

import net.mcreator.simpliesthome.procedures.HomeInitProcedure;
import net.minecraft.command.CommandSource;
import net.minecraft.entity.Entity;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class HomeCommand {
	@SubscribeEvent
	public static void registerCommands(RegisterCommandsEvent event) {
		event.getDispatcher().register(LiteralArgumentBuilder.<CommandSource>literal("home").executes(HomeCommand::execute));
	}

	private static int execute(CommandContext<CommandSource> ctx) {
		ServerWorld world = ctx.getSource().func_197023_e();
		Entity entity = ctx.getSource().func_197022_f();
		{
			Map<String, Object> $_dependencies = new HashMap<>();
			$_dependencies.put("world", world);
			// The entity can be null when no entity runs the command, for example from a server
			// console, but the key is still put into the map.
			$_dependencies.put("entity", entity);
			HomeInitProcedure.executeProcedure($_dependencies);
		}
		return 0;
	}
}

// Stand-in for Minecraft 1.16.5, which no registry here serves: only what the mod calls.
package net.minecraft.command;

import net.minecraft.entity.Entity;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.math.vector.Vector2f;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.server.ServerWorld;

/**
 * Who runs a command: the stand-in keeps the world, the entity and whether feedback is printed.
 */
public class CommandSource {
	private final ServerWorld world;
	private final Entity entity;
	final boolean feedback;

	public CommandSource(ICommandSource source, Vector3d pos, Vector2f rotation, ServerWorld world, int permissionLevel, String name, ITextComponent displayName,
			MinecraftServer server, Entity entity) {
		// Drops position, permission, name and server, which the game's CommandSource keeps.
		this(world, entity, true);
	}

	private CommandSource(ServerWorld world, Entity entity, boolean feedback) {
		this.world = world;
		this.entity = entity;
		this.feedback = feedback;
	}

	public CommandSource func_197031_a() {
		return new CommandSource(world, entity, false);
	}

	public ServerWorld func_197023_e() {
		return world;
	}

	public Entity func_197022_f() {
		return entity;
	}
}

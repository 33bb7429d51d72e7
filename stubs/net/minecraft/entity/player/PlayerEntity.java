// Stand-in for Minecraft 1.16.5, which no registry here serves: a player prints what it is sent.
package net.minecraft.entity.player;

import net.minecraft.entity.Entity;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.World;

public class PlayerEntity extends Entity {
	public PlayerEntity(World world, String name) {
		super(world, name);
	}

	/**
	 * Printed here; the game sends it to the client.
	 */
	public void func_146105_b(ITextComponent message, boolean actionBar) {
		System.out.println("[" + func_145748_c_().getString() + (actionBar ? ", action bar] " : "] ") + message.getString());
	}
}

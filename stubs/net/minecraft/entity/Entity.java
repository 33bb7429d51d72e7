// Stand-in for Minecraft 1.16.5, which no registry here serves: only what the mod calls.
package net.minecraft.entity;

import net.minecraft.nbt.CompoundNBT;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.world.World;

public abstract class Entity {
	public World field_70170_p;
	private final String name;
	private final CompoundNBT persistentData = new CompoundNBT();
	private double x, y, z;
	/** A team's prefix, as the game shows it before a member's name: part of the display name only. */
	public String teamPrefix = "";

	protected Entity(World world, String name) {
		this.field_70170_p = world;
		this.name = name;
	}

	public ITextComponent func_145748_c_() {
		return new StringTextComponent(teamPrefix + name);
	}

	/** The name that commands take: a player's own name, without its team's prefix. */
	public String func_195047_I_() {
		return name;
	}

	public CompoundNBT getPersistentData() {
		return persistentData;
	}

	public double func_226277_ct_() {
		return x;
	}

	public double func_226278_cu_() {
		return y;
	}

	public double func_226281_cx_() {
		return z;
	}

	/** The stand-in's teleport: into the given world, at the given position. */
	public void moveTo(World world, double x, double y, double z) {
		this.field_70170_p = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}
}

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

	protected Entity(World world, String name) {
		this.field_70170_p = world;
		this.name = name;
	}

	public ITextComponent func_145748_c_() {
		return new StringTextComponent(name);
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

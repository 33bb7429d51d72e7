// Stand-in for Minecraft 1.16.5, which no registry here serves: the stand-in reads no rotation
// from a command source, so this holds nothing.
package net.minecraft.util.math.vector;

public class Vector2f {
	public static final Vector2f field_189974_a = new Vector2f();
}

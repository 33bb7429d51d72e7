// Stand-in for Minecraft 1.16.5, which no registry here serves: the stand-in reads no position
// from a command source, so this holds nothing.
package net.minecraft.util.math.vector;

public class Vector3d {
	public Vector3d(double x, double y, double z) {
	}
}

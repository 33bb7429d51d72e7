// Stand-in for Minecraft 1.16.5, which no registry here serves: the key of a dimension.
package net.minecraft.util;

public class RegistryKey {
	public final String location;

	public RegistryKey(String location) {
		this.location = location;
	}

	@Override
	public String toString() {
		return "ResourceKey[minecraft:dimension / " + location + "]";
	}
}

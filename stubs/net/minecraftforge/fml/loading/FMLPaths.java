// Stand-in for Forge 1.16.5, which no registry here serves: the game directory, set by the launcher.
package net.minecraftforge.fml.loading;

import java.nio.file.Path;
import java.nio.file.Paths;

public enum FMLPaths {
	GAMEDIR;

	private Path path = Paths.get("").toAbsolutePath();

	public Path get() {
		return path;
	}

	/**
	 * Settable here; Forge fixes it at launch.
	 */
	public void set(Path path) {
		this.path = path.toAbsolutePath().normalize();
	}
}

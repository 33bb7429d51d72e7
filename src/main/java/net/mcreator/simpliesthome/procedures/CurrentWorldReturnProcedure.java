package net.mcreator.simpliesthome.procedures;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

import net.minecraftforge.fml.loading.FMLPaths;

/**
 * Resolves the folder of a world save under the game directory's saves folder.
 */
public class CurrentWorldReturnProcedure {

	/**
	 * The dependencies map is ignored, and the result is always getCurrentWorldPath().
	 */
	public static String executeProcedure(Map<String, Object> dependencies) {
		return getCurrentWorldPath();
	}
	
	/**
	 * Получает путь к текущему миру
	 * Находит самый свежий мир по времени последнего изменения
	 */
	public static String getCurrentWorldPath() {
		// This is a heuristic: the "current" world is taken to be the most recently modified save,
		// not the world actually loaded.
		Path savesDir = FMLPaths.GAMEDIR.get().resolve("saves");
		
		try {
			if (!Files.exists(savesDir)) {
				// If no world can be chosen, the saves folder itself is returned, so callers
				// always get a non-null path.
				return savesDir.toAbsolutePath().toString();
			}
			
			File[] worlds = savesDir.toFile().listFiles(File::isDirectory);
			if (worlds == null || worlds.length == 0) {
				return savesDir.toAbsolutePath().toString();
			}
			
			// Находим самый свежий мир по времени последнего изменения
			File latestWorld = null;
			// Starting at 0 means a world whose every timestamp is 0 is never chosen. If all of
			// them are 0, the saves folder is returned.
			long latestTime = 0;
			
			for (File world : worlds) {
				long worldTime = getWorldModifiedTime(world);
				// The strict greater-than keeps the first folder listed when two worlds have equal
				// times.
				if (worldTime > latestTime) {
					latestTime = worldTime;
					latestWorld = world;
				}
			}
			
			if (latestWorld != null) {
				return latestWorld.getAbsolutePath();
			}
			
		} catch (Exception e) {
			// При ошибке возвращается папка saves
		}
		
		return savesDir.toAbsolutePath().toString();
	}
	
	/**
	 * Получает время последнего изменения мира
	 * Проверяет несколько файлов для точности
	 */
	private static long getWorldModifiedTime(File worldFolder) {
		// The folder's own time is the baseline. level.dat and region can only raise it, never
		// lower it.
		long latestTime = worldFolder.lastModified();
		
		try {
			// Проверяем время level.dat (основной файл мира)
			File levelDat = new File(worldFolder, "level.dat");
			if (levelDat.exists()) {
				long levelTime = levelDat.lastModified();
				if (levelTime > latestTime) {
					latestTime = levelTime;
				}
			}
			
			// Проверяем папку region (если есть)
			File regionDir = new File(worldFolder, "region");
			if (regionDir.exists() && regionDir.isDirectory()) {
				long regionTime = regionDir.lastModified();
				if (regionTime > latestTime) {
					latestTime = regionTime;
				}
			}
			
		} catch (Exception e) {
			// Используем время папки если не можем прочитать другие файлы
		}
		
		return latestTime;
	}
	
	/**
	 * Получение пути по имени мира
	 */
	public static String getWorldPathByName(String worldName) {
		// No check is made that the world exists. The path is built and returned even for a
		// missing name.
		Path worldPath = FMLPaths.GAMEDIR.get().resolve("saves").resolve(worldName);
		return worldPath.toAbsolutePath().toString();
	}
	
	/**
	 * Получение списка всех доступных миров
	 */
	public static String[] getAvailableWorlds() {
		Path savesDir = FMLPaths.GAMEDIR.get().resolve("saves");
		
		try {
			if (!Files.exists(savesDir)) {
				return new String[0];
			}
			
			File[] worlds = savesDir.toFile().listFiles(File::isDirectory);
			// listFiles returns null on I/O error; this and any exception both yield an empty
			// array, never null.
			if (worlds == null) {
				return new String[0];
			}
			
			String[] worldNames = new String[worlds.length];
			for (int i = 0; i < worlds.length; i++) {
				worldNames[i] = worlds[i].getName();
			}
			
			return worldNames;
			
		} catch (Exception e) {
			return new String[0];
		}
	}
}

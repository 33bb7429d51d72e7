package net.mcreator.simpliesthome.procedures;

import java.util.Collections;
import java.util.Map;

/**
 * ServerCheckProcedure picks the teleport: at once in singleplayer, after a countdown on a
 * dedicated server.
 */
public class HomeInitProcedure {

	/**
	 * The same map goes unchanged to whichever branch runs.
	 */
	public static void executeProcedure(Map<String, Object> dependencies) {
		// ServerCheckProcedure gets no dependencies, so this choice never depends on the world or
		// entity passed in.
		if (false == (ServerCheckProcedure.executeProcedure(Collections.emptyMap()))) {
			HomeClientProcedure.executeProcedure(dependencies);
		} else {
			CooldownServerProcedure.executeProcedure(dependencies);
		}
	}
}

/*
 * Builds a NeoForge config spec with three boolean options, all defaulting to false, inside one
 * section. The static block defines each value between push and pop and then builds SPEC, so every
 * field is set once when the class loads, and callers read the current value through get().
 */
package net.mcreator.simpliesthome.configuration;

import net.neoforged.neoforge.common.ModConfigSpec;

public class HomecfgConfiguration {
	public static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();
	public static final ModConfigSpec SPEC;
	public static final ModConfigSpec.ConfigValue<Boolean> TP_CD;
	public static final ModConfigSpec.ConfigValue<Boolean> TP_MV;
	public static final ModConfigSpec.ConfigValue<Boolean> TP_OV;

	static {
		// Everything defined before the matching pop lands under this section heading in the
		// config file.
		BUILDER.push("SIMPLIEST HOME");

		TP_CD = BUILDER.comment("setting for 5 seconds cooldown (default:false)").define("tp_cooldown", false);

		TP_MV = BUILDER.comment("Defines if player can move during countdown, recomended tobe the same as tp_cooldown (default:false)").define("tp_movement", false);

		TP_OV = BUILDER.comment("Defines if player can use mod commands in overworld only or not (default:false)").define("overworld_only", false);

		BUILDER.pop();
		// SPEC must be built after every define call, or values defined later would not belong to
		// the spec.
		SPEC = BUILDER.build();
	}
}

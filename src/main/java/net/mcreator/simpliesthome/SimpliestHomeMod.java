/*
 * Marks the mod for Forge under the id simpliest_home and holds the logger the procedures share.
 */
package net.mcreator.simpliesthome;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import net.minecraftforge.fml.common.Mod;

@Mod("simpliest_home")
public class SimpliestHomeMod {
	public static final Logger LOGGER = LogManager.getLogger(SimpliestHomeMod.class);
}

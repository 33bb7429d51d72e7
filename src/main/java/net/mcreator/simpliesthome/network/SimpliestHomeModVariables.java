/*
 * Holds state shared by the procedures: a deferred register for attachment types under the
 * simpliest_home namespace, and one static file path that each home-setting call overwrites before
 * it uses it. The setup handler is empty.
 */
package net.mcreator.simpliesthome.network;

import java.io.File;

import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

@EventBusSubscriber(bus = EventBusSubscriber.Bus.MOD)
public class SimpliestHomeModVariables {
	public static final DeferredRegister<AttachmentType<?>> ATTACHMENT_TYPES = DeferredRegister.create(NeoForgeRegistries.Keys.ATTACHMENT_TYPES, "simpliest_home");
	/**
	 * A single mutable static shared by every caller; it starts as an empty relative path and only
	 * gets a real location when HomegetProcedure assigns the per-entity JSON path.
	 */
	public static File homes = new File("");

	@SubscribeEvent
	public static void init(FMLCommonSetupEvent event) {
	}
}

/*
 * Runs a delayed teleport of the entity in the dependencies map to a home stored in a JSON file
 * under the game directory's homes folder. The home fields and the entity's current floored
 * coordinates are copied into the entity's persistent data. Five one-shot listeners are then
 * chained on the Forge event bus, each waiting 20 server ticks. Each stage compares the entity's
 * floored coordinates with the stored ones and ends the chain on any change. The last stage issues
 * an execute-in-dimension tp command; stages share state only through that persistent data and the
 * captured entity and world.
 */
package net.mcreator.simpliesthome.procedures;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.Map;

import net.mcreator.simpliesthome.SimpliestHomeMod;
import net.minecraft.command.CommandSource;
import net.minecraft.command.ICommandSource;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.util.math.vector.Vector2f;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.world.IWorld;
import net.minecraft.world.World;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.loading.FMLPaths;

public class CooldownServerProcedure {

	/**
	 * A missing "world" key logs a warning and returns, while a key that is present with a null
	 * value returns silently; "entity" is handled the same way.
	 */
	public static void executeProcedure(Map<String, Object> dependencies) {
		if (dependencies.get("world") == null) {
			if (!dependencies.containsKey("world"))
				SimpliestHomeMod.LOGGER.warn("Failed to load dependency world for procedure CooldownServer!");
			return;
		}
		if (dependencies.get("entity") == null) {
			if (!dependencies.containsKey("entity"))
				SimpliestHomeMod.LOGGER.warn("Failed to load dependency entity for procedure CooldownServer!");
			return;
		}

		IWorld world = (IWorld) dependencies.get("world");
		Entity entity = (Entity) dependencies.get("entity");
		File getfile = new File("");
		JsonObject homecords = new JsonObject();
		// The file name is the entity's display name plus ".json".
		getfile = new File((FMLPaths.GAMEDIR.get().toString() + "/homes"),
				File.separator + (entity.func_145748_c_().getString() + ".json"));
		// This path is GAMEDIR/homes with no world folder in it, the same folder
		// DelhomeInitProcedure uses when ServerCheckProcedure returns true.
		if (true == getfile.exists()) {
			try {
				BufferedReader bufferedReader = new BufferedReader(new FileReader(getfile));
				StringBuilder jsonstringbuilder = new StringBuilder();
				String line;

				// Lines are joined with no separator, which leaves valid JSON unchanged because
				// newlines there are only whitespace between tokens.
				while ((line = bufferedReader.readLine()) != null) {
					jsonstringbuilder.append(line);
				}
				bufferedReader.close();
				// Only IOException is caught below, so malformed JSON or a missing home_dim,
				// home_x, home_y, home_z or home_exist key propagates out of this method.
				homecords = (new Gson()).fromJson(jsonstringbuilder.toString(), JsonObject.class);
				// The start position is floored to whole blocks and saved before home_exist is
				// checked, so it is written even when no teleport follows. For example, x 10.2
				// stores 10.0 and a later 10.9 still matches, while x -0.3 stores -1.0.
				entity.getPersistentData().func_74780_a("player_x", Math.floor(entity.func_226277_ct_()));
				entity.getPersistentData().func_74780_a("player_y", Math.floor(entity.func_226278_cu_()));
				entity.getPersistentData().func_74780_a("player_z", Math.floor(entity.func_226281_cx_()));
				// home_dim stays a string because the last stage pastes it verbatim after "execute
				// in".
				entity.getPersistentData().func_74778_a("home_dim", homecords.get("home_dim").getAsString());
				entity.getPersistentData().func_74780_a("home_x", homecords.get("home_x").getAsDouble());
				entity.getPersistentData().func_74780_a("home_y", homecords.get("home_y").getAsDouble());
				entity.getPersistentData().func_74780_a("home_z", homecords.get("home_z").getAsDouble());
				// A file whose home_exist is false, as DelhomeInitProcedure writes it, gets the
				// same reply as a missing file.
				if (true == homecords.get("home_exist").getAsBoolean()) {
					if (entity instanceof PlayerEntity && !entity.field_70170_p.func_201670_d())
						((PlayerEntity) entity).func_146105_b(new StringTextComponent("\u00A7aTeleportin in 5 seconds. Dont move!"), (true));
					// This is stage one of five. Each listener counts server ticks and calls run
					// once the count reaches waitTicks, and run starts the next stage before
					// unregistering itself. Five waits of 20 ticks put the teleport 100 ticks
					// after this call, which matches the 5-to-1 countdown at 20 ticks per second.
					new Object() {
						private int ticks = 0;
						private float waitTicks;
						// Inside the anonymous class the simple name world means this field, so
						// each start(world, 20) passes its own stored world on and the same world
						// reaches the final command.
						private IWorld world;
						public void start(IWorld world, int waitTicks) {
							this.waitTicks = waitTicks;
							MinecraftForge.EVENT_BUS.register(this);
							this.world = world;
						}

						@SubscribeEvent
						public void tick(TickEvent.ServerTickEvent event) {
							// Only the END phase counts, so each server tick adds one and not two.
							if (event.phase == TickEvent.Phase.END) {
								this.ticks += 1;
								// Because run unregisters the listener, the >= test fires once per
								// stage.
								if (this.ticks >= this.waitTicks)
									run();
							}
						}

						private void run() {
							if (entity instanceof PlayerEntity && !entity.field_70170_p.func_201670_d())
								((PlayerEntity) entity).func_146105_b(new StringTextComponent("\u00A7aTeleportin in 4 seconds. Dont move!"), (true));
							// The countdown message above is sent before this check, so a player
							// who moved sees the new count and then the cancel message. Exact
							// double equality is sound here because both sides are Math.floor
							// results. Any block change on any axis cancels.
							if ((Math.floor(entity.func_226277_ct_()) == entity.getPersistentData().func_74769_h("player_x")) && ((Math.floor(entity.func_226278_cu_())) == entity.getPersistentData().func_74769_h("player_y")) && ((Math.floor(entity.func_226281_cx_())) == entity.getPersistentData().func_74769_h("player_z"))) {
								new Object() {
									private int ticks = 0;
									private float waitTicks;
									private IWorld world;
									public void start(IWorld world, int waitTicks) {
										this.waitTicks = waitTicks;
										MinecraftForge.EVENT_BUS.register(this);
										this.world = world;
									}

									@SubscribeEvent
									public void tick(TickEvent.ServerTickEvent event) {
										if (event.phase == TickEvent.Phase.END) {
											this.ticks += 1;
											if (this.ticks >= this.waitTicks)
												run();
										}
									}

									private void run() {
										if (entity instanceof PlayerEntity && !entity.field_70170_p.func_201670_d())
											((PlayerEntity) entity).func_146105_b(new StringTextComponent("\u00A7aTeleportin in 3 seconds. Dont move!"),
													(true));
										if ((Math.floor(entity.func_226277_ct_()) == entity.getPersistentData().func_74769_h("player_x"))
												&& ((Math.floor(entity.func_226278_cu_())) == entity.getPersistentData().func_74769_h("player_y"))
												&& ((Math.floor(entity.func_226281_cx_())) == entity.getPersistentData().func_74769_h("player_z"))) {
											// Stage three repeats the pattern with the "2 seconds"
											// message.
											new Object() {
												private int ticks = 0;
												private float waitTicks;
												private IWorld world;
												public void start(IWorld world, int waitTicks) {
													this.waitTicks = waitTicks;
													MinecraftForge.EVENT_BUS.register(this);
													this.world = world;
												}

												@SubscribeEvent
												public void tick(TickEvent.ServerTickEvent event) {
													if (event.phase == TickEvent.Phase.END) {
														this.ticks += 1;
														if (this.ticks >= this.waitTicks)
															run();
													}
												}

												private void run() {
													if (entity instanceof PlayerEntity && !entity.field_70170_p.func_201670_d())
														((PlayerEntity) entity).func_146105_b(new StringTextComponent("\u00A7aTeleportin in 2 seconds. Dont move!"),
																(true));
													if ((Math.floor(entity.func_226277_ct_()) == entity.getPersistentData().func_74769_h("player_x"))
															&& ((Math.floor(entity.func_226278_cu_())) == entity.getPersistentData().func_74769_h("player_y"))
															&& ((Math.floor(entity.func_226281_cx_())) == entity.getPersistentData().func_74769_h("player_z"))) {
														new Object() {
															private int ticks = 0;
															private float waitTicks;
															private IWorld world;
															public void start(IWorld world, int waitTicks) {
																this.waitTicks = waitTicks;
																MinecraftForge.EVENT_BUS.register(this);
																this.world = world;
															}

															@SubscribeEvent
															public void tick(TickEvent.ServerTickEvent event) {
																if (event.phase == TickEvent.Phase.END) {
																	this.ticks += 1;
																	if (this.ticks >= this.waitTicks)
																		run();
																}
															}

															private void run() {
																if (entity instanceof PlayerEntity && !entity.field_70170_p.func_201670_d())
																	((PlayerEntity) entity).func_146105_b(
																			new StringTextComponent("\u00A7aTeleportin in 1 seconds. Dont move!"), (true));
																if ((Math.floor(entity.func_226277_ct_()) == entity.getPersistentData().func_74769_h("player_x"))
																		&& ((Math.floor(entity.func_226278_cu_())) == entity.getPersistentData().func_74769_h("player_y"))
																		&& ((Math.floor(entity.func_226281_cx_())) == entity.getPersistentData().func_74769_h("player_z"))) {
																	// Stage five sends no countdown message and only
																	// rechecks the position before teleporting.
																	new Object() {
																		private int ticks = 0;
																		private float waitTicks;
																		private IWorld world;
																		public void start(IWorld world, int waitTicks) {
																			this.waitTicks = waitTicks;
																			MinecraftForge.EVENT_BUS.register(this);
																			this.world = world;
																		}

																		@SubscribeEvent
																		public void tick(TickEvent.ServerTickEvent event) {
																			if (event.phase == TickEvent.Phase.END) {
																				this.ticks += 1;
																				if (this.ticks >= this.waitTicks)
																					run();
																			}
																		}

																		private void run() {
																			if ((Math.floor(entity.func_226277_ct_()) == entity.getPersistentData().func_74769_h("player_x"))
																					&& ((Math.floor(entity.func_226278_cu_())) == entity.getPersistentData()
																							.func_74769_h("player_y"))
																					&& ((Math.floor(entity.func_226281_cx_())) == entity.getPersistentData()
																							.func_74769_h("player_z"))) {
																				// The command runs only when the world is a
																				// ServerWorld, from a source placed at the entity's
																				// position with permission level 4. For home_dim
																				// minecraft:overworld and a home of 100.5, 64.0,
																				// -20.5, it reads "execute in minecraft:overworld
																				// run tp <func_195047_I_ result> 100.5 64.0 -20.5".
																				// Whole doubles print with ".0".
																				if (world instanceof ServerWorld)
																					((World) world).func_73046_m().func_195571_aL().func_197059_a(
																							new CommandSource(ICommandSource.field_213139_a_,
																									new Vector3d(entity.func_226277_ct_(),
																											entity.func_226278_cu_(), entity.func_226281_cx_()),
																									Vector2f.field_189974_a, (ServerWorld) world, 4, "", new StringTextComponent(""), ((World) world).func_73046_m(),
																									null).func_197031_a(),
																							("execute in " + entity.getPersistentData().func_74779_i("home_dim") + " run tp "
																									+ entity.func_195047_I_() + " "
																									+ entity.getPersistentData().func_74769_h("home_x") + " "
																									+ entity.getPersistentData().func_74769_h("home_y") + " "
																									+ entity.getPersistentData().func_74769_h("home_z")));
																				// This message does not depend on the command's
																				// outcome or on the ServerWorld test; passing the
																				// position check is enough.
																				if (entity instanceof PlayerEntity && !entity.field_70170_p.func_201670_d())
																					((PlayerEntity) entity).func_146105_b(
																							new StringTextComponent("\u00A7aTeleported to HOME!"),
																							(true));
																			} else if (entity instanceof PlayerEntity && !entity.field_70170_p.func_201670_d())
																				((PlayerEntity) entity).func_146105_b(
																						new StringTextComponent("\u00A74You moved, teleport canceled!"),
																						(true));
																			// Every stage unregisters at the end of run, whether
																			// it went on or cancelled, so a cancelled chain
																			// leaves no listener on the bus.
																			MinecraftForge.EVENT_BUS.unregister(this);
																		}

																	}.start(world, 20);
																} else if (entity instanceof PlayerEntity && !entity.field_70170_p.func_201670_d())
																	((PlayerEntity) entity).func_146105_b(
																			new StringTextComponent("\u00A74You moved, teleport canceled!"),
																			(true));
																MinecraftForge.EVENT_BUS.unregister(this);
															}

														}.start(world, 20);
													} else if (entity instanceof PlayerEntity && !entity.field_70170_p.func_201670_d())
														((PlayerEntity) entity).func_146105_b(
																new StringTextComponent("\u00A74You moved, teleport canceled!"),
																(true));
													MinecraftForge.EVENT_BUS.unregister(this);
												}

											}.start(world, 20);
										} else if (entity instanceof PlayerEntity && !entity.field_70170_p.func_201670_d())
											((PlayerEntity) entity)
													.func_146105_b(new StringTextComponent("\u00A74You moved, teleport canceled!"), (true));
										MinecraftForge.EVENT_BUS.unregister(this);
									}

								}.start(world, 20);
							} else if (entity instanceof PlayerEntity && !entity.field_70170_p.func_201670_d())
								((PlayerEntity) entity).func_146105_b(new StringTextComponent("\u00A74You moved, teleport canceled!"), (true));
							// Stage one leaves the bus only after stage two is registered, so the
							// chain never has a gap without a listener.
							MinecraftForge.EVENT_BUS.unregister(this);
						}

					}.start(world, 20);
				} else if (entity instanceof PlayerEntity && !entity.field_70170_p.func_201670_d())
					((PlayerEntity) entity).func_146105_b(new StringTextComponent("\u00A74You dont have HOME!"), (true));
			} catch (IOException e) {
				// On a read failure the stack trace is printed and the player gets no message.
				e.printStackTrace();
			}
		} else if (entity instanceof PlayerEntity && !entity.field_70170_p.func_201670_d())
			((PlayerEntity) entity).func_146105_b(new StringTextComponent("\u00A74You dont have HOME!"), (true));
	}
}

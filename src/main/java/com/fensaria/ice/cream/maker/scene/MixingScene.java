/*
 * Builds an ingredient-mixing step from sprites cut from one texture region, chained through
 * modifier listeners so that each finished pour slides in the next container: cream, salt, juice,
 * milk, then the egg and the mixer. Cream, salt, juice and milk are tapped: each rotates, shows a
 * pouring stream and fades its plate layer in over 3 s. The egg and the mixer are dragged instead.
 * The mixer runs two timed stages tracked by count and fading, after which the next arrow on the
 * hud appears and leads to the pour-into-pot scene. A separate dialog on the hud stays at scale
 * zero until appearDialog is called; its yes button exits the process.
 */
package com.fensaria.ice.cream.maker.scene;

import com.fensaria.ice.cream.maker.manager.ResourceManager;
import com.fensaria.ice.cream.maker.manager.SceneManager;

import java.util.ArrayList;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.IEntityModifier.IEntityModifierListener;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.ease.EaseBounceOut;

public class MixingScene extends Scene {

	AnimatedSprite transImg, dialog, noButton, yesButton;

	/**
	 * Both regions are loaded in createMixingScene, and every sprite in this scene shows one frame
	 * or a short frame cycle of one of them, picked by index.
	 */
	TiledTextureRegion mixingSceneRegion, dialogueRegion;
	AnimatedSprite saltInPlate, saltLayerAnimation, creamBottle, egg,
			JuiceInPlate, JuiceGlass, JuiceLayerAnimation, mixture, mixer,
			next_arrow, fryPan, creamInPlate, creamLayerAnimation,
			saltBottle, milkInPlate, milkLayerAnimation, milkBowl, Bg;

	/**
	 * Holds the scene whose createMixingScene ran most recently, so getInstance returns null
	 * before the first such call.
	 */
	static MixingScene instance;

	// Mixing stage: 0 = first stir, 1 = second stir
	int count = 0;
	// True once the current stage's fades and timer are registered
	boolean fading = false;
	ArrayList<Sprite> flavors = new ArrayList<Sprite>();

	/**
	 * Must run before any other member is used, because it loads both regions and builds every
	 * sprite from them. Children are drawn in attachment order, so the background comes first and
	 * the ingredients sit over it. The arrow and the dialog go onto the activity's hud rather than
	 * this scene.
	 */
	public void createMixingScene() {
		ResourceManager.getInstance().activity.admobInterstial();
		// With front-to-back traversal, the most recently registered touch area containing a point
		// is offered the touch first. The mixer is registered last in otherSprites, so it wins
		// over the egg it is dragged across.
		this.setOnAreaTouchTraversalFrontToBack();
		mixingSceneRegion = ResourceManager.getInstance()
				.getAnimatedRegion("gfx/scene_mixingScene/",
						"mixingScene_tps.xml", new int[1], 27);
		dialogueRegion = ResourceManager.getInstance().getAnimatedRegion(
				"gfx/dialogue/", "dialog.xml", new int[1], 5);

		// Set before any sprite is built, so getInstance already returns this scene while the
		// sprites are created.
		instance = this;

		Bg();
		otherSprites();

		nextArrow();
		dialog();
	}

	public static MixingScene getInstance() {
		return instance;
	}

	private void Bg() {

		// A full 480 by 800 sprite at the origin, attached first so every later child draws over
		// it. Animating with a single 1 ms frame just keeps frame 0 on screen.
		Bg = new AnimatedSprite(0, 0, 480, 800, mixingSceneRegion, ResMgr().vbom);
		attachChild(Bg);
		Bg.animate(new long[] { 1 }, new int[] { 0 });
	}

	private void nextArrow() {

		// Lives on the hud and is held at scale 0 until the mixer's second stage ends and sets its
		// scale to 1.
		next_arrow = new AnimatedSprite(380, 380, 68, 68, mixingSceneRegion,
				ResMgr().vbom) {

			@Override
			public boolean onAreaTouched(TouchEvent e, float x, float y) {

				if (e.isActionDown()) {

					// Starts the next scene, then collapses the arrow back to scale 0. The click
					// sound plays unless the stored soundInfo preference equals 1, and the same
					// test gates every sound in this scene.
					SceneManager.getInstance().createPourIntoPot();
					next_arrow.setScale(0);
					if (!(ResourceManager
							.getInstance().activity.getSharedPreferences()
							.getInt("soundInfo", 0) == 1)) {
						SoundClass.getInstance().next.seekTo(0);
						SoundClass.getInstance().next.play();
					}

				}
				return true;
			}
		};
		ResMgr().activity.hud.attachChild(next_arrow);
		registerTouchArea(next_arrow);
		next_arrow.animate(new long[] { 1 }, new int[] { 21 });
		next_arrow.setScale(0);
	}

	private void otherSprites() {

		// The pan is the drop target that the egg's drag handler tests with collidesWith.
		fryPan = new AnimatedSprite(70, 264, 303, 418, mixingSceneRegion,
				ResMgr().vbom);
		this.attachChild(fryPan);
		fryPan.animate(new long[] { 1 }, new int[] { 22 });

		// First ingredient. Like every container after it, it starts left of the screen at x -200,
		// and its touch area is registered immediately.
		creamBottle = new AnimatedSprite(-200, 118, 136, 142, mixingSceneRegion,
				ResMgr().vbom) {

			@Override
			public boolean onAreaTouched(TouchEvent event, float x, float y) {

				if (event.isActionDown()) {

					// Removing the touch area before tipping makes the pour run once: later taps,
					// even during the 1 s rotation, no longer reach this bottle.
					unregisterTouchArea(creamBottle);
					creamBottle.registerEntityModifier(new RotationModifier(1.0f, 0, -90,
										new IEntityModifierListener() {

											@Override
											public void onModifierStarted(
													IModifier<IEntity> modifier,
													IEntity e) {

											}

											@Override
											public void onModifierFinished(
													IModifier<IEntity> modifier,
													IEntity e) {

												// This play call does not rewind the shared water
												// clip, whereas the juice pour seeks to 0 first.
												if (!(ResourceManager
														.getInstance().activity
														.getSharedPreferences()
														.getInt("soundInfo", 0) == 1)) {
													SoundClass.getInstance().waterSound
															.play();
												}
												// The stream sprite has been cycling frames 4 and 5
												// every 100 ms since creation; it is only made
												// visible for the length of the 3 s fade.
												creamLayerAnimation
														.setVisible(true);
												creamInPlate
														.registerEntityModifier(new AlphaModifier(
																3.0f,
																0.0f,
																1.0f,
																new IEntityModifierListener() {

																	@Override
																	public void onModifierStarted(
																			IModifier<IEntity> pModifier,
																			IEntity pItem) {

																	}

																	@Override
																	public void onModifierFinished(
																			IModifier<IEntity> pModifier,
																			IEntity pItem) {

																		// When the fade ends, the bottle and stream are
																		// hidden and the water sound is paused. After a 2 s
																		// delay the salt bottle bounces in from x -200 to
																		// 180 over 0.3 s.
																		creamBottle
																				.setVisible(false);
																		creamLayerAnimation
																				.setVisible(false);
																		SoundClass.getInstance().waterSound
																				.pause();

																		saltBottle
																				.registerEntityModifier(new SequenceEntityModifier(
																						new DelayModifier(
																								2),
																						new MoveXModifier(
																								0.3f,
																								-200,
																								180,
																								EaseBounceOut
																										.getInstance())));
																	}
																}));
											}
										}));

				}
				return true;
			}
		};
		this.attachChild(creamBottle);
		this.registerTouchArea(creamBottle);
		creamBottle.animate(new long[] { 1 }, new int[] { 1 });
		// Entrance: wait 2 s, then move from x -200 to 180 in 0.3 s with a bounce ease, ending
		// exactly at 180.
		creamBottle.registerEntityModifier(new SequenceEntityModifier(
				new DelayModifier(2), new MoveXModifier(0.3f, -200, 180,
						EaseBounceOut.getInstance())));

		creamLayerAnimation = new AnimatedSprite(174, 220, 40, 130,
				mixingSceneRegion, ResMgr().vbom);
		this.attachChild(creamLayerAnimation);
		creamLayerAnimation.setVisible(false);
		creamLayerAnimation.animate(new long[] { 100, 100 }, new int[] { 4, 5 });

		creamInPlate = new AnimatedSprite(126, 334, 207, 207, mixingSceneRegion,
				ResMgr().vbom);
		this.attachChild(creamInPlate);
		// Alpha 0, rather than setVisible(false), lets the AlphaModifier from 0 to 1 reveal the
		// plate layer.
		creamInPlate.setAlpha(0);
		creamInPlate.animate(new long[] { 100 }, new int[] { 3 });

		saltBottle = new AnimatedSprite(-200, 118, 73, 138, mixingSceneRegion,
				ResMgr().vbom) {

			@Override
			public boolean onAreaTouched(TouchEvent event, float x, float y) {

				if (event.isActionDown()) {

					unregisterTouchArea(saltBottle);
					// A -180 rotation in 1 s turns the bottle upside down before the shaking
					// starts.
					saltBottle.registerEntityModifier(new RotationModifier(1.0f,
									0, -180,
									new IEntityModifierListener() {

										@Override
										public void onModifierStarted(
												IModifier<IEntity> pModifier,
												IEntity pItem) {

										}

										@Override
										public void onModifierFinished(
												IModifier<IEntity> pModifier,
												IEntity pItem) {

											// Endless shake: y moves from 138 to 100 and back, 0.2
											// s each way, so one cycle takes 0.4 s. The loop is
											// never removed; the bottle is simply hidden when the
											// salt fade ends.
											saltBottle.registerEntityModifier(new LoopEntityModifier(
													new SequenceEntityModifier(
															new MoveYModifier(
																	0.2f, 138,
																	100),
															new MoveYModifier(
																	0.2f, 100,
																	138))));
											saltLayerAnimation.setVisible(true);
											saltInPlate.registerEntityModifier(new AlphaModifier(
													3.0f,
													0.0f,
													1.0f,
													new IEntityModifierListener() {

														@Override
														public void onModifierStarted(
																IModifier<IEntity> pModifier,
																IEntity pItem) {

														}

														@Override
														public void onModifierFinished(
																IModifier<IEntity> pModifier,
																IEntity pItem) {

															saltBottle
																	.setVisible(false);
															saltLayerAnimation
																	.setVisible(false);

															// Next in the chain, the juice glass bounces in to x
															// 225 after 2 s.
															JuiceGlass
																	.registerEntityModifier(new SequenceEntityModifier(
																			new DelayModifier(
																					2),
																			new MoveXModifier(
																					0.3f,
																					-200,
																					225,
																					EaseBounceOut
																							.getInstance())));

														}
													}));
										}
									}));

				}
				return true;
			}
		};
		this.attachChild(saltBottle);
		this.registerTouchArea(saltBottle);
		saltBottle.animate(new long[] { 1 }, new int[] { 23 });

		// Attached to the bottle rather than the scene, so its offset (15, -130) is relative to
		// the bottle, and it follows both the rotation and the shake.
		saltLayerAnimation = new AnimatedSprite(15, -130, 56, 128,
				mixingSceneRegion, ResMgr().vbom);
		saltBottle.attachChild(saltLayerAnimation);
		saltLayerAnimation.setVisible(false);
		saltLayerAnimation.animate(new long[] { 100, 100 }, new int[] { 25, 26 });

		saltInPlate = new AnimatedSprite(176, 438, 93, 77, mixingSceneRegion,
				ResMgr().vbom);
		this.attachChild(saltInPlate);
		saltInPlate.setAlpha(0);
		saltInPlate.animate(new long[] { 100 }, new int[] { 24 });

		JuiceGlass = new AnimatedSprite(-200, 138, 87, 170, mixingSceneRegion,
				ResMgr().vbom) {

			@Override
			public boolean onAreaTouched(TouchEvent event, float x, float y) {

				if (event.isActionDown()) {

					unregisterTouchArea(JuiceGlass);
					JuiceGlass.registerEntityModifier(new RotationModifier(1.0f,
										0, -90,
										new IEntityModifierListener() {

											@Override
											public void onModifierStarted(
													IModifier<IEntity> pModifier,
													IEntity pItem) {

											}

											@Override
											public void onModifierFinished(
													IModifier<IEntity> pModifier,
													IEntity pItem) {

												if (!(ResourceManager
														.getInstance().activity
														.getSharedPreferences()
														.getInt("soundInfo", 0) == 1)) {
													// Rewinds the water clip, which the cream step left
													// paused partway, so this pour's sound starts from
													// the beginning.
													SoundClass.getInstance().waterSound
															.seekTo(0);
													SoundClass.getInstance().waterSound
															.play();
												}

												JuiceLayerAnimation
														.setVisible(true);
												// Switches the glass to frame 9 while it pours; the
												// glass is hidden when the fade ends.
												JuiceGlass.animate(new long[] { 100 }, new int[] { 9 });
												JuiceInPlate.registerEntityModifier(new AlphaModifier(
														3.0f,
														0.0f,
														1.0f,
														new IEntityModifierListener() {

															@Override
															public void onModifierStarted(
																	IModifier<IEntity> pModifier,
																	IEntity pItem) {

															}

															@Override
															public void onModifierFinished(
																	IModifier<IEntity> pModifier,
																	IEntity pItem) {

																JuiceGlass
																		.setVisible(false);
																JuiceLayerAnimation
																		.setVisible(false);

																// The milk bowl bounces in to x 219 after 2 s.
																milkBowl.registerEntityModifier(new SequenceEntityModifier(
																		new DelayModifier(
																				2),
																		new MoveXModifier(
																				0.3f,
																				-200,
																				219,
																				EaseBounceOut
																						.getInstance())));

															}
														}));
											}
										}));

				}
				return true;
			}
		};
		this.attachChild(JuiceGlass);
		this.registerTouchArea(JuiceGlass);
		JuiceGlass.animate(new long[] { 1 }, new int[] { 8 });

		JuiceLayerAnimation = new AnimatedSprite(192, 250, 20, 115,
				mixingSceneRegion, ResMgr().vbom);
		this.attachChild(JuiceLayerAnimation);
		JuiceLayerAnimation.setVisible(false);
		JuiceLayerAnimation.animate(new long[] { 100, 100 }, new int[] { 11, 12 });

		JuiceInPlate = new AnimatedSprite(176, 368, 110, 94, mixingSceneRegion,
				ResMgr().vbom);
		this.attachChild(JuiceInPlate);
		JuiceInPlate.setAlpha(0);
		JuiceInPlate.animate(new long[] { 100 }, new int[] { 10 });

		milkBowl = new AnimatedSprite(-200, 138, 223, 240, mixingSceneRegion,
				ResMgr().vbom) {

			@Override
			public boolean onAreaTouched(TouchEvent event, float x, float y) {

				if (event.isActionDown()) {

					unregisterTouchArea(milkBowl);
					// The bowl tips 110 degrees, further than the cream bottle and the juice
					// glass.
					milkBowl.registerEntityModifier(new RotationModifier(1.0f, 0, -110,
										new IEntityModifierListener() {

											@Override
											public void onModifierStarted(
													IModifier<IEntity> pModifier,
													IEntity pItem) {

											}

											@Override
											public void onModifierFinished(
													IModifier<IEntity> pModifier,
													IEntity pItem) {

												if (!(ResourceManager
														.getInstance().activity
														.getSharedPreferences()
														.getInt("soundInfo", 0) == 1)) {
													SoundClass.getInstance().waterSound
															.play();
												}

												milkBowl.animate(new long[] { 1 }, new int[] { 14 });
												milkLayerAnimation
														.setVisible(true);
												milkInPlate.registerEntityModifier(new AlphaModifier(
														3.0f,
														0.0f,
														1.0f,
														new IEntityModifierListener() {

															@Override
															public void onModifierStarted(
																	IModifier<IEntity> pModifier,
																	IEntity pItem) {

															}

															@Override
															public void onModifierFinished(
																	IModifier<IEntity> pModifier,
																	IEntity pItem) {

																milkBowl.setVisible(false);
																milkLayerAnimation
																		.setVisible(false);

																// The egg arrives last, at x 199. It is dragged
																// rather than tapped.
																egg.registerEntityModifier(new SequenceEntityModifier(
																		new DelayModifier(
																				2),
																		new MoveXModifier(
																				0.3f,
																				-200,
																				199,
																				EaseBounceOut
																						.getInstance())));

															}
														}));
											}
										}));

				}
				return true;
			}
		};
		this.attachChild(milkBowl);
		this.registerTouchArea(milkBowl);
		milkBowl.animate(new long[] { 1 }, new int[] { 13 });

		milkLayerAnimation = new AnimatedSprite(180, 285, 50, 113,
				mixingSceneRegion, ResMgr().vbom);
		this.attachChild(milkLayerAnimation);
		milkLayerAnimation.setVisible(false);
		milkLayerAnimation.animate(new long[] { 100, 100 }, new int[] { 16, 17 });

		milkInPlate = new AnimatedSprite(136, 308, 217, 217, mixingSceneRegion,
				ResMgr().vbom);
		this.attachChild(milkInPlate);
		milkInPlate.setAlpha(0);
		milkInPlate.animate(new long[] { 100 }, new int[] { 15 });

		egg = new AnimatedSprite(-200, 138, 103, 81, mixingSceneRegion,
				ResMgr().vbom) {

			@Override
			public boolean onAreaTouched(TouchEvent e, float x, float y) {

				// Only move events drag the egg; down and up events are consumed without effect.
				// The egg is centred on the finger: a touch at (300, 500) on the 103 by 81 egg
				// sets its position to (248.5, 459.5).
				if (e.isActionMove()) {

					this.setPosition(e.getX() - this.getWidth()/2, e.getY()- this.getHeight()/2);

					// On the first overlap with the pan, the touch area is unregistered so no
					// later move can reposition the egg. The egg then switches to frame 7 and
					// snaps to (200, 400), and the mixer bounces in from x -300 to 199 after 2 s.
					if (this.collidesWith(fryPan)) {

						if (!(ResourceManager.getInstance().activity
								.getSharedPreferences().getInt("soundInfo", 0) == 1)) {
							SoundClass.getInstance().eggCrash.play();
						}
						unregisterTouchArea(this);
						egg.animate(new long[] { 1 }, new int[] { 7 });
						egg.setPosition(200, 400);
						mixer.registerEntityModifier(new SequenceEntityModifier(
								new DelayModifier(2), new MoveXModifier(0.3f,
										-300, 199, EaseBounceOut.getInstance())));
					}
				}

				return true;
			}
		};
		this.attachChild(egg);
		this.registerTouchArea(egg);
		egg.animate(new long[] { 1 }, new int[] { 6 });

		// The batter layer is attached after the plate layers and the egg but before the mixer, so
		// it draws between them. It starts fully transparent.
		mixture = new AnimatedSprite(116, 324, 225, 225, mixingSceneRegion,
				ResMgr().vbom);
		this.attachChild(mixture);
		mixture.setAlpha(0f);
		mixture.animate(new long[] { 100 }, new int[] { 19 });

		// Dragged and centred on the finger like the egg. Both mixing stages advance only on move
		// events while the mixer overlaps the egg.
		mixer = new AnimatedSprite(-300, 58, 244, 214, mixingSceneRegion,
				ResMgr().vbom) {

			@Override
			public boolean onAreaTouched(TouchEvent event, float x, float y) {

				if (event.isActionMove()) {

					this.setPosition(event.getX() - this.getWidth()/2, event.getY()- this.getHeight()/2);

					// Count stays 0 until the 4 s timer fires. Only the first move event that
					// overlaps the egg registers the fades and the timer; later ones only turn it.
					if (this.collidesWith(egg) && count == 0) {

						mixture.setVisible(true);
						mixture.animate(new long[] { 100 }, new int[] { 19 });
						// Each qualifying move adds another 0.1 s turn of 10 degrees from the
						// current angle, so continued stirring keeps the batter spinning.
						mixture.registerEntityModifier(new RotationModifier(
								0.1f, mixture.getRotation(), mixture
								.getRotation() + 10));
						if (fading) {
							return true;
						}
						fading = true;
						// Stage one fades run for 3 s: the batter goes from 0 to 0.5, while the
						// egg and the milk, juice and salt layers go from full to 0.5, so both
						// show at once.
						mixture.registerEntityModifier(new AlphaModifier(3.0f,
								0.0f, 0.5f));

						egg.registerEntityModifier(new AlphaModifier(3.0f,
								1.0f, 0.5f));
						milkInPlate.registerEntityModifier(new AlphaModifier(
								3.0f, 1.0f, 0.5f));
						JuiceInPlate.registerEntityModifier(new AlphaModifier(
								3.0f, 1.0f, 0.5f));
						saltInPlate.registerEntityModifier(new AlphaModifier(
								3.0f, 1.0f, 0.5f));

						// Fires 1 s after the fades end. Unregistering removes the spent handler.
						// Setting count to 1 and clearing fading opens the second stage for the
						// next qualifying move.
						registerUpdateHandler(new TimerHandler(4.0f,
								new ITimerCallback() {

									@Override
									public void onTimePassed(
											final TimerHandler pTimerHandler) {

										unregisterUpdateHandler(pTimerHandler);
										count = 1;
										fading = false;
									}
								}));
					}

					// count changes only inside the timer callback, so a move event that enters
					// stage one cannot also enter this block.
					if (this.collidesWith(egg) && count == 1) {
						mixture.animate(new long[] { 100 }, new int[] { 20 });
						mixture.registerEntityModifier(new RotationModifier(
								0.1f, mixture.getRotation(), mixture
								.getRotation() + 10));
						if (fading) {
							return true;
						}
						fading = true;
						// Stage two completes the blend over 3 s: the batter, now on frame 20,
						// goes from 0.5 to fully opaque while the egg and plate layers fade from
						// 0.5 to 0.
						mixture.registerEntityModifier(new AlphaModifier(3.0f,
								0.5f, 1.0f));

						egg.registerEntityModifier(new AlphaModifier(3.0f,
								0.5f, 0.0f));
						milkInPlate.registerEntityModifier(new AlphaModifier(
								3.0f, 0.5f, 0.0f));
						JuiceInPlate.registerEntityModifier(new AlphaModifier(
								3.0f, 0.5f, 0.0f));
						saltInPlate.registerEntityModifier(new AlphaModifier(
								3.0f, 0.5f, 0.0f));

						// After 4 s the mixer stops receiving touches and the hud arrow returns to
						// full scale, letting the player move on.
						registerUpdateHandler(new TimerHandler(4.0f,
								new ITimerCallback() {

									@Override
									public void onTimePassed(
											final TimerHandler pTimerHandler) {

										unregisterUpdateHandler(pTimerHandler);

										unregisterTouchArea(mixer);
										next_arrow.setScale(1);
									}
								}));
					}
				}

				// Lifting the finger removes every modifier on the batter, both the turns and any
				// stage fade still running. Modifiers on the egg and plate layers keep running.
				if (event.isActionUp()) {
					mixture.clearEntityModifiers();
				}
				return true;
			}
		};
		this.attachChild(mixer);
		this.registerTouchArea(mixer);
		mixer.animate(new long[] { 1 }, new int[] { 18 });
	}

	/**
	 * Returns the overlay to scale 1 and drops any running animation on the dialog. The dialog
	 * then grows from 0 to 1 while spinning two full turns in 0.4 s. The buttons are registered
	 * after the overlay, so front-to-back traversal offers them a touch before the full-screen
	 * overlay consumes it.
	 */
	public void appearDialog() {
		transImg.setScale(1);
		dialog.clearEntityModifiers();
		dialog.registerEntityModifier(new ParallelEntityModifier(
				new ScaleModifier(0.4f, 0, 1), new RotationModifier(0.4f, 0,
						720)));

		registerTouchArea(transImg);
		registerTouchArea(noButton);
		registerTouchArea(yesButton);
	}

	/**
	 * Builds the dialog tree on the hud: the overlay, the dialog as its child, and both buttons as
	 * the dialog's children. Scaling the overlay or the dialog to 0 therefore hides everything
	 * beneath it.
	 */
	private void dialog() {
		// Full-screen overlay that swallows touches while the dialog is shown
		transImg = new AnimatedSprite(0, 0, 480, 800, dialogueRegion,
				ResMgr().vbom) {

			@Override
			public boolean onAreaTouched(TouchEvent event, float x, float y) {

				event.isActionDown();
				return true;
			}
		};
		ResMgr().activity.hud.attachChild(transImg);
		transImg.animate(new long[] { 1 }, new int[] { 4 });
		transImg.setScale(0);

		dialog = new AnimatedSprite(10, 300, 460, 317, dialogueRegion, ResMgr().vbom);
		transImg.attachChild(dialog);
		dialog.animate(new long[] { 1 }, new int[] { 2 });
		dialog.setScale(0);

		yesButton = new AnimatedSprite(55, 155, 174, 81, dialogueRegion,
				ResMgr().vbom) {

			@Override
			public boolean onAreaTouched(TouchEvent event, float x, float y) {

				if (event.isActionDown()) {
					// Yes ends the whole process at once through System.exit, without changing
					// scene.
					System.exit(0);
				}
				return true;
			}
		};
		dialog.attachChild(yesButton);
		yesButton.animate(new long[] { 1 }, new int[] { 3 });

		noButton = new AnimatedSprite(235, 155, 174, 81, dialogueRegion,
				ResMgr().vbom) {

			@Override
			public boolean onAreaTouched(TouchEvent event, float x, float y) {

				if (event.isActionDown()) {
					// No runs the opening animation in reverse on the dialog and collapses the
					// overlay to scale 0.
					dialog.registerEntityModifier(new ParallelEntityModifier(
							new ScaleModifier(0.4f, 1, 0),
							new RotationModifier(0.4f, 720, 0)));
					transImg.setScale(0);
				}

				return true;
			}
		};
		dialog.attachChild(noButton);
		noButton.animate(new long[] { 1 }, new int[] { 0 });
	}

	/**
	 * Shorthand for the shared ResourceManager, used here for vbom, the activity and its hud.
	 */
	private ResourceManager ResMgr() {
		return ResourceManager.getInstance();
	}

}

/*
 * Checks the limits each stage enforces rather than the straight path. A tap or drag that comes
 * too early, out of order or in the wrong place must leave the scene as it was. A paid item needs
 * a recorded purchase, sound off must hold through the scenes and a pause, and missing art must
 * throw.
 */
package com.fensaria.ice.cream.maker.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.fensaria.ice.cream.maker.manager.ResourceManager;

import org.junit.Test;

/** The rules the jobs rest on: timers, stages, thresholds, purchases, silence and missing files. */
public class RulesTest extends GameHarness {

	@Test
	public void secondCutWaitsForTheTimer() {
		toCutting();
		CuttingScene cutting = (CuttingScene) scene();
		tap(300, 300);
		pass(0.5f);
		// 0.5 s is short of the cut timer, so the second tap leaves tile 5 and no arrow.
		tap(300, 300);
		assertEquals(5, cutting.strawberry.getCurrentTileIndex());
		assertEquals(0, cutting.next_arrow.getScaleX(), 0);
	}

	@Test
	public void mixerStagesComeInOrder() {
		toMixing();
		MixingScene mixing = (MixingScene) scene();
		pourIngredients();
		drag(250, 178, 250, 440);
		pass(2.5f);
		// Dropped off the bowl at (400,150), nothing mixes, and carried on into the bowl it brings
		// the mixture to tile 19.
		drag(321, 165, 400, 150);
		assertEquals(0, mixing.mixture.getAlpha(), 0);
		drag(400, 150, 250, 440);
		assertEquals(19, mixing.mixture.getCurrentTileIndex());
		pass(4.2f);
		assertEquals(1, mixing.count);
		assertEquals(19, mixing.mixture.getCurrentTileIndex());
		// With no stir after the count reaches 1, the mixture stays at tile 19 and the arrow never
		// comes.
		pass(4.2f);
		assertEquals(0, mixing.next_arrow.getScaleX(), 0);
	}

	@Test
	public void panPoursOnlyBelowY400() {
		toPouring();
		PourIntoPot pouring = (PourIntoPot) scene();
		pass(1.5f);
		drag(367, 211, 367, 400);
		// A drop at y 400 sends the pan back to y 309 and nothing pours, while a drag from 400
		// down to 560 snaps it to 400.
		assertEquals(309, pouring.pan.getY(), 0);
		pass(3.2f);
		assertEquals(0, pouring.juice.getScaleX(), 0);
		assertEquals(0, pouring.next_arrow.getScaleX(), 0);
		drag(367, 400, 367, 560);
		assertEquals(400, pouring.pan.getY(), 0);
	}

	@Test
	public void paidItemIsPlacedOnlyOncePurchased() {
		toDecorating();
		DecoratingScene decorating = (DecoratingScene) scene();
		pickItem(0, 7);
		assertNull(decorating.Button_1_selected_Item);
		assertEquals(0, decorating.next_arrow.getScaleX(), 0);
		// Once the purchase is recorded, the next pick only marks it as bought in the game, and
		// the item is placed on the pick after that, at tile 67.
		game.mHelper.recordPurchase(game.topping);
		pickItem(0, 7);
		assertTrue(game.getPurchased(game.topping));
		assertNull(decorating.Button_1_selected_Item);
		pickItem(0, 7);
		assertEquals(67, decorating.Button_1_selected_Item.getCurrentTileIndex());
	}

	@Test
	public void soundOffKeepsEverySoundSilent() {
		toMenu();
		tap(240, 557);
		// Sound is turned off before play, so neither the next sound nor the grinder plays, and
		// the theme stays off across pause and resume.
		tap(240, 430);
		cutTwice();
		tap(414, 414);
		tap(240, 430);
		assertFalse(SoundClass.getInstance().next.isPlaying());
		assertFalse(SoundClass.getInstance().grindingSound.isPlaying());
		controller.pause().resume();
		engine.stop();
		assertFalse(SoundClass.getInstance().theme_music.isPlaying());
	}

	@Test
	public void missingArtFailsToLoad() {
		ResourceManager resources = ResourceManager.getInstance();
		// A missing atlas throws a NullPointerException and a missing PNG a RuntimeException.
		assertThrows(NullPointerException.class, () -> resources.getAnimatedRegion("gfx/none/", "none.xml", new int[1], 3));
		assertThrows(RuntimeException.class, () -> resources.getSimpleRegion(480, 800, "gfx/none.png"));
	}
}

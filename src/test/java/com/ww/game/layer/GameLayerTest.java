/*
 * Plays the normal level through taps and looper time and checks each run. Every test reaches the
 * game from the title through level select, alternates the foot buttons to build speed, and lets
 * looper time pass until the run ends. It then checks the parallax offset, speed, labels, sounds,
 * the result overlay and the saved level. Replay and leaving are checked afterwards, against the
 * same GameLayer object the test already holds.
 */
package com.ww.game.layer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fp.rt.R;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.sound.AudioManager;
import com.ww.game.scence.GameScence;
import com.ww.game.scence.SeleceLevelScence;

import org.junit.Test;

import java.util.List;

public class GameLayerTest extends GameTestCase {

	GameLayer play() {
		tap(button(openLevelSelect(), R.drawable.level_normal));
		return game();
	}

	void tapFeet(GameLayer game, int times) {
		for (int i = 0; i < times; i++) {
			tap(button(game, i % 2 == 0 ? R.drawable.foot_left : R.drawable.foot_right));
		}
	}

	void idleUntilOver(GameLayer game) {
		// Waits at most 100 steps of 100 ms, so 10 s of looper time, and stops as soon as the
		// state leaves GAMEING, so a run that never ends fails the assertion instead of hanging.
		for (int i = 0; i < 100 && game.gameState == game.GAMEING; i++) {
			idle(100);
		}
		assertEquals(game.OVER, game.gameState);
	}

	GameLayer win() {
		GameLayer game = play();
		tapFeet(game, 500);
		idleUntilOver(game);
		return game;
	}

	/**
	 * Taps a button of the result overlay.
	 */
	void tapOverlay(GameLayer game, int drawable) {
		// Overlay buttons are placed relative to the overlay's bottom-left corner, while the
		// overlay's own position is its centre, with its parent at the window origin; e.g. an
		// overlay at x 240 and 300 wide with a button at x 50 gives a tap at 240 - 150 + 50 = 140.
		Node overlay = game.overSprite;
		Node button = button(overlay, drawable);
		tap(overlay.getPositionX() - overlay.getWidth() / 2 + button.getPositionX(),
				overlay.getPositionY() - overlay.getHeight() / 2 + button.getPositionY());
	}

	int lastEffect() {
		List<Integer> effects = AudioManager.getPlayedEffects();
		// Throws if no effect has been played yet.
		return effects.get(effects.size() - 1);
	}

	@Test
	public void runningScrollsAndSlowsDown() {
		GameLayer game = play();
		idle(1000);
		int ticks = game.totalTimeHM;
		assertTrue(ticks > 50 && ticks < 100);
		assertEquals(2f, game.speed, 0);
		// Expected scroll is 3 px a tick for the first 50 ticks, then 2 px a tick once the speed
		// has dropped to 2; e.g. 70 ticks give -(150 + 20 × 2) = -190.
		float offset = -(50 * 3 + (ticks - 50) * 2);
		assertEquals(offset, game.parallax.getOffsetY(), 0.01);
		// The distance label shows the share of totalDistance covered as a whole percent,
		// truncated.
		assertEquals(String.valueOf((int) (-offset / game.totalDistance * 100)), game.distanceBitmapFontLabel.getText());
		assertEquals(String.valueOf(ticks), game.timeRightBitmapFontLabel.getText());
		assertEquals("00", game.timeLeftBitmapFontLabel.getText());
	}

	@Test
	public void idleSpeedAbove30DropsByItsRangeStep() {
		GameLayer game = play();
		tapFeet(game, 160);
		float tapped = game.speed;
		// 160 taps reach 35, which is above 30; idle steps of 10 ms then catch the first drop,
		// which must be exactly 4.
		assertEquals(35f, tapped, 0.01);
		for (int i = 0; i < 300 && game.speed == tapped; i++) {
			idle(10);
		}
		assertEquals(tapped - 4, game.speed, 0.001);
	}

	@Test
	public void tapsRaiseTheSpeedUpToTheMax() {
		GameLayer game = play();
		tapFeet(game, 2);
		// Speed starts at 3 and each tap adds 0.2 here, so 3 + 2 × 0.2 = 3.4; the bar shows twice
		// the speed.
		assertEquals(3.4f, game.speed, 0.001);
		assertEquals(6.8f, game.speedBarProgressTimer.getPercentage(), 0.001);

		tapFeet(game, 500);
		assertEquals(game.SPEEDMAX, game.speed, 0);
		assertEquals(200f, game.speedBarProgressTimer.getPercentage(), 0);
	}

	@Test
	public void losingStopsTheRunThenShowsTheLoseOverlay() {
		GameLayer game = play();
		idleUntilOver(game);
		assertEquals(0f, game.speed, 0);
		assertEquals(R.raw.lose, lastEffect());
		assertEquals(0, AudioManager.getBackgroundMusic());
		assertFalse(game.overSprite.isVisible());
		int ticks = game.totalTimeHM;

		// The overlay appears only after a delay, and totalTimeHM must stay frozen through it.
		idle(1000);
		assertEquals(ticks, game.totalTimeHM);
		assertTrue(game.overSprite.isVisible());
		assertEquals(R.drawable.lose, game.winSprite.getTexture().getResId());
		assertEquals(R.drawable.r2, game.runSprite.getTexture().getResId());

		tap(button(game, R.drawable.back));
		assertTrue(scene() instanceof GameScence);
	}

	@Test
	public void winningUnlocksTheNextLevel() {
		GameLayer game = win();
		// A win leaves the parallax scrolled by exactly 18 screen heights.
		assertEquals(-game.screenHeight * 18, game.parallax.getOffsetY(), 0);
		assertEquals(R.raw.win, lastEffect());
		assertEquals(1, activity.dataUtil.getLevel());
		assertFalse(game.overSprite.isVisible());

		// After 1.1 s the runner must have shrunk to scale 0, 75 px above the centre, with the win
		// overlay shown.
		idle(1100);
		assertEquals(0f, game.runSprite.getScale(), 0);
		assertEquals(game.screenHeight / 2 + 75, game.runSprite.getPositionY(), 0.01);
		assertTrue(game.overSprite.isVisible());
		assertEquals(R.drawable.win, game.winSprite.getTexture().getResId());

		tapOverlay(game, R.drawable.exit);
		SelectLevelLayer select = ((SeleceLevelScence) scene()).selectLevelLayer;
		// Winning level 0 saved level 1, so one of the three locks is gone.
		assertEquals(2, showing(select, R.drawable.lock).size());
	}

	@Test
	public void replayStartsTheRunAgain() {
		GameLayer game = win();
		idle(1100);
		tapOverlay(game, R.drawable.replay);
		assertFalse(game.overSprite.isVisible());
		assertEquals(0f, game.parallax.getOffsetY(), 0);
		assertEquals(3f, game.speed, 0);
		assertEquals(1f, game.runSprite.getScale(), 0);
		assertEquals(game.screenHeight / 2, game.runSprite.getPositionY(), 0);
		assertEquals(R.raw.game_bg_sound, AudioManager.getBackgroundMusic());

		// 100 ms after replay the run is under way again with a fresh tick count.
		idle(100);
		assertEquals(game.GAMEING, game.gameState);
		assertTrue(game.parallax.getOffsetY() < 0);
		assertTrue(game.totalTimeHM > 0 && game.totalTimeHM < 10);
	}

	@Test
	public void backButtonLeavesTheRun() {
		GameLayer game = play();
		idle(100);
		tap(button(game, R.drawable.back));
		assertTrue(scene() instanceof SeleceLevelScence);
		assertEquals(0, AudioManager.getBackgroundMusic());
		int ticks = game.totalTimeHM;
		// Leaving stops the tick count even though the test still holds the layer.
		idle(100);
		assertEquals(ticks, game.totalTimeHM);
	}

	@Test
	public void backKeyDuringPlayDoesNothing() {
		GameLayer game = play();
		// The back key must neither finish the activity nor leave the run.
		pressBack();
		assertFalse(activity.isFinishing());
		assertTrue(scene() instanceof GameScence);
		assertEquals(game.GAMEING, game.gameState);
	}
}

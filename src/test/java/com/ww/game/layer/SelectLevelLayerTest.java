/*
 * Checks the level select screen. Its locks and enabled buttons follow the saved level, and
 * tapping a reached level starts the game at that level with its music. Back returns to the title.
 * The saved level lasts across an activity restart and stops at MAXLEVEL.
 */
package com.ww.game.layer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;

import com.fp.rt.MainActivity;
import com.fp.rt.R;
import com.wiyun.engine.sound.AudioManager;
import com.ww.game.scence.GameScence;
import com.ww.game.scence.SeleceLevelScence;
import com.ww.game.scence.StartScence;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SelectLevelLayerTest extends GameTestCase {

	@Test
	public void onlyReachedLevelsCanBePlayed() {
		SelectLevelLayer select = openLevelSelect();
		// A fresh install has reached only level 0, so three lock sprites show.
		assertEquals(3, showing(select, R.drawable.lock).size());
		assertTrue(button(select, R.drawable.level_normal).isEnabled());
		assertFalse(button(select, R.drawable.level_hard).isEnabled());
		assertFalse(button(select, R.drawable.level_hell).isEnabled());

		// A tap on a disabled button does nothing, so the select scene stays.
		tap(button(select, R.drawable.level_hard));
		assertTrue(scene() instanceof SeleceLevelScence);

		tap(button(select, R.drawable.level_normal));
		assertEquals(0, activity.level);
		assertTrue(scene() instanceof GameScence);
		assertEquals(0, game().level);
		assertEquals(R.raw.game_bg_sound, AudioManager.getBackgroundMusic());
	}

	@Test
	public void backButtonReturnsToTheTitleAndItsMusic() {
		SelectLevelLayer select = openLevelSelect();
		tap(button(select, R.drawable.back));
		assertTrue(scene() instanceof StartScence);
		assertEquals(R.raw.start_bgsound, AudioManager.getBackgroundMusic());
	}

	@Test
	public void progressSurvivesARestart() {
		// By this point the first start has already written the first-init flag as false.
		assertFalse(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean(activity.dataUtil.ISFIRSTINIT_VERSION1, true));
		activity.dataUtil.setLevel();
		// Destroying the first activity runs Director.end before the second activity attaches the
		// shared Director.
		controller.pause().stop().destroy();

		activity = Robolectric.setupActivity(MainActivity.class);
		SelectLevelLayer select = openLevelSelect();
		// One setLevel call removed one lock, and level 1 can now be played.
		assertEquals(2, showing(select, R.drawable.lock).size());
		tap(button(select, R.drawable.level_hard));
		assertEquals(1, activity.level);
		assertEquals(1, game().level);
	}

	@Test
	public void savedLevelStopsAtTheLastLevel() {
		// Five calls go past the last level, which the saved level must not exceed.
		for (int i = 0; i < 5; i++) {
			activity.dataUtil.setLevel();
		}
		assertEquals(activity.dataUtil.MAXLEVEL, activity.dataUtil.getLevel());
	}
}

/*
 * Checks the title screen from launch: its looping music, and the menu that stays hidden until the
 * first touch. Start pushes level select, and back pops it to the same title scene with its music.
 * More opens a market link, and exit asks through a dialog that the back key can also open.
 */
package com.ww.game.layer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.fp.rt.R;
import com.wiyun.engine.sound.AudioManager;
import com.ww.game.scence.SeleceLevelScence;
import com.ww.game.scence.StartScence;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class StartLayerTest extends GameTestCase {

	StartLayer title() {
		return ((StartScence) scene()).startLayer;
	}

	@Test
	public void startsOnTheTitleScreen() {
		assertEquals(R.raw.start_bgsound, AudioManager.getBackgroundMusic());
		assertTrue(AudioManager.isBackgroundMusicLooping());
		assertFalse(title().startGameButton.isVisible());
		assertFalse(title().moreButton.isVisible());
		assertFalse(title().exitButton.isVisible());
		// Before any touch, only the touch-to-play prompt shows.
		assertEquals(1, showing(title(), R.drawable.touchtoplay).size());
	}

	@Test
	public void firstTouchShowsTheMenuOnce() {
		tap(10, 10);
		assertEquals(0, showing(title(), R.drawable.touchtoplay).size());
		assertTrue(title().startGameButton.isVisible());
		assertTrue(title().moreButton.isVisible());
		assertTrue(title().exitButton.isVisible());
		// Showing the menu posts message 0 to the activity's handler.
		assertTrue(activity.handler.hasMessages(0));

		// Running the looper delivers that message; a second tap that posted again would leave one
		// pending, so none means the menu is shown only once.
		idle(0);
		tap(10, 10);
		assertFalse(activity.handler.hasMessages(0));
	}

	@Test
	public void startStopsTheMusicAndPushesLevelSelect() {
		StartScence titleScene = (StartScence) scene();
		openLevelSelect();
		assertEquals(0, AudioManager.getBackgroundMusic());
		assertTrue(scene() instanceof SeleceLevelScence);

		// Back pops level select and returns to the very same title scene, whose music starts
		// again.
		pressBack();
		assertSame(titleScene, scene());
		assertEquals(R.raw.start_bgsound, AudioManager.getBackgroundMusic());
	}

	@Test
	public void moreOpensTheStore() {
		tap(10, 10);
		tap(title().moreButton);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		// Only the scheme is checked, not the search query.
		assertEquals("market", intent.getData().getScheme());
	}

	@Test
	public void exitAsksFirst() {
		tap(10, 10);
		tap(title().exitButton);
		answerExit(DialogInterface.BUTTON_NEGATIVE);
		assertFalse(activity.isFinishing());
		assertTrue(scene() instanceof StartScence);

		// With the dialog closed, the back key on the title opens the exit dialog again.
		pressBack();
		answerExit(DialogInterface.BUTTON_POSITIVE);
		assertTrue(activity.isFinishing());
	}

	/**
	 * Takes the latest dialog, checks its message and clicks the given button. It runs the looper
	 * so the dismissal has happened before asserting the dialog closed.
	 */
	void answerExit(int which) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals(activity.getString(R.string.exit), shadowOf(dialog).getMessage());
		dialog.getButton(which).performClick();
		idle(0);
		assertFalse(dialog.isShowing());
	}
}

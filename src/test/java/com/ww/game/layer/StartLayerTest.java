package com.ww.game.layer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fp.rt.R;
import com.wiyun.engine.sound.AudioManager;
import com.ww.game.scence.StartScence;

import org.junit.Test;

public class StartLayerTest extends GameTestCase {

	@Test
	public void startsOnTheTitleScreen() {
		StartLayer title = ((StartScence) scene()).startLayer;
		assertEquals(R.raw.start_bgsound, AudioManager.getBackgroundMusic());
		assertTrue(AudioManager.isBackgroundMusicLooping());
		assertFalse(title.startGameButton.isVisible());
		assertFalse(title.moreButton.isVisible());
		assertFalse(title.exitButton.isVisible());
		assertEquals(1, countShowing(title, R.drawable.touchtoplay));
	}
}

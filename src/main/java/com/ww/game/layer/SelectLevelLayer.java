/*
 * Builds the level-selection screen: a full-window background, four level buttons in a two-by-two
 * grid, a back button and three looping animations. The constructor calls init, which creates the
 * Random in initDatas before initViews calls getIndex, so that order must hold. A button whose
 * index is above mainActivity.dataUtil.getLevel() is disabled and covered by a lock sprite.
 * Tapping an enabled button calls selectLevel with its index, which stops the background music,
 * stores the index in mainActivity.level and replaces the scene with a GameScence.
 */
package com.ww.game.layer;

import com.fp.rt.MainActivity;
import com.fp.rt.R;
import com.wiyun.engine.actions.Action;
import com.wiyun.engine.actions.Animate;
import com.wiyun.engine.actions.RepeatForever;
import com.wiyun.engine.nodes.Animation;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Layer;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.sound.AudioManager;
import com.wiyun.engine.types.WYSize;
import com.wiyun.engine.utils.ResolutionIndependent;
import com.wiyun.engine.utils.TargetSelector;
import com.ww.game.scence.GameScence;

import java.util.Random;

public class SelectLevelLayer extends Layer {

	/**
	 * Window size read once when the layer is built; every position below is a fraction of it.
	 */
	WYSize s = Director.getInstance().getWindowSize();

	MainActivity mainActivity;

	public SelectLevelLayer(MainActivity mainActivity) {
		this.mainActivity = mainActivity;
		init();
		setTouchEnabled(true);
		autoRelease(true);
	}

	public void init() {
		initDatas();
		initViews();
	}

	public void initDatas() {
		random = new Random();
	}

	Random random;
	/**
	 * The array index (0 to 3) is both the level number passed to selectLevel and the button's
	 * slot in the grid.
	 */
	int[] levelRids = new int[] { R.drawable.level_normal, R.drawable.level_hard, R.drawable.level_expert, R.drawable.level_hell };

	/**
	 * Frames come in pairs: each character's first frame sits at an even index and its second at
	 * the next odd index.
	 */
	int[] mansRids = new int[] { R.drawable.bm1, R.drawable.bm2, R.drawable.hm1, R.drawable.hm2, R.drawable.hongm1, R.drawable.hongm2, R.drawable.hsm1,
			R.drawable.hsm2, R.drawable.huangm1, R.drawable.huangm2, R.drawable.km1, R.drawable.km2, R.drawable.lsm1, R.drawable.lsm2, R.drawable.lm1,
			R.drawable.lm2, R.drawable.qlm1, R.drawable.qlm2, R.drawable.zsm1, R.drawable.zsm2 };

	// start indices of the two-frame animations in mansRids
	int[] manStartIndexes = new int[] { 0, 2, 4, 6, 8, 10, 12, 14, 16, 18 };

	public void initViews() {
		Sprite bgSprite = Sprite.make(Texture2D.makeJPG(R.drawable.select_bg));
		bgSprite.setAutoFit(true);
		bgSprite.setContentSize(s.width, s.height);
		bgSprite.setPosition(s.width / 2, s.height / 2);
		addChild(bgSprite);
		bgSprite.setDither(true);
		bgSprite.autoRelease();

		for (int i = 0; i < levelRids.length; i++) {
			// The TargetSelector carries i as its argument, so each button calls selectLevel with
			// its own index.
			Button levelButton = Button.make(levelRids[i], levelRids[i], levelRids[i], levelRids[i], new TargetSelector(this, "selectLevel(int)",
					new Object[] { i }));
			levelButton.setClickScale(1.1f);
			// i % 2 picks the column and i / 2 the row, with centres 1.3 button sizes apart. For
			// example, i = 0 gives x = w/2 - 0.65bw and y = 0.65h + 0.65bh (top left), and i = 3
			// gives x = w/2 + 0.65bw and y = 0.65h - 0.65bh (bottom right).
			levelButton.setPosition(s.width * 0.5f - levelButton.getWidth() * 0.65f + levelButton.getWidth() * 0.65f * (i % 2) * 2, s.height * 0.65f
					+ levelButton.getHeight() * 0.65f - levelButton.getHeight() * 0.65f * (i / 2) * 2);
			addChild(levelButton);
			levelButton.autoRelease();
			// If the stored level is 0, only button 0 stays enabled; a stored level of 3 or more
			// unlocks all four. The lock is centred on the button it covers.
			if (i > mainActivity.dataUtil.getLevel()) {
				levelButton.setEnabled(false);
				Sprite sprite = Sprite.make(Texture2D.makePNG(R.drawable.lock));
				sprite.setPosition(levelButton.getPositionX(), levelButton.getPositionY());
				addChild(sprite);
				sprite.autoRelease();
			}
		}
		Button backButton = Button.make(R.drawable.back, R.drawable.back, this, "back");
		backButton.setPosition(backButton.getWidth() * 0.7f, backButton.getHeight() * 0.7f);
		addChild(backButton);
		backButton.setClickScale(1.1f);
		backButton.autoRelease();

		Sprite runSprite = Sprite.make(Texture2D.makePNG(R.drawable.run1));
		addChild(runSprite);
		runSprite.setPosition(s.width / 2, s.height * 0.2f);
		runSprite.autoRelease();
		// The four frames play at 0.1 s each, so run1 shows twice per 0.4 s loop.
		Animation anim = new Animation(0, 0.1f, new int[] { R.drawable.run1, R.drawable.run2, R.drawable.run1, R.drawable.run4 });
		anim.autoRelease();
		Animate animate = Animate.make(anim);
		animate.autoRelease();
		runSprite.runAction((Action) RepeatForever.make(animate).autoRelease());

		// getIndex returns an even index of at most 18, so index + 1 stays within the 20 entries.
		int index = getIndex();
		Sprite manSprite = Sprite.make(Texture2D.makePNG(mansRids[index]));
		addChild(manSprite);
		manSprite.setPosition(s.width * 0.8f, s.height * 0.32f);
		manSprite.autoRelease();
		Animation anim1 = new Animation(0, 0.15f, new int[] { mansRids[index], mansRids[index + 1] });
		anim1.autoRelease();
		Animate animate1 = Animate.make(anim1);
		animate1.autoRelease();
		manSprite.runAction((Action) RepeatForever.make(animate1).autoRelease());

		// The second pick is independent of the first, so both sprites can show the same
		// character. This one is mirrored with setFlipX because it stands on the left.
		index = getIndex();
		manSprite = Sprite.make(Texture2D.makePNG(mansRids[index]));
		addChild(manSprite);
		manSprite.setFlipX(true);
		manSprite.setPosition(s.width * 0.2f, s.height * 0.32f);
		manSprite.autoRelease();
		Animation anim2 = new Animation(0, 0.15f, new int[] { mansRids[index], mansRids[index + 1] });
		anim2.autoRelease();
		Animate animate2 = Animate.make(anim2);
		animate2.autoRelease();
		manSprite.runAction((Action) RepeatForever.make(animate2).autoRelease());

	}

	/**
	 * Returns an even start index into mansRids, uniformly chosen from manStartIndexes. The
	 * largest value is 18, whose partner 19 is the last entry.
	 */
	public int getIndex() {
		return manStartIndexes[random.nextInt(manStartIndexes.length)];
	}

	/**
	 * The level argument comes from the TargetSelector of the tapped button.
	 */
	public void selectLevel(int level) {
		AudioManager.stopBackgroundMusic();
		mainActivity.level = level;
		Director.getInstance().replaceScene(new GameScence(mainActivity));

	}

	public void back() {
		// Pops this scene off the director's stack, showing the scene beneath it.
		Director.getInstance().popScene();
	}

	public float p2d(float dp) {
		return ResolutionIndependent.resolveDp(dp);
	}
}

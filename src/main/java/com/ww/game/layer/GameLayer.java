/*
 * Runs one level of a tap-to-run game: a vertical strip of background screens scrolls past a fixed
 * runner sprite, and the player keeps up speed by tapping two foot buttons. The constructor loads
 * level data, builds the scene and schedules updateRunning every 0.01 s. Each tick scrolls the
 * parallax by the current speed, refreshes the distance and time labels, and lowers speed when no
 * tap has raised it. Reaching the last screen calls win, and speed falling to zero calls lose;
 * both stop music and the timer, set gameState to OVER and reveal a hidden overlay after an
 * animation. The overlay's replay button resets speed, time and scroll and restarts the timer,
 * while its exit button and the back button return to level selection.
 */
package com.ww.game.layer;

import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;

import com.fp.rt.MainActivity;
import com.fp.rt.R;
import com.wiyun.engine.actions.Action;
import com.wiyun.engine.actions.Animate;
import com.wiyun.engine.actions.MoveBy;
import com.wiyun.engine.actions.RepeatForever;
import com.wiyun.engine.actions.ScaleTo;
import com.wiyun.engine.actions.Spawn;
import com.wiyun.engine.nodes.Animation;
import com.wiyun.engine.nodes.BitmapFontLabel;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Layer;
import com.wiyun.engine.nodes.ParallaxNode;
import com.wiyun.engine.nodes.ProgressTimer;
import com.wiyun.engine.nodes.Scheduler;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.nodes.Timer;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.sound.AudioManager;
import com.wiyun.engine.types.WYPoint;
import com.wiyun.engine.types.WYSize;
import com.wiyun.engine.utils.BitmapFont;
import com.wiyun.engine.utils.ResolutionIndependent;
import com.wiyun.engine.utils.TargetSelector;
import com.ww.game.scence.GameScence;
import com.ww.game.scence.SeleceLevelScence;

import java.util.Random;

/**
 * 游戏关卡层
 * 
 */
public class GameLayer extends Layer {
	/**
	 * Holds bgsSprite and scrolls it vertically; its Y offset is the run's progress, going from 0
	 * down to minus (screen count - 1) screen heights.
	 */
	ParallaxNode parallax;
	ProgressTimer speedBarProgressTimer;
	Sprite bgsSprite;
	BitmapFontLabel timeRightBitmapFontLabel;
	BitmapFontLabel timeLeftBitmapFontLabel;
	BitmapFontLabel distanceBitmapFontLabel;
	Timer timer;
	Sprite runSprite;
	int level;
	float speed;
	Sprite overSprite;
	Sprite winSprite;
	/**
	 * Either GAMEING or OVER; it starts at 0, which equals GAMEING. Taps and the back button only
	 * act while it is GAMEING.
	 */
	int gameState;
	Random random;
	/**
	 * Ticks since the last speed drop or since a tap was absorbed; updateRunning compares it with
	 * the level's threshold to time each drop.
	 */
	int frameCounter;

	public GameLayer(MainActivity mainActivity) {
		// Assigned before anything else because initDatas reads mainActivity.level.
		this.mainActivity = mainActivity;
		// initDatas must run before initViews, which reads level, screenWidth, screenHeight and
		// random.
		initDatas();
		initViews();
		playBgMusic();
		// Each timer tick calls updateRunning(0f, 1), found by the name and signature in this
		// string, so renaming or changing that method's parameters must be matched here.
		TargetSelector ts = new TargetSelector(this, "updateRunning(float,int)", new Object[] { 0f, 1 });
		timer = new Timer(ts, 0.01f);
		openScheduler();
		this.setTouchEnabled(true);
		autoRelease(true);
	}

	/**
	 * 播放背景音乐
	 */
	public void playBgMusic() {
		AudioManager.playBackgroundMusic(R.raw.game_bg_sound, 1, -1);
	}

	/**
	 * 停止播放音乐
	 */
	public void stopBgMusic() {
		AudioManager.stopBackgroundMusic();
	}

	/**
	 * 初始化配置数据
	 */
	public void initDatas() {
		random = new Random();
		// Setting lastSpeed equal to speed lets the first speed drop happen with no tap; any later
		// difference between the two marks a recent tap.
		speed = INITSPEED;
		lastSpeed = speed;
		// windowSize is filled by the instance initializer block, which runs before the
		// constructor body and so before this call.
		screenWidth = windowSize.width;
		screenHeight = windowSize.height;
		level = mainActivity.level;
		// Scroll distance from the first screen to the last; with 19 screens and an 800-pixel
		// screen height this is 800 * 18 = 14400.
		totalDistance = screenHeight * (levelRidsIndexs[level].length - 1);
	}

	/**
	 * 初始化界面
	 */
	public void initViews() {
		// The root sprite gets the first screen's texture stretched over the whole strip; each
		// screen is then added on top of it as a child at its own height.
		bgsSprite = Sprite.make(Texture2D.makePNG(levelTexRids[levelRidsIndexs[level][0]]));
		bgsSprite.setAutoFit(true);
		bgsSprite.setContentSize(screenWidth, screenHeight * levelRidsIndexs[level].length);
		bgsSprite.setAnchor(0, 0);
		bgsSprite.setPosition(0, 0);
		bgsSprite.autoRelease(true);

		// Screen i sits at y = screenHeight * i, so index 0 is at the bottom and is shown first.
		// Only the last screen gets the goal sprite, and it gets no decorations.
		for (int i = 0; i < levelRidsIndexs[level].length; i++) {
			Sprite smallBGSprite = Sprite.make(Texture2D.makePNG(levelTexRids[levelRidsIndexs[level][i]]));
			smallBGSprite.setAutoFit(true);
			smallBGSprite.setContentSize(screenWidth, screenHeight);
			smallBGSprite.setAnchor(0, 0);
			smallBGSprite.setPosition(0, screenHeight * i);
			smallBGSprite.autoRelease();
			if (i == levelRidsIndexs[level].length - 1) {
				Sprite sprite = Sprite.make(Texture2D.makePNG(R.drawable.toilet));
				sprite.setPosition(screenWidth / 2, screenHeight / 2 + p2d(100));
				smallBGSprite.addChild(sprite);
			}

			if (i != levelRidsIndexs[level].length - 1) {
				// Each nextInt(100) draw gives 0 to 99, so "> 50" passes 49 times in 100, "> 20"
				// passes 79 times and "> 70" passes 29 times; every decoration is rolled on its
				// own.
				if (random.nextInt(100) > 50)
					addAnimateDog(smallBGSprite);
				if (random.nextInt(100) > 20)
					addSmallMan(smallBGSprite);
				if (random.nextInt(100) > 50)
					addRabbit(smallBGSprite);
				if (random.nextInt(100) > 50)
					addDaren(smallBGSprite);
				if (random.nextInt(100) > 70)
					addBird(smallBGSprite);
				if (random.nextInt(100) > 70)
					addAnimateMan(smallBGSprite);
			}
			bgsSprite.addChild(smallBGSprite);
		}

		// X is locked at 0 and Y may range from minus (screen count - 1) screen heights up to 0,
		// the same span that totalDistance covers.
		parallax = ParallaxNode.make();
		parallax.setMaxX(0);
		parallax.setMinX(0);
		parallax.setMinY(-(int) windowSize.height * (levelRidsIndexs[level].length - 1));
		parallax.setMaxY(0);
		// A ratio of 1 on both axes moves the strip exactly as far as the parallax offset.
		parallax.addChild(bgsSprite, 0, 1f, 1f);
		parallax.autoRelease();
		addChild(parallax, 0);

		runSprite = Sprite.make(Texture2D.makePNG(R.drawable.run1));
		addChild(runSprite);
		// The runner stays at the screen centre; motion comes from the background moving under it.
		runSprite.setPosition(windowSize.width / 2, windowSize.height * 0.5f);
		runSprite.autoRelease();

		// Four frames at 0.1 s each, with run1 shown twice, repeated for as long as the level
		// runs.
		Animation anim = (Animation) new Animation(0, 0.1f,
				new int[] { R.drawable.run1, R.drawable.run2, R.drawable.run1, R.drawable.run4 }).autoRelease();
		Animate animate = (Animate) Animate.make(anim).autoRelease();
		runSprite.runAction((Action) RepeatForever.make(animate).autoRelease());

		// Both foot buttons raise speed by the same amount, since onRightButtonClicked only
		// delegates to onLeftButtonClicked.
		Button leftbutton = Button.make(R.drawable.foot_left, R.drawable.foot_left, this, "onLeftButtonClicked");
		leftbutton.setPosition(windowSize.width / 2 - leftbutton.getWidth() * 0.6f, leftbutton.getHeight() * 0.6f);
		leftbutton.setClickScale(1.1f);
		addChild(leftbutton);
		leftbutton.autoRelease();

		Button rightbutton = Button.make(R.drawable.foot_right, R.drawable.foot_right, this, "onRightButtonClicked");
		rightbutton.setPosition(windowSize.width / 2 + rightbutton.getWidth() * 0.6f, leftbutton.getHeight() * 0.6f);
		rightbutton.setClickScale(1.1f);
		addChild(rightbutton);
		rightbutton.autoRelease();

		Sprite speedBarSprite = Sprite.make(Texture2D.makePNG(R.drawable.speedbar_base));
		speedBarSprite.setPosition(screenWidth - speedBarSprite.getWidth(), speedBarSprite.getHeight() / 2 + p2d(10));
		addChild(speedBarSprite);
		speedBarSprite.autoRelease();

		speedBarProgressTimer = ProgressTimer.make(R.drawable.speedbar);
		speedBarProgressTimer.setStyle(5);
		// The bar shows speed times 2, so the starting speed of 3 shows 6 and a speed of 50 shows
		// 100.
		speedBarProgressTimer.setPercentage(speed * 2);
		speedBarProgressTimer.setPosition(speedBarSprite.getPositionX(), speedBarSprite.getPositionY());
		addChild(speedBarProgressTimer);
		speedBarProgressTimer.autoRelease();

		Button backButton = Button.make(R.drawable.back, R.drawable.back, this, "back");
		backButton.setPosition(backButton.getWidth() * 0.7f, screenHeight - backButton.getHeight() * 0.7f);
		addChild(backButton);
		backButton.setClickScale(1.1f);
		backButton.autoRelease();

		Sprite sprite = Sprite.make(Texture2D.makePNG(R.drawable.meter));
		sprite.setPosition(screenWidth - sprite.getWidth(), screenHeight - sprite.getHeight() * 1.5f);
		addChild(sprite);

		BitmapFont numberFont = BitmapFont.loadFont(R.raw.distance_num);
		// Starts from the parallax offset, which is 0 before any scrolling; updateData replaces
		// the text on every tick.
		distanceBitmapFontLabel = BitmapFontLabel.make(numberFont, String.valueOf(parallax.getOffsetY()));
		distanceBitmapFontLabel.setAlignment(2);
		addChild(distanceBitmapFontLabel);
		distanceBitmapFontLabel.setAnchorX(1.0f);
		distanceBitmapFontLabel.setSpaceWidth(0.0f);
		distanceBitmapFontLabel.setPosition(sprite.getPositionX() - sprite.getWidth() / 2 - p2d(5), sprite.getPositionY());
		distanceBitmapFontLabel.autoRelease();

		// The time labels share this font and are laid out right to left: right number, colon
		// sprite, left number, then the time and unit sprites, then the level's total meters.
		numberFont = BitmapFont.loadFont(R.raw.time_num);

		timeRightBitmapFontLabel = BitmapFontLabel.make(numberFont, "00");
		timeRightBitmapFontLabel.setAlignment(2);
		addChild(timeRightBitmapFontLabel);
		timeRightBitmapFontLabel.setAnchorX(1.0f);
		timeRightBitmapFontLabel.setSpaceWidth(0.0f);
		timeRightBitmapFontLabel.setPosition(sprite.getPositionX() + sprite.getWidth() / 2, sprite.getPositionY() - sprite.getHeight() / 2
				- timeRightBitmapFontLabel.getHeight());
		timeRightBitmapFontLabel.autoRelease();

		Sprite timeMHSprite = Sprite.make(Texture2D.makePNG(R.drawable.maohao));
		timeMHSprite.setPosition(timeRightBitmapFontLabel.getPositionX() - timeRightBitmapFontLabel.getWidth() - timeMHSprite.getWidth() / 2,
				timeRightBitmapFontLabel.getPositionY());
		addChild(timeMHSprite);

		timeLeftBitmapFontLabel = BitmapFontLabel.make(numberFont, "00");
		timeLeftBitmapFontLabel.setAlignment(2);
		addChild(timeLeftBitmapFontLabel);
		timeLeftBitmapFontLabel.setAnchorX(1.0f);
		timeLeftBitmapFontLabel.setSpaceWidth(0.0f);
		timeLeftBitmapFontLabel.setPosition(timeMHSprite.getPositionX() - timeMHSprite.getWidth() / 2, timeRightBitmapFontLabel.getPositionY());
		timeLeftBitmapFontLabel.autoRelease();

		Sprite timeTexSprite = Sprite.make(Texture2D.makePNG(R.drawable.level_time));
		timeTexSprite.setPosition(timeLeftBitmapFontLabel.getPositionX() - timeLeftBitmapFontLabel.getWidth() * 1.5f - timeTexSprite.getWidth()
				/ 2, timeRightBitmapFontLabel.getPositionY());
		addChild(timeTexSprite);

		Sprite mSprite = Sprite.make(Texture2D.makePNG(R.drawable.level_m));
		mSprite.setPosition(timeTexSprite.getPositionX() - timeTexSprite.getWidth() / 2 - mSprite.getWidth() / 2 - p2d(5),
				timeRightBitmapFontLabel.getPositionY());
		addChild(mSprite);

		// Shows the level's goal distance from totalMeters, cut to a whole number.
		BitmapFontLabel totalMeterFontLabel = BitmapFontLabel.make(numberFont, String.valueOf((int) totalMeters[level]));
		totalMeterFontLabel.setAlignment(2);
		addChild(totalMeterFontLabel);
		totalMeterFontLabel.setAnchorX(1.0f);
		totalMeterFontLabel.setSpaceWidth(0.0f);
		totalMeterFontLabel.setPosition(mSprite.getPositionX() - mSprite.getWidth() / 2, timeRightBitmapFontLabel.getPositionY());
		totalMeterFontLabel.autoRelease();

		// The game-over overlay stays hidden until win or lose finishes its animation; winSprite
		// on it is retextured to show the result.
		overSprite = Sprite.make(Texture2D.makePNG(R.drawable.gameover_kuang));
		overSprite.setPosition(screenWidth / 2, screenHeight / 2);
		overSprite.autoRelease(true);
		addChild(overSprite);

		winSprite = Sprite.make(Texture2D.makePNG(R.drawable.win));
		overSprite.addChild(winSprite);
		winSprite.autoRelease();
		winSprite.setPosition(overSprite.getWidth() * 0.5f, overSprite.getHeight() - winSprite.getHeight() / 2 - p2d(5));

		Button resetbutton = Button.make(R.drawable.replay, R.drawable.replay, this, "onResetButtonClicked");
		overSprite.addChild(resetbutton);
		resetbutton.setPosition(overSprite.getWidth() * 0.5f, overSprite.getHeight() * 0.38f);
		resetbutton.setClickScale(1.1f);
		resetbutton.autoRelease();

		Button quitbutton = Button.make(R.drawable.exit, R.drawable.exit, this, "quit");
		overSprite.addChild(quitbutton);
		quitbutton.setPosition(resetbutton.getPositionX(), resetbutton.getPositionY() - resetbutton.getHeight() / 2 - quitbutton.getHeight() / 2
				- p2d(10));
		quitbutton.setClickScale(1.1f);
		quitbutton.autoRelease();

		overSprite.setVisible(false);

	}

	/**
	 * 返回
	 */
	public void back() {
		// Only acts while playing; after win or lose the overlay's exit button is the way out.
		if (gameState == GAMEING) {
			closeScheduler();
			stopBgMusic();
			Director.getInstance().replaceScene(new SeleceLevelScence(mainActivity));
		}
	}

	/**
	 * Has no state check; it is reached from the overlay, after win or lose has already stopped
	 * the music and the timer.
	 */
	public void quit() {
		Director.getInstance().replaceScene(new SeleceLevelScence(mainActivity));
	}

	/**
	 * 打开定时器
	 */
	public void openScheduler() {
		Scheduler.getInstance().schedule(timer);
	}

	/**
	 * 关闭定时器
	 */
	public void closeScheduler() {
		Scheduler.getInstance().unschedule(timer);
	}

	/**
	 * Goal distance per level, in the same order as levelRidsIndexs; level must be 0 to 3 to index
	 * both.
	 */
	float[] totalMeters = new float[] { 100, 500, 1000, 3000 };

	/**
	 * 更新
	 */
	public void updateRunning(float dt, int v) {
		// totalTimeHM counts ticks from 0 to 99, and every hundredth tick rolls over into
		// totalTimeM.
		totalTimeHM++;
		if (totalTimeHM >= 100) {
			totalTimeM++;
			totalTimeHM = 0;
		}
		frameCounter++;
		// Moves the strip down by speed pixels per tick, which brings higher screens into view.
		parallax.offsetBy(0, -speed);
		updateData();
		// The win test compares the offset with the exact minimum Y given to the parallax, meaning
		// the last screen is in view.
		if (parallax.getOffsetY() == -screenHeight * (levelRidsIndexs[level].length - 1)) {
			win();
		} else {
			if (frameCounter >= 100) {
				frameCounter = 0;
			}
			// Speed drops only when no tap has landed since the last drop. The threshold is 50
			// ticks on level 0 and 35 on level 3. The step grows with speed: 3 becomes 2, 15
			// becomes 13 and 85 becomes 75. At a shared bound such as 10 the first matching branch
			// wins, so 10 becomes 9.
			if (frameCounter >= (50 - level * 5) && lastSpeed == speed) {
				if (speed <= 10) {
					speed -= 1;
				} else if (speed >= 10 && speed <= 20) {
					speed -= 2;
				} else if (speed >= 20 && speed <= 30) {
					speed -= 3;
				} else if (speed >= 30 && speed <= 40) {
					speed -= 4;
				} else if (speed >= 40 && speed <= 50) {
					speed -= 5;
				} else if (speed >= 50 && speed <= 60) {
					speed -= 6;
				} else if (speed >= 60 && speed <= 70) {
					speed -= 7;
				} else if (speed >= 70 && speed <= 80) {
					speed -= 7;
				} else
					speed -= 10;
				lastSpeed = speed;
				updateSpeedBar();
				// Speed is clamped to 0 before lose(). The bar was already set from the unclamped
				// value.
				if (speed <= 0) {
					speed = 0;
					runSprite.stopAllActions();
					lose();
				}
				frameCounter = 0;
			}
			// A tap has changed speed: after 20 ticks the new speed is taken as the baseline and
			// the counter restarts, so each tap puts off the next drop.
			if (frameCounter >= 20 && lastSpeed != speed) {
				lastSpeed = speed;
				frameCounter = 0;
			}
		}

	}

	/**
	 * 添加会动的狗
	 */
	private void addAnimateDog(Sprite sprite) {
		// Positions are in the parent screen's coordinates: x falls in 10 to 40 or 70 to 90
		// percent of the width, and y in 20 to 70 percent of one screen height.
		Sprite dogSprite = Sprite.make(Texture2D.makePNG(R.drawable.d1));
		sprite.addChild(dogSprite);
		if (random.nextInt(100) > 50) {
			dogSprite.setPosition(windowSize.width * (0.1f + random.nextFloat() * 0.3f), screenHeight * (0.2f + random.nextFloat() * 0.5f));
		} else {
			dogSprite.setPosition(windowSize.width * (0.7f + random.nextFloat() * 0.2f), screenHeight * (0.2f + random.nextFloat() * 0.5f));
		}
		if (random.nextInt(100) > 50) {
			dogSprite.setFlipX(true);
		}
		dogSprite.autoRelease();
		Animation anim = (Animation) new Animation(0, 0.15f, new int[] { R.drawable.d1, R.drawable.d2 }).autoRelease();
		Animate animate = (Animate) Animate.make(anim).autoRelease();
		dogSprite.runAction((Action) RepeatForever.make(animate).autoRelease());
	}

	/**
	 * 添加会跑男孩
	 */
	private void addAnimateMan(Sprite sprite) {
		Sprite manSprite = Sprite.make(Texture2D.makePNG(R.drawable.m1));
		sprite.addChild(manSprite);
		if (random.nextInt(100) > 50) {
			manSprite.setPosition(windowSize.width * (0.1f + random.nextFloat() * 0.2f), screenHeight * (0.3f + random.nextFloat() * 0.5f));
		} else {
			manSprite.setPosition(windowSize.width * (0.6f + random.nextFloat() * 0.2f), screenHeight * (0.3f + random.nextFloat() * 0.5f));
		}
		manSprite.autoRelease();
		Animation anim = (Animation) new Animation(0, 0.15f,
				new int[] { R.drawable.m1, R.drawable.m2, R.drawable.m3, R.drawable.m4 }).autoRelease();
		Animate animate = (Animate) Animate.make(anim).autoRelease();
		manSprite.runAction((Action) RepeatForever.make(animate).autoRelease());
	}

	/**
	 * Even offsets into mansRids; each one marks the first of a two-frame pair for one character.
	 */
	int[] manStartIndexes = new int[] { 0, 2, 4, 6, 8, 10, 12, 14, 16, 18 };

	int[] mansRids = new int[] { R.drawable.bm1, R.drawable.bm2, R.drawable.hm1, R.drawable.hm2, R.drawable.hongm1, R.drawable.hongm2,
			R.drawable.hsm1, R.drawable.hsm2, R.drawable.huangm1, R.drawable.huangm2, R.drawable.km1, R.drawable.km2, R.drawable.lsm1,
			R.drawable.lsm2, R.drawable.lm1, R.drawable.lm2, R.drawable.qlm1, R.drawable.qlm2, R.drawable.zsm1, R.drawable.zsm2, };

	/**
	 * Picks one of the ten pair starts at random, so the result is always even and at most 18.
	 */
	public int getIndex() {
		return manStartIndexes[random.nextInt(manStartIndexes.length)];
	}

	/**
	 * 添加矮汉子男孩
	 */
	private void addSmallMan(Sprite sprite) {
		int index = getIndex();
		Sprite manSprite = Sprite.make(Texture2D.makePNG(mansRids[index]));
		sprite.addChild(manSprite);
		if (random.nextInt(100) > 50) {
			manSprite.setFlipX(true);
			manSprite.setPosition(windowSize.width * (0.1f + random.nextFloat() * 0.2f), screenHeight * (0.2f + random.nextFloat() * 0.7f));
		} else {
			manSprite.setPosition(windowSize.width * (0.7f + random.nextFloat() * 0.2f), screenHeight * (0.2f + random.nextFloat() * 0.7f));
		}
		manSprite.autoRelease();
		// index + 1 is at most 19, the last of mansRids' 20 entries, so the pair always stays in
		// bounds.
		Animation anim = (Animation) new Animation(0, 0.15f, new int[] { mansRids[index], mansRids[index + 1] }).autoRelease();
		Animate animate = (Animate) Animate.make(anim).autoRelease();
		manSprite.runAction((Action) RepeatForever.make(animate).autoRelease());
	}

	/**
	 * 添加飞鸟
	 */
	private void addBird(Sprite sprite) {
		Sprite birdSprite = Sprite.make(Texture2D.makePNG(R.drawable.a1));
		sprite.addChild(birdSprite);
		if (random.nextInt(100) > 50) {
			birdSprite.setPosition(windowSize.width * (0.1f + random.nextFloat() * 0.2f), screenHeight * (0.2f + random.nextFloat() * 0.7f));
		} else {
			birdSprite.setFlipX(true);
			birdSprite.setPosition(windowSize.width * (0.7f + random.nextFloat() * 0.2f), screenHeight * (0.2f + random.nextFloat() * 0.7f));
		}
		birdSprite.autoRelease();
		Animation anim = (Animation) new Animation(0, 0.1f,
				new int[] { R.drawable.a1, R.drawable.a2, R.drawable.a3, R.drawable.a4, R.drawable.a5 }).autoRelease();
		Animate animate = (Animate) Animate.make(anim).autoRelease();
		birdSprite.runAction((Action) RepeatForever.make(animate).autoRelease());
	}

	/**
	 * 添加大人
	 */
	private void addDaren(Sprite sprite) {
		Sprite darenSprite = Sprite.make(Texture2D.makePNG(R.drawable.h1));
		sprite.addChild(darenSprite);
		if (random.nextInt(100) > 50) {
			darenSprite.setFlipX(true);
			darenSprite.setPosition(windowSize.width * (0.1f + random.nextFloat() * 0.2f), screenHeight * (0.2f + random.nextFloat() * 0.7f));
		} else {
			darenSprite.setPosition(windowSize.width * (0.7f + random.nextFloat() * 0.2f), screenHeight * (0.2f + random.nextFloat() * 0.7f));
		}
		darenSprite.autoRelease();
		Animation anim = (Animation) new Animation(0, 0.15f, new int[] { R.drawable.h1, R.drawable.h2 }).autoRelease();
		Animate animate = (Animate) Animate.make(anim).autoRelease();
		darenSprite.runAction((Action) RepeatForever.make(animate).autoRelease());
	}

	/**
	 * 添加小兔子
	 */
	private void addRabbit(Sprite sprite) {
		Sprite rabbitSprite = Sprite.make(Texture2D.makePNG(R.drawable.t1));
		sprite.addChild(rabbitSprite);
		if (random.nextInt(100) > 50) {
			rabbitSprite.setFlipX(true);
			rabbitSprite.setPosition(windowSize.width * (0.1f + random.nextFloat() * 0.2f), screenHeight * (0.2f + random.nextFloat() * 0.7f));
		} else {
			rabbitSprite.setPosition(windowSize.width * (0.7f + random.nextFloat() * 0.2f), screenHeight * (0.2f + random.nextFloat() * 0.7f));
		}
		rabbitSprite.autoRelease();
		Animation anim = (Animation) new Animation(0, 0.15f, new int[] { R.drawable.t1, R.drawable.t2 }).autoRelease();
		Animate animate = (Animate) Animate.make(anim).autoRelease();
		rabbitSprite.runAction((Action) RepeatForever.make(animate).autoRelease());
	}

	/**
	 * 赢
	 */
	public void win() {
		// Reached from updateRunning on the tick the last screen comes into view; the scheduler is
		// stopped here so no further ticks run.
		AudioManager.playEffect(R.raw.win);
		Log.d("Gamelayer", "win");
		// OVER blocks taps and the back button until onResetButtonClicked sets GAMEING again.
		gameState = OVER;
		stopBgMusic();
		closeScheduler();
		mainActivity.dataUtil.setLevel();
		// winSprite is shared with lose, which may have swapped in the lose texture on an earlier
		// run, so the win texture is set again each time.
		winSprite.setTexture(Texture2D.makePNG(R.drawable.win));
		// The runner shrinks from full size to nothing over 1 s while it moves up by 75 dp.
		// The overlay appears only when both have finished.
		ScaleTo scaleTo = (ScaleTo) ScaleTo.make(1.0f, 1.0f, 0.0f).autoRelease();
		MoveBy moveBy = (MoveBy) MoveBy.make(1.0f, 0.0f, p2d(75.0f)).autoRelease();
		Spawn spawn = (Spawn) Spawn.make(scaleTo, moveBy).autoRelease();
		spawn.setCallback(new Action.Callback() {

			public void onUpdate(int actionTag, float t) {

			}

			public void onStop(int actionTag) {
				overSprite.setVisible(true);
			}

			public void onStart(int actionTag) {

			}
		});
		runSprite.runAction(spawn);
	}

	/**
	 * 更新速度
	 */
	public void updateSpeedBar() {
		// Called after every speed change; it does not clamp, so the bar reflects whatever value
		// speed holds.
		speedBarProgressTimer.setPercentage(speed * 2);
	}

	/**
	 * Pads one-digit values with a leading zero: 5 gives "05" and 12 gives "12".
	 */
	public String getTimeString(int t) {
		if (t < 10) {
			return "0" + t;
		}
		return String.valueOf(t);
	}

	/**
	 * 更新距离和时间
	 */
	public void updateData() {
		// Scales the scroll to meters: with totalDistance 14400 and an offset of -7200 on level 0,
		// this shows 7200 / 14400 * 100 = 50.
		distanceBitmapFontLabel.setText(String.valueOf((int) (-parallax.getOffsetY() / totalDistance * totalMeters[level])));
		timeRightBitmapFontLabel.setText(getTimeString(totalTimeHM));
		timeLeftBitmapFontLabel.setText(getTimeString(totalTimeM));
	}

	/**
	 * 输了
	 */
	public void lose() {
		// Reached from updateRunning once speed has fallen to 0, after the running animation has
		// been stopped.
		gameState = OVER;
		stopBgMusic();
		AudioManager.playEffect(R.raw.lose);
		closeScheduler();
		Message message = new Message();
		message.what = 2;
		message.obj = Double.valueOf(totalTimeM + totalTimeHM / 100.0f);
		// The overlay reuses winSprite and only swaps its texture to show the loss.
		winSprite.setTexture(Texture2D.makePNG(R.drawable.lose));
		// Four frames at 0.2 s run once, not repeated, so onStop fires after about 0.8 s and
		// leaves the runner on the r2 frame.
		Animation anim = (Animation) new Animation(0, 0.2f,
				new int[] { R.drawable.r1, R.drawable.r1, R.drawable.r2, R.drawable.r2 }).autoRelease();
		Animate animate = (Animate) Animate.make(anim).autoRelease();
		animate.setCallback(new Action.Callback() {

			public void onUpdate(int actionTag, float t) {

			}

			public void onStop(int actionTag) {
				runSprite.setTexture(Texture2D.makePNG(R.drawable.r2));
				overSprite.setVisible(true);
			}

			public void onStart(int actionTag) {

			}
		});
		runSprite.runAction(animate);
	}

	/**
	 * 游戏重置
	 */
	public void onResetButtonClicked() {
		overSprite.setVisible(false);
		// Moves the strip up by its full height, which is at least the distance scrolled so far,
		// to return to the first screen.
		parallax.offsetBy(0, screenHeight * levelRidsIndexs[level].length);
		Animation anim = (Animation) new Animation(0, 0.1f,
				new int[] { R.drawable.run1, R.drawable.run2, R.drawable.run1, R.drawable.run4 }).autoRelease();
		runSprite.setPosition(windowSize.width / 2, windowSize.height * 0.5f);
		Animate animate = (Animate) Animate.make(anim).autoRelease();
		// Clears the win spawn or lose animation still attached to the runner before the running
		// loop is started again.
		runSprite.stopAllActions();
		runSprite.runAction((Action) RepeatForever.make(animate).autoRelease());
		speed = INITSPEED;
		lastSpeed = speed;
		totalTimeHM = 0;
		totalTimeM = 0;
		// Undoes the win animation, which shrank the runner to scale 0.
		runSprite.setScale(1.0f);
		updateSpeedBar();
		gameState = GAMEING;
		playBgMusic();
		openScheduler();
	}

	/**
	 * 点左边按钮
	 */
	public void onLeftButtonClicked() {
		if (gameState == GAMEING) {
			// Each tap adds less speed on harder levels: 0.2 on level 0 and 0.11 on level 3. Taps
			// do nothing once gameState is no longer GAMEING.
			speed += (0.2f - level * 0.03);
			// Caps speed at 100; the bar then reads 200.
			if (speed >= SPEEDMAX) {
				speed = SPEEDMAX;
			}
			updateSpeedBar();
		}
	}

	/**
	 * 点右边按钮
	 */
	public void onRightButtonClicked() {
		// Both feet act the same, so the right button simply reuses the left handler.
		onLeftButtonClicked();
	}

	GameScence gameScence;

	/**
	 * One row per level, listing indexes into levelTexRids from the bottom screen to the top; the
	 * row's length sets the level's screen count and scroll distance.
	 */
	int[][] levelRidsIndexs = new int[][] {
			{ 7, 7, 7, 9, 13, 13, 14, 4, 4, 4, 6, 13, 13, 15, 7, 7, 20, 20, 20 },
			{ 4, 4, 6, 13, 13, 15, 7, 7, 10, 16, 16, 16, 17, 7, 9, 13, 13, 14, 4, 4, 20, 20 },
			{ 13, 13, 13, 14, 4, 4, 4, 6, 13, 13, 13, 15, 7, 7, 8, 1, 1, 1, 1, 3, 18, 18, 18, 19, 11, 11, 11, 11, 12, 7, 7, 20, 20, 20 },
			{ 18, 18, 18, 19, 11, 11, 11, 12, 7, 7, 7, 7, 8, 1, 1, 1, 1, 3, 7, 7, 9, 13, 13, 13, 14, 4, 4, 4, 4, 5, 1, 1, 3, 18, 18, 19, 11, 11,
					7, 7, 7, 10, 16, 16, 16, 16, 17, 7, 7, 9, 13, 13, 14, 4, 4, 1, 1, 1, 2, 7, 7, 20, 20, } };

	/**
	 * Background textures indexed by levelRidsIndexs; entries 0 and 20 both use start_bg.
	 */
	int[] levelTexRids = new int[] { R.drawable.start_bg, R.drawable.bg1, R.drawable.bg2, R.drawable.bg3, R.drawable.bg4, R.drawable.bg5,
			R.drawable.bg6, R.drawable.bg7, R.drawable.bg8, R.drawable.bg9, R.drawable.bg10, R.drawable.bg11, R.drawable.bg12, R.drawable.bg13,
			R.drawable.bg14, R.drawable.bg15, R.drawable.bg16, R.drawable.bg17, R.drawable.bg18, R.drawable.bg19, R.drawable.start_bg };

	WYPoint previousLocation;
	WYSize windowSize;
	float screenWidth;
	float screenHeight;
	float totalDistance;
	float lastSpeed;
	final float INITSPEED = 3f;
	final float SPEEDMAX = 100f;
	final int GAMEING = 0;
	final int OVER = 1;
	MainActivity mainActivity;
	int totalTimeHM;
	int totalTimeM;

	{
		// Runs before the constructor body, so windowSize is ready when initDatas and initViews
		// read it.
		windowSize = Director.getInstance().getWindowSize();
	}

	/**
	 * Converts a value in dp to pixels for the current screen with the engine's resolution helper.
	 */
	public float p2d(float p) {
		return ResolutionIndependent.resolveDp(p);
	}

	@Override
	public boolean wyTouchesBegan(MotionEvent event) {
		// Touches are accepted, but no per-touch logic runs here; play input comes only from the
		// buttons.
		return true;
	}

	@Override
	public boolean wyTouchesCancelled(MotionEvent event) {
		return false;
	}

	@Override
	public boolean wyTouchesEnded(MotionEvent event) {
		return true;
	}

	@Override
	public boolean wyTouchesMoved(MotionEvent event) {
		return true;
	}

}

/*
 * Builds the title screen. It preloads audio, starts a worker thread that loads the level
 * background textures, lays out animated sprites and a pulsing prompt, and creates hidden start,
 * more and exit buttons. The first touch reaches wyTouchesBegan, which calls showStart once,
 * guarded by isShow. showStart removes the prompt, fades in the buttons and sends message 0 to
 * mainActivity.handler. Background music starts when the enter transition finishes. start stops it
 * and pushes the level-selection scene, so this scene stays on the stack beneath it.
 */
package com.ww.game.layer;

import android.util.Log;
import android.view.MotionEvent;

import com.fp.rt.MainActivity;
import com.fp.rt.R;
import com.wiyun.engine.actions.Action;
import com.wiyun.engine.actions.Animate;
import com.wiyun.engine.actions.FadeTo;
import com.wiyun.engine.actions.MoveBy;
import com.wiyun.engine.actions.RepeatForever;
import com.wiyun.engine.actions.Sequence;
import com.wiyun.engine.nodes.Animation;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.INodeVirtualMethods;
import com.wiyun.engine.nodes.Layer;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.sound.AudioManager;
import com.wiyun.engine.types.WYSize;
import com.wiyun.engine.utils.ResolutionIndependent;
import com.ww.game.scence.SeleceLevelScence;

public class StartLayer extends Layer implements INodeVirtualMethods {

	WYSize s = Director.getInstance().getWindowSize();

	MainActivity mainActivity;

	public StartLayer(MainActivity mainActivity) {
		this.mainActivity = mainActivity;
		// Audio is preloaded before the views are built, so the music is loaded by the time
		// jOnEnterTransitionDidFinish plays it.
		initLoadEffects();
		init();
		// Registers this object to receive the j-prefixed callbacks below, including the one that
		// starts the music.
		setJavaVirtualMethods(this);
		setTouchEnabled(true);
		autoRelease(true);
	}

	public void init() {
		initDatas();
		initViews();
	}

	public void initLoadEffects() {
		AudioManager.preloadBackgroundMusic(R.raw.start_bgsound, 1);
		AudioManager.preloadEffect(R.raw.win, 3);
		AudioManager.preloadEffect(R.raw.lose, 3);
	}

	public void playBgMusic() {
		AudioManager.playBackgroundMusic(R.raw.start_bgsound, 1, -1);
	}

	public void stopBgMusic() {
		AudioManager.stopBackgroundMusic();
	}

	public void initDatas() {

	}

	public void initViews() {
		// preLoad runs through the director's runThread, so the texture loading is handed off to
		// that call instead of being done inline before the sprites below are set up.
		Director.getInstance().runThread(new Runnable() {
			@Override
			public void run() {
				preLoad();
			}
		});

		Sprite bgSprite = Sprite.make(Texture2D.makePNG(R.drawable.start_bg));
		bgSprite.setAutoFit(true);
		bgSprite.setContentSize(s.width, s.height);
		bgSprite.setPosition(s.width / 2, s.height / 2);
		addChild(bgSprite);
		bgSprite.autoRelease();

		Sprite leftButtonsSprite = Sprite.make(Texture2D.makePNG(R.drawable.foot_left));
		leftButtonsSprite.setPosition(s.width / 2 - leftButtonsSprite.getWidth() * 0.5f, leftButtonsSprite.getHeight() * 0.6f);
		addChild(leftButtonsSprite);
		leftButtonsSprite.autoRelease();

		Sprite rightButtonSprite = Sprite.make(Texture2D.makePNG(R.drawable.foot_right));
		rightButtonSprite.setPosition(s.width / 2 + rightButtonSprite.getWidth() * 0.5f, rightButtonSprite.getHeight() * 0.6f);
		addChild(rightButtonSprite);
		rightButtonSprite.autoRelease();

		Sprite manSprite = Sprite.make(Texture2D.makePNG(R.drawable.m1));
		addChild(manSprite);
		manSprite.setPosition(s.width * 0.4f, s.height * 0.65f);
		manSprite.autoRelease();
		Animation anim1 = new Animation(0, 0.15f, new int[] { R.drawable.m1, R.drawable.m2, R.drawable.m3, R.drawable.m4 });
		anim1.autoRelease();
		Animate animate1 = Animate.make(anim1);
		animate1.autoRelease();
		manSprite.runAction((Action) RepeatForever.make(animate1).autoRelease());
		// Moves down 60 dp over 1.5 s, then the reversed move brings the sprite back up. This
		// repeating bob runs alongside the frame animation started just above.
		MoveBy moveBy = MoveBy.make(1.5f, 0, -p2d(60));
		moveBy.autoRelease();
		MoveBy moveByBackBy = (MoveBy) moveBy.reverse();
		moveByBackBy.autoRelease();
		Sequence sequence = Sequence.make(moveBy, moveByBackBy);
		sequence.autoRelease();
		manSprite.runAction((Action) RepeatForever.make(sequence).autoRelease());

		Sprite birdSprite = Sprite.make(Texture2D.makePNG(R.drawable.a1));
		addChild(birdSprite);
		birdSprite.setPosition(s.width * 0.5f, s.height * 0.29f);
		birdSprite.autoRelease();
		Animation anim2 = new Animation(0, 0.1f, new int[] { R.drawable.a1, R.drawable.a2, R.drawable.a3, R.drawable.a4, R.drawable.a5 });
		anim2.autoRelease();
		Animate animate2 = Animate.make(anim2);
		animate2.autoRelease();
		birdSprite.runAction((Action) RepeatForever.make(animate2).autoRelease());

		Sprite dogSprite = Sprite.make(Texture2D.makePNG(R.drawable.d1));
		addChild(dogSprite);
		dogSprite.setPosition(s.width * 0.6f, s.height * 0.62f);
		dogSprite.autoRelease();
		Animation anim3 = new Animation(0, 0.15f, new int[] { R.drawable.d1, R.drawable.d2 });
		anim3.autoRelease();
		Animate animate3 = Animate.make(anim3);
		animate3.autoRelease();
		dogSprite.runAction((Action) RepeatForever.make(animate3).autoRelease());

		Sprite newRecordSprite = Sprite.make(Texture2D.makePNG(R.drawable.newrecord1));
		addChild(newRecordSprite);
		newRecordSprite.setPosition(s.width * 0.5f, s.height - newRecordSprite.getHeight() / 2);
		newRecordSprite.autoRelease();
		Animation anim4 = new Animation(0, 0.3f, new int[] { R.drawable.newrecord1, R.drawable.newrecord2 });
		anim4.autoRelease();
		Animate animate4 = Animate.make(anim4);
		animate4.autoRelease();
		newRecordSprite.runAction((Action) RepeatForever.make(animate4).autoRelease());

		Sprite fingerSprite = Sprite.make(Texture2D.makePNG(R.drawable.finger1));
		addChild(fingerSprite);
		// Sits 22 dp right of centre, with its bottom edge on the bottom of the window.
		fingerSprite.setPosition(s.width / 2 + p2d(22), fingerSprite.getHeight() / 2);
		fingerSprite.autoRelease();
		Animation anim5 = new Animation(0, 0.05f, new int[] { R.drawable.finger1, R.drawable.finger2, R.drawable.finger3, R.drawable.finger4 });
		anim5.autoRelease();
		Animate animate5 = Animate.make(anim5);
		animate5.autoRelease();
		fingerSprite.runAction((Action) RepeatForever.make(animate5).autoRelease());

		touchSprite = Sprite.make(Texture2D.makePNG(R.drawable.touchtoplay));
		touchSprite.setPosition(s.width * 0.5f, s.height * 0.5f);
		addChild(touchSprite);
		// Alpha starts at 0 so the first fade begins invisible. The fade to 255 over 0.8 s and its
		// reverse make a 1.6 s pulse that repeats until showStart removes the sprite.
		touchSprite.setAlpha(0);
		touchSprite.autoRelease();
		FadeTo fadeTo = FadeTo.make(0.8f, 0, 255);
		fadeTo.autoRelease();
		FadeTo fadeBackTo = (FadeTo) fadeTo.reverse();
		fadeBackTo.autoRelease();
		RepeatForever repeatForever = RepeatForever.make((Sequence) Sequence.make(fadeTo, fadeBackTo).autoRelease());
		repeatForever.autoRelease();
		touchSprite.runAction(repeatForever);

		startGameButton = Button.make(R.drawable.start, R.drawable.start, this, "start");
		startGameButton.setPosition(s.width * 0.5f, s.height * 0.55f);
		addChild(startGameButton);
		startGameButton.setClickScale(1.1f);
		// Hidden until the first touch calls showStart.
		startGameButton.setVisible(false);
		startGameButton.autoRelease();

		moreButton = Button.make(R.drawable.more, R.drawable.more, this, "more");
		// Stacks the button under start with a 15 dp gap: centreY = startY - startH/2 - moreH/2 -
		// 15 dp. exitButton below uses the same rule under moreButton.
		moreButton.setPosition(startGameButton.getPositionX(), startGameButton.getPositionY() - startGameButton.getHeight() / 2 - moreButton.getHeight() / 2
				- p2d(15));
		addChild(moreButton);
		moreButton.setClickScale(1.1f);
		moreButton.setVisible(false);
		moreButton.autoRelease();

		exitButton = Button.make(R.drawable.exit, R.drawable.exit, this, "exit");
		exitButton.setPosition(startGameButton.getPositionX(), moreButton.getPositionY() - moreButton.getHeight() / 2 - exitButton.getHeight() / 2 - p2d(15));
		addChild(exitButton);
		exitButton.setClickScale(1.1f);
		exitButton.setVisible(false);
		exitButton.autoRelease();

	}

	Button startGameButton;
	Button moreButton;
	Button exitButton;
	/**
	 * Kept as a field so showStart can hide it and remove it from the layer.
	 */
	private Sprite touchSprite;

	/**
	 * Runs on the thread given to runThread in initViews. It calls loadTexture on each of the 19
	 * level backgrounds so they are loaded before they are needed.
	 */
	public void preLoad() {
		int[] levelTexRids = new int[] { R.drawable.bg1, R.drawable.bg2, R.drawable.bg3, R.drawable.bg4, R.drawable.bg5, R.drawable.bg6, R.drawable.bg7,
				R.drawable.bg8, R.drawable.bg9, R.drawable.bg10, R.drawable.bg11, R.drawable.bg12, R.drawable.bg13, R.drawable.bg14, R.drawable.bg15,
				R.drawable.bg16, R.drawable.bg17, R.drawable.bg18, R.drawable.bg19 };
		for (int i = 0; i < levelTexRids.length; i++) {
			Texture2D.makePNG(levelTexRids[i]).loadTexture();
		}

	}

	public void start() {
		stopBgMusic();
		// pushScene rather than replaceScene keeps this scene on the stack, so a later popScene
		// returns here.
		Director.getInstance().pushScene(new SeleceLevelScence(mainActivity));
	}

	public void more() {
		mainActivity.more();
	}

	public void exit() {
		mainActivity.exit();
	}

	private void show(Node node) {
		// Fades the node from alpha 0 to 255 over 0.8 s. showStart makes the buttons visible just
		// before, so they appear through this fade.
		FadeTo fadeTo = FadeTo.make(0.8f, 0, 255);
		fadeTo.autoRelease();
		node.runAction(fadeTo);
	}

	/**
	 * Stays false until the first touch, so the buttons are revealed only once.
	 */
	boolean isShow;

	public void showStart() {
		touchSprite.setVisible(false);
		removeChild(touchSprite, true);

		startGameButton.setVisible(true);
		moreButton.setVisible(true);
		exitButton.setVisible(true);

		startGameButton.setVisible(true);
		show(startGameButton);
		show(exitButton);
		show(moreButton);
		// Message 0 goes to the activity's handler once, when the buttons are revealed.
		mainActivity.handler.sendEmptyMessage(0);
	}

	public float p2d(float dp) {
		return ResolutionIndependent.resolveDp(dp);
	}

	@Override
	public void jDraw() {
	}

	@Override
	public void jOnEnter() {
	}

	@Override
	public void jOnEnterTransitionDidFinish() {
		Log.d("start", "jOnEnterTransitionDidFinish");
		playBgMusic();
	}

	@Override
	public void jOnExit() {
	}

	@Override
	public boolean wyTouchesBegan(MotionEvent event) {
		// Only the first touch reveals the buttons. Later touches still return true, so each touch
		// counts as handled.
		if (!isShow) {
			showStart();
			isShow = true;
		}
		return true;
	}
}

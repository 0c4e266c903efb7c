package com.ww.game.layer;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.fp.rt.MainActivity;
import com.fp.rt.R;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.Scene;
import com.wiyun.engine.nodes.Sprite;
import com.ww.game.scence.SeleceLevelScence;
import com.ww.game.scence.StartScence;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts MainActivity as a player would and plays it through its engine view: touches in engine
 * coordinates (y up), the back key, and time passing on the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestCase {

	ActivityController<MainActivity> controller;
	MainActivity activity;

	@Before
	public void startApp() {
		// setup() runs create, start and resume, so every test begins on the title screen.
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
	}

	Scene scene() {
		return Director.getInstance().getRunningScene();
	}

	void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	/**
	 * Taps the centre of a node whose parent's corner is at the window's corner.
	 */
	void tap(Node node) {
		// The position is the centre only for a node with the default anchor.
		tap(node.getPositionX(), node.getPositionY());
	}

	void touch(int action, float x, float y) {
		// The test works in engine coordinates, with y up, and the view has y down. So y is
		// flipped here, and the Director flips it back.
		float viewY = Director.getInstance().getWindowSize().height - y;
		MotionEvent event = MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, viewY, 0);
		// The touch goes through the view, as a finger's touch would.
		activity.findViewById(R.id.wyv).dispatchTouchEvent(event);
		event.recycle();
	}

	void pressBack() {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		// Runs what the key posted, such as showing the dialog.
		idle(0);
	}

	void idle(long millis) {
		// Advances the main looper's clock and runs everything due by then, including the engine's
		// frames.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/**
	 * The children of a node that show the given drawable.
	 */
	List<Node> showing(Node parent, int drawable) {
		List<Node> found = new ArrayList<Node>();
		for (Node child : parent.getChildren()) {
			if (child instanceof Sprite && ((Sprite) child).getTexture().getResId() == drawable) {
				found.add(child);
			}
		}
		return found;
	}

	Button button(Node parent, int drawable) {
		// Takes the first match. Throws when nothing shows the drawable, or when the match is not
		// a Button.
		return (Button) showing(parent, drawable).get(0);
	}

	/**
	 * From the title: the first touch shows the menu, then start.
	 */
	SelectLevelLayer openLevelSelect() {
		// A touch anywhere on the title shows the menu.
		tap(10, 10);
		tap(((StartScence) scene()).startLayer.startGameButton);
		return ((SeleceLevelScence) scene()).selectLevelLayer;
	}

	GameLayer game() {
		// The game layer must be the scene's first child.
		return (GameLayer) scene().getChildren().get(0);
	}
}

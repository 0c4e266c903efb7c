package com.wiyun.engine.nodes;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.MotionEvent;

import com.wiyun.engine.opengl.WYGLSurfaceView;
import com.wiyun.engine.types.WYSize;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the engine: runs a stack of scenes, a frame every 1/60 s on the main looper
 * (timers, then actions), and hands them the view's touches and back key. It draws nothing.
 */
public class Director {

	static final long FRAME_MILLIS = 1000 / 60;
	static final Director instance = new Director();

	final List<Scene> scenes = new ArrayList<Scene>();
	Context context;
	WYSize windowSize;
	Handler handler;
	long lastFrame;
	Node touched;

	final Runnable frame = new Runnable() {
		@Override
		public void run() {
			long now = SystemClock.uptimeMillis();
			float dt = (now - lastFrame) / 1000f;
			lastFrame = now;
			Scheduler.getInstance().tick(dt);
			Scene scene = getRunningScene();
			if (scene != null) {
				List<Node> nodes = new ArrayList<Node>();
				scene.collect(nodes);
				for (Node node : nodes) {
					node.stepActions(dt);
				}
			}
			handler.postDelayed(this, FRAME_MILLIS);
		}
	};

	public static Director getInstance() {
		return instance;
	}

	public void attachInView(WYGLSurfaceView view) {
		end();
		context = view.getContext();
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		windowSize = new WYSize(metrics.widthPixels, metrics.heightPixels);
		handler = new Handler(Looper.getMainLooper());
		view.requestFocus();
	}

	public Context getContext() {
		return context;
	}

	public WYSize getWindowSize() {
		return windowSize;
	}

	public Scene getRunningScene() {
		return scenes.isEmpty() ? null : scenes.get(scenes.size() - 1);
	}

	public void runWithScene(Scene scene) {
		pushScene(scene);
		lastFrame = SystemClock.uptimeMillis();
		handler.postDelayed(frame, FRAME_MILLIS);
	}

	public void pushScene(Scene scene) {
		changeScene(scene, false);
	}

	public void replaceScene(Scene scene) {
		changeScene(scene, true);
	}

	public void popScene() {
		changeScene(null, true);
	}

	/**
	 * The running scene exits, and is taken off the stack when asked; the next scene, if any, is
	 * put on it; the scene then on top enters.
	 */
	void changeScene(Scene next, boolean removeRunning) {
		Scene running = getRunningScene();
		if (running != null) {
			running.onExit();
			if (removeRunning) {
				scenes.remove(running);
			}
		}
		if (next != null) {
			scenes.add(next);
		}
		touched = null;
		if (getRunningScene() != null) {
			getRunningScene().onEnter();
		}
	}

	/**
	 * Runs the task on the engine's thread, here the main looper.
	 */
	public void runThread(Runnable task) {
		handler.post(task);
	}

	public void end() {
		if (handler != null) {
			handler.removeCallbacksAndMessages(null);
		}
		if (getRunningScene() != null) {
			getRunningScene().onExit();
		}
		scenes.clear();
		Scheduler.getInstance().timers.clear();
		touched = null;
	}

	/**
	 * Reads a whole resource of the app; a missing one throws, as on a phone.
	 */
	public byte[] readResource(int resId) {
		try {
			InputStream in = context.getResources().openRawResource(resId);
			try {
				return in.readAllBytes();
			} finally {
				in.close();
			}
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Hands a touch of the view to the running scene, with y turned up.
	 */
	public boolean touch(MotionEvent event) {
		Scene scene = getRunningScene();
		if (scene == null) {
			return false;
		}
		float x = event.getX();
		float y = windowSize.height - event.getY();
		int action = event.getActionMasked();
		if (action == MotionEvent.ACTION_DOWN) {
			touched = scene.claimTouch(event, x, y);
		} else if (touched != null && action == MotionEvent.ACTION_MOVE) {
			touched.touchMoved(event);
		} else if (touched != null && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)) {
			Node node = touched;
			touched = null;
			node.touchEnded(event, x, y, action == MotionEvent.ACTION_CANCEL);
		}
		return true;
	}

	/**
	 * Hands the back key to the running scene when it has key events enabled; true when consumed.
	 */
	public boolean back() {
		Scene scene = getRunningScene();
		return scene != null && scene.keyEnabled && scene.onBackButton();
	}
}

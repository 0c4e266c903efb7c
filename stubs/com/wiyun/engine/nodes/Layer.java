package com.wiyun.engine.nodes;

import android.view.MotionEvent;

/**
 * Stand-in for the engine: a node filling the window that, with touches enabled, claims a touch
 * when wyTouchesBegan returns true and then gets the rest of it.
 */
public class Layer extends Node {

	boolean touchEnabled;

	public Layer() {
		fillWindow();
	}

	public void setTouchEnabled(boolean enabled) {
		touchEnabled = enabled;
	}

	public boolean wyTouchesBegan(MotionEvent event) {
		return false;
	}

	public boolean wyTouchesMoved(MotionEvent event) {
		return false;
	}

	public boolean wyTouchesEnded(MotionEvent event) {
		return false;
	}

	public boolean wyTouchesCancelled(MotionEvent event) {
		return false;
	}

	@Override
	boolean touchBegan(MotionEvent event, float px, float py) {
		return touchEnabled && wyTouchesBegan(event);
	}

	@Override
	void touchMoved(MotionEvent event) {
		wyTouchesMoved(event);
	}

	@Override
	void touchEnded(MotionEvent event, float px, float py, boolean cancelled) {
		if (cancelled) {
			wyTouchesCancelled(event);
		} else {
			wyTouchesEnded(event);
		}
	}
}

package com.wiyun.engine.nodes;

import android.view.MotionEvent;

import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.utils.TargetSelector;

/**
 * Stand-in for the engine: a sprite that calls its selector when a touch goes down and comes up
 * inside it while it is enabled and shown. It draws nothing, so its other images and click scale
 * are not kept.
 */
public class Button extends Sprite {

	TargetSelector selector;
	boolean enabled = true;

	Button(int normal, TargetSelector selector) {
		super(Texture2D.makePNG(normal));
		this.selector = selector;
	}

	public static Button make(int normal, int selected, Node target, String selector) {
		return new Button(normal, new TargetSelector(target, selector, null));
	}

	public static Button make(int normal, int selected, int disabled, int focused, TargetSelector selector) {
		return new Button(normal, selector);
	}

	public void setClickScale(float scale) {
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public boolean isEnabled() {
		return enabled;
	}

	@Override
	boolean touchBegan(MotionEvent event, float px, float py) {
		return enabled && contains(px, py);
	}

	@Override
	void touchEnded(MotionEvent event, float px, float py, boolean cancelled) {
		if (!cancelled && enabled && contains(px, py)) {
			selector.invoke();
		}
	}
}

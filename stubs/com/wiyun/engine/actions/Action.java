package com.wiyun.engine.actions;

import com.wiyun.engine.BaseWYObject;
import com.wiyun.engine.nodes.Node;

/**
 * Stand-in for the engine: an action that changes its node over a duration, advanced by the
 * Director's frame loop.
 */
public abstract class Action extends BaseWYObject {

	public interface Callback {
		void onStart(int actionTag);

		void onUpdate(int actionTag, float t);

		void onStop(int actionTag);
	}

	protected float duration;
	protected Node target;
	float elapsed;
	Callback callback;

	protected Action(float duration) {
		this.duration = duration;
	}

	public void setCallback(Callback callback) {
		this.callback = callback;
	}

	public void start(Node target) {
		this.target = target;
		elapsed = 0;
		if (callback != null) {
			callback.onStart(0);
		}
	}

	/**
	 * Advances the action by dt seconds and returns true once it has ended.
	 */
	public boolean step(float dt) {
		elapsed += dt;
		float t = seek(elapsed);
		if (callback != null) {
			callback.onUpdate(0, t);
		}
		if (t < 1) {
			return false;
		}
		if (callback != null) {
			callback.onStop(0);
		}
		return true;
	}

	/**
	 * Puts the node in its state at the given seconds into the action and returns the part done,
	 * from 0 to 1.
	 */
	float seek(float time) {
		float t = duration > 0 ? Math.min(1, time / duration) : 1;
		update(t);
		return t;
	}

	protected abstract void update(float t);
}

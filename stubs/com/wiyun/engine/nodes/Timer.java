package com.wiyun.engine.nodes;

import com.wiyun.engine.utils.TargetSelector;

/**
 * Stand-in for the engine: calls its selector at most once a frame, when its interval has
 * passed.
 */
public class Timer {

	TargetSelector selector;
	float interval;
	float elapsed;

	public Timer(TargetSelector selector, float interval) {
		this.selector = selector;
		this.interval = interval;
	}

	void tick(float dt) {
		elapsed += dt;
		if (elapsed >= interval) {
			elapsed = 0;
			selector.invoke();
		}
	}
}

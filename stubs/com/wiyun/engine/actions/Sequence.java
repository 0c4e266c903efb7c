package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Node;

/**
 * Stand-in for the engine: one action, then the other.
 */
public class Sequence extends Action {

	Action first;
	Action second;
	boolean secondStarted;

	Sequence(Action first, Action second) {
		super(first.duration + second.duration);
		this.first = first;
		this.second = second;
	}

	public static Sequence make(Action first, Action second) {
		return new Sequence(first, second);
	}

	@Override
	public void start(Node target) {
		super.start(target);
		first.start(target);
		secondStarted = false;
	}

	@Override
	protected void update(float t) {
		float time = t * duration;
		if (time < first.duration) {
			first.seek(time);
			return;
		}
		if (!secondStarted) {
			first.seek(first.duration);
			second.start(target);
			secondStarted = true;
		}
		second.seek(time - first.duration);
	}
}

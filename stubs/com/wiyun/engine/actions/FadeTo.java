package com.wiyun.engine.actions;

/**
 * Stand-in for the engine: takes the node's alpha from one value to another.
 */
public class FadeTo extends Action {

	int from;
	int to;

	FadeTo(float duration, int from, int to) {
		super(duration);
		this.from = from;
		this.to = to;
	}

	public static FadeTo make(float duration, int from, int to) {
		return new FadeTo(duration, from, to);
	}

	public FadeTo reverse() {
		return new FadeTo(duration, to, from);
	}

	@Override
	protected void update(float t) {
		target.setAlpha((int) (from + (to - from) * t));
	}
}

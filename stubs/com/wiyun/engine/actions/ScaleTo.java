package com.wiyun.engine.actions;

/**
 * Stand-in for the engine: takes the node's scale from one value to another.
 */
public class ScaleTo extends Action {

	float from;
	float to;

	ScaleTo(float duration, float from, float to) {
		super(duration);
		this.from = from;
		this.to = to;
	}

	public static ScaleTo make(float duration, float from, float to) {
		return new ScaleTo(duration, from, to);
	}

	@Override
	protected void update(float t) {
		target.setScale(from + (to - from) * t);
	}
}

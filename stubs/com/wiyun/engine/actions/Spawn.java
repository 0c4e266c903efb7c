package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Node;

/**
 * Stand-in for the engine: two actions at once; it ends when the longer one does.
 */
public class Spawn extends Action {

	Action one;
	Action two;

	Spawn(Action one, Action two) {
		super(Math.max(one.duration, two.duration));
		this.one = one;
		this.two = two;
	}

	public static Spawn make(Action one, Action two) {
		return new Spawn(one, two);
	}

	@Override
	public void start(Node target) {
		super.start(target);
		one.start(target);
		two.start(target);
	}

	@Override
	protected void update(float t) {
		one.seek(t * duration);
		two.seek(t * duration);
	}
}

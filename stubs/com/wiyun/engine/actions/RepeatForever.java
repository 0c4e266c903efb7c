package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Node;

/**
 * Stand-in for the engine: restarts its action each time it ends, until the node stops it.
 */
public class RepeatForever extends Action {

	Action action;

	RepeatForever(Action action) {
		super(0);
		this.action = action;
	}

	public static RepeatForever make(Action action) {
		return new RepeatForever(action);
	}

	@Override
	public void start(Node target) {
		super.start(target);
		action.start(target);
	}

	@Override
	public boolean step(float dt) {
		if (action.step(dt)) {
			action.start(target);
		}
		return false;
	}

	@Override
	protected void update(float t) {
	}
}

package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Node;

/**
 * Stand-in for the engine: moves the node by dx, dy from where it starts.
 */
public class MoveBy extends Action {

	float dx;
	float dy;
	float startX;
	float startY;

	MoveBy(float duration, float dx, float dy) {
		super(duration);
		this.dx = dx;
		this.dy = dy;
	}

	public static MoveBy make(float duration, float dx, float dy) {
		return new MoveBy(duration, dx, dy);
	}

	public MoveBy reverse() {
		return new MoveBy(duration, -dx, -dy);
	}

	@Override
	public void start(Node target) {
		super.start(target);
		startX = target.getPositionX();
		startY = target.getPositionY();
	}

	@Override
	protected void update(float t) {
		target.setPosition(startX + dx * t, startY + dy * t);
	}
}

package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Animation;
import com.wiyun.engine.nodes.Sprite;

/**
 * Stand-in for the engine: shows an animation's frames on its sprite in turn.
 */
public class Animate extends Action {

	Animation animation;

	Animate(Animation animation) {
		super(animation.getDuration());
		this.animation = animation;
	}

	public static Animate make(Animation animation) {
		return new Animate(animation);
	}

	@Override
	protected void update(float t) {
		((Sprite) target).setTexture(animation.getFrame(t));
	}
}

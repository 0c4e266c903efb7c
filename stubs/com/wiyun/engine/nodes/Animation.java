package com.wiyun.engine.nodes;

import com.wiyun.engine.BaseWYObject;
import com.wiyun.engine.opengl.Texture2D;

/**
 * Stand-in for the engine: frames shown for a delay each.
 */
public class Animation extends BaseWYObject {

	float delay;
	Texture2D[] frames;

	public Animation(int id, float delay, int[] frameIds) {
		this.delay = delay;
		frames = new Texture2D[frameIds.length];
		for (int i = 0; i < frameIds.length; i++) {
			frames[i] = Texture2D.makePNG(frameIds[i]);
		}
	}

	public float getDuration() {
		return delay * frames.length;
	}

	/**
	 * The frame shown at t, from 0 to 1 of the duration.
	 */
	public Texture2D getFrame(float t) {
		return frames[Math.min(frames.length - 1, (int) (t * frames.length))];
	}
}

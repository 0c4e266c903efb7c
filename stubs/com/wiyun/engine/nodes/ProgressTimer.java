package com.wiyun.engine.nodes;

import com.wiyun.engine.opengl.Texture2D;

/**
 * Stand-in for the engine: a bar showing a percentage of its image.
 */
public class ProgressTimer extends Sprite {

	int style;
	float percentage;

	ProgressTimer(Texture2D texture) {
		super(texture);
	}

	public static ProgressTimer make(int resId) {
		return new ProgressTimer(Texture2D.makePNG(resId));
	}

	public void setStyle(int style) {
		this.style = style;
	}

	public void setPercentage(float percentage) {
		this.percentage = percentage;
	}

	public float getPercentage() {
		return percentage;
	}
}

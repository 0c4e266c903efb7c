package com.wiyun.engine.nodes;

import com.wiyun.engine.opengl.Texture2D;

/**
 * Stand-in for the engine: a node showing a texture, its texture's size unless it is set to fit
 * a content size.
 */
public class Sprite extends Node {

	Texture2D texture;
	boolean autoFit;
	boolean flipX;

	protected Sprite(Texture2D texture) {
		setTexture(texture);
	}

	public static Sprite make(Texture2D texture) {
		return new Sprite(texture);
	}

	public void setTexture(Texture2D texture) {
		this.texture = texture;
		if (!autoFit) {
			setContentSize(texture.getWidth(), texture.getHeight());
		}
	}

	public Texture2D getTexture() {
		return texture;
	}

	public void setAutoFit(boolean autoFit) {
		this.autoFit = autoFit;
	}

	public void setFlipX(boolean flipX) {
		this.flipX = flipX;
	}

	public void setDither(boolean dither) {
	}
}

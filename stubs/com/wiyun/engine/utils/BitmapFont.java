package com.wiyun.engine.utils;

import com.wiyun.engine.nodes.Director;

/**
 * Stand-in for the engine: a font read from a raw resource. Labels in it draw nothing.
 */
public class BitmapFont {

	public static BitmapFont loadFont(int resId) {
		Director.getInstance().readResource(resId);
		return new BitmapFont();
	}
}

package com.wiyun.engine.nodes;

/**
 * Stand-in for the engine: the root of what the Director runs, filling the window. With key
 * events enabled, it gets the back key.
 */
public class Scene extends Node {

	boolean keyEnabled;

	public Scene() {
		fillWindow();
	}

	public void setKeyEnabled(boolean enabled) {
		keyEnabled = enabled;
	}

	/**
	 * Returns true when the back key is consumed.
	 */
	protected boolean onBackButton() {
		return false;
	}
}

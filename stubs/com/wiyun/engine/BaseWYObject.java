package com.wiyun.engine;

/**
 * Stand-in for the engine: the base of its objects. Java owns the memory here, so there is
 * nothing to release.
 */
public class BaseWYObject {

	public BaseWYObject autoRelease() {
		return this;
	}

	public void autoRelease(boolean autoRelease) {
	}
}

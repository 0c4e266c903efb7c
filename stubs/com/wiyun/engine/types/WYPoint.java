package com.wiyun.engine.types;

/**
 * Stand-in for the engine: a point in pixels.
 */
public class WYPoint {

	public float x;
	public float y;
}

package com.wiyun.engine.nodes;

/**
 * Stand-in for the engine: the calls a node with Java virtual methods gets from the Director.
 * jDraw is never called, since the stand-in draws nothing.
 */
public interface INodeVirtualMethods {

	void jDraw();

	void jOnEnter();

	void jOnEnterTransitionDidFinish();

	void jOnExit();
}

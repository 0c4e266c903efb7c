package com.wiyun.engine.nodes;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the engine: moves its children by its offset times each child's ratio, the offset
 * held within its minimum and maximum.
 */
public class ParallaxNode extends Node {

	float minX;
	float maxX;
	float minY;
	float maxY;
	float offsetX;
	float offsetY;
	final Map<Node, float[]> ratios = new HashMap<Node, float[]>();

	public static ParallaxNode make() {
		return new ParallaxNode();
	}

	public void setMinX(float minX) {
		this.minX = minX;
	}

	public void setMaxX(float maxX) {
		this.maxX = maxX;
	}

	public void setMinY(float minY) {
		this.minY = minY;
	}

	public void setMaxY(float maxY) {
		this.maxY = maxY;
	}

	public void addChild(Node child, int z, float ratioX, float ratioY) {
		addChild(child, z);
		ratios.put(child, new float[] { ratioX, ratioY });
	}

	public void offsetBy(float dx, float dy) {
		float newX = Math.max(minX, Math.min(maxX, offsetX + dx));
		float newY = Math.max(minY, Math.min(maxY, offsetY + dy));
		for (Node child : children) {
			float[] ratio = ratios.get(child);
			child.setPosition(child.x + (newX - offsetX) * ratio[0], child.y + (newY - offsetY) * ratio[1]);
		}
		offsetX = newX;
		offsetY = newY;
	}

	public float getOffsetY() {
		return offsetY;
	}
}

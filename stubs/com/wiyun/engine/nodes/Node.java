package com.wiyun.engine.nodes;

import android.view.MotionEvent;

import com.wiyun.engine.BaseWYObject;
import com.wiyun.engine.actions.Action;
import com.wiyun.engine.types.WYSize;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the engine: a node of the scene tree. Engine coordinates: origin bottom-left, y
 * up, in pixels; a position is relative to the parent's bottom-left corner and places the node's
 * anchor, its centre unless set otherwise.
 */
public class Node extends BaseWYObject {

	float x;
	float y;
	float anchorX = 0.5f;
	float anchorY = 0.5f;
	float width;
	float height;
	float scale = 1;
	int alpha = 255;
	int z;
	boolean visible = true;
	Node parent;
	final List<Node> children = new ArrayList<Node>();
	final List<Action> actions = new ArrayList<Action>();
	INodeVirtualMethods javaVirtualMethods;

	public void addChild(Node child) {
		addChild(child, 0);
	}

	/**
	 * Keeps the children in z order, a later child above an earlier one of the same z.
	 */
	public void addChild(Node child, int z) {
		int i = children.size();
		while (i > 0 && children.get(i - 1).z > z) {
			i--;
		}
		child.z = z;
		child.parent = this;
		children.add(i, child);
	}

	public void removeChild(Node child, boolean cleanup) {
		children.remove(child);
		child.parent = null;
		if (cleanup) {
			child.stopAllActions();
		}
	}

	public List<Node> getChildren() {
		return children;
	}

	public void setPosition(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public float getPositionX() {
		return x;
	}

	public float getPositionY() {
		return y;
	}

	public void setContentSize(float width, float height) {
		this.width = width;
		this.height = height;
	}

	public float getWidth() {
		return width;
	}

	public float getHeight() {
		return height;
	}

	public void setAnchor(float x, float y) {
		anchorX = x;
		anchorY = y;
	}

	public void setAnchorX(float x) {
		anchorX = x;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public boolean isVisible() {
		return visible;
	}

	public void setAlpha(int alpha) {
		this.alpha = alpha;
	}

	public void setScale(float scale) {
		this.scale = scale;
	}

	public float getScale() {
		return scale;
	}

	public void runAction(Action action) {
		action.start(this);
		actions.add(action);
	}

	public void stopAllActions() {
		actions.clear();
	}

	public void setJavaVirtualMethods(INodeVirtualMethods methods) {
		javaVirtualMethods = methods;
	}

	void fillWindow() {
		WYSize size = Director.getInstance().getWindowSize();
		setAnchor(0, 0);
		setContentSize(size.width, size.height);
	}

	void onEnter() {
		for (Node child : children) {
			child.onEnter();
		}
		if (javaVirtualMethods != null) {
			javaVirtualMethods.jOnEnter();
			javaVirtualMethods.jOnEnterTransitionDidFinish();
		}
	}

	void onExit() {
		for (Node child : children) {
			child.onExit();
		}
		if (javaVirtualMethods != null) {
			javaVirtualMethods.jOnExit();
		}
	}

	void collect(List<Node> nodes) {
		nodes.add(this);
		for (Node child : children) {
			child.collect(nodes);
		}
	}

	void stepActions(float dt) {
		for (Action action : new ArrayList<Action>(actions)) {
			if (action.step(dt)) {
				actions.remove(action);
			}
		}
	}

	/**
	 * The left and bottom edges in window coordinates.
	 */
	float left() {
		return (parent == null ? 0 : parent.left()) + x - anchorX * width;
	}

	float bottom() {
		return (parent == null ? 0 : parent.bottom()) + y - anchorY * height;
	}

	boolean contains(float px, float py) {
		return px >= left() && px <= left() + width && py >= bottom() && py <= bottom() + height;
	}

	/**
	 * Returns the node that claims a touch going down at px, py: the topmost first, children
	 * before their parent, none inside a hidden node.
	 */
	Node claimTouch(MotionEvent event, float px, float py) {
		if (!visible) {
			return null;
		}
		for (int i = children.size() - 1; i >= 0; i--) {
			Node claimed = children.get(i).claimTouch(event, px, py);
			if (claimed != null) {
				return claimed;
			}
		}
		return touchBegan(event, px, py) ? this : null;
	}

	boolean touchBegan(MotionEvent event, float px, float py) {
		return false;
	}

	void touchMoved(MotionEvent event) {
	}

	void touchEnded(MotionEvent event, float px, float py, boolean cancelled) {
	}
}

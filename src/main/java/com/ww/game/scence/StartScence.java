/*
 * Start-screen scene that holds one StartLayer; with key events enabled, a back press is routed to
 * the layer's exit method.
 */
package com.ww.game.scence;

import com.fp.rt.MainActivity;
import com.wiyun.engine.nodes.Scene;
import com.ww.game.layer.StartLayer;

public class StartScence extends Scene {

	MainActivity mainActivity;
	public StartLayer startLayer;

	public StartScence(MainActivity activity) {
		super();
		mainActivity = activity;
		startLayer = new StartLayer(activity);
		addChild(startLayer);
		setKeyEnabled(true);
		autoRelease(true);
	}

	/**
	 * Always returns true after exit(), marking the back key handled.
	 */
	@Override
	protected boolean onBackButton() {
		startLayer.exit();
		return true;
	}
	
}

/*
 * Level-select scene that wraps a SelectLevelLayer, enables key events and sends back-button
 * presses to that layer's back method.
 */
package com.ww.game.scence;

import com.fp.rt.MainActivity;
import com.wiyun.engine.nodes.Scene;
import com.ww.game.layer.SelectLevelLayer;

public class SeleceLevelScence extends Scene {

	MainActivity mainActivity;
	public SelectLevelLayer selectLevelLayer;

	public SeleceLevelScence(MainActivity activity) {
		super();
		mainActivity = activity;
		selectLevelLayer = new SelectLevelLayer(activity);
		addChild(selectLevelLayer);
		setKeyEnabled(true);
		autoRelease(true);
	}

	/**
	 * Calls selectLevelLayer.back() and then always returns true, so the key is reported handled
	 * whatever back() does.
	 */
	@Override
	protected boolean onBackButton() {
		selectLevelLayer.back();
		return true;
	}
	
}

/*
 * Scene that holds one GameLayer built from the activity and turns on key events so the back
 * button reaches it.
 */
package com.ww.game.scence;

import com.fp.rt.MainActivity;
import com.wiyun.engine.nodes.Scene;
import com.ww.game.layer.GameLayer;

public class GameScence extends Scene {

	GameLayer gameLayer;
	MainActivity mainActivity;

	public GameScence(MainActivity activity) {
		super();
		gameLayer = new GameLayer(activity);
		addChild(gameLayer);
		mainActivity = activity;
		setKeyEnabled(true);
	}

	/**
	 * Returns true with no other action, so the back key is reported handled here.
	 */
	@Override
	protected boolean onBackButton() {
		return true;
	}
}

package com.wiyun.engine.sound;

import com.wiyun.engine.nodes.Director;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the engine: its sound. Nothing is heard; each sound's resource is read, and the
 * background music that plays, whether it loops, and the effects played are kept.
 */
public class AudioManager {

	static int backgroundMusic;
	static boolean looping;
	static final List<Integer> playedEffects = new ArrayList<Integer>();

	public static void preloadBackgroundMusic(int resId, int format) {
		Director.getInstance().readResource(resId);
	}

	public static void preloadEffect(int resId, int format) {
		Director.getInstance().readResource(resId);
	}

	/**
	 * A negative loop count repeats the music until it is stopped.
	 */
	public static void playBackgroundMusic(int resId, int format, int loopCount) {
		Director.getInstance().readResource(resId);
		backgroundMusic = resId;
		looping = loopCount < 0;
	}

	public static void stopBackgroundMusic() {
		backgroundMusic = 0;
	}

	public static void playEffect(int resId) {
		Director.getInstance().readResource(resId);
		playedEffects.add(resId);
	}

	/**
	 * The raw id of the background music that plays, or 0.
	 */
	public static int getBackgroundMusic() {
		return backgroundMusic;
	}

	public static boolean isBackgroundMusicLooping() {
		return looping;
	}

	public static List<Integer> getPlayedEffects() {
		return playedEffects;
	}
}

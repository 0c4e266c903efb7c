package com.wiyun.engine.utils;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.wiyun.engine.nodes.Director;

/**
 * Stand-in for the engine: settings kept in the app's default SharedPreferences.
 */
public class PrefUtil {

	static SharedPreferences prefs() {
		return PreferenceManager.getDefaultSharedPreferences(Director.getInstance().getContext());
	}

	public static boolean getBoolPref(String key, boolean defaultValue) {
		return prefs().getBoolean(key, defaultValue);
	}

	public static void setBoolPref(String key, boolean value) {
		prefs().edit().putBoolean(key, value).commit();
	}

	public static int getIntPref(String key, int defaultValue) {
		return prefs().getInt(key, defaultValue);
	}

	public static void setIntPref(String key, int value) {
		prefs().edit().putInt(key, value).commit();
	}
}

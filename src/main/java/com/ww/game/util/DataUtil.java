/*
 * Keeps the player's level in preferences, defaulting to 0 and raised by one per setLevel call up
 * to MAXLEVEL; construction clears the first-run flag.
 */
package com.ww.game.util;

import android.util.Log;

import com.wiyun.engine.utils.PrefUtil;

public class DataUtil {

	public final String ISFIRSTINIT_VERSION1 = "ISFIRSTINIT_VERSON1";
	public final int MAXLEVEL = 3 ;
	
	public DataUtil() {
		super();

		initData();
	}


	private void initData() {
		// The default of true makes a missing key count as a first run.
		boolean isFirst = PrefUtil.getBoolPref(ISFIRSTINIT_VERSION1, true);
		if (isFirst) {
			Log.d("DataUtil", "ISFIRSVERSONTINIT");
			initFirstDatas_V1();
		}
	}

	private void initFirstDatas_V1() {
		PrefUtil.setBoolPref(ISFIRSTINIT_VERSION1, false);
	}
	
	
	public int getLevel(){
		return PrefUtil.getIntPref("level", 0);
	}
	
	public void setLevel(){
		int level = getLevel() ;
		// From level 2, 2 + 1 reaches 3, so MAXLEVEL is stored; from 0, 1 is stored.
		if((level + 1)>= MAXLEVEL){
			PrefUtil.setIntPref("level", MAXLEVEL);
		}else{
			PrefUtil.setIntPref("level", getLevel() + 1);
		}
		
	}
}

package com.fp.rt;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.opengl.WYGLSurfaceView;
import com.ww.game.scence.StartScence;
import com.ww.game.util.DataUtil;

public class MainActivity extends Activity {

	/**
	 * The level chosen on the select screen, read by the game scene it starts.
	 */
	public int level;
	public DataUtil dataUtil;
	/**
	 * The title screen sends it message 0 when its menu shows.
	 */
	public Handler handler = new Handler(Looper.getMainLooper());

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		// The title scene is built only once the engine view is attached.
		Director.getInstance().attachInView((WYGLSurfaceView) findViewById(R.id.wyv));
		// PrefUtil reads the engine's context, so the data comes after the view is attached.
		dataUtil = new DataUtil();
		Director.getInstance().runWithScene(new StartScence(this));
	}

	@Override
	protected void onDestroy() {
		// The engine is stopped before the activity itself goes, so no scene keeps running after
		// it.
		Director.getInstance().end();
		super.onDestroy();
	}

	/**
	 * Opens the app store's list of more games.
	 */
	public void more() {
		// The store search is for this app's package name.
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=" + getPackageName())));
	}

	/**
	 * Asks first: sure closes the app, cancel leaves the title screen as it was.
	 */
	public void exit() {
		// Cancel has no listener, so it only closes the dialog and the title screen stays as it
		// was.
		new AlertDialog.Builder(this).setMessage(R.string.exit).setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				finish();
			}
		}).setNegativeButton(R.string.cancel, null).show();
	}
}

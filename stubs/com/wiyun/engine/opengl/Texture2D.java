package com.wiyun.engine.opengl;

import android.graphics.BitmapFactory;

import com.wiyun.engine.nodes.Director;

/**
 * Stand-in for the engine: a texture of a drawable resource. Only its size is read from the
 * image; nothing is uploaded or drawn.
 */
public class Texture2D {

	int resId;
	int width;
	int height;

	Texture2D(int resId) {
		this.resId = resId;
	}

	public static Texture2D makePNG(int resId) {
		return new Texture2D(resId);
	}

	public static Texture2D makeJPG(int resId) {
		return new Texture2D(resId);
	}

	/**
	 * Reads the image once; a missing resource throws, as on a phone.
	 */
	public void loadTexture() {
		if (width == 0) {
			byte[] image = Director.getInstance().readResource(resId);
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeByteArray(image, 0, image.length, options);
			width = options.outWidth;
			height = options.outHeight;
		}
	}

	public int getWidth() {
		loadTexture();
		return width;
	}

	public int getHeight() {
		loadTexture();
		return height;
	}

	public int getResId() {
		return resId;
	}
}

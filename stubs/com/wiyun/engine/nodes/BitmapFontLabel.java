package com.wiyun.engine.nodes;

import com.wiyun.engine.utils.BitmapFont;

/**
 * Stand-in for the engine: a text in a font. It draws nothing; its size is a fixed cell a
 * character.
 */
public class BitmapFontLabel extends Node {

	static final float CHAR_WIDTH = 12;
	static final float CHAR_HEIGHT = 20;

	BitmapFont font;
	String text;

	BitmapFontLabel(BitmapFont font, String text) {
		this.font = font;
		setText(text);
	}

	public static BitmapFontLabel make(BitmapFont font, String text) {
		return new BitmapFontLabel(font, text);
	}

	public void setText(String text) {
		this.text = text;
		setContentSize(CHAR_WIDTH * text.length(), CHAR_HEIGHT);
	}

	public String getText() {
		return text;
	}

	public void setAlignment(int alignment) {
	}

	public void setSpaceWidth(float width) {
	}
}

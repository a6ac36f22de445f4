package com.nokia.mid.ui;

import javax.microedition.lcdui.Image;

/**
 * Stand-in for the phone's Nokia UI API: drawing an image flipped or turned. The ROTATE_ values
 * turn counter-clockwise.
 */
public interface DirectGraphics {

	int FLIP_HORIZONTAL = 8192;

	int FLIP_VERTICAL = 16384;

	int ROTATE_90 = 90;

	int ROTATE_270 = 270;

	void drawImage(Image img, int x, int y, int anchor, int manipulation);
}

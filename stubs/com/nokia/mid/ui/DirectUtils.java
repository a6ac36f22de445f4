/*
 * Maps Nokia flips and turns onto drawRegion transforms.
 */
package com.nokia.mid.ui;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * Stand-in for the phone's Nokia UI API, done with MIDP 2.0's Graphics.drawRegion transforms.
 */
public class DirectUtils {

	public static DirectGraphics getDirectGraphics(final Graphics g) {
		return new DirectGraphics() {
			public void drawImage(Image img, int x, int y, int anchor, int manipulation) {
				g.drawRegion(img, 0, 0, img.getWidth(), img.getHeight(), transform(manipulation), x, y,
						anchor);
			}
		};
	}

	/** A mutable image of that size filled with that colour. */
	public static Image createImage(int width, int height, int argb) {
		Image image = Image.createImage(width, height);
		Graphics g = image.getGraphics();
		// Drops alpha, unlike Nokia's createImage, which keeps ARGB transparency.
		g.setColor(argb & 0xffffff);
		g.fillRect(0, 0, width, height);
		return image;
	}

	private static int transform(int manipulation) {
		switch (manipulation) {
		case DirectGraphics.FLIP_HORIZONTAL:
			return Sprite.TRANS_MIRROR;
		case DirectGraphics.FLIP_VERTICAL:
			return Sprite.TRANS_MIRROR_ROT180;
		case DirectGraphics.ROTATE_90:
			return Sprite.TRANS_ROT270;
		case DirectGraphics.ROTATE_270:
			return Sprite.TRANS_ROT90;
		default:
			return Sprite.TRANS_NONE;
		}
	}
}

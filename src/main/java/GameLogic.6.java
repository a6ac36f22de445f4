import com.nokia.mid.ui.DirectGraphics;
import com.nokia.mid.ui.DirectUtils;
import com.nokia.mid.ui.FullCanvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

class GameLogic extends FullCanvas implements Runnable {

	/**
	 * Everything is laid out for a 128 x 128 screen. The tiles are drawn first, and the furniture
	 * images after them, on top.
	 */
	private void drawLawcourt() {
		DirectGraphics dg = DirectUtils.getDirectGraphics(gg);
		for (int i = 0; i < 4; i++) {
			// Anchor 20 is Graphics.TOP | Graphics.LEFT (16 | 4), so x and y give each image's
			// top-left corner. The same anchor is used throughout.
			gg.drawImage(img_menu[17], i * 32, 0, 20);
		}
		// This makes an 8 x 7 grid of 16 px tiles from y = 16, covering 16..127. For example, i =
		// 9 is column 1, row 1, drawn at (16, 32).
		for (int i = 0; i < 8 * 7; i++) {
			gg.drawImage(img_menu[16], (i % 8) * 16, (i / 8) * 16 + 16, 20);
		}
		for (int i = 0; i < 8; i++) {
			gg.drawImage(img_menu[5], i * 16, 20, 20);
		}
		for (int i = 0; i < 2; i++) {
			gg.drawImage(img_menu[5], i * 16, 82, 20);
		}
		gg.drawImage(img_menu[8], 32, 0, 20);
		// Flipped copies are paired with an unflipped draw of the same image to make a mirrored
		// pair.
		dg.drawImage(img_menu[8], 64, 0, 20, DirectGraphics.FLIP_HORIZONTAL);
		gg.drawImage(img_menu[9], 18, 50, 20);
		gg.drawImage(img_menu[11], 3, 50, 20);
		dg.drawImage(img_menu[9], 96, 40, 20, DirectGraphics.FLIP_HORIZONTAL);
		gg.drawImage(img_menu[12], 112, 40, 20);
		dg.drawImage(img_menu[9], 96, 70, 20, DirectGraphics.FLIP_HORIZONTAL);
		gg.drawImage(img_menu[10], 112, 70, 20);
		gg.drawImage(img_menu[1], 48, 86, 20);
		gg.drawImage(img_menu[2], 58, 2, 20);
	}

	private void drawScreen(int sc, int color_tone) {
		// c[0]: top band, c[1]: wall, c[2]: floor colour for the selected tone
		int[][] c = new int[3][3];
		DirectGraphics dg = DirectUtils.getDirectGraphics(gg);

		// A tone outside 0..2 leaves every entry of c at Java's default 0, so all three bands draw
		// black.
		switch (color_tone) {
		case 0:
			c[0][0] = 170;
			c[0][1] = 150;
			c[0][2] = 115;
			c[1][0] = 195;
			c[1][1] = 180;
			c[1][2] = 165;
			c[2][0] = 110;
			c[2][1] = 140;
			c[2][2] = 165;
			break;
		case 1:
			c[0][0] = 130;
			c[0][1] = 110;
			c[0][2] = 85;
			c[1][0] = 150;
			c[1][1] = 140;
			c[1][2] = 125;
			c[2][0] = 80;
			c[2][1] = 100;
			c[2][2] = 120;
			break;
		case 2:
			c[0][0] = 125;
			c[0][1] = 60;
			c[0][2] = 60;
			c[1][0] = 125;
			c[1][1] = 95;
			c[1][2] = 95;
			c[2][0] = 60;
			c[2][1] = 120;
			c[2][2] = 105;
			break;
		}

		// Each scene paints its background bands first, then the black trim lines, then images. A
		// later draw covers an earlier one, so reordering changes what shows. An sc outside 0..8
		// draws nothing.
		switch (sc) {
		case 0:
			gg.setColor(c[0][0], c[0][1], c[0][2]);
			gg.fillRect(0, 0, 128, 4);
			gg.setColor(c[1][0], c[1][1], c[1][2]);
			gg.fillRect(0, 4, 128, 89);
			gg.setColor(c[2][0], c[2][1], c[2][2]);
			gg.fillRect(0, 93, 128, 35);
			gg.setColor(0, 0, 0);
			gg.fillRect(0, 5, 128, 2);
			gg.fillRect(0, 8, 128, 1);
			gg.fillRect(0, 13, 128, 1);
			gg.fillRect(118, 93, 128, 2);
			gg.drawImage(img_goods[26], 25, 0, 20);
			dg.drawImage(img_goods[26], 49, 0, 20, DirectGraphics.FLIP_HORIZONTAL);
			gg.drawImage(img_goods[7], 0, 25, 20);
			gg.drawImage(img_goods[54], 88, 37, 20);
			gg.drawImage(img_goods[3], 0, 71, 20);
			gg.drawImage(img_goods[4], 35, 72, 20);
			dg.drawImage(img_goods[3], 62, 71, 20, DirectGraphics.FLIP_HORIZONTAL);
			gg.drawImage(img_goods[22], 9, 100, 20);
			dg.drawImage(img_goods[22], 48, 100, 20, DirectGraphics.FLIP_HORIZONTAL);
			// This is drawn only while bit 1 of items[59] is clear. The same test repeats in every
			// scene that shows this image.
			if (((items[59] >> 1) & 0x1) == 0)
				gg.drawImage(img_goods[30], 39, 100, 20);
			if (((items[52] >> 1) & 0x1) == 0)
				gg.drawImage(img_goods[9], 62, 88, 20);
			break;
		case 1:
			gg.setColor(c[2][0], c[2][1], c[2][2]);
			gg.fillRect(0, 89, 128, 39);
			gg.setColor(c[1][0], c[1][1], c[1][2]);
			gg.fillRect(0, 9, 128, 80);
			gg.fillRect(50, 0, 78, 91);
			gg.setColor(c[0][0], c[0][1], c[0][2]);
			gg.fillRect(0, 0, 49, 8);
			gg.setColor(0, 0, 0);
			gg.fillRect(0, 8, 1, 81);
			gg.fillRect(50, 0, 2, 91);
			gg.fillRect(0, 8, 50, 2);
			gg.fillRect(50, 0, 78, 2);
			gg.fillRect(0, 11, 50, 1);
			gg.fillRect(50, 3, 78, 1);
			gg.fillRect(0, 16, 50, 1);
			gg.fillRect(50, 8, 78, 1);
			gg.fillRect(0, 89, 14, 2);
			gg.fillRect(44, 89, 7, 2);
			gg.fillRect(50, 91, 78, 1);
			gg.drawImage(img_goods[26], 35, 0, 20);
			dg.drawImage(img_goods[26], 59, 0, 20, DirectGraphics.FLIP_HORIZONTAL);
			gg.drawImage(img_goods[54], 13, 32, 20);
			dg.drawImage(img_goods[22], 0, 102, 20, DirectGraphics.FLIP_HORIZONTAL);
			if (((items[52] >> 1) & 0x1) == 0)
				gg.drawImage(img_goods[9], 4, 91, 20);
			if (((items[59] >> 1) & 0x1) == 0)
				gg.drawImage(img_goods[30], 0, 104, 20);
			gg.drawImage(img_goods[13], 56, 76, 20);
			gg.drawImage(img_goods[15], 75, 76, 20);
			gg.drawImage(img_goods[28], 97, 36, 20);
			gg.drawImage(img_goods[45], 100, 61, 20);
			gg.drawImage(img_goods[56], 105, 103, 20);
			break;
		case 2:
			gg.setColor(c[0][0], c[0][1], c[0][2]);
			gg.fillRect(0, 0, 128, 4);
			gg.setColor(c[1][0], c[1][1], c[1][2]);
			gg.fillRect(0, 4, 128, 89);
			gg.setColor(c[2][0], c[2][1], c[2][2]);
			gg.fillRect(0, 93, 128, 35);
			gg.setColor(0, 0, 0);
			gg.fillRect(0, 5, 128, 2);
			gg.fillRect(0, 8, 128, 1);
			gg.fillRect(0, 13, 128, 1);
			gg.fillRect(0, 93, 128, 1);
			gg.drawImage(img_goods[26], 35, 0, 20);
			dg.drawImage(img_goods[26], 59, 0, 20, DirectGraphics.FLIP_HORIZONTAL);
			gg.drawImage(img_goods[22], 21, 111, 20);
			dg.drawImage(img_goods[22], 60, 111, 20, DirectGraphics.FLIP_HORIZONTAL);
			if (((items[52] >> 1) & 0x1) == 0)
				gg.drawImage(img_goods[9], 39, 99, 20);
			if (((items[59] >> 1) & 0x1) == 0)
				gg.drawImage(img_goods[30], 52, 113, 20);
			gg.drawImage(img_goods[11], 0, 58, 20);
			gg.drawImage(img_goods[11], 106, 58, 20);
			gg.drawImage(img_goods[29], 17, 78, 20);
			gg.drawImage(img_goods[23], 46, 52, 20);
			// The polarity is reversed here: the image appears only while bit 2 of items[10] is
			// set.
			if (((items[10] >> 2) & 0x1) == 1)
				gg.drawImage(img_goods[49], 58, 54, 20);
			gg.drawImage(img_goods[2], 52, 46, 20);
			gg.drawImage(img_goods[1], 21, 60, 20);
			gg.drawImage(img_goods[1], 21, 66, 20);
			gg.drawImage(img_goods[1], 21, 72, 20);
			break;
		case 3:
			gg.setColor(c[0][0], c[0][1], c[0][2]);
			gg.fillRect(0, 0, 128, 4);
			gg.setColor(c[1][0], c[1][1], c[1][2]);
			gg.fillRect(0, 4, 128, 89);
			gg.setColor(c[2][0], c[2][1], c[2][2]);
			gg.fillRect(0, 93, 128, 35);
			gg.setColor(0, 0, 0);
			gg.fillRect(0, 5, 128, 2);
			gg.fillRect(0, 8, 128, 1);
			gg.fillRect(0, 13, 128, 1);
			gg.fillRect(0, 93, 128, 1);

			gg.drawImage(img_goods[26], 45, 0, 20);
			dg.drawImage(img_goods[26], 69, 0, 20, DirectGraphics.FLIP_HORIZONTAL);

			gg.drawImage(img_goods[22], 90, 106, 20);
			if (((items[59] >> 1) & 0x1) == 0)
				gg.drawImage(img_goods[30], 100, 106, 20);
			if (((items[52] >> 1) & 0x1) == 0)
				gg.drawImage(img_goods[9], 114, 96, 20);
			gg.drawImage(img_goods[54], 93, 36, 20);
			// The whole cabinet and its boxes shift right by box_move_count pixels from x = 2.
			int box_x = 2 + box_move_count, box_y = 21;
			// This is drawn only while bit 1 of items[24] is set.
			if (((items[24] >> 1) & 0x1) == 1)
				gg.drawImage(img_goods[36], 67, 55, 20);
			gg.drawImage(img_goods[33], box_x, box_y, 20);
			dg.drawImage(img_goods[33], box_x + 31, box_y, 20,
					DirectGraphics.FLIP_HORIZONTAL);
			// 3 rows of 6 boxes; columns 3..5 of each row use the other box image
			for (int i = 0; i < 18; i++) {
				// Box 7 is left out while either bit 4 or bit 5 of items[29] is set.
				if (i == 7 && ((items[29] >> 4) & 0x3) != 0)
					continue;
				if (i < 3 || i > 5) {
					if (i < 9 || i > 11) {
						if (i < 15 || i > 17) {
							dg.drawImage(img_goods[34],
									box_x + 1 + (i % 6) * 9,
									box_y + 22 + (i / 6) * 13, 20,
									DirectGraphics.FLIP_HORIZONTAL);
							continue;
						}
					}
				}
				dg.drawImage(img_goods[35],
						box_x + 5 + (i % 6) * 9,
						box_y + 22 + (i / 6) * 13, 20, 0);
			}
			break;
		case 4:
			gg.setColor(c[0][0], c[0][1], c[0][2]);
			gg.fillRect(0, 0, 128, 4);
			gg.setColor(c[1][0], c[1][1], c[1][2]);
			gg.fillRect(0, 4, 128, 89);
			gg.setColor(c[2][0], c[2][1], c[2][2]);
			gg.fillRect(0, 93, 128, 35);
			gg.setColor(0, 0, 0);
			gg.fillRect(0, 5, 128, 2);
			gg.fillRect(0, 8, 128, 1);
			gg.fillRect(0, 13, 128, 1);
			gg.fillRect(0, 93, 128, 1);
			gg.drawImage(img_goods[25], 30, 0, 20);
			dg.drawImage(img_goods[25], 54, 0, 20,
					DirectGraphics.FLIP_HORIZONTAL);
			gg.drawImage(img_goods[22], 2, 102, 20);
			dg.drawImage(img_goods[22], 41, 102, 20,
					DirectGraphics.FLIP_HORIZONTAL);
			dg.drawImage(img_goods[12], -17, 17, 20,
					DirectGraphics.FLIP_HORIZONTAL);
			gg.drawImage(img_goods[12], 14, 17, 20);
			if (((items[31] >> 1) & 0x1) == 0) {
				gg.drawImage(img_goods[35], 29, 52, 20);
				gg.drawImage(img_goods[34], 34, 65, 20);
			}
			gg.drawImage(img_goods[6], 52, 70, 20);
			gg.drawImage(img_goods[31], 81, 67, 20);
			gg.drawImage(img_goods[37], 65, 47, 20);
			for (int i = 0; i < 4; i++)
				gg.drawImage(img_goods[10], 10 + i * 10, 92, 20);
			if (((items[41] >> 1) & 0x1) == 0)
				gg.drawImage(img_goods[21], 44, 103, 20);
			break;
		case 5:
			gg.setColor(c[2][0], c[2][1], c[2][2]);
			gg.fillRect(0, 89, 128, 39);
			gg.setColor(c[1][0], c[1][1], c[1][2]);
			gg.fillRect(90, 9, 38, 80);
			gg.fillRect(0, 0, 90, 91);
			gg.setColor(c[0][0], c[0][1], c[0][2]);
			gg.fillRect(90, 0, 38, 8);
			gg.setColor(0, 0, 0);
			gg.fillRect(90, 0, 1, 91);
			gg.fillRect(90, 8, 38, 2);
			gg.fillRect(0, 0, 90, 2);
			gg.fillRect(90, 11, 38, 1);
			gg.fillRect(0, 3, 90, 1);
			gg.fillRect(90, 16, 38, 1);
			gg.fillRect(0, 8, 90, 1);
			gg.fillRect(90, 89, 38, 1);
			gg.fillRect(0, 91, 90, 1);
			gg.drawImage(img_goods[25], 40, 0, 20);
			dg.drawImage(img_goods[25], 64, 0, 20,
					DirectGraphics.FLIP_HORIZONTAL);
			gg.drawImage(img_goods[54], 95, 32, 20);
			gg.drawImage(img_goods[32], 0, 77, 20);
			gg.drawImage(img_goods[40], 71, 52, 20);
			gg.drawImage(img_goods[22], 49, 106, 20);
			dg.drawImage(img_goods[22], 88, 106, 20,
					DirectGraphics.FLIP_HORIZONTAL);
			for (int i = 0; i < 4; i++)
				gg.drawImage(img_goods[10], 61 + i * 10, 93, 20);
			if (((items[41] >> 1) & 0x1) == 0)
				gg.drawImage(img_goods[21], 99, 104, 20);
			// the password is four 5-bit numbers packed into one int
			if (showPassword && blind != 0) {
				gg.setColor(198, 182, 165);
				// Fields sit at bits 0, 5, 10 and 15, each in 0..31, and bits above 19 are
				// ignored. For example, cofferPassword = 3 + (7 << 5) = 227 shows 3, 7, 0, 0.
				gg.drawString(String.valueOf(cofferPassword & 0x1F), 10, 40,
						20);
				gg.drawString(String.valueOf((cofferPassword >> 5) & 0x1F), 34,
						30, 20);
				gg.drawString(String.valueOf((cofferPassword >> 10) & 0x1F),
						48, 48, 20);
				gg.drawString(String.valueOf((cofferPassword >> 15) & 0x1F),
						60, 34, 20);
			}
			break;
		case 6:
			gg.setColor(c[0][0], c[0][1], c[0][2]);
			gg.fillRect(0, 0, 128, 4);
			gg.setColor(c[1][0], c[1][1], c[1][2]);
			gg.fillRect(0, 4, 128, 89);
			gg.setColor(c[2][0], c[2][1], c[2][2]);
			gg.fillRect(0, 93, 128, 35);
			gg.setColor(0, 0, 0);
			gg.fillRect(0, 5, 128, 2);
			gg.fillRect(0, 8, 128, 1);
			gg.fillRect(0, 13, 128, 1);
			gg.fillRect(0, 93, 128, 1);
			gg.drawImage(img_goods[25], 40, 0, 20);
			dg.drawImage(img_goods[25], 64, 0, 20,
					DirectGraphics.FLIP_HORIZONTAL);
			gg.drawImage(img_goods[29], 32, 75, 20);
			gg.drawImage(img_goods[23], 59, 51, 20);
			// blinks on every other frame
			if (((items[33] & 0x4) == 0x4) && counter % 2 == 0)
				gg.drawImage(img_goods[48], 69, 54, 20);
			else if (((items[37] & 0x4) == 0x4) && counter % 2 == 0)
				gg.drawImage(img_goods[48], 69, 54, 20);
			gg.drawImage(img_goods[8], 0, 45, 20);
			for (int i = 0; i < 6; i++)
				gg.drawImage(img_goods[9], 1 + (i % 3) * 10,
						40 + 13 * (i / 3), 20);
			gg.drawImage(img_goods[32], -20, 116, 20);
			gg.drawImage(img_goods[7], 84, 22, 20);
			gg.drawImage(img_goods[22], 50, 100, 20);
			dg.drawImage(img_goods[22], 89, 100, 20,
					DirectGraphics.FLIP_HORIZONTAL);
			for (int i = 0; i < 4; i++)
				gg.drawImage(img_goods[10], 85 + i * 10, 88, 20);
			if (((items[41] >> 1) & 0x1) == 0)
				gg.drawImage(img_goods[21], 60, 99, 20);
			break;
		case 7:
			gg.setColor(c[0][0], c[0][1], c[0][2]);
			gg.fillRect(0, 0, 128, 5);
			gg.setColor(c[1][0], c[1][1], c[1][2]);
			gg.fillRect(0, 4, 128, 91);
			gg.setColor(c[2][0], c[2][1], c[2][2]);
			gg.fillRect(0, 95, 128, 35);
			gg.fillRect(11, 90, 106, 5);
			gg.setColor(100, 80, 50);
			gg.fillRect(0, 21, 128, 5);
			gg.setColor(0, 0, 0);
			gg.fillRect(0, 5, 128, 2);
			gg.fillRect(0, 8, 128, 1);
			gg.fillRect(0, 13, 128, 1);
			gg.drawRect(-1, 20, 130, 5);
			gg.drawRect(0, 25, 11, 69);
			gg.drawRect(117, 25, 11, 69);
			gg.fillRect(11, 90, 106, 1);
			gg.drawImage(img_goods[25], 43, 0, 20);
			dg.drawImage(img_goods[25], 67, 0, 20,
					DirectGraphics.FLIP_HORIZONTAL);
			// With blind == 0 the window view is shown. Any other value paints the blind over it.
			if (blind == 0) {
				dg.drawImage(img_goods[38], 0, 25, 20,
						DirectGraphics.FLIP_HORIZONTAL);
				gg.drawImage(img_goods[38], 116, 25, 20);
				gg.drawImage(img_goods[16], 38, 29, 20);
				dg.drawImage(img_goods[16], 11, 29, 20,
						DirectGraphics.FLIP_HORIZONTAL);
				gg.drawImage(img_goods[16], 91, 29, 20);
				dg.drawImage(img_goods[16], 65, 29, 20,
						DirectGraphics.FLIP_HORIZONTAL);
				for (int i = 0; i < 5; i++)
					gg.drawImage(img_goods[14], 13 + i * 20, 71, 20);
			} else {
				// striped blind drawn over the whole back wall
				for (int i = 0; i < 20; i++) {
					if (i % 2 == 0)
						gg.setColor(172, 70, 184);
					else
						gg.setColor(130, 50, 140);
					// 20 stripes x 7 px = 140 px, so the run covers the full 128 px width and the
					// overflow is clipped.
					gg.fillRect(7 * i, 24, 7, 70);
				}
				gg.setColor(0, 0, 0);
				// This 3 px black bar at x = 63 splits the blind down the middle.
				gg.fillRect(63, 24, 3, 70);
			}
			dg.drawImage(img_goods[32], 90, 114, 20,
					DirectGraphics.FLIP_HORIZONTAL);
			gg.drawImage(img_goods[22], 0, 100, 20);
			dg.drawImage(img_goods[22], 39, 100, 20,
					DirectGraphics.FLIP_HORIZONTAL);
			for (int i = 0; i < 4; i++)
				gg.drawImage(img_goods[10], 30 + i * 10, 88, 20);
			if (((items[41] >> 1) & 0x1) == 0)
				gg.drawImage(img_goods[21], 5, 99, 20);
			break;
		case 8:
			// This scene ignores color_tone and always uses these fixed colours.
			gg.setColor(135, 145, 150);
			gg.fillRect(0, 0, 128, 19);
			gg.setColor(170, 185, 200);
			gg.fillRect(0, 19, 128, 88);
			gg.setColor(45, 70, 90);
			gg.fillRect(0, 107, 128, 38);
			gg.fillRect(11, 97, 79, 10);
			gg.setColor(0, 0, 0);
			gg.fillRect(0, 19, 128, 1);
			gg.fillRect(11, 19, 1, 89);
			gg.fillRect(90, 19, 1, 89);
			gg.fillRect(11, 98, 80, 1);
			gg.fillRect(0, 107, 11, 1);
			gg.fillRect(90, 107, 38, 1);
			gg.drawImage(img_goods[17], 14, 74, 20);
			dg.drawImage(img_goods[17], 52, 74, 20,
					DirectGraphics.FLIP_HORIZONTAL);
			gg.drawImage(img_goods[20], 93, 66, 20);
			gg.drawImage(img_goods[18], 0, 86, 20);
			gg.drawImage(img_goods[27], 79, 24, 20);
			gg.drawImage(img_goods[19], 99, 111, 20);
			break;
		default:
			break;
		}
	}

	/**
	 * This draws a bevelled box: light lines on the top, left, bottom and right rims, and dark
	 * lines inset at the top-left and along the outer bottom-right. w and h should be at least 7.
	 * Below that, the inner lines get a width or height of zero or less, and MIDP fillRect draws
	 * nothing for those.
	 */
	private void drawDialogFrame(int x, int y, int w, int h, int r, int g, int b) {
		gg.setColor(r, g, b);
		gg.fillRect(x, y, w, h);
		gg.setColor(0xFF, 0xFF, 0x99);
		gg.fillRect(x, y, w, 2);
		// For y = 0 and h = 40, the light bottom rim covers rows 37..38, and the dark line below
		// covers row 39.
		gg.fillRect(x, y + h - 3, w, 2);
		gg.fillRect(x, y, 2, h);
		gg.fillRect(x + w - 3, y, 2, h);
		gg.setColor(0x96, 0x64, 0x32);
		gg.fillRect(x + 3, y + 2, w - 7, 1);
		gg.fillRect(x, y + h - 1, w, 1);
		gg.fillRect(x + 3, y + 2, 1, h - 7);
		gg.fillRect(x + w - 1, y, 1, h);
	}

	private void drawInfoFrame() {
		gg.setColor(210, 205, 180);
		gg.fillRect(0, 0, 128, 128);
		gg.setColor(160, 155, 130);
		gg.fillRect(56, 2, 68, 16);
		gg.fillRect(4, 18, 120, 26);
		gg.setColor(160, 155, 130);
		gg.fillRect(4, 45, 120, 60);
		gg.setColor(0, 0, 0);
		// drawRect outlines w + 1 by h + 1 pixels, so 127 x 127 frames the whole 128 x 128 panel.
		gg.drawRect(0, 0, 127, 127);
		gg.drawRect(56, 2, 68, 16);
		gg.drawRect(4, 18, 120, 25);
		gg.drawRect(4, 46, 120, 60);
		gg.setColor(160, 155, 130);
		gg.drawRect(57, 18, 67, 1);
		gg.setColor(255, 255, 255);
		gg.fillRect(124, 2, 1, 104);
		gg.fillRect(5, 43, 120, 1);
		gg.fillRect(5, 105, 120, 1);
		gg.fillRect(1, 1, 1, 128);
	}

	private Image[] img_goods;
	private Image[] img_menu;
	/**
	 * This must be set before any draw method runs. Each DirectGraphics here comes from it and
	 * paints onto the same target.
	 */
	private Graphics gg;
	/**
	 * This is added to the cabinet's x in scene 3.
	 */
	private int box_move_count;
	/**
	 * Only its parity is used here, to blink the image in scene 6.
	 */
	private int counter;
	/**
	 * Zero means open. This switches the scene 7 wall and gates the password digits in scene 5.
	 */
	private int blind;
	private boolean showPassword;
	private int cofferPassword;

	/**
	 * Entries are read as bit flags (bits 1, 2, 4 and 5). At least 60 entries are needed, since
	 * items[59] is read.
	 */
	private int[] items;

}

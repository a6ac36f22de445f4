import com.nokia.mid.ui.DirectGraphics;
import com.nokia.mid.ui.DirectUtils;
import com.nokia.mid.ui.FullCanvas;
import java.util.Random;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

class GameLogic extends FullCanvas implements Runnable {

	private volatile Thread thread;
	private static final Font sFont = Font.getFont(Font.FACE_SYSTEM,
			Font.STYLE_PLAIN, Font.SIZE_SMALL);
	private Image[] img_goods;
	private Image[] img_menu;
	private static final Random random = new Random();
	private Graphics gg;

	private int gamestatus = -5;
	private int dialog_count;
	private int loadingFrom;
	/**
	 * Each of the four rows holds [0] x, [1] y, [2] an active flag (0 means respawn on the next
	 * call) and [3] a length, for the moving lines drawn by drawSF.
	 */
	private int[][] hor;
	private int[][] ver;
	private int counter;
	
	private int[] mouse; 			// [0]=x, [1]=y, [2]=cursor mode
	private int[] mouseReactArea;
	private int[] items;
	private int[] getting_items;
	/**
	 * A reused text buffer. gameStart and gameEnd empty it before appending the current text.
	 */
	private StringBuffer tempinfo = new StringBuffer(1000);
	private int CurrentGoods;
	private int CurrentItems;
	private int CurrentScreen;
	private int itemMoveX;
	private int suf;
	private int box_move_count;
	private int arrangeBook;
	private int arrangeTools;
	private int arrangeBookbak;
	private int blind;
	private boolean goodsOrItems;
	private int lightPassword;
	private int lightPasswordTools;
	private boolean showPassword;
	private int time;
	private int timeTools;
	private int cofferPassword;
	private int cofferPasswordTools;
	private boolean loadbin;
	private int loadbinnum;
	private int page = 0;

	/**
	 * Resets one stage. mouse, items, getting_items and mouseReactArea must already be allocated,
	 * with mouse holding at least three entries. Every item starts at 1 and every collected item
	 * at 0.
	 */
	private void initStage() {
		// initializes the playing area

		mouse[0] = 60;
		mouse[1] = 60;
		mouse[2] = 1;

		goodsOrItems = true;
		loadbin = false;
		loadbinnum = -1;

		for (int i = 0; i < getting_items.length; i++) {
			getting_items[i] = 0;
		}
		for (int i = 0; i < items.length; i++) {
			items[i] = 1;
		}
		for (int i = 0; i < mouseReactArea.length; i++) {
			mouseReactArea[i] = 0;
		}

		creatItemsIndex();
		creatThinkIndex();

		CurrentItems = -1;
		CurrentGoods = -1;
		CurrentScreen = 0;

		itemMoveX = 0;

		blind = 0;
		suf = 0;
		box_move_count = 18;

		showPassword = false;
		arrangeBook = randBook(); // 随机化排列的书
		// Rerolls until the result differs from what setBit1(5, 1, 4, 2, 3) returns, so a stage
		// never opens with that arrangement.
		while (this.arrangeBook == setBit1(5, 1, 4, 2, 3))
			this.arrangeBook = randBook();
		// Keeps the starting arrangement after arrangeBook changes.
		arrangeBookbak = this.arrangeBook;
		arrangeTools = 0;
		// Three 3-bit digits, each 0..5, are packed with the first at bit 0, the second at bit 6
		// and the third at bit 3. Digits 2, 4, 1 give 2 + 256 + 8 = 266.
		lightPassword = (MATH_RAND(6) & 7)
				+ ((MATH_RAND(6) & 7) << 6)
				+ ((MATH_RAND(6) & 7) << 3);

		lightPasswordTools = 0;
		time = 164865;
		timeTools = 0;
		// Four 5-bit digits, each 0..9, sit at bits 0, 5, 10 and 15. Digits 3, 7, 0, 9 give 3 +
		// 224 + 0 + 294912 = 295139, and the largest value is 304425.
		cofferPassword = (MATH_RAND(10) & 0x1f)
				+ ((MATH_RAND(10) & 0x1f) << 5)
				+ ((MATH_RAND(10) & 0x1f) << 10)
				+ ((MATH_RAND(10) & 0x1f) << 15);
		cofferPasswordTools = 0;
	} // initStage()

	private final Image creattempimg(String param) {
		Image image = null;
		try {
			// The name gets a leading slash and ".png", so "a" loads "/a.png". Any failure is
			// logged and yields null, which callers must handle.
			return Image.createImage("/" + param + ".png");
		} catch (Exception exception) {
			System.out
					.println(new StringBuffer().append("creattempimg() load error : ").append(param).toString());
			image = null;
		}
		return image;
	}

	private final Image[] createMutablePng(final Image image, final int length,
			final int row, final int col, final int cellWidth,
			final int cellHeight) {
		final Image arrayImage[] = new Image[length];
		// Cells are stored row by row at j + i * col, so length must be at least row * col. Any
		// slots past that stay null.
		for (int i = 0; i < row; i++) {
			for (int j = 0; j < col; j++) {
				// Each cell starts fully transparent (ARGB 0), so transparent pixels of the sheet
				// stay transparent in the cell.
				arrayImage[j + i * col] = DirectUtils.createImage(cellWidth,
						cellHeight, 0);
				// The negative offset moves cell (i, j) of the sheet onto the new image's origin,
				// and pixels outside the cell are clipped.
				arrayImage[j + i * col].getGraphics().drawImage(image, -(j * cellWidth),
						-(i * cellHeight), (int)(Graphics.LEFT | Graphics.TOP));
			}
		}

		Graphics g=null;
		// Gives the collector a chance to run after a burst of image allocations.
		System.gc();
		Thread.currentThread().yield();
		return arrayImage;
	}

	/**
	 * col and row are pixel offsets of the cell's top-left corner in the sheet, not cell indices.
	 * col is x and row is y.
	 */
	private final Image createMutablePng(final Image image, final int col,
			final int row, final int cellWidth, final int cellHeight) {
		final Image img = DirectUtils.createImage(cellWidth, cellHeight, 0);
			(img).getGraphics().drawImage(image, -(col), -(row),
					(int)(Graphics.LEFT | Graphics.TOP));
		return img;
	}

	private static int MATH_RAND(int i) {
		// Shifting left then unsigned right clears the sign bit, so the result is in 0..i-1. For
		// example, nextInt() = -5 becomes 0x7FFFFFFB before the modulo. i must be positive,
		// because i = 0 throws ArithmeticException.
		return(random.nextInt() << 1 >>> 1) % i;
	}

	/**
	 * dialog_count advances the cutscene in steps of 100. Below 100 it shows the full-screen intro
	 * text, then one speaker per hundred up to 599. From 600 on it switches to status 21.
	 */
	private void gameStart() {
		tempinfo.delete(0, tempinfo.length());
		if (dialog_count > 100) {
			drawLawcourt();
		}
		// 48 tiles of 16x16, in 8 columns by 6 rows, cover the top 128x96.
		for (int i = 0; i < 48; i++) {
			gg.drawImage(img_menu[7], (i % 8) * 16, (i / 8) * 16,
					(int)(Graphics.LEFT | Graphics.TOP));
		}
		drawDialogFrame(0, 80, 128, 48, 205, 205, 50);
		if (dialog_count == 1) {
			// This runs only at count 1, so the sound plays once per cutscene.
			playSound(0);
		}
		// The first count of every hundred starts its text from page 0.
		if (dialog_count == 1 || dialog_count == 101 || dialog_count == 201
				|| dialog_count == 301 || dialog_count == 401
				|| dialog_count == 501 || dialog_count == 601) {
			page = 0;
		}
		if (dialog_count < 100) { // 故事背景
			gg.setColor(0, 0, 0);
			gg.fillRect(0, 0, 128, 128);
			// The grey band with a black inner box leaves a 3-pixel grey border around the text
			// area.
			gg.setColor(100, 100, 100);
			gg.fillRect(0, 20, 128, 88);
			gg.setColor(0, 0, 0);
			gg.fillRect(3, 23, 122, 82);
			gg.setFont(sFont);
			tempinfo.append("2004\u5e7410\u6708\uff0c\u6d63\u9f99\u5e02\u6700\u9ad8\u68c0\u67e5\u5385\u6536\u5230\u5f88\u591a\u7fa4\u4f17\u7684\u4e3e\u62a5\uff0c\u5185\u5bb9\u90fd\u662f\u5173\u4e8e\u8be5\u5e02\u5e02\u957f\u63a5\u53d7\u5f53\u5730\u5316\u5b66\u54c1\u7ec4\u7ec7\u5de8\u989d\u8d3f\u8d42\uff0c\u5141\u8bb8\u5047\u836f\u4e0a\u5e02\uff0c\u9020\u6210\u5f53\u5730\u4e25\u91cd\u533b\u7597\u4e8b\u6545\u3002\u7136\u800c\u7ecf\u8fc7\u957f\u65f6\u95f4\u7684\u8c03\u67e5\uff0c\u867d\u7136\u6709\u5f88\u591a\u53ef\u7591\u7684\u5730\u65b9\u5b58\u5728\uff0c\u5374\u59cb\u7ec8\u6ca1\u6709\u76f4\u63a5\u8bc1\u636e\u53ef\u4ee5\u8bc1\u660e\u5e02\u957f\u7684\u7f6a\u884c\u3002\u7ec8\u5ba1\u7684\u5ba3\u5224\u9a6c\u4e0a\u5c31\u8981\u8fdb\u884c\uff0c\u800c\u4e0a\u6b21\u5f00\u5ead\u7684\u573a\u666f\u597d\u50cf\u5c31\u5728\u6628\u5929......");
			drawInfo(gg, tempinfo.toString(), 10,
					28, 8, 5, 255, 255, 255);
			gg.setColor(255, 255, 255);
			gg.drawString("按5键翻页", 50, 113, (int)(Graphics.LEFT | Graphics.TOP));
		} else if (dialog_count < 200) {
			gg.drawImage(img_menu[14], 3, 99,
					(int)(Graphics.LEFT | Graphics.TOP));
			tempinfo.append("\u6cd5\u5b98\uff1a\u68c0\u5bdf\u5b98\u5148\u751f\uff0c\u4f60\u4eec\u5bf9\u4e8e\u5e02\u957f\u7684\u8d77\u8bc9\u770b\u8d77\u6765\u867d\u7136\u5408\u7406\uff0c\u4f46\u662f\u4f60\u4eec\u6ca1\u6709\u76f4\u63a5\u8bc1\u636e\u6765\u8bc1\u660e\u554a\u3002");
			drawInfo(gg, tempinfo.toString(),
					28, 85, 7, 3, 0, 0, 0);
		} else if (dialog_count < 300) {
			gg.drawImage(img_menu[15], 3, 99,
					(int)(Graphics.LEFT | Graphics.TOP));
			tempinfo.append("\u5e02\u957f\uff1a\u6211\u4ece\u6765\u90fd\u662f\u65e0\u7f6a\u7684\uff0c\u68c0\u5bdf\u5b98\u5148\u751f\uff0c\u8c61\u6211\u8fd9\u6837\u7684\u4eba\u6c11\u516c\u4ec6\u600e\u4e48\u53ef\u80fd\u50cf\u4e2a\u7f6a\u72af\u554a\uff0c\u54c8\u54c8\u2026");
			drawInfo(gg, tempinfo.toString(),
					28, 85, 7, 3, 0, 0, 0);
		} else if (dialog_count < 400) {
			gg.drawImage(img_menu[14], 3, 99,
					(int)(Graphics.LEFT | Graphics.TOP));
			tempinfo.append("\u6cd5\u5b98\uff1a\u8083\u9759\uff0c\u5e02\u957f\u5148\u751f\uff0c\u8bf7\u6ce8\u610f\u6cd5\u5ead\u7eaa\u5f8b\uff0c\u672c\u5ead\u5c06\u5728\u4e0b\u5468\u4e3e\u884c\u7ec8\u5ba1\uff0c\u68c0\u5bdf\u5b98\u5148\u751f\uff0c\u5982\u679c\u6ca1\u6709\u8fdb\u4e00\u6b65\u7684\u76f4\u63a5\u8bc1\u636e\uff0c\u672c\u6848\u6700\u7ec8\u7684\u5224\u51b3\u6211\u60f3\u4f60\u5e94\u8be5\u77e5\u9053\u2026");
			drawInfo(gg, tempinfo.toString(),
					28, 85, 7, 3, 0, 0, 0);
		} else if (dialog_count < 500) {
			gg.drawImage(img_menu[13], 3, 99,
					(int)(Graphics.LEFT | Graphics.TOP));
			tempinfo.append("\u68c0\u5bdf\u5b98\uff1a\u6cd5\u5b98\u5927\u4eba\uff0c\u6211\u53ef\u4ee5\u4fdd\u8bc1\u7ec8\u5ba1\u6cd5\u5ead\u4e0a\u8ba9\u4f60\u770b\u5230\u8fd9\u4e2a\u5750\u5728\u88ab\u544a\u5e2d\u4e0a\u7684\u4eba\u7684\u771f\u6b63\u9762\u76ee\u3002");
			drawInfo(gg, tempinfo.toString(),
					28, 85, 7, 3, 0, 0, 0);
		} else if (dialog_count < 600) {
			gg.drawImage(img_menu[15], 3, 99,
					(int)(Graphics.LEFT | Graphics.TOP));
			tempinfo.append("\u5e02\u957f\uff1a\u563f\u563f\uff0c\u90a3\u4e48\u6211\u4eec\u5230\u65f6\u5019\u89c1\uff0c\u4e0d\u8fc7\u7b49\u5230\u6211\u91cd\u65b0\u5de5\u4f5c\u7684\u65f6\u5019\uff0c\u6211\u4f1a\u597d\u597d\u91cd\u65b0\u8003\u8651\u4e00\u4e0b\u4f60\u4eec\u68c0\u67e5\u5385\u7684\u4eba\u5458\u7f16\u5236\u95ee\u9898\uff0c\u4e0d\u79f0\u804c\u7684\u5458\u5de5\u53ef\u662f\u5bf9\u4e0d\u8d77\u4eba\u6c11\u7684\u671f\u5f85\u7684\uff0c\u54c8\u54c8\u54c8...");
			drawInfo(gg, tempinfo.toString(),
					28, 85, 7, 3, 0, 0, 0);
		} else {
			gamestatus = 21;
			loadingFrom = 2;
		}
	}

	/**
	 * Uses the same hundred-step scheme as gameStart, with stages up to 799. The lawcourt and
	 * dialog frame are drawn only from 101 to 799, and from 800 on the status becomes 5.
	 */
	private void gameEnd() {
		tempinfo.delete(0, tempinfo.length());
		if (dialog_count > 100 && dialog_count < 800) {
			drawLawcourt();
			drawDialogFrame(0, 80, 128, 48, 205, 205, 50);
		}
		if (dialog_count == 1 || dialog_count == 101 || dialog_count == 201
				|| dialog_count == 301 || dialog_count == 401
				|| dialog_count == 501 || dialog_count == 601
				|| dialog_count == 701 || dialog_count == 801) {
			page = 0;
		}
		if (dialog_count < 100) { // 故事背景
			gg.setColor(0, 0, 0);
			gg.fillRect(0, 0, 128, 128);
			gg.setColor(100, 100, 100);
			gg.fillRect(0, 20, 128, 88);
			gg.setColor(0, 0, 0);
			gg.fillRect(3, 23, 122, 82);
			// The clip confines the text to the inner box and is still set when this method
			// returns.
			gg.setClip(3, 23, 122, 82);
			gg.setFont(sFont);
			tempinfo.append("\u4fdd\u9669\u7bb1\u7ec8\u4e8e\u88ab\u6253\u5f00\u4e86,\u91cc\u9762\u585e\u6ee1\u4e86\u94b1\u548c\u6587\u4ef6,\u800c\u8fd9\u4e9b\u6587\u4ef6\u7684\u5b57\u91cc\u884c\u95f4\u6b63\u8bb0\u8f7d\u7740\u8fd9\u4f4d\u5e02\u957f\u7684\u4e11\u5f62,\u4e3a\u4e86\u6536\u53d6\u5de8\u989d\u8d3f\u8d42,\u8fd9\u4f4d\u6240\u8c13\u7684\u201d\u4eba\u6c11\u7684\u516c\u4ec6\u201d\u4e0d\u4f46\u5141\u8bb8\u5236\u836f\u5382\u5236\u9020\u9500\u552e\u5047\u836f,\u8fd8\u80c1\u8feb\u6709\u5173\u8d28\u91cf\u68c0\u9a8c\u90e8\u95e8\u5236\u9020\u5047\u8bc1,\u9664\u6b64\u4e4b\u5916,\u4e00\u4e9b\u6b63\u5728\u5efa\u9020\u7684\u5e02\u653f\u5de5\u7a0b\u548c\u623f\u5c4b\u5efa\u7b51\u4e5f\u5b58\u5728\u7740\u4e25\u91cd\u7684\u8c46\u8150\u6e23\u95ee\u9898\u2026\u2026\u5e78\u8fd0\u7684\u662f\u5269\u4e0b\u7684\u8fd9\u4e00\u5207\u90fd\u5728\u5373\u5c06\u88ab\u53d1\u751f\u524d\u88ab\u53d1\u73b0,\u800c\u5ead\u5ba1\u7684\u7ec8\u5ba1\u8f6c\u773c\u95f4\u5df2\u7ecf\u5f00\u59cb\u2026\u2026");
			drawInfo(gg, tempinfo.toString(), 10,
					28, 8, 5, 255, 255, 255);
		} else if (dialog_count < 200) {
			gg.drawImage(img_menu[14], 3, 99,
					(int)(Graphics.LEFT | Graphics.TOP));
			tempinfo.append("\u6cd5\u5b98\uff1a\u68c0\u5bdf\u5b98\u5148\u751f\uff0c\u4f60\u4eec\u6700\u7ec8\u7684\u8c03\u67e5\u53d6\u5f97\u4e86\u4ec0\u4e48\u65b0\u7684\u76f4\u63a5\u8bc1\u636e\u5417?");
			drawInfo(gg, tempinfo.toString(),
					28, 85, 7, 3, 0, 0, 0);
		} else if (dialog_count < 300) {
			gg.drawImage(img_menu[13], 3, 99,
					(int)(Graphics.LEFT | Graphics.TOP));
			tempinfo.append("\u68c0\u5bdf\u5b98\uff1a\u6cd5\u5b98\u5927\u4eba\uff0c\u6211\u4eec\u7ecf\u8fc7\u4ed4\u7ec6\u7684\u8c03\u67e5\uff0c\u53d1\u73b0\u4e86\u5e02\u957f\u5148\u751f\u623f\u95f4\u91cc\u6709\u4e00\u4e2a\u79d8\u5bc6\u4fdd\u9669\u7bb1\u2026");
			drawInfo(gg, tempinfo.toString(),
					28, 85, 7, 3, 0, 0, 0);
		} else if (dialog_count < 400) {
			gg.drawImage(img_menu[15], 3, 99,
					(int)(Graphics.LEFT | Graphics.TOP));
			tempinfo.append("\u5e02\u957f\uff1a\uff08\u8138\u8272\u82cd\u767d\uff09\u8fd9\u600e\u4e48\u53ef\u80fd!!!");
			drawInfo(gg, tempinfo.toString(),
					28, 85, 7, 3, 0, 0, 0);
		} else if (dialog_count < 500) {
			gg.drawImage(img_menu[13], 3, 99,
					(int)(Graphics.LEFT | Graphics.TOP));
			tempinfo.append("\u68c0\u5bdf\u5b98\uff1a\u6cd5\u5b98\u5927\u4eba\uff0c\u8bf7\u4ed4\u7ec6\u5bdf\u770b\u8fd9\u4e9b\u6211\u4eec\u6253\u5f00\u4fdd\u9669\u67dc\u540e\u53d1\u73b0\u7684\u4e1c\u897f\u2026");
			drawInfo(gg, tempinfo.toString(),
					28, 85, 7, 3, 0, 0, 0);
		} else if (dialog_count < 600) {
			gg.drawImage(img_menu[14], 3, 99,
					(int)(Graphics.LEFT | Graphics.TOP));
			tempinfo.append("\u6cd5\u5b98\uff1a\u4eba\u6c11\u5e01100\u4e07\u5143\uff1f\uff01\uff01\u5e02\u957f\u5148\u751f\uff0c\u8fd9\u4e0d\u662f\u5f00\u73a9\u7b11\u5427\u3002\u836f\u5382\u7684\u59d4\u6258\u4fe1\uff0c\u8981\u4e0d\u8981\u6211\u6765\u5ff5\u4e00\u4e0b\uff1f");
			drawInfo(gg, tempinfo.toString(),
					28, 85, 7, 3, 0, 0, 0);
		} else if (dialog_count < 700) {
			gg.drawImage(img_menu[15], 3, 99,
					(int)(Graphics.LEFT | Graphics.TOP));
			tempinfo.append("\u5e02\u957f\uff1a\u6ca1\u6709\u8fd9\u4e2a\u5fc5\u8981\u4e86\uff0c\u6211\u627f\u8ba4\u6240\u6709\u7684\u4e00\u5207......");
			drawInfo(gg, tempinfo.toString(),
					28, 85, 7, 3, 0, 0, 0);
		} else if (dialog_count < 800) {
			// Stage 700..799 repeats the full-screen text layout of the first stage.
			gg.setColor(0, 0, 0);
			gg.fillRect(0, 0, 128, 128);
			gg.setColor(100, 100, 100);
			gg.fillRect(0, 20, 128, 88);
			gg.setColor(0, 0, 0);
			gg.fillRect(3, 23, 122, 82);
			gg.setClip(3, 23, 122, 82);
			gg.setFont(sFont);
			tempinfo
					.append("  \u6b63\u50cf\u6211\u6240\u6599\u7684\u90a3\u6837\uff0c\u5316\u5b66\u5bb6\u51fa\u8eab\u7684\u5e02\u957f\u540c\u836f\u7269\u516c\u53f8\u957f\u671f\u52fe\u7ed3\uff0c\u800c\u5904\u5fc3\u79ef\u8651\u7684\u4ed6\u4ee5\u4e3a\u81ea\u5df1\u7cbe\u901a\u5316\u5b66\u77e5\u8bc6\u53ef\u4ee5\u9690\u85cf\u90a3\u4e9b\u91cd\u8981\u7684\u4e1c\u897f\uff0c\u6700\u7ec8\u8fd8\u662f\u642c\u77f3\u5934\u7838\u81ea\u5df1\u7684\u811a\uff0c\u4efb\u4f55\u72af\u7f6a\u5206\u5b50\u90fd\u4f1a\u7559\u4e0b\u75d5\u8ff9\uff0c\u65e0\u8bba\u4ed6\u591a\u72e1\u733e\uff0c\u8fd9\u6b21\u4e5f\u4e0d\u4f8b\u5916\u3002\u6211\u4e3a\u81ea\u5df1\u611f\u5230\u81ea\u8c6a\uff0c\u8fd8\u6709\u4e00\u5927\u5806\u6848\u4ef6\u7b49\u7740\u6211\u53bb\u5904\u7406\uff0c\u6211\u4eec\u4e0b\u6b21\u518d\u89c1\u3002\u5bf9\u4e86\uff0c\u6539\u53d8\u4e94\u672c\u4e66\u7684\u6392\u5e8f\u987a\u5e8f\u53ef\u4ee5\u6709\u65b0\u7684\u7834\u6848\u65b9\u6cd5\u54e6\uff01");
			drawInfo(gg, tempinfo.toString(), 10,
					28, 8, 5, 255, 255, 255);
		} else {
			gamestatus = 5;
		}
	}

	private void drawMenu() {
		DirectGraphics directGraphics = DirectUtils.getDirectGraphics(gg);
		drawLawcourt();
		gg.drawImage(img_menu[4], 5, 5, (int)(Graphics.LEFT | Graphics.TOP));
		// The same image is drawn rotated 270 and 90 degrees, once on each side.
		directGraphics.drawImage(img_menu[18], 44, 112,
			Graphics.LEFT | Graphics.TOP, 270);
		directGraphics.drawImage(img_menu[18], 79, 112,
			Graphics.LEFT | Graphics.TOP, 90);
	}

	private void drawMouse() {
		switch (mouse[2]) {
		case 1:
			gg.drawImage(img_goods[50], mouse[0], mouse[1], (int)(Graphics.LEFT | Graphics.TOP));
			break;
		case 2:
			// counter / 2 % 2 runs 0, 0, 1, 1, so the cursor bobs by one pixel every two ticks.
			gg.drawImage(img_goods[51], mouse[0], mouse[1] - (counter / 2 % 2),
					(int)(Graphics.LEFT | Graphics.TOP));
			break;
		case 3:
			// Modes 3 and 4 ignore the mouse position and sit at the left and right edges at y =
			// 60. Any other mode draws nothing.
			gg.drawImage(img_goods[52], counter / 2 % 2, 60,
					(int)(Graphics.LEFT | Graphics.TOP));
			break;
		case 4:
			gg.drawImage(img_goods[53], 113 - (counter / 2 % 2),
					60, (int)(Graphics.LEFT | Graphics.TOP));
			break;
		}
	}

	private void drawSF(final Graphics g) {
		// Advances the moving lines by one step before drawing, so each call is one animation
		// frame.
		defHorVer();
		g.setColor(0, 0, 0);
		g.fillRect(0, 0, 128, 128);
		g.setColor(50, 100, 50);
		// i < 129 gives lines at 0, 5, ..., 125, which is 26 per direction.
		for (int i = 0; i < 129; i += 5) {
			g.drawLine(0, i, 128, i);
		}
		for (int i = 0; i < 129; i += 5) {
			g.drawLine(i, 0, i, 128);
		}
		g.setColor(100, 180, 100);
		for (int i = 0; i < 4; i++) {
			g.drawLine(hor[i][0], hor[i][1], hor[i][0] + hor[i][3], hor[i][1]);
			g.drawLine(ver[i][0], ver[i][1], ver[i][0], ver[i][1] + ver[i][3]);
		}
	}

	private void defHorVer() {
		for (int i = 0; i < 4; i++) {
			if (hor[i][2] == 0) {
				// Respawns off-screen to the left, with x in -150..-1, on a 5-pixel grid row. y
				// reaches up to 195, so some rows lie below the 128-pixel screen.
				hor[i][0] = MATH_RAND(150) - 150;
				hor[i][1] = (MATH_RAND(40) * 5);
				hor[i][2] = 1;
				hor[i][3] = (MATH_RAND(80) + 20);
			} else {
				// Moves 10 pixels per call. Once past x = 128 the line respawns on the next call,
				// which replaces the -60.
				hor[i][0] += 10;
				if (hor[i][0] > 128) {
					hor[i][2] = 0;
					hor[i][0] = -60;
				}
			}
			if (ver[i][2] == 0) {
				// Vertical lines mirror this, with x on the 5-pixel grid from 0 to 170, starting
				// above the screen.
				ver[i][0] = (MATH_RAND(35) * 5);
				ver[i][1] = MATH_RAND(150) - 150;
				ver[i][2] = 1;
				hor[i][3] = ver[i][3] = (MATH_RAND(80) + 30);
			} else {
				ver[i][1] += 10;
				if (ver[i][1] > 128) {
					ver[i][2] = 0;
					ver[i][1] = -60;
				}
			}
		}
	}
}

/*
 * Runs a point-and-click investigation game on a 128×128 full-screen canvas as one state machine
 * keyed by gamestatus. A thread started by start() ticks counters and advances timed states about
 * every 60 ms, then repaints. paint() draws the screen for the current state and also loads images
 * and makes several state changes, while keyPressed() handles input for each state. Puzzle and
 * inventory state is packed into ints through setBit1, setBit2, setBit3 and setBit, and item and
 * thought texts are sliced out of bundled .bin resources through indexes built at stage start.
 * saveGame and loadGame copy the core fields to the record store gamep, and the drawing helpers
 * use the Graphics kept in gg, so they work only while paint() runs.
 */
import com.nokia.mid.sound.Sound;
import com.nokia.mid.ui.DirectGraphics;
import com.nokia.mid.ui.DirectUtils;
import com.nokia.mid.ui.FullCanvas;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Random;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

/**
 * As a FullCanvas it covers the whole display, and as a Runnable it is also the body of its own
 * game-loop thread; key events arrive on the system thread while run() mutates the same fields on
 * the loop thread.
 */
class GameLogic extends FullCanvas implements Runnable {

	/**
	 * Owner object; only its exitgame() is called here, from the quit entries of the main menu and
	 * the pause menu.
	 */
	private final Prosecutor prosecutor;
	/**
	 * The loop thread in use. run() keeps looping only while this still refers to the thread
	 * running it, so stop() ends the loop by clearing it and start() replaces it. It is volatile
	 * so the change made on another thread is seen by the loop.
	 */
	private volatile Thread thread;

	/**
	 * Handle to the gamep record store; each save, load or existence check opens and closes it
	 * again rather than keeping it open.
	 */
	private RecordStore rStore;
	//存档RecordStore

	// 字库
	private static final Font sFont = Font.getFont(Font.FACE_SYSTEM,
			Font.STYLE_PLAIN, Font.SIZE_SMALL);

	private static final Font mFont = Font.getFont(Font.FACE_SYSTEM,
			Font.STYLE_PLAIN, Font.SIZE_MEDIUM);

	private static final Font bFont = Font.getFont(Font.FACE_SYSTEM,
			Font.STYLE_PLAIN, Font.SIZE_LARGE);

	// 屏幕长、宽
	private static final int w = 128;

	private static final int h = 128;

	// 图片数组
	private Image[] img_goods; // 物品图
	private Image[] img_items; // 道具图
	private Image[] img_logo; // logo图
	private Image[] img_menu;
	/**
	 * Puzzle-screen images, filled by loadEspImg and emptied by loadItemImg; they take turns in
	 * memory with the inventory icons in img_items.
	 */
	private Image[] img_esp; // 各种控制图标
	/**
	 * Scratch reference to a whole sprite sheet while it is cut into cells; it is set back to null
	 * after each sheet so the sheet can be collected.
	 */
	private Image img_temp;

	/** 加载图片 */
	private static final int GAME_LOAD_IMG = -4;

	/**
	 * Logo splash state. run() counts load_count up while in this state, and paint() moves on to
	 * GAME_LOAD when it sees 10.
	 */
	private static final int GAME_CMCC = -3;

	private static final int GAME_MBOX = -2;

	private static final int GAME_SP = -1;

	/** 游戏加载 */
	private static final int GAME_LOAD = 0;

	/** 进入游戏菜单前的准备 */
	private static final int GAME_MENU_READY = 5;

	/** 游戏启动 */
	private static final int GAME_READY = 10;

	/** 游戏数据初始化 */
	private static final int GAME_INIT = 15;

	/** 游戏主菜单 */
	private static final int GAME_MENU = 20;

	/** 游戏等待 */
	private static final int GAME_LOADING = 21;

	/** 开始新游戏前的面板 */
	private static final int GAME_NEW = 25;

	/** 读档 */
	private static final int GAME_CONTINUE = 28;

	/** 游戏帮助页面 */
	private static final int GAME_HELP = 31;

	/** 游戏设置页面 */
	private static final int GAME_OPTION = 34;

	/** 关于页面 */
	private static final int GAME_ABOUT = 37;

	/** 游戏进行中 */
	private static final int GAME_RUN = 55;

	/** 疑问状态 */
	private static final int GAME_RUN_ASK = 56;

	/** 物品信息 */
	private static final int GAME_RUN_ITEMINFO = 57;

	/** 物品栏中移动状态 */
	private static final int GAME_RUN_ITEM = 58;

	/** 播动画---获得物品或道具 */
	private static final int GAME_RUN_GETITEM = 59;

	/** 推理界面 */
	private static final int GAME_RUN_THINK = 60;

	/** 超能力 */
	private static final int GAME_RUN_ESP1 = 61;

	/** 超能力 */
	private static final int GAME_RUN_ESP2 = 62;

	/** 超能力 */
	private static final int GAME_RUN_ESP3 = 63;

	/** 超能力 */
	private static final int GAME_RUN_ESP4 = 64;

	/** 移动箱子 */
	private static final int GAME_RUN_BOXMOVE = 65;

	/** 跳转 */
	private static final int GAME_PASS = 70;

	/** 游戏暂停菜单页面 */
	private static final int GAME_PAUSEMENU = 80;

	/** 游戏暂停页面 */
	private static final int GAME_PAUSE = 81;

	// -5：尚未构造完成
	/**
	 * -5 has no case in paint, so nothing is drawn until the state is moved on.
	 */
	// 游戏状态
	private int gamestatus = -5; // 游戏全局状态
	/**
	 * Frame count for the splash and the loading bar. run() adds one per tick in the splash states
	 * and paint() adds one per frame in GAME_LOAD; 10 ends the logo and 30 fills the bar.
	 */
	private int load_count; // 各种跳转读数
	/**
	 * Drives the intro and ending scripts. run() adds one per tick in GAME_NEW and GAME_PASS, each
	 * block of 100 is one script page, and pressing 5 past the last text page jumps it to the next
	 * multiple of 100.
	 */
	private int dialog_count;
	private long soundcount;

	// 保存游戏状态（用于GAME_PAUSE恢复）
	private int gamestatus_pause;// status restored when the pause ends

	/**
	 * 菜单选项
	 **/
	private int select; // 菜单选择指针

	/**
	 * Positions of the main-menu entries; keyPressed switches on the literal numbers 0..5 in the
	 * same order.
	 */
	private static final int ID_MENU_START = 0;
	private static final int ID_MENU_CONTI = 1;
	private static final int ID_MENU_HELP = 2;
	private static final int ID_MENU_OPT = 3;
	private static final int ID_MENU_ABOUT = 4;
	private static final int ID_MENU_QUIT = 5;

	/**
	 * Positions in the pause menu, 0..4, in the order paint draws the labels from top to bottom.
	 */
	private static final int ID_PAUSE_RESUME = 0;
	private static final int ID_PAUSE_HELP = 1;
	private static final int ID_PAUSE_RETURN = 2;
	private static final int ID_PAUSE_SAVE = 3;
	private static final int ID_PAUSE_QUIT = 4;

	/**
	 * Scene numbers held in CurrentScreen. Scenes 0..3 form one ring and 4..7 another, each walked
	 * with the side arrows; 8 is reached through goods 23 from scene 0 and has no right exit.
	 */
	private static final int SCREEN_PARLOR_LEFT = 0;
	private static final int SCREEN_PARLOR_CENTERLEFT = 1;
	private static final int SCREEN_PARLOR_CENTERRIGHT = 2;
	private static final int SCREEN_PARLOR_RIGHT = 3;
	private static final int SCREEN_BEDROOM_LEFT = 4;
	private static final int SCREEN_BEDROOM_CENTERLEFT = 5;
	private static final int SCREEN_BEDROOM_CENTERRIGHT = 6;
	private static final int SCREEN_BEDROOM_RIGHT = 7;
	private static final int SCREEN_TOILET = 8;
	/**
	 * Graphics of the paint call in progress, set at the top of paint; every drawing helper draws
	 * through it.
	 */
	private Graphics gg;

	// 按键状态
	private boolean upPress, downPress, leftPress, rightPress, centerPress;

	/**
	 * Free-running frame counter cycling 0..80, held still while the pause menu is shown; drawing
	 * uses counter % 2 and similar terms for blinking cursors and bobbing arrows.
	 */
	private int counter;// 计数器
	// 读档时loading
	private int loadingFrom;

	/**
	 * Labels for the main menu, indexed by select; paint shows only the selected one, between the
	 * two arrows drawn by drawMenu.
	 */
	private String[] menu = new String[] { "开始", "继续", "帮助", "选项", "关于", "退出" }; // 主菜单显示的名称

	// 坐标
	private int[][] hor, ver;

	// 鼠标移动，所需变量：
	// 鼠标
	// [0]=x, [1]=y, [2]=cursor mode
	private int[] mouse; // 0:x 1:y 2:鼠标形态
	/**
	 * Up to ten hot spots for the current scene, each packed by setBit1 as x, y, w, h and the
	 * goods number reported on hover. changeScreen rebuilds them, and an entry whose x is 0 counts
	 * as empty.
	 */
	private int[] mouseReactArea;// 地图或画面防鼠标反应数组
	/**
	 * 场景道具状态列表
	 */
	private int[] items; // 用来保存道具属性
	/**
	 * 所得的道具列表
	 */
	private int[] getting_items; // 保存最近得到的物品，总是最后的一个是新得到的
	/**
	 * Start and end offset of each goods text inside its items file, built by creatItemsIndex.
	 * Entry n lives in file items(n/10).bin, so the 60 entries cover six files.
	 */
	private int[] itemInfoIndex;
	/**
	 * Same packing for the 22 thought texts in think.bin, built by creatThinkIndex; entry k begins
	 * at the tag t(k+1).
	 */
	private int[] thinkIndex;
	//文本索引：低16位为起点，高16位为终点。

	private StringBuffer tempinfo = new StringBuffer(1000); //临时信息
	/**
	 * Search tag built by getItemInfo: one type letter followed by the goods index, such as b12.
	 */
	private StringBuffer tempID = new StringBuffer(5); //临时信息

	// 当前商品物品屏幕索引
	// 用来保存重要的一些信息,基本不能用作流程运算
	// -------------------------------------------------------------
	// 当前调查的物品
	private int CurrentGoods;// 当前鼠标指向的场景道具
	// 当前调查的道具
	private int CurrentItems; // 当前选中的道具的ID
	// 当前场景
	private int CurrentScreen; // 当前画面

	/**
	 * Horizontal scroll of the inventory row in pixels, 0 or a negative multiple of 20. A slot is
	 * drawn at its stored x plus this value, and visible column i maps back to slot i - itemMoveX
	 * / 20.
	 */
	private int itemMoveX;// 道具栏横向偏移
	/**
	 * Also the next free slot in getting_items: new items are written at getting_items[suf] with x
	 * = 15 + suf * 20, so suf 3 gives x 75.
	 */
	// 最近得到的物品的序号
	// 游戏世界Phase
	private int suf;// 已得道具的个数
	/**
	 * Frames left in the get-item animation: 100 for one new item, 200 for two. Each block of 100
	 * frames shows one item, taken from getting_items[suf - 1 - (counter - 1) / 100].
	 */
	private int getItemCounter;// 显示得到的道具
	/**
	 * arrangeBook is the current book order, packed with setBit1 as five numbers 1..5.
	 * arrangeTools is the puzzle cursor 0..3, marking the pair that pressing 5 swaps.
	 * arrangeBookbak keeps the order initStage rolled.
	 */
	private int arrangeBook, arrangeTools, arrangeBookbak;
	/**
	 * 0 until the book puzzle is solved, then 1 or 2 depending on which accepted order was set.
	 * Many branches of event() and of the use button test it to hand out different items.
	 */
	private int flow; //游戏剧情进度
	/**
	 * Number of the thought to show, 1-based. GAME_RUN_THINK loads entry think_suf - 1 and, after
	 * the last page, picks the next state from this number.
	 */
	private int think_suf;
	/**
	 * Zero means open. This switches the scene 7 wall and gates the password digits in scene 5.
	 */
	// 瞎了几只眼睛
	private int blind; //运镜参数
	// 用在ITEM状态，主要用来表示当前选择是物品还是道具
	private boolean goodsOrItems;// 判断是显示道具列表还是显示场景道具
	/**
	 * Set once the text for the current dialog has been read into tempinfo. Each state sets it
	 * false on entry, so paint reads the resource on the first frame only.
	 */
	private boolean loadbin;
	/**
	 * Starts at 18. GAME_RUN_BOXMOVE counts it down to 0, one per tick, and scene 3 draws the box
	 * at x = 2 + box_move_count, so the box slides from x 20 to x 2. The clock puzzle accepts its
	 * answer only while this is still 18.
	 */
	private int box_move_count; //箱子被推位置
	// 序列密码
	private int lightPassword; //有关灯光开关提示
	/**
	 * Player's entry for the light lock: three 3-bit values in bits 0..8, with the selected row in
	 * bits 9..10. Confirming compares bits 0..8 with lightPassword.
	 */
	private int lightPasswordTools;
	/**
	 * Set by solving the light lock; scene 5 then shows the coffer digits while blind is not 0.
	 */
	private boolean showPassword; //是否显示密码
	/**
	 * Target for the clock puzzle: four 5-bit digit fields, compared with the low 20 bits of
	 * timeTools.
	 */
	private int time; //时间
	/**
	 * The cursor is written with setBit at 1-based position 21, so it occupies bits 20..22 above
	 * the four digit fields.
	 */
	private int timeTools; // 每5位保存一个时间数字，第20位起保存当前选择的位置
	/**
	 * Four random digits 0..9 in 5-bit fields, rolled in initStage and drawn in scene 5 once
	 * revealed.
	 */
	private int cofferPassword; //保险箱密码
	/**
	 * The cursor, 0..4, sits at bits 20..22. Digit fields 0..3 are compared with cofferPassword
	 * when the cursor reaches 4.
	 */
	private int cofferPasswordTools; // 保险柜密码，每5位保存一位密码，第20位起保存位数
	/**
	 * Goods number whose text file is currently in tempinfo while the inventory is open. -1 forces
	 * a reload, so drawItemFrame rereads a file only when the hovered item changes.
	 */
	private int loadbinnum; // 已载入说明的道具ID
	// 帮助的来源画面，现在页，总页数
	private int helpfrom;
	/**
	 * Text page shown by drawInfo and drawHelp. Key handlers may push it past either end, and
	 * drawing clamps it back into 0..last page.
	 */
	private int page = 0; // 当前页码
	/**
	 * Index of the last page of the text drawn by drawInfo on the latest frame. Key handlers
	 * compare page with totlePages + 1 to learn that the reader has paged past the end, so a text
	 * must be drawn before its keys are handled.
	 */
	private int totlePages = 0; // 总页数

	// 音效数据
	private byte[] data1 = { 2, 74, 58, 64, 4, 0, 55, 28, -125, 72, 54, 68,
			-111, 65, 32, 32, -46, 13, -111, 36, 80, 89, 4, 72, 89, 8, 52,
			-125, 100, 73, 20, 18, 2, 13, 32, -39, 18, 69, 5, -112, 0 };
	private byte[] data2 = { 2, 74, 58, 64, 4, 0, 13, 34, -126, 44, 38, -62,
			-84, 48, -64, 0 };
	private byte[] data3 = { 2, 74, 58, 64, 4, 0, 67, 20, -125, 12, 50, -62,
			-56, 54, -108, -109, 98, 12, 48, -53, 13, -80, -77, 12, 48, -37,
			18, 77, 8, 48, -61, 44, 44, -125, 105, 73, 54, 17, 97, 54, 20, 98,
			13, -80, -53, 13, -79, 36, -64, 0 };
	private byte[] data4 = { 2, 74, 58, 64, 4, 0, 13, 36, -125, 76, 56, -60,
			-109, 32, 0 };
	private byte[] data5 = { 2, 74, 58, 64, 4, 0, 45, 20, 113, -123, -104,
			113, -123, -104, 113, -123, -104, 113, -123, -104, -125, -128, 56,
			3, -128, 56, 3, -128, 56, 3, -128, 56, 3, -128, 56, 3, -128, 56, 0,
			0 };
	private byte[] data6 = { 2, 74, 58, 64, 4, 0, 33, 24, -125, -108, 47, 67,
			-108, 47, 67, -108, 46, 82, 16, 33, 67, -108, 47, 67, -108, 47, 67,
			-108, 46, 80, 0 };
	private byte[] data7 = { 2, 74, 58, 64, 4, 0, -121, 28, 76, -124, 24, 69,
			5, 8, 65, -124, 80, 81, 4, -56, 65, -124, 80, 80, -124, 24, 89, 4,
			80, 77, -120, 56, -61, 12, 73, 18, 32, -30, 13, 36, -31, 18, 77,
			-120, 56, -61, 12, 73, 18, 32, -30, 13, 36, -29, 12, 48, -101, 18,
			69, -120, 48, -62, 108, 56, -61, 12, 38, -61, 76, 48, -62, 108, 56,
			-61, 12, 38, -60, -111, 98, 12, 48, -101, 18, 77, -120, 48, -62,
			108, 56, -61, 76, 42, -62, -20, 38, 0, 0 };
	private byte[] data8 = { 2, 74, 58, 64, 4, 0, 65, 28, -125, 109, 55, 20,
			-108, 66, 13, -95, 37, -112, -125, 113, 73, 56, -106, -119, -74,
			-104, -119, 68, 20, -119, 72, -108, -119, -122, -108, -119, 20, 25,
			33, 102, -109, -119, 68, 20, -119, 72, -108, -119, 72, -128, 0 };

	/**
	 * Eight Sound objects built from the tone data above. playSound(i) stops all of them and plays
	 * one: index 0 is s_dialog, and the order runs through to 7 for s_1812.
	 */
	private Sound s_dialog = new Sound(data1, Sound.FORMAT_TONE);
	private Sound s_getItem = new Sound(data2, Sound.FORMAT_TONE);
	private Sound s_playvcd = new Sound(data3, Sound.FORMAT_TONE);
	private Sound s_dosage = new Sound(data4, Sound.FORMAT_TONE);
	private Sound s_clock12 = new Sound(data5, Sound.FORMAT_TONE);
	private Sound s_ring = new Sound(data6, Sound.FORMAT_TONE);
	private Sound s_success = new Sound(data7, Sound.FORMAT_TONE);
	private Sound s_1812 = new Sound(data8, Sound.FORMAT_TONE);
	/**
	 * 0 means sound on and 1 off. The options screen flips it with XOR, and playSound plays only
	 * at 0.
	 */
	private int sound_switch = 0;

	/**
	 * Shared generator behind MATH_RAND.
	 */
	private static final Random random = new Random();

	/**
	 * Allocates the fixed-size image and state arrays and puts the canvas in GAME_LOAD_IMG, so the
	 * first paint loads the logos. The array sizes also fix the save layout, because saveGame and
	 * loadGame stream mouse, items and getting_items by their lengths.
	 */
	public GameLogic(Prosecutor prosecutor) {
		this.prosecutor = prosecutor;

		img_logo = new Image[4];
		img_menu = new Image[19];
		img_goods = new Image[58];
		img_items = new Image[28];
		img_esp = new Image[11];

		getting_items = new int[30];
		mouse = new int[3];
		mouseReactArea = new int[10];
		itemInfoIndex = new int[60];
		thinkIndex = new int[22];
		items = new int[64];
		hor = new int[4][4];
		ver = new int[4][4];
		gamestatus = GAME_LOAD_IMG;
	}

	/**
	 * Starts a new loop thread. Since run() compares thread with the running thread, an older loop
	 * still going stops at its next check.
	 */
	public final void start() {
		thread = new Thread(this);
		thread.start();
	}

	/**
	 * Clearing thread makes run() leave its loop at the next check; the thread is not interrupted,
	 * so a frame already in progress finishes first.
	 */
	public final void stop() {
		thread = null;
	}

	/**
	 * Runnable中的游戏逻辑 [MIDP]
	 * 
	 */
	public final void run() {
		// Used as milliseconds per frame, not frames per second: each tick waits until 60 ms have
		// passed since it began, giving about 16 ticks a second.
		final int FPS = 60;

		try {
			// Loops only while this thread is still the registered loop thread; stop() or a later
			// start() ends it.
			while (thread == Thread.currentThread()) {
				long time_old = System.currentTimeMillis();

				// 随状态改变的计数器
				if (gamestatus == GAME_CMCC || gamestatus == GAME_MBOX
						|| gamestatus == GAME_SP) {
					// Splash counter; paint moves from GAME_CMCC to GAME_LOAD when it sees 10.
					load_count++;
				}

				// The counter is held while the pause menu is shown, freezing the blink phase of
				// whatever is drawn behind the menu.
				if (gamestatus != GAME_PAUSEMENU) {
					if (counter < 80)
						counter++;
					else
						counter = 0;
				}

				// 游戏核心
				switch (gamestatus) {
				// Each tick of the intro adds one. gameStart maps every 100 ticks to one script
				// page, so a page moves on by itself after 100 ticks unless 5 skips it.
				case GAME_NEW:
					dialog_count++;
					break;

				// Reached from the menu's continue entry through GAME_LOADING. The store is opened
				// without creating it only to learn whether a save exists.
				case GAME_CONTINUE:
					// 存档存在则读档，否则开始新游戏
					boolean save_exists = true;
					try {
						rStore = RecordStore.openRecordStore("gamep", false);
						rStore.closeRecordStore();
					} catch (Exception ex) {
						save_exists = false;
					} finally {
						// With no save, it falls back to the new-game intro. With a save,
						// initStage resets and rerolls everything first and loadGame then
						// overwrites the saved fields, so values absent from the save, such as the
						// book order and the entered codes, keep their fresh values.
						if (save_exists == false) {
							gamestatus = GAME_NEW;
						} else {
							initStage();
							loadGame();
							loadRunImg();
							// Rebuilds the hot spots for the loaded scene; passing true also
							// recentres the cursor at 64,64, replacing the loaded mouse position.
							changeScreen(CurrentScreen, true);
							gamestatus = GAME_RUN;
						}
					}
					break;

				// Moves the scene cursor by the held direction keys and updates the hover state on
				// every tick.
				case GAME_RUN:
					// 勘察
					mouse_in_run(CurrentScreen);
					break;

				// Moves the inventory cursor while a direction key is held; it jumps a whole cell
				// or button per tick.
				case GAME_RUN_ITEM:

					mouse_in_item();
					break;

				// Counts the get-item animation down. paint uses the value to time the text load,
				// the sound and the growing frame.
				case GAME_RUN_GETITEM:
					getItemCounter--;
					// At 0 the animation is over. The newest slot's goods number, bits 10..15
					// taken out by (<< 16) >>> 26, decides what comes next: goods 39 leads into
					// thought 9, and anything else returns to exploring with the cursor at 60,60.
					if (getItemCounter <= 0) {
						// 取出物品编号，编号39进入推理界面
						if (((getting_items[suf - 1] << 16) >>> 26) == 39) {
							gamestatus = GAME_RUN_THINK;
							loadbin = false;
							think_suf = 9;
							page = 0;
						} else {
							gamestatus = GAME_RUN;
							mouse[0] = 60;
							mouse[1] = 60;
						}
					}
					break;

				// Slides the box one pixel per tick in scene 3, drawn at x = 2 + box_move_count,
				// until the count reaches 0; play then resumes.
				case GAME_RUN_BOXMOVE:
					box_move_count--;
					if (box_move_count <= 0) {
						gamestatus = GAME_RUN;
						mouse[0] = 60;
						mouse[1] = 60;
					}

					break;

				// The same per-tick script counter as the intro, read by gameEnd.
				case GAME_PASS:
					dialog_count++;
					break;

				default:

					break;
				}

				// serviceRepaints returns only after the pending paint has run, so each tick's
				// state changes are drawn before the next tick starts; a collection is also
				// requested every frame.
				repaint();
				serviceRepaints();
				System.gc();
				Thread.yield();

				// Sleeps for the rest of the 60 ms slot, and a tick that took 60 ms or more starts
				// the next one at once. wait needs this object's monitor, hence the synchronized
				// block.
				long timePass = System.currentTimeMillis() - time_old;
				if (FPS > timePass) {
					synchronized (this) {
						wait(FPS - timePass);
					}
				}
			}
		} catch (Exception e) {

		}
	}

	/**
	 * When the canvas is hidden during play, it remembers the state and shows the pause screen. -5
	 * (not yet built) and an existing pause are left alone, so gamestatus_pause is never
	 * overwritten with GAME_PAUSE itself.
	 */
	protected final void hideNotify() {
		if (gamestatus != -5 && gamestatus != GAME_PAUSE) {
			gamestatus_pause = gamestatus;
			gamestatus = GAME_PAUSE;
		}
	}

	/**
	 * Nothing resumes here; the pause screen stays until its key is pressed.
	 */
	protected final void showNotify() {

	}

    /**
     * paint 在不同状态下绘制不同的画面
     */
    protected final void paint(Graphics _g) {
        // DirectGraphics wraps the same Graphics so that images can be drawn rotated or flipped.
        DirectGraphics dg = DirectUtils.getDirectGraphics(_g);
        _g.setFont(sFont);
        // Kept for the helper methods, which all draw through gg; it is valid only during this
        // paint call.
        gg = _g;
        switch (gamestatus) {
        // The two logo images are loaded in paint on the first frame after construction, and the
        // first logo is shown from the next frame.
        case GAME_LOAD_IMG:
            // 读入logo图
            img_logo[0] = creattempimg("logo");
            img_logo[1] = creattempimg("sflogo");
            gamestatus = GAME_CMCC;
            break;

        case GAME_CMCC:
            // 显示logo
            _g.setColor(0, 0, 0);
            _g.fillRect(0, 0, 128, 128);
            _g.drawImage(img_logo[0], 64, 64, Graphics.VCENTER | Graphics.HCENTER);
            // run() raises load_count once per tick and serviceRepaints paints once per tick, so
            // this exact comparison with 10 is met.
            if (load_count == 10)
                gamestatus = GAME_LOAD;
            break;
        case GAME_LOAD:
            // 装载程序的动画
            // 装载成功后变到开始菜单状态
            drawSF(_g);

            _g.drawImage(img_logo[1], 128 >> 1, 30, Graphics.HCENTER | Graphics.TOP);
            _g.setColor(0xffff00);

            _g.setColor(0x8dcb55);
            _g.drawString("装载中...", 128 >> 1, 94, Graphics.HCENTER | Graphics.TOP);

            _g.drawRect(24, 112, 80, 4);
            _g.setColor(0xfff600);
            // The 80-pixel bar grows 4 pixels per frame starting at load_count 10: at 20 it is 40
            // pixels wide, and at 30 it is full, when the menu images are loaded.
            _g.fillRect(24, 112, (load_count - 10) * 4, 4);
            load_count++;

            // loadMenuImg also drops the logo images, which are not used again.
            if (load_count >= 30) {
                loadMenuImg();
                gamestatus = GAME_MENU_READY;
            }
            break;

        // Entry point for returning to the menu from help, options, about, the pause menu and the
        // ending.
        case GAME_MENU_READY:
            drawMenu();
            // The menu is drawn once here, then GAME_MENU redraws it with the selected label on
            // every frame.
            gamestatus = GAME_MENU;
            break;

        // Starts play after the intro. It resets the stage, swaps the menu images for scene
        // images, stops the intro tone and opens with thought 19 before exploring.
        case GAME_READY:
            // 进入游戏场景
            initStage();
            loadRunImg();
            changeScreen(CurrentScreen, true);
            s_dialog.stop();
            mouse[0] = 60;
            mouse[1] = 60;
            gamestatus = GAME_RUN_THINK;
            loadbin = false;
            page = 0;
            think_suf = 19;
            break;

        case GAME_MENU:
            drawMenu();
            _g.setColor(0xffff31);
            _g.setFont(sFont);
            // Shows only the highlighted label, centred at x 64 between the two arrows drawn by
            // drawMenu.
            _g.drawString(menu[select], 128 >> 1, 109, Graphics.HCENTER | Graphics.TOP);
            break;

        // Paints the loading text for one frame and then switches, so the text is on screen while
        // the next state's loading work runs.
        case GAME_LOADING:
            _g.setColor(0x0);
            _g.fillRect(0, 0, 128, 128);
            _g.setColor(0xffffff);
            _g.drawString("装载中...", 30, 100, Graphics.LEFT | Graphics.TOP);

            // loadingFrom 1 leads to the new-game intro, 2 to the start of play after the intro,
            // and 3 to the continue check in run().
            switch (loadingFrom) {
            case 1:
                this.gamestatus = GAME_NEW;
                break;

            case 2:
                this.gamestatus = GAME_READY;
                break;

            case 3:
                this.gamestatus = GAME_CONTINUE;
                break;

            default:
                break;
            }
            break;

        // gameStart draws the intro page chosen by dialog_count and switches to GAME_LOADING when
        // the script ends.
        case GAME_NEW:
            gameStart();
            break;

        case GAME_HELP:
            _g.setColor(0x0);
            _g.fillRect(0, 0, 128, 128);
            _g.setColor(0xffffff);
            // drawHelp keeps its page count local, so the keys in GAME_HELP move page freely and
            // the drawing clamps it.
            drawHelp(
                    _g,
                    "神探检察官",
                    "  游戏操作：方向键上下左右控制屏幕中的眼睛的移动，当眼睛变成手的时候表示该物品可以被调查，按数字键5确定，对话或提示可以按5翻页。在几个特殊状态中按0键取消或退出。键盘*号进入道具界面,再按*号退出。     游戏目的：作为检查官的你需要在这个充满玄机的市长住宅中寻找到市长犯罪的证据，仔细调查每一件物品，正确的使用道具，分析每一个可以获得的信息是破案的唯一方法。");

            break;

        // Two rows: select 0 is the sound switch and select 1 returns to the menu; the highlight
        // bar moves 40 pixels per row.
        case GAME_OPTION:

            // 画背景图片
            _g.setColor(0, 0xae, 9);
            _g.fillRect(0, 0, 128, 128);
            // 此处菜单，0音乐开关，1返回主菜单
            _g.setColor(0x0000ff);
            _g.fillRect(20, 35 + 40 * select, 88, 25);
            D_CHARA(_g, "声音开关：", 30, 40, 0, 0, 0, 0, 255, 255, 255);

            D_CHARA(_g, "返回主菜单", 30, 80, 0, 0, 0, 0, 255, 255, 255);

            // sound_switch 0 is shown as on, matching playSound, which plays only at 0.
            if (sound_switch == 0)
                D_CHARA(_g, "开", 94, 40, 1, 0, 0, 0, 255, 255, 255);
            else
                D_CHARA(_g, "关", 94, 40, 1, 0, 0, 0, 255, 255, 255);

            break;

        // Static text page; key -6 returns to the menu.
        case GAME_ABOUT:
            _g.setColor(0, 0, 0);
            _g.fillRect(0, 0, 128, 128);
            _g.setFont(sFont);
            D_CHARA(_g, "版本：1.0", 5, 10, 0, 255, 0, 0, 255, 255, 0);
            D_CHARA(_g, "详情请访问：", 5, 25, 0, 255, 0, 0, 255, 255, 0);
            D_CHARA(_g, "www.game-studio.example", 5, 40, 0, 255, 0, 0, 255, 255, 0);
            D_CHARA(_g, "客户服务：", 5, 55, 0, 255, 0, 0, 255, 255, 0);
            D_CHARA(_g, "致电：000-00000000", 5, 70, 0, 255, 0, 0, 255, 255, 0);
            D_CHARA(_g, "或：service@game-studio.example", 5, 85, 0, 255, 0, 0, 255, 255, 0);
            D_CHARA(_g, "(C)GAME STUDIO 2004", 5, 100, 0, 255, 0, 0, 255, 255, 0);
            break;

        // The scene is drawn first and the cursor on top; blind selects the colour tone.
        case GAME_RUN:
            drawScreen(CurrentScreen, blind);
            drawMouse();
            break;

        // Question menu for the goods under the cursor. Its text file is loaded once on entry,
        // because getItemInfo finds the goods name inside tempinfo.
        case GAME_RUN_ASK:
            if (!loadbin) {
                gettempinfo(CurrentGoods, 0);
                loadbin = true;
            }
            drawScreen(CurrentScreen, blind);
            drawDialogFrame(0, 80, 128, 48, 0, 0, 0);
            _g.setColor(255, 255, 255);
            _g.setFont(sFont);
            // Goods 23 and 26 are doors, and the prompt names the room the door leads to.
            // Two-option menus draw the arrow at the second entry for select 1 and 2 alike, and
            // the key handler treats select 1 on these goods like cancel.
            if (CurrentGoods == 23 || CurrentGoods == 26) {

                String s = "";
                // Goods 23 leads out of scene 0 and goods 26 out of scene 3 or 5; in any other
                // scene the room name stays empty.
                if (CurrentGoods == 23 && CurrentScreen == 0)
                    s = "盥洗室";
                else if (CurrentGoods == 26 && CurrentScreen == 3)
                    s = "卧室";
                else if (CurrentGoods == 26 && CurrentScreen == 5)
                    s = "客厅";

                _g.drawString("去" + s + "?", 10, 85, 20);

                _g.drawString("确定    取消", 20, 105, 20);
                // The arrow is drawn rotated and nudged by counter % 2 so it twitches; its x steps
                // 36 pixels per option. Anchor 20 is Graphics.TOP | Graphics.LEFT.
                dg.drawImage(img_goods[5], 12 + (select > 0 ? 1 : 0) * 36 + counter % 2, 108, Graphics.LEFT
                        | Graphics.TOP, DirectGraphics.ROTATE_90);

            } else if (CurrentGoods == 19 && ((items[19] >> 2) & 0x01) == 1) {
                // Goods 19 offers a pull option once its status bit, bit 2, is set.
                _g.drawString(getItemInfo(CurrentGoods, 'n'), 10, 85, 20);

                _g.drawString("调查    拉动    取消", 20, 105, 20);

                dg.drawImage(img_goods[5], 12 + select * 36 + counter % 2, 108, Graphics.LEFT | Graphics.TOP,
                        DirectGraphics.ROTATE_90);

            } else if ((CurrentGoods == 1 || CurrentGoods == 20 || CurrentGoods == 27 || CurrentGoods == 28 || CurrentGoods == 24)) {

                // These goods offer only investigate and cancel.
                _g.drawString(getItemInfo(CurrentGoods, 'n'), 10, 85, 20);

                _g.drawString("调查    取消", 20, 105, 20);

                dg.drawImage(img_goods[5], 12 + (select > 0 ? 1 : 0) * 36 + counter % 2, 108, Graphics.LEFT
                        | Graphics.TOP, DirectGraphics.ROTATE_90);

            } else {

                // Default three-way menu: investigate, use an item, cancel.
                _g.drawString(getItemInfo(CurrentGoods, 'n'), 10, 85, 20);

                // 此处菜单，0是调查，１是道具使用
                _g.drawString("调查    道具    取消", 20, 105, 20);

                dg.drawImage(img_goods[5], 12 + select * 36 + counter % 2, 108, Graphics.LEFT | Graphics.TOP,
                        DirectGraphics.ROTATE_90);

            }
            break;

        // Shows goods or item text; goodsOrItems decides whether CurrentGoods or CurrentItems is
        // described.
        case GAME_RUN_ITEMINFO: // 物品,道具名称和介绍
            int[] k;
            _g.setFont(sFont);
            int i = goodsOrItems ? CurrentGoods : CurrentItems;
            if (goodsOrItems == true) {
                if (!loadbin) {
                    gettempinfo(i, 0);
                    loadbin = true;
                }
                drawScreen(CurrentScreen, blind);
                drawDialogFrame(0, 80, 128, 48, 0, 0, 0);

                // k holds the fields of the goods' flag word: k[2] is the status bit, k[4] the
                // code field from bits 4..5 and k[5] the bin field from bits 6..7.
                k = getBit3(items[i]);
                // A code value of 1 is raised to 2 for this frame, so code 1 or 2 always shows the
                // no-need line, and that branch does not write k back.
                if (k[4] == 1) {
                    k[4] = 2; // 看见道具就表示已经调查了
                }

                if (k[4] == 2) {
                    drawInfo(_g, "没有调查的必要", 10, 85, 8, 3, 255, 255, 255);
                } else if (k[2] == 0) {
                    // Status 0 shows text a. Otherwise goods 3 and 10 pick text b or c from their
                    // bin field, and all other goods show b.
                    drawInfo(_g, getItemInfo(i, 'a'), 10, 85, 8, 3, 255, 255, 255);
                    items[i] = setBit3(k[0], k[1], k[2], k[3], k[4], k[5]);
                } else {
                    // Goods 3 uses bin 0 for b and bin 1 for c. Goods 10 uses bin 1 for b and bin
                    // 2 for c, and any other bin value falls back to b.
                    if (i == 3 && (((items[i] >> 6) & 3) == 0)) {
                        drawInfo(_g, getItemInfo(i, 'b'), 10, 85, 8, 3, 255, 255, 255);
                    } else if (i == 3 && (((items[i] >> 6) & 3) == 1)) {
                        drawInfo(_g, getItemInfo(i, 'c'), 10, 85, 8, 3, 255, 255, 255);
                    } else if (i == 10 && (((items[i] >> 6) & 3) == 1)) {
                        drawInfo(_g, getItemInfo(i, 'b'), 10, 85, 8, 3, 255, 255, 255);
                    } else if (i == 10 && (((items[i] >> 6) & 3) == 2)) {
                        drawInfo(_g, getItemInfo(i, 'c'), 10, 85, 8, 3, 255, 255, 255);
                    } else {
                        drawInfo(_g, getItemInfo(i, 'b'), 10, 85, 8, 3, 255, 255, 255);
                    }
                    items[i] = setBit3(k[0], k[1], k[2], k[3], k[4], k[5]);
                }
            } else {
                // Text for an inventory item is drawn in the item panel without the scene behind
                // it.
                if (!loadbin) {
                    gettempinfo(i, 0);
                    loadbin = true;
                }
                _g.setColor(75, 50, 0);
                _g.fillRect(4, 45, 120, 60);

                drawInfo(_g, (getItemInfo(i, 'a')), 12, 50, 8, 3, 255, 255, 255);
            }
            break;

        case GAME_RUN_ITEM: // 主报案袋界面
            drawItemFrame();
            drawMouse();
            break;

        // Get-item animation. With 200 frames the older of the two new items is shown first: x is
        // 1 for counter 200..101 and 0 for 100..1, while y climbs from 0 to 99 within each block.
        case GAME_RUN_GETITEM:
            try {
                int x, y, wh;
                x = (getItemCounter - 1) / 100;
                y = 99 - ((getItemCounter - 1) % 100);

                // Goods number from bits 10..15 and icon index from bits 4..9 of the slot, as
                // setBit2 packed them.
                i = (getting_items[suf - 1 - x] << 16) >>> 26;
                wh = (getting_items[suf - 1 - x] << 22) >>> 26; // 道具图片序号

                // 199 and 99 are the first painted frame of each block, because run() decrements
                // before repainting; the item text is read and the sound played once at each.
                if (getItemCounter == 199) {
                    gettempinfo(i, 0);
                    playSound(1);
                } else if (getItemCounter == 99) {
                    gettempinfo(i, 0);
                    playSound(1);
                }
                // The frame grows from 18 to 27 pixels square for y 6..9, and the item icon
                // appears from y 8 onward.
                if (y > 5 && y < 10)
                    drawDialogFrame(((128 - y * 3) >> 1),
                            ((128 - y * 3) >> 1), y * 3, y * 3, 255, 255, 255);
                if (y > 7) {
                    _g.drawImage(img_items[wh], 56, 56, Graphics.TOP
                            | Graphics.LEFT);

                }
                _g.setFont(sFont);
                // 画下框

                drawDialogFrame(0, 80, 128, 48, 0, 0, 0);

                _g.setColor(255, 0, 0);

                _g.drawString("获得道具:", 10, 85, 20);

                drawInfo(_g, getItemInfo(i, 'n'), 20, 100, 7, 3, 255, 0, 0);
            } catch (Exception e) {
                // Faults here, such as suf below 1, are only logged, and the frame is left partly
                // drawn.
                System.out.println("error GAME_RUN_GETITEM paint");
            }
            break;

        // Thought dialog. Entry think_suf - 1 of think.bin is loaded once; for thought 4 it is
        // replaced by a built-in text whose three question marks are filled with the red, yellow
        // and purple counts from lightPassword bits 0..2, 3..5 and 6..8.
        case GAME_RUN_THINK:
            if (!loadbin) {
                gettempinfo(think_suf - 1, 1);
                if ((think_suf - 1) == 3) {
                    tempinfo.delete(0, tempinfo.length());
                    tempinfo.append("t4暗黑的山洞中三种颜色的光在闪烁，我仔细数了一下，红色?次，黄色?次，紫色?次，但是这些又有什么关系？");

                    // replace swaps only the first '?' on each call, so three calls fill the marks
                    // left to right with k2 = 0, 1, 2.
                    for (int k2 = 0; k2 < 3; k2++)
                        replace("?", String.valueOf((lightPassword >> (k2 * 3) & 0x07)));
                }
                loadbin = true;
            }
            drawScreen(CurrentScreen, blind);
            drawDialogFrame(0, 80, 128, 48, 0, 0, 0);
            _g.setColor(255, 255, 255);
            _g.setFont(sFont);
            _g.drawImage(img_goods[57], 5, 85, 20);
            // Skips the leading tag t<n>: the digits of think_suf - 1 plus one, or plus two for
            // thought 10, whose predecessor 9 has one digit fewer. Example: think_suf 12 skips 2 +
            // 1 = 3 characters, the length of t12.
            drawInfo(_g,
                    tempinfo.toString().substring(String.valueOf(think_suf - 1).length() + (think_suf == 10 ? 2 : 1), tempinfo.length()),
                    25, 85, 7, 3, 255, 255, 255);
            break;

        // Book puzzle: five coloured spines labelled with the book numbers in arrangeBook's order,
        // and a bracket under the pair that 5 swaps.
        case GAME_RUN_ESP1:
            _g.setFont(sFont);
            _g.setColor(0, 0, 0);
            _g.fillRect(0, 0, 128, 128);
            _g.setColor(255, 255, 255);
            String[] sss = { "1.《十月革命》", "2.《南巡讲话》", "3.《三个代表》", "4.《沁园春·雪》", "5.《资本论》" };
            for (int k10 = 0; k10 < sss.length; k10++)
                _g.drawString(sss[k10], 2, 2 + 13 * k10, 20);

            // Decodes the five book numbers; this local w shadows the screen-width field.
            int[] w = getBit1(arrangeBook);
            for (int k11 = 0; k11 < w.length; k11++) {
                switch (w[k11]) {
                case 1:
                    _g.setColor(0xff0000);
                    break;
                case 2:
                    _g.setColor(0x00ff00);
                    break;
                case 3:
                    _g.setColor(0x0000ff);
                    break;
                case 4:
                    _g.setColor(0xffff00);
                    break;
                case 5:
                    _g.setColor(0xff00ff);
                    break;
                }
                int xx, y1, width, height;
                xx = 25;
                y1 = 70;
                width = 15;
                height = 50;
                _g.fillRoundRect(xx + 16 * k11, y1, width, height, 5, 5);
                _g.setColor(0x000000);
                _g.drawString(String.valueOf(w[k11]), xx + 4 + 16 * k11, y1 + 20, 20);
            }
            _g.setColor(0xffffff);
            // The bracket runs from the middle of book arrangeTools, at 32 + 16t, to the middle of
            // book t + 1, 16 pixels further on.
            _g.drawLine(32 + arrangeTools * 16, 120, 32 + arrangeTools * 16, 126);
            _g.drawLine(32 + arrangeTools * 16, 126, 32 + arrangeTools * 16 + 16, 126);
            _g.drawLine(32 + arrangeTools * 16 + 16, 120, 32 + arrangeTools * 16 + 16, 126);
            _g.drawString("确定", 0, 113, 20);
            _g.drawString("取消", 104, 113, 20);
            break;

        // Light lock: three rows of six squares for the values 0..5. A filled square marks each
        // row's value, and the selected row's square blinks.
        case GAME_RUN_ESP2:
            _g.setFont(sFont);
            _g.setColor(132, 97, 41);
            _g.fillRect(0, 0, 128, 128);
            for (int j = 0; j < 3; j++)
                drawDialogFrame(0, 4 + j * 35, 128, 31, 206, 207, 156);

            _g.drawImage(img_goods[25], 4, 11, 20);
            dg.drawImage(img_goods[25], 28, 11, Graphics.LEFT | Graphics.TOP,
                    DirectGraphics.FLIP_HORIZONTAL);
            _g.drawImage(img_goods[26], 4, 46, 20);
            dg.drawImage(img_goods[26], 28, 46, Graphics.LEFT | Graphics.TOP,
                    DirectGraphics.FLIP_HORIZONTAL);
            gg.drawImage(img_goods[37], 20, 81, Graphics.LEFT | Graphics.TOP);

            // 密码图片
            _g.setColor(0x000000);
            _g.setFont(sFont);

            int k1 = 0, k2 = 0;
            for (int j = 0; j < 3; j++) {
                for (int j1 = 0; j1 < 6; j1++) {
                    _g.drawImage(img_esp[j], 57 + j1 * 10, 17 + 35 * j, 20);

                }
                _g.setColor(0x000000);
                // k1 is the selected row from bits 9..10, and k2 this row's value from bits
                // 3j..3j+2.
                k1 = (lightPasswordTools >> 9) & 0x03;
                k2 = (lightPasswordTools >> (3 * j)) & 0x07;
                _g.fillRect(57 + k2 * 10, 17 + 35 * j, 9, 9);
                if (j == k1) {
                    if (counter % 2 == 0) {
                        _g.setColor(0x000000);
                    } else {
                        _g.setColor(0xffffff);
                    }
                    _g.fillRect(57 + k2 * 10, 17 + 35 * k1, 9, 9);
                }
                _g.setColor(0x000000);

                _g.drawString(String.valueOf(k2), 118, 16 + 35 * j, 20);

            }

            _g.drawString("确定", 2, 113, 20);
            _g.drawString("取消", 102, 113, 20);
            break;
        // Coffer keypad: ten keys, with the key equal to the digit under the cursor blinking, and
        // the digits entered so far below.
        case GAME_RUN_ESP4:
            _g.setColor(231, 219, 198);
            _g.fillRect(0, 0, 128, 128);

            _g.setColor(132, 97, 41);
            _g.fillRect(0, 107, 128, 21);

            _g.setColor(0x6d6363);
            _g.fillRect(24, 10, 80, 72);
            _g.setColor(0x919191);
            _g.fillRect(28, 14, 72, 64);

            _g.drawImage(img_esp[7], 39, 20, 20);
            // xu is the cursor read from bits 20..24, and xuz the digit field at the cursor
            // position.
            int xu = (cofferPasswordTools >> 20) & 0x1f;
            int xuz = (cofferPasswordTools >> xu * 5) & 0x1f;

            for (int j = 0; j < 10; j++) {
                _g.drawImage(img_esp[2], 17 + j * 10, 85, 20);
                if (j == xuz) {
                    if (counter % 2 == 0) {
                        _g.setColor(0, 0, 0);
                    } else {
                        _g.setColor(255, 255, 255);
                    }
                    _g.fillRect(17 + j * 10, 85, 9, 9);
                }

            }

            _g.setColor(0, 0, 0);
            _g.setFont(sFont);

            // Draws digit fields 0..xu, 10 pixels apart.
            for (int j = 0; j <= xu; j++)
                _g.drawString(String.valueOf((cofferPasswordTools >> j * 5) & 0x1f), 42 + j * 10, 96, 20);

            _g.drawString("后退", 102, 113, 20);
            break;
        // Clock puzzle: four digit boxes with a colon after the second, and arrows above and below
        // the selected digit.
        case GAME_RUN_ESP3:
            _g.setColor(231, 219, 198);
            _g.fillRect(0, 0, 128, 128);

            _g.setColor(132, 97, 42);
            _g.fillRect(0, 107, 128, 21);

            _g.drawImage(img_esp[3], 39, 13, 20);

            _g.setFont(sFont);
            _g.setColor(0, 0, 0);
            _g.drawString("：", 60, 81, 20);
            drawTime();
            // 画四个时间数字，当前选中的一位上下显示箭头
            for (int j = 0; j < 4; j++) {
                _g.setColor(0, 0, 0);
                // x = 30 + 15j + (j / 2) * 10 gives 30, 45, 70 and 85, leaving a gap for the colon
                // at 60.
                _g.fillRect(30 + 15 * j + j / 2 * 10, 80, 10, 14);

                _g.setColor(255, 255, 255);
                _g.drawRect(30 + 15 * j + j / 2 * 10, 80, 10, 14);

                _g.drawString(String.valueOf(((timeTools >> (j * 5)) & 0x1f)), 33 + 15 * j + j / 2 * 10, 82, 20);
                // The cursor position is read from bits 20..22.
                if ((timeTools >> 20 & 0x07) == j) {
                    dg.drawImage(img_goods[5], 32 + 15 * j + j / 2 * 10, 73 + counter % 4 / 2, Graphics.LEFT
                            | Graphics.TOP, DirectGraphics.FLIP_VERTICAL);
                    _g.drawImage(img_goods[5], 32 + 15 * j + j / 2 * 10, 97 + (counter + 2) % 4 / 2, 20);

                }

            }
            _g.setColor(0x000000);
            _g.drawString("确定", 2, 113, 20);
            _g.drawString("取消", 102, 113, 20);

            break;

        // Box slide: scene 3 is drawn whatever CurrentScreen holds while box_move_count falls.
        case GAME_RUN_BOXMOVE:
            drawScreen(3, blind);
            break;

        // Pause menu over the current scene: all five labels in white, then the selected one
        // redrawn with a red outline.
        case GAME_PAUSEMENU:
            _g.setFont(sFont);
            drawScreen(CurrentScreen, blind);
            D_CHARA(_g, "返回游戏", 64, 20, 1, 0, 0, 0, 255, 255, 255);
            D_CHARA(_g, "查看帮助", 64, 40, 1, 0, 0, 0, 255, 255, 255);
            D_CHARA(_g, "返回菜单", 64, 60, 1, 0, 0, 0, 255, 255, 255);
            D_CHARA(_g, "存储游戏", 64, 80, 1, 0, 0, 0, 255, 255, 255);
            D_CHARA(_g, "退出游戏", 64, 100, 1, 0, 0, 0, 255, 255, 255);
            switch (select) {
            case 0:
                D_CHARA(_g, "返回游戏", 64, 20, 1, 255, 00, 00, 0, 0, 0);
                break;
            case 1:
                D_CHARA(_g, "查看帮助", 64, 40, 1, 255, 00, 00, 0, 0, 0);
                break;
            case 2:
                D_CHARA(_g, "返回菜单", 64, 60, 1, 255, 00, 00, 0, 0, 0);
                break;
            case 3:
                D_CHARA(_g, "存储游戏", 64, 80, 1, 255, 00, 00, 0, 0, 0);
                break;
            case 4:
                D_CHARA(_g, "退出游戏", 64, 100, 1, 255, 00, 00, 0, 0, 0);
                break;
            }
            break;
        // Shown after hideNotify or key -7; only key -7 leaves it.
        case GAME_PAUSE:
            _g.setColor(0, 0, 0);
            _g.fillRect(0, 0, 128, 128);
            _g.setFont(sFont);
            _g.setColor(255, 255, 255);
            _g.drawString("暂停中,按右软键键返回", 5, 40, 20);

            break;
        // Ending script, shown after the coffer opens.
        case GAME_PASS:
            gameEnd();
            break;
        }
    }

    /**
     * Releases all other image sets and loads the images used by the menu.
     */
    private void loadMenuImg() {
        int i;
        for (i = 0; i < img_logo.length; i++) {
            img_logo[i] = null;
        }

        for (i = 0; i < img_goods.length; i++) {

            img_goods[i] = null;
        }

        for (i = 0; i < img_items.length; i++) {
            img_items[i] = null;
        }

        for (i = 0; i < img_esp.length; i++) {
            img_esp[i] = null;
        }

        for (i = 0; i < img_menu.length; i++) {
            img_menu[i] = null;
        }
        // Collecting before loading lets the freed scene images make room for the menu sheets.
        System.gc();
        Thread.yield();

        try {
            img_temp = Image.createImage("/m9.png");
            // Cuts four 16×32 frames, side by side, from the sheet into their own images, so the
            // sheet can be dropped right after.
            img_menu[9] = createMutablePng(img_temp, 0, 0, 16, 32);
            img_menu[10] = createMutablePng(img_temp, 16, 0, 16, 32);
            img_menu[11] = createMutablePng(img_temp, 32, 0, 16, 32);
            img_menu[12] = createMutablePng(img_temp, 48, 0, 16, 32);
            img_temp = null;

            img_temp = Image.createImage("/m10.png");
            img_menu[13] = createMutablePng(img_temp, 0, 0, 23, 26);
            img_menu[14] = createMutablePng(img_temp, 23, 0, 23, 26);
            img_menu[15] = createMutablePng(img_temp, 46, 0, 23, 26);
            img_temp = null;

            img_temp = Image.createImage("/m11.png");
            img_menu[16] = createMutablePng(img_temp, 0, 0, 16, 16);
            img_menu[17] = createMutablePng(img_temp, 16, 0, 32, 16);
            img_menu[5] = createMutablePng(img_temp, 0, 16, 16, 16);
            img_menu[7] = createMutablePng(img_temp, 16, 16, 16, 16);
            img_menu[2] = createMutablePng(img_temp, 32, 16, 16, 16);
            img_temp = null;

            img_menu[1] = Image.createImage("/m1.png");
            img_menu[4] = Image.createImage("/m4.png");
            img_menu[8] = Image.createImage("/m8.png");

            // Arrow image used by drawMenu and by drawInfo's more-text marker outside play.
            img_menu[18] = Image.createImage("/5.png");

            System.gc();
            Thread.yield();

        } catch (IOException e) {
            System.out.println("loadRunImg load error ");
        } catch (Exception e0) {
            System.out.println("loadRunImg() error :" + e0.getMessage());
        }
    }

    /**
     * Releases the menu images and loads the images used while the game runs.
     */
    private void loadRunImg() {
        // Menu images are dropped first, so drawMenu and drawInfo's menu arrow cannot be used
        // again until loadMenuImg runs.
        for (int i = 0; i < img_menu.length; i++) {
            img_menu[i] = null;
        }
        System.gc();
        Thread.yield();

        int j = 0;

        try {
            img_goods[45] = Image.createImage("/45.png");
            img_goods[54] = Image.createImage("/54.png");
            img_goods[56] = Image.createImage("/56.png");
            // Index 57 holds the image drawn at the left of the thought dialog.
            img_goods[57] = Image.createImage("/m0.png");

            // Sprite sheets cut into single frames
            img_temp = Image.createImage("/13-15.png");
            img_goods[13] = createMutablePng(img_temp, 0, 0, 19, 22);
            img_goods[14] = createMutablePng(img_temp, 19, 0, 19, 22);
            img_goods[15] = createMutablePng(img_temp, 38, 0, 19, 22);
            img_temp = null;

            img_temp = Image.createImage("/25-26.png");
            img_goods[25] = createMutablePng(img_temp, 0, 0, 24, 18);
            img_goods[26] = createMutablePng(img_temp, 24, 0, 24, 18);
            img_temp = null;

            img_temp = Image.createImage("/39-40.png");
            img_goods[39] = createMutablePng(img_temp, 0, 0, 15, 7);
            img_goods[40] = createMutablePng(img_temp, 15, 0, 15, 7);
            img_temp = null;

            img_temp = Image.createImage("/48-49.png");
            img_goods[48] = createMutablePng(img_temp, 0, 0, 27, 18);
            img_goods[49] = createMutablePng(img_temp, 27, 0, 27, 18);
            img_temp = null;

            img_temp = Image.createImage("/50-53.png");
            img_goods[50] = createMutablePng(img_temp, 0, 0, 15, 15);
            img_goods[51] = createMutablePng(img_temp, 15, 0, 15, 15);
            img_goods[52] = createMutablePng(img_temp, 30, 0, 15, 15);
            img_goods[53] = createMutablePng(img_temp, 45, 0, 15, 15);
            img_temp = null;

            // Loads the 28 item icons and goods 1..9 before the single-image loop below.
            loadItemImg();

            // Single images, skipping the ones taken from sprite sheets above
            for (j = 0; j < 44; j++) {
                // Loads files /1.png to /43.png, except the sheet-cut indexes and 0 and 24, which
                // are never loaded. An IOException stops the loop, and the catch logs j, the index
                // that failed.
                if (j != 0 && j != 13 && j != 14 && j != 15 && j != 25 && j != 26 && j != 39 && j != 40 && j != 24) {
                    img_goods[j] = Image.createImage("/" + j + ".png");
                }
            }

        } catch (IOException e) {

            System.out.println("loadRunImg load error :" + j);
        } catch (Exception e0) {
            System.out.println("loadRunImg() error :" + e0.getMessage());
        }
    }

    /**
     * Restores the inventory icons and goods 1..9 and drops the puzzle images. The light, clock
     * and coffer screens call it on their way back to play, because loadEspImg emptied img_items.
     */
    private void loadItemImg() {

        for (int i = 0; i < img_esp.length; i++) {
            img_esp[i] = null;
        }
        for (int i = 1; i < 10; i++) {
            img_goods[i] = null;
        }
        System.gc();
        Thread.yield();

        try {
            img_temp = Image.createImage("/0.png");
            // Cuts the 4×7 grid of 16×16 icons into a new 28-entry array at index column + row ×
            // 7; for example, icon 9 comes from x 32, y 16.
            img_items = createMutablePng(img_temp, 28, 4, 7, 16, 16);
            img_temp = null;

            for (int i = 1; i < 10; i++) {
                img_goods[i] = Image.createImage("/" + i + ".png");
            }

        } catch (Exception e0) {
            System.out.println("loadEspImg() error :" + e0.getMessage());
        }
    }

    /**
     * Frees the item icons and loads the puzzle images. The icons stay gone until loadItemImg
     * runs, so the inventory cannot be drawn in between.
     */
    private void loadEspImg() {
        for (int i = 0; i < img_items.length; i++) {
            img_items[i] = null;
        }
        System.gc();
        Thread.yield();

        try {
            img_temp = Image.createImage("/esp0-2.png");
            img_esp[0] = createMutablePng(img_temp, 0, 0, 9, 9);
            img_esp[1] = createMutablePng(img_temp, 9, 0, 9, 9);
            img_esp[2] = createMutablePng(img_temp, 18, 0, 9, 9);
            img_temp = null;

            img_esp[3] = Image.createImage("/esp3.png");

            img_temp = Image.createImage("/esp4-5.png");
            img_esp[4] = createMutablePng(img_temp, 0, 0, 6, 21);
            img_esp[5] = createMutablePng(img_temp, 6, 0, 6, 21);
            img_temp = null;

            img_esp[6] = Image.createImage("/esp6.png");
            img_esp[7] = Image.createImage("/esp7.png");

            img_temp = null;
        } catch (Exception e0) {
            System.out.println("loadEspImg() error :" + e0.getMessage());
        }
    }

    /**
     * Clears the pressed flag of the released key.
     */
    protected final void keyReleased(int keyCode) {
        if (keyCode == KEY_NUM5) {
            this.centerPress = false;
        }
        // -3 and 4 are left, -4 and 6 right, -1 and 2 up, and -2 and 8 down, the same pairs
        // keyPressed uses.
        if (keyCode == -3 || keyCode == KEY_NUM4) {
            this.leftPress = false;
        }
        if (keyCode == -4 || keyCode == KEY_NUM6) {
            this.rightPress = false;
        }
        if (keyCode == -1 || keyCode == KEY_NUM2) {
            this.upPress = false;
        }
        if (keyCode == -2 || keyCode == KEY_NUM8) {
            this.downPress = false;
        }

    }

    /**
     * Empty: held keys are handled through the press flags that run() polls each tick.
     */
    protected final void keyRepeated(int keyCode) {
    }

	// Key handling for the game screens, plus a helper that builds a shuffled book arrangement.
	protected final void keyPressed(int keyCode) {

		// Handles one key per call according to gamestatus. Across the states, key -6 confirms,
		// key -7 pauses (and in GAME_PAUSE resumes), 0 backs out of a puzzle, and 5 pages text or
		// acts.
		switch (gamestatus) {
		case GAME_MENU:
			// select 0..5 follows the order of ID_MENU_START to ID_MENU_QUIT.
			if (keyCode == -6) {
				switch (select) {
				case 0:
					// The new-game and continue entries go through GAME_LOADING, so the loading
					// text is painted before the work starts.
					gamestatus = GAME_LOADING;
					loadingFrom = 1;
					break;
				case 1:
					gamestatus = GAME_LOADING;
					loadingFrom = 3;
					break;
				case 2:

					page = 0;
					helpfrom = 0;
					gamestatus = GAME_HELP;
					break;
				case 3:
					gamestatus = GAME_OPTION;
					select = 0;
					break;
				case 4:
					gamestatus = GAME_ABOUT;
					break;
				case 5:
					prosecutor.exitgame();
					break;
				}

			}
			// Left and right cycle through the six entries, wrapping at both ends.
			if (keyCode == -3 || keyCode == KEY_NUM4) {
				if (select == 0) {
					select = 5;
				} else {
					select--;
				}
			}

			if (keyCode == -4 || keyCode == KEY_NUM6) {
				if (select == 5) {
					select = 0;
				} else {
					select++;
				}
			}
			break;
		case GAME_NEW:
			// Paging relies on totlePages from the frame just drawn. One press past the last page
			// jumps dialog_count to the next hundred, so 137 becomes 200 and the next script page
			// starts.
			if (keyCode == KEY_NUM5) {
				page++;
				if (page == totlePages + 1) {
					if (dialog_count < 100) {
						dialog_count = 100;
					} else if (dialog_count < 200) {
						dialog_count = 200;
					} else if (dialog_count < 300) {
						dialog_count = 300;
					} else if (dialog_count < 400) {
						dialog_count = 400;
					} else if (dialog_count < 500) {
						dialog_count = 500;
					} else if (dialog_count < 600) {
						dialog_count = 600;
					}

				}
			}

			break;
		case GAME_HELP: // help pages
			// page may run past either end here; drawHelp clamps it when it draws.
			if (keyCode == KEY_NUM2 || keyCode == -1) {
				page--;
			} else if (keyCode == KEY_NUM8 || keyCode == -2) {
				page++;
			} else if (keyCode == -6) {
				// helpfrom 0 means help was opened from the main menu, 1 from the pause menu.
				if (helpfrom == 0) {
					gamestatus = GAME_MENU_READY;
				} else {
					gamestatus = GAME_PAUSEMENU;
				}

			}
			break;

		case GAME_OPTION: // options
			if (keyCode == -6 && select == 1) {
				gamestatus = GAME_MENU_READY;
			} else if (keyCode == KEY_NUM2
					|| keyCode == KEY_NUM8 || keyCode == -2
					|| keyCode == -1) {
				// Up or down flips between the two rows.
				select ^= 1;
			} else if (keyCode == KEY_NUM4 || keyCode == -3
					|| keyCode == KEY_NUM6 || keyCode == -4) {
				// Left or right on row 0 toggles the sound.
				if (select == 0) {
					sound_switch ^= 1;
				}
			}
			break;
		case GAME_ABOUT:
			if (keyCode == -6) {
				gamestatus = GAME_MENU_READY;
				select = 0;
			}

			break;

		case GAME_RUN: // walking around the scene

			if (keyCode == KEY_NUM5) {
				centerPress = true;
				mouseClick_in_run();
			}

			// Opening the inventory clears every slot's selection bit (bit 1) and puts the cursor
			// on the first cell; loadbinnum -1 makes the first hover reload its text.
			if (keyCode == KEY_STAR) {
				for (int m = 0; m < getting_items.length; m++) {
					getting_items[m] &= 0xfffffffd;
				}
				gamestatus = GAME_RUN_ITEM;
				loadbinnum = -1;
				mouse[0] = 17;
				mouse[1] = 28;
				mouse[2] = 1;
			} else if (keyCode == -1 || keyCode == KEY_NUM2) {
				upPress = true;
			} else if (keyCode == -2 || keyCode == KEY_NUM8) {
				downPress = true;
			} else if (keyCode == -3 || keyCode == KEY_NUM4) {
				leftPress = true;
			} else if (keyCode == -4 || keyCode == KEY_NUM6) {
				rightPress = true;
			} else if (keyCode == -6) {
				// Key -6 opens the pause menu, and key -7 goes to the pause screen, which returns
				// to this state.
				gamestatus = GAME_PAUSEMENU;
				select = 0;

			} else if (keyCode == -7) {
				gamestatus_pause = gamestatus;
				gamestatus = GAME_PAUSE;
			}
			break;
		case GAME_RUN_ASK: // action choice on the current goods
			// select cycles through 0..2 even when only two options are shown.
			if (keyCode == -3 || keyCode == KEY_NUM4) {
				select--;
				if (select < 0)
					select = 2;
			} else if (keyCode == -4 || keyCode == KEY_NUM6) {
				select++;
				if (select > 2)
					select = 0;
			}
			if (keyCode == KEY_NUM5) {
				centerPress = true;
				if (select == 0) {
				// Goods 23 enters scene 8 only after goods 30 has been taken (bit 1 set);
				// otherwise select 0 on it falls through to investigating.
				if (CurrentGoods == 23 && ((items[30] >> 1) & 0x01) == 1) {
						mouse[0] = 60;
						mouse[1] = 60;
						CurrentScreen = 8;
						changeScreen(CurrentScreen, true);
						gamestatus = GAME_RUN;
					} else if (CurrentGoods == 26 && CurrentScreen == 3) {
						mouse[0] = 60;
						mouse[1] = 60;
						CurrentScreen = 5;
						changeScreen(CurrentScreen, true);
						gamestatus = GAME_RUN;
					} else if (CurrentGoods == 26 && CurrentScreen == 5) {
						mouse[0] = 60;
						mouse[1] = 60;
						CurrentScreen = 3;
						changeScreen(CurrentScreen, true);
						gamestatus = GAME_RUN;
					} else {
						// Investigate: the text is shown from page 0, and event() runs after its
						// last page.
						gamestatus = GAME_RUN_ITEMINFO;
						goodsOrItems = true;
						getItemCounter = 0;
						page = 0;
						loadbin = false;
					}
				} else if (select == 1) {
					// On goods whose menu has no item option, select 1 acts as cancel.
					if (CurrentGoods == 1 || CurrentGoods == 20
							|| CurrentGoods == 23 || CurrentGoods == 26
							|| CurrentGoods == 27 || CurrentGoods == 24 || CurrentGoods == 28) {
						gamestatus = GAME_RUN;
						mouse[0] = 60;
						mouse[1] = 60;
					} else if (CurrentGoods != 19) {
						// Use an item: the inventory opens with goodsOrItems true, so the use
						// button pairs CurrentGoods with the chosen item.
						for (int m = 0; m < getting_items.length; m++) {
							getting_items[m] &= 0xfffffffd;
						}
						gamestatus = GAME_RUN_ITEM;
						loadbinnum = -1;
						goodsOrItems = true;
						mouse[0] = 17;
						mouse[1] = 28;
						mouse[2] = 1;
					} else { // goods 19 toggles the blind
						// Pulling goods 19 closes the blind: tone 2 if the clock entry equals
						// time, tone 1 otherwise. items[23] bit 3 records the closed state for the
						// light lock, and items[20] gets its status bit. Pulling again reopens the
						// blind and clears both.
						if (blind == 0) {
							if (time == timeTools) {
								blind = 2;
							} else {
								blind = 1;
							}
							items[20] = setBit3(0, 0, 1, 0, 0, 1);
							items[23] = setBit3(0, 0, 1, 1, 0, 1);
						} else if (blind == 1 || blind == 2) {
							blind = 0;
							items[20] = setBit3(0, 0, 0, 0, 0, 1);
							items[23] = setBit3(0, 0, 1, 0, 0, 1);
						}
						// Scene 7's hot spots differ with the blind, so they are rebuilt without
						// moving the cursor.
						changeScreen(CurrentScreen, false);
						gamestatus = GAME_RUN;
						mouse[0] = 60;
						mouse[1] = 60;
					}
				} else if (select == 2) {
					gamestatus = GAME_RUN;
					mouse[0] = 60;
					mouse[1] = 60;
				}

			}
			if (keyCode == -7) {
				gamestatus_pause = gamestatus;
				gamestatus = GAME_PAUSE;
			}
			break;
		case GAME_RUN_ITEMINFO:
			// After paging past the last page, the outcome is handled by event().
			if (keyCode == KEY_NUM5) {
				centerPress = true;
				page++;

				if (page >= totlePages + 1) {
					event();
				}
			}

			if (keyCode == -1 || keyCode == KEY_NUM2) {
				upPress = true;
			} else if (keyCode == -2 || keyCode == KEY_NUM8) {
				downPress = true;
			}
			if (keyCode == -7) {
				gamestatus_pause = gamestatus;
				gamestatus = GAME_PAUSE;
			}
			break;
		case GAME_RUN_ITEM: // item list
			if (keyCode == KEY_NUM5) {
				centerPress = true;
				mouseClick_in_item();
			}
			// Up and down also page the hovered item's text drawn by drawItemFrame.
			if (keyCode == -1 || keyCode == KEY_NUM2) {
				upPress = true;
				page--;
			} else if (keyCode == -2 || keyCode == KEY_NUM8) {
				downPress = true;
				page++;
			} else if (keyCode == -3 || keyCode == KEY_NUM4) {
				leftPress = true;
			} else if (keyCode == -4 || keyCode == KEY_NUM6) {
				rightPress = true;
			}
			if (keyCode == KEY_STAR) {
				gamestatus = GAME_RUN;
				mouse[0] = 60;
				mouse[1] = 60;
			}
			if (keyCode == -7) {
				gamestatus_pause = gamestatus;
				gamestatus = GAME_PAUSE;
			}
			break;
		case GAME_RUN_GETITEM:
			// Pressing 5 skips to the end of the current item's block once at least 10 frames of
			// it have shown. Counter 150 becomes 100, whose next tick starts the second item, and
			// 45 becomes 0, ending the animation; frames where counter % 100 is 90..99 ignore the
			// key.
			if (keyCode == KEY_NUM5 && getItemCounter % 100 < 90) {
				getItemCounter = (getItemCounter / 100) * 100;
			}

			break;
		case GAME_RUN_THINK:

			if (keyCode == KEY_NUM5) {
				centerPress = true;
				page++;
				// After the last page the thought number decides. 1 opens the book puzzle; the
				// listed numbers follow an item award and play the get-item animation for the
				// newest slot; all others return to exploring.
				if (page == totlePages + 1) {
					if (think_suf == 1) {
						gamestatus = GAME_RUN_ESP1;
					} else if (think_suf == 3 || think_suf == 8
							|| think_suf == 10 || think_suf == 13
							|| think_suf == 15 || think_suf == 17
							|| think_suf == 20 || think_suf == 21
							|| think_suf == 22) {
						gamestatus = GAME_RUN_GETITEM;
						getItemCounter = 100;
					} else {
						gamestatus = GAME_RUN;
						mouse[0] = 60;
						mouse[1] = 60;
					}
				}
			} else if (keyCode == -1 || keyCode == KEY_NUM2) {
				upPress = true;
			} else if (keyCode == -2 || keyCode == KEY_NUM8) {
				downPress = true;
			}
			if (keyCode == -7) {
				gamestatus_pause = gamestatus;
				gamestatus = GAME_PAUSE;
			}
			break;
		case GAME_RUN_ESP1: // book arrangement puzzle

			if (keyCode == KEY_NUM0) {//exit
				gamestatus = GAME_RUN;
				mouse[0] = 60;
				mouse[1] = 60;
			}

			// Confirm. The order 5,1,4,2,3 sets flow 1 and the order 3,2,4,1,5 sets flow 2; either
			// one removes goods 31, awards goods 32 in a new slot at x 15 + suf × 20, and shows
			// thought 21. Any other order, or goods 32 already awarded, shows thought 12.
			if (keyCode == -6) {
				if ((arrangeBook == setBit1(5, 1, 4, 2, 3))
						&& ((items[32] >> 1) & 0x01) == 0) {
					kickItem(31);
					items[29] = setBit3(0, 0, 1, 0, 1, 1);
					items[32] = setBit3(1, 1, 1, 0, 0, 1);
					flow = 1;
					getting_items[suf] = setBit2(15 + suf * 20, 23, 32, 27, 0,
							1);
					suf++;
					gamestatus = GAME_RUN_THINK;
					loadbin = false;
					think_suf = 21;
					page = 0;
				} else if ((arrangeBook == setBit1(3, 2, 4, 1, 5))
						&& ((items[32] >> 1) & 0x01) == 0) {

					kickItem(31);
					items[29] = setBit3(0, 0, 1, 0, 1, 1);
					items[32] = setBit3(1, 1, 1, 0, 0, 1);
					items[22] = setBit3(0, 0, 1, 0, 0, 1);
					flow = 2;
					getting_items[suf] = setBit2(15 + suf * 20, 23, 32, 27, 0,
							1);
					suf++;
					gamestatus = GAME_RUN_THINK;
					loadbin = false;
					think_suf = 21;
					page = 0;
				} else {
					gamestatus = GAME_RUN_THINK;
					think_suf = 12;
					page = 0;
					loadbin = false;
				}
			} else if (keyCode == -3 || keyCode == KEY_NUM4) {
				// Cursor 0..3 marks the left book of the swapped pair, so 3 swaps the last two
				// books.
				arrangeTools--;
				if (arrangeTools < 0) {
					arrangeTools = 0;
				}
			} else if (keyCode == -4 || keyCode == KEY_NUM6) {
				arrangeTools++;
				if (arrangeTools > 3) {
					arrangeTools = 3;
				}
			}

			if (keyCode == KEY_NUM5) {
				// swap the selected book with its right neighbour
				int arrange[] = getBit1(arrangeBook);
				int temp = arrange[arrangeTools];
				arrange[arrangeTools] = arrange[arrangeTools + 1];
				arrange[arrangeTools + 1] = temp;
				arrangeBook = setBit1(arrange[0], arrange[1], arrange[2],
						arrange[3], arrange[4]);
			}
			if (keyCode == -7) {
				gamestatus_pause = gamestatus;
				gamestatus = GAME_PAUSE;
			}
			break;
		case GAME_RUN_ESP2: // light password lock
			// number1 is the selected row, from bits 9..10, and password_select is that row's
			// 3-bit value.
			int number1 = ((lightPasswordTools >> 9) & 0x03);
			int tempPassword = lightPasswordTools >> (number1 * 3);
			int password_select = tempPassword & 0x07;
			if (keyCode == KEY_NUM0) {
				gamestatus = GAME_RUN;
				mouse[0] = 60;
				mouse[1] = 60;
				loadItemImg();
			}
			if (keyCode == -6) {

				// Only bits 0..8, the three row values, are compared.
				if ((lightPasswordTools & 0x01FF) == (lightPassword & 0x01FF)) {
					blind = 2;
					showPassword = true;
					gamestatus = GAME_RUN;
					mouse[0] = 60;
					mouse[1] = 60;
					loadItemImg();
				} else {
					showPassword = false;
					// On a wrong entry the tone is set back from items[23] bit 3, which the blind
					// toggle sets while the blind is closed.
					if (((items[23] >> 3) & 1) == 1) {
						blind = 1;
					} else {
						blind = 0;
					}
					changeScreen(CurrentScreen, false);
					loadItemImg();
					gamestatus = GAME_RUN_THINK;
					think_suf = 12;
					page = 0;
					loadbin = false;
				}
			} else if (keyCode == -3 || keyCode == KEY_NUM4) {
				// Values stay within 0..5 and are written back with setBit at the row's 1-based
				// position number1 × 3 + 1.
				password_select--;
				if (password_select <= 0) {
					password_select = 0;
				}
				lightPasswordTools = setBit(lightPasswordTools, number1 * 3 + 1,
						3, password_select);
			} else if (keyCode == -4 || keyCode == KEY_NUM6) {
				password_select++;
				if (password_select >= 5) {
					password_select = 5;
				}
				lightPasswordTools = setBit(lightPasswordTools, number1 * 3 + 1,
						3, password_select);
			} else if (keyCode == -2 || keyCode == KEY_NUM8) {
				number1++;
				if (number1 >= 2) {
					number1 = 2;
				}
				// Row 0..2 is stored in bits 9..10 through 1-based position 10.
				lightPasswordTools = setBit(lightPasswordTools, 10, 2, number1);
			} else if (keyCode == -1 || keyCode == KEY_NUM2) {
				number1--;
				if (number1 <= 0) {
					number1 = 0;
				}
				lightPasswordTools = setBit(lightPasswordTools, 10, 2, number1);
			}

			if (keyCode == -7) {
				gamestatus_pause = gamestatus;
				gamestatus = GAME_PAUSE;
			}
			break;
		case GAME_RUN_ESP3: // time setting
			// timetemp1 is the cursor from bits 20..24, and timetemp3 the digit under it.
			int timetemp1 = ((timeTools >> 20) & 0x1f);
			int timetemp2 = timeTools >> (timetemp1 * 5);
			int timetemp3 = timetemp2 & 0x1f;
			if (keyCode == KEY_NUM0) {
				gamestatus = GAME_RUN;
				mouse[0] = 60;
				mouse[1] = 60;
				loadItemImg();
			} else if (keyCode == -6) {
				// Accepted only if the four digit fields match and the box has not moved yet, that
				// is, box_move_count is still 18.
				if ((timeTools & 0xfffff) == (time & 0xfffff)
						&& (box_move_count == 18)) {
					playSound(4);
					items[24] = setBit3(0, 1, 0, 0, 0, 1);
					items[21] = setBit3(0, 0, 1, 0, 0, 1);
					// Removes goods 57 from the inventory and starts the box slide. items[24] bit
					// 1 then makes the coffer appear and become a hot spot in scene 3.
					kickItem(57);
					gamestatus = GAME_RUN_BOXMOVE;
				} else {
					loadItemImg();
					gamestatus = GAME_RUN_THINK;
					think_suf = 12;
					page = 0;
					loadbin = false;
				}
				loadItemImg();
			} else if (keyCode == -3 || keyCode == KEY_NUM4) {
				// The cursor wraps within 0..3 and is stored in bits 20..22.
				timetemp1--;
				if (timetemp1 < 0) {
					timetemp1 = 3;
				}
				timeTools = setBit(timeTools, 21, 3, timetemp1);
			} else if (keyCode == -4 || keyCode == KEY_NUM6) {
				timetemp1++;
				if (timetemp1 > 3) {
					timetemp1 = 0;
				}
				timeTools = setBit(timeTools, 21, 3, timetemp1);
			} else if (keyCode == -2 || keyCode == KEY_NUM8) {
				// Digit limits keep the first two digits within 00..12. Digit 0 may be 1 only
				// while digit 1 is 0..2 and is forced to 0 otherwise; digit 1 may reach 2 after a
				// leading 1 or 9 after a leading 0; digit 2 runs 0..6 and digit 3 runs 0..9.
				// Values past the top wrap to 0.
				timetemp3++;
				if (timetemp1 == 0 && ((timeTools >> 5) & 0x1f) <= 2
						&& timetemp3 > 1) {
					timetemp3 = 0;
				}
				if (timetemp1 == 0 && ((timeTools >> 5) & 0x1f) > 2) {
					timetemp3 = 0;
				}

				if (timetemp1 == 1 && (timeTools & 0x1f) == 1 && timetemp3 > 2) {
					timetemp3 = 0;
				}

				if (timetemp1 == 1 && (timeTools & 0x1f) == 0 && timetemp3 > 9) {
					timetemp3 = 0;
				}
				if (timetemp1 == 2 && timetemp3 > 6) {
					timetemp3 = 0;
				}
				if (timetemp1 == 3 && timetemp3 > 9) {
					timetemp3 = 0;
				}
				// Digit j is written at 1-based position j × 5 + 1, that is, bits 5j..5j+4.
				timeTools = setBit(timeTools, timetemp1 * 5 + 1, 5, timetemp3);
			} else if (keyCode == -1 || keyCode == KEY_NUM2) {
				// Down mirrors up: going below 0 wraps to the top of the same range.
				timetemp3--;
				if (timetemp1 == 0 && ((timeTools >> 5) & 0x1f) <= 2
						&& timetemp3 < 0) {
					timetemp3 = 1;
				}
				if (timetemp1 == 0 && ((timeTools >> 5) & 0x1f) > 2) {
					timetemp3 = 0;
				}

				if (timetemp1 == 1 && (timeTools & 0x1f) == 1 && timetemp3 < 0) {
					timetemp3 = 2;
				}

				if (timetemp1 == 1 && (timeTools & 0x1f) == 0 && timetemp3 < 0) {
					timetemp3 = 9;
				}
				if (timetemp1 == 2 && timetemp3 < 0) {
					timetemp3 = 6;
				}
				if (timetemp1 == 3 && timetemp3 < 0) {
					timetemp3 = 9;
				}
				timeTools = setBit(timeTools, timetemp1 * 5 + 1, 5, timetemp3);
			}

			if (keyCode == -7) {
				gamestatus_pause = gamestatus;
				gamestatus = GAME_PAUSE;
			}
			break;
		case GAME_RUN_ESP4: // coffer code

			// code1 is the cursor 0..4 from bits 20..24, and code3 the digit at that position.
			int code1 = ((cofferPasswordTools >> 20) & 0x1f);
			int code2 = cofferPasswordTools >> (code1 * 5);
			int code3 = code2 & 0x1f;
			if (keyCode == KEY_NUM0) {
				// 0 first steps the cursor back, and from position 0 it leaves the keypad.
				if (--code1 < 0) {
					gamestatus = GAME_RUN;
					mouse[0] = 60;
					mouse[1] = 60;
					loadItemImg();
				} else {
					cofferPasswordTools = setBit(cofferPasswordTools, 21, 3,
							code1);
				}

			}
			// The code is checked only when the cursor has just reached 4, and only the low 20
			// bits, fields 0..3, are compared. From cursor 4, a further
			// press reaches 5, which is not stored, and no check runs.
			if (keyCode == KEY_NUM5 || keyCode == -6) {
				if (++code1 < 5) {
					cofferPasswordTools = setBit(cofferPasswordTools, 21, 3,
							code1);
				}
				if (code1 == 4) {

					// Success ends the investigation: the ending script starts from dialog_count
					// 0, with the menu images its lawcourt backdrop needs.
					if ((cofferPasswordTools & 0xfffff) == (cofferPassword & 0xfffff)) {
						gamestatus = GAME_PASS;
						playSound(6);
						dialog_count = 0;
						page=0;
						loadMenuImg();
					}
				else {
					// A wrong code reloads the icons and shows thought 12; the entered digits
					// stay, and event() resets the cursor to 0 on the next visit.
					loadItemImg();
					gamestatus = GAME_RUN_THINK;
					think_suf = 12;
					page = 0;
					loadbin = false;
				}

				}

			} else if (keyCode == -3 || keyCode == KEY_NUM4) {
				// Left and right cycle the digit at the cursor through 0..9.
				if (--code3 < 0) {
					code3 = 9;
				}
				cofferPasswordTools = setBit(cofferPasswordTools,
						code1 * 5 + 1, 5, code3);
			} else if (keyCode == -4 || keyCode == KEY_NUM6) {
				if (++code3 > 9) {
					code3 = 0;
				}
				cofferPasswordTools = setBit(cofferPasswordTools,
						code1 * 5 + 1, 5, code3);
			}
			if (keyCode == -7) {
				gamestatus_pause = gamestatus;
				gamestatus = GAME_PAUSE;
			}
			break;
		case GAME_PASS:

			// Same paging as the intro, with two more script pages, up to 800.
			if (keyCode == KEY_NUM5) {
				page++;
				if (page == totlePages + 1) {
					if (dialog_count < 100) {
						dialog_count = 100;
					} else if (dialog_count < 200) {
						dialog_count = 200;
					} else if (dialog_count < 300) {
						dialog_count = 300;
					} else if (dialog_count < 400) {
						dialog_count = 400;
					} else if (dialog_count < 500) {
						dialog_count = 500;
					} else if (dialog_count < 600) {
						dialog_count = 600;
					} else if (dialog_count < 700) {
						dialog_count = 700;
					} else if (dialog_count < 800) {
						dialog_count = 800;
					}

				}
			}
			if (keyCode == -7) {
				gamestatus_pause = gamestatus;
				gamestatus = GAME_PAUSE;
			}
			break;
		case GAME_PAUSEMENU: // in-game menu
			// Entries follow ID_PAUSE_RESUME to ID_PAUSE_QUIT, and select returns to 0 after any
			// choice.
			if (keyCode == -6) {
				switch (select) {
				case 0:
					gamestatus = GAME_RUN;
					mouse[0] = 60;
					mouse[1] = 60;
					break;
				case 1:

					helpfrom = 1;
					page = 0;
					gamestatus = GAME_HELP;
					break;
				case 2:
					// Returning to the menu reloads the menu images, which drops every scene
					// image.
					loadMenuImg();
					gamestatus = GAME_MENU_READY;
					dialog_count = 0;

					break;
				case 3:
					// Saves and resumes play at once, without moving the cursor.
					saveGame();
					gamestatus = GAME_RUN;

					break;
				case 4:
					prosecutor.exitgame();

					break;
				}
				select = 0;
			} else if (keyCode == -1 || keyCode == KEY_NUM2) {
				select--;
				if (select < 0) {
					select = 4;
				}
			} else if (keyCode == -2 || keyCode == KEY_NUM8) {
				select++;
				if (select > 4) {
					select = 0;
				}
			}
			break;
		case GAME_PAUSE: // paused
			if (keyCode == -7) {
				// A pause taken from the main menu resumes through GAME_MENU_READY, so the menu is
				// redrawn. The press flags are cleared so that no direction stays held after
				// resuming.
				if (gamestatus_pause == GAME_MENU)
					gamestatus = GAME_MENU_READY;
				else
					gamestatus = gamestatus_pause;
				upPress = false;
				downPress = false;
				leftPress = false;
				rightPress = false;
				centerPress = false;
			}
			break;
		}
	}

	// Builds a random order of the five books, each number 1..5 used once.
	private int randBook() {
		int randBooks[] = new int[5];
		for (int m = 0; m < 5; m++) {
			randBooks[m] = 0;
			while (true) {
				boolean exist = false;
				// MATH_RAND(5) + 1 gives 1..5, and a repeat is drawn again, so later positions may
				// take several tries.
				randBooks[m] = MATH_RAND(5) + 1;
				for (int k = 0; k < m; k++) {
					if (randBooks[m] == randBooks[k]) {
						exist = true;
					}
				}
				if (!exist) {
					break;
				}
			}
		}
		// Packed into setBit1's x, y, w, h and num fields and read back in the same order by
		// getBit1. Example: the order 3,2,4,1,5 gives (3 << 25) + (2 << 18) + (4 << 12) + (1 << 6)
		// + 5.
		return setBit1(randBooks[0], randBooks[1], randBooks[2], randBooks[3],
				randBooks[4]);
	}

	/**
	 * Resets everything a game needs and rerolls the puzzles; it runs for a new game and before
	 * loadGame. It also rebuilds both text indexes, which use tempinfo as a scratch buffer.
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
			// Every goods flag word starts as 1: only bit 0 is set, nothing is awarded and no
			// status is set.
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
		// Rerolls while the order is 5,1,4,2,3, so a game never opens with that solving order
		// already in place.
		while (this.arrangeBook == setBit1(5, 1, 4, 2, 3))
			this.arrangeBook = randBook();
		arrangeBookbak = this.arrangeBook;
		arrangeTools = 0;
		// Three light counts, each 0..5, in 3-bit fields: the first draw goes to bits 0..2, the
		// second to bits 6..8 and the third to bits 3..5.
		lightPassword = (MATH_RAND(6) & 7)
				+ ((MATH_RAND(6) & 7) << 6)
				+ ((MATH_RAND(6) & 7) << 3);

		lightPasswordTools = 0;
		// Target for the clock puzzle, compared field by field with timeTools; unlike the other
		// puzzles it is not rolled.
		time = 164865;
		timeTools = 0;
		// Four digits 0..9 at bits 0, 5, 10 and 15; the & 0x1f changes nothing, since
		// MATH_RAND(10) is below 10.
		cofferPassword = (MATH_RAND(10) & 0x1f)
				+ ((MATH_RAND(10) & 0x1f) << 5)
				+ ((MATH_RAND(10) & 0x1f) << 10)
				+ ((MATH_RAND(10) & 0x1f) << 15);
		cofferPasswordTools = 0;
	} // initStage()

	/**
	 * Loads /<param>.png and returns null after logging on failure, so a missing logo leaves a
	 * null entry.
	 */
	private final Image creattempimg(String param) {
		try {
			return Image.createImage("/" + param + ".png");
		} catch (Exception exception) {
			System.out
					.println("creattempimg() load error : " + param);
		}
		return null;
	}

	/**
	 * Splits a sheet into row × col cells of the given size, stored row by row at index j + i ×
	 * col, so length must be at least row × col. Each cell is a new transparent image (ARGB 0)
	 * with the sheet drawn shifted by the cell's offset, so only that cell lands inside it.
	 */
	private final Image[] createMutablePng(final Image image, final int length,
			final int row, final int col, final int cellWidth,
			final int cellHeight) {
		final Image arrayImage[] = new Image[length];
		for (int i = 0; i < row; i++) {
			for (int j = 0; j < col; j++) {
				arrayImage[j + i * col] = DirectUtils.createImage(cellWidth,
						cellHeight, 0);
				arrayImage[j + i * col].getGraphics().drawImage(image, -(j * cellWidth),
						-(i * cellHeight), Graphics.LEFT | Graphics.TOP);
			}
		}

		System.gc();
		Thread.yield();
		return arrayImage;
	}

	/**
	 * Copies the cellWidth × cellHeight region whose top-left corner is at (col, row) of the sheet
	 * into a new transparent image; col and row are pixel offsets here.
	 */
	private final Image createMutablePng(final Image image, final int col,
			final int row, final int cellWidth, final int cellHeight) {
		final Image img = DirectUtils.createImage(cellWidth, cellHeight, 0);
			img.getGraphics().drawImage(image, -col, -row,
					Graphics.LEFT | Graphics.TOP);
		return img;
	}

	/**
	 * << 1 >>> 1 clears the sign bit, so the remainder lies in 0..i-1; for example, MATH_RAND(6)
	 * gives 0..5.
	 */
	private static int MATH_RAND(int i) {
		return(random.nextInt() << 1 >>> 1) % i;
	}

	/**
	 * Draws one frame of the intro script, chosen by dialog_count in blocks of 100: the story page
	 * below 100, then five dialogue pages with speaker images. At 600 it switches to GAME_LOADING
	 * with loadingFrom 2.
	 */
	private void gameStart() {
		tempinfo.delete(0, tempinfo.length());
		if (dialog_count > 100) {
			drawLawcourt();
		}
		// Tiles img_menu[7] over the top 96 pixels in 8 columns by 6 rows.
		for (int i = 0; i < 48; i++) {
			gg.drawImage(img_menu[7], (i % 8) * 16, (i / 8) * 16,
					Graphics.LEFT | Graphics.TOP);
		}
		drawDialogFrame(0, 80, 128, 48, 205, 205, 50);
		if (dialog_count == 1) {
			playSound(0);
		}
		// The first tick of each block resets paging, so each new page starts from its beginning.
		if (dialog_count == 1 || dialog_count == 101 || dialog_count == 201
				|| dialog_count == 301 || dialog_count == 401
				|| dialog_count == 501 || dialog_count == 601) {
			page = 0;
		}
		if (dialog_count < 100) { // 故事背景
			gg.setColor(0, 0, 0);
			gg.fillRect(0, 0, 128, 128);
			gg.setColor(100, 100, 100);
			gg.fillRect(0, 20, 128, 88);
			gg.setColor(0, 0, 0);
			gg.fillRect(3, 23, 122, 82);
			gg.setFont(sFont);
			// The text is rebuilt in tempinfo every frame, and drawInfo shows 8 characters by 5
			// lines per page.
			tempinfo.append("2004\u5e7410\u6708\uff0c\u6d63\u9f99\u5e02\u6700\u9ad8\u68c0\u67e5\u5385\u6536\u5230\u5f88\u591a\u7fa4\u4f17\u7684\u4e3e\u62a5\uff0c\u5185\u5bb9\u90fd\u662f\u5173\u4e8e\u8be5\u5e02\u5e02\u957f\u63a5\u53d7\u5f53\u5730\u5316\u5b66\u54c1\u7ec4\u7ec7\u5de8\u989d\u8d3f\u8d42\uff0c\u5141\u8bb8\u5047\u836f\u4e0a\u5e02\uff0c\u9020\u6210\u5f53\u5730\u4e25\u91cd\u533b\u7597\u4e8b\u6545\u3002\u7136\u800c\u7ecf\u8fc7\u957f\u65f6\u95f4\u7684\u8c03\u67e5\uff0c\u867d\u7136\u6709\u5f88\u591a\u53ef\u7591\u7684\u5730\u65b9\u5b58\u5728\uff0c\u5374\u59cb\u7ec8\u6ca1\u6709\u76f4\u63a5\u8bc1\u636e\u53ef\u4ee5\u8bc1\u660e\u5e02\u957f\u7684\u7f6a\u884c\u3002\u7ec8\u5ba1\u7684\u5ba3\u5224\u9a6c\u4e0a\u5c31\u8981\u8fdb\u884c\uff0c\u800c\u4e0a\u6b21\u5f00\u5ead\u7684\u573a\u666f\u597d\u50cf\u5c31\u5728\u6628\u5929......");
			drawInfo(gg, tempinfo.toString(), 10,
					28, 8, 5, 255, 255, 255);
			gg.setColor(255, 255, 255);
			gg.drawString("按5键翻页", 50, 113, Graphics.LEFT | Graphics.TOP);
		} else if (dialog_count < 200) {
			gg.drawImage(img_menu[14], 3, 99,
					Graphics.LEFT | Graphics.TOP);
			tempinfo.append("\u6cd5\u5b98\uff1a\u68c0\u5bdf\u5b98\u5148\u751f\uff0c\u4f60\u4eec\u5bf9\u4e8e\u5e02\u957f\u7684\u8d77\u8bc9\u770b\u8d77\u6765\u867d\u7136\u5408\u7406\uff0c\u4f46\u662f\u4f60\u4eec\u6ca1\u6709\u76f4\u63a5\u8bc1\u636e\u6765\u8bc1\u660e\u554a\u3002");
			// Dialogue uses 7 characters by 3 lines beside the speaker image.
			drawInfo(gg, tempinfo.toString(),
					28, 85, 7, 3, 0, 0, 0);
		} else if (dialog_count < 300) {
			gg.drawImage(img_menu[15], 3, 99,
					Graphics.LEFT | Graphics.TOP);
			tempinfo.append("\u5e02\u957f\uff1a\u6211\u4ece\u6765\u90fd\u662f\u65e0\u7f6a\u7684\uff0c\u68c0\u5bdf\u5b98\u5148\u751f\uff0c\u8c61\u6211\u8fd9\u6837\u7684\u4eba\u6c11\u516c\u4ec6\u600e\u4e48\u53ef\u80fd\u50cf\u4e2a\u7f6a\u72af\u554a\uff0c\u54c8\u54c8\u2026");
			drawInfo(gg, tempinfo.toString(),
					28, 85, 7, 3, 0, 0, 0);
		} else if (dialog_count < 400) {
			gg.drawImage(img_menu[14], 3, 99,
					Graphics.LEFT | Graphics.TOP);
			tempinfo.append("\u6cd5\u5b98\uff1a\u8083\u9759\uff0c\u5e02\u957f\u5148\u751f\uff0c\u8bf7\u6ce8\u610f\u6cd5\u5ead\u7eaa\u5f8b\uff0c\u672c\u5ead\u5c06\u5728\u4e0b\u5468\u4e3e\u884c\u7ec8\u5ba1\uff0c\u68c0\u5bdf\u5b98\u5148\u751f\uff0c\u5982\u679c\u6ca1\u6709\u8fdb\u4e00\u6b65\u7684\u76f4\u63a5\u8bc1\u636e\uff0c\u672c\u6848\u6700\u7ec8\u7684\u5224\u51b3\u6211\u60f3\u4f60\u5e94\u8be5\u77e5\u9053\u2026");
			drawInfo(gg, tempinfo.toString(),
					28, 85, 7, 3, 0, 0, 0);
		} else if (dialog_count < 500) {
			gg.drawImage(img_menu[13], 3, 99,
					Graphics.LEFT | Graphics.TOP);
			tempinfo.append("\u68c0\u5bdf\u5b98\uff1a\u6cd5\u5b98\u5927\u4eba\uff0c\u6211\u53ef\u4ee5\u4fdd\u8bc1\u7ec8\u5ba1\u6cd5\u5ead\u4e0a\u8ba9\u4f60\u770b\u5230\u8fd9\u4e2a\u5750\u5728\u88ab\u544a\u5e2d\u4e0a\u7684\u4eba\u7684\u771f\u6b63\u9762\u76ee\u3002");
			drawInfo(gg, tempinfo.toString(),
					28, 85, 7, 3, 0, 0, 0);
		} else if (dialog_count < 600) {
			gg.drawImage(img_menu[15], 3, 99,
					Graphics.LEFT | Graphics.TOP);
			tempinfo.append("\u5e02\u957f\uff1a\u563f\u563f\uff0c\u90a3\u4e48\u6211\u4eec\u5230\u65f6\u5019\u89c1\uff0c\u4e0d\u8fc7\u7b49\u5230\u6211\u91cd\u65b0\u5de5\u4f5c\u7684\u65f6\u5019\uff0c\u6211\u4f1a\u597d\u597d\u91cd\u65b0\u8003\u8651\u4e00\u4e0b\u4f60\u4eec\u68c0\u67e5\u5385\u7684\u4eba\u5458\u7f16\u5236\u95ee\u9898\uff0c\u4e0d\u79f0\u804c\u7684\u5458\u5de5\u53ef\u662f\u5bf9\u4e0d\u8d77\u4eba\u6c11\u7684\u671f\u5f85\u7684\uff0c\u54c8\u54c8\u54c8...");
			drawInfo(gg, tempinfo.toString(),
					28, 85, 7, 3, 0, 0, 0);
		} else {
			// loadingFrom 2 makes GAME_LOADING continue to GAME_READY.
			gamestatus = GAME_LOADING;
			loadingFrom = 2;
		}
	}

	/**
	 * Draws the ending script the same way as gameStart, with eight blocks up to 800 and a return
	 * to the menu after that. The lawcourt backdrop is drawn only for dialog_count 101..799.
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
			gg.setClip(3, 23, 122, 82);
			gg.setFont(sFont);
			tempinfo.append("\u4fdd\u9669\u7bb1\u7ec8\u4e8e\u88ab\u6253\u5f00\u4e86,\u91cc\u9762\u585e\u6ee1\u4e86\u94b1\u548c\u6587\u4ef6,\u800c\u8fd9\u4e9b\u6587\u4ef6\u7684\u5b57\u91cc\u884c\u95f4\u6b63\u8bb0\u8f7d\u7740\u8fd9\u4f4d\u5e02\u957f\u7684\u4e11\u5f62,\u4e3a\u4e86\u6536\u53d6\u5de8\u989d\u8d3f\u8d42,\u8fd9\u4f4d\u6240\u8c13\u7684\u201d\u4eba\u6c11\u7684\u516c\u4ec6\u201d\u4e0d\u4f46\u5141\u8bb8\u5236\u836f\u5382\u5236\u9020\u9500\u552e\u5047\u836f,\u8fd8\u80c1\u8feb\u6709\u5173\u8d28\u91cf\u68c0\u9a8c\u90e8\u95e8\u5236\u9020\u5047\u8bc1,\u9664\u6b64\u4e4b\u5916,\u4e00\u4e9b\u6b63\u5728\u5efa\u9020\u7684\u5e02\u653f\u5de5\u7a0b\u548c\u623f\u5c4b\u5efa\u7b51\u4e5f\u5b58\u5728\u7740\u4e25\u91cd\u7684\u8c46\u8150\u6e23\u95ee\u9898\u2026\u2026\u5e78\u8fd0\u7684\u662f\u5269\u4e0b\u7684\u8fd9\u4e00\u5207\u90fd\u5728\u5373\u5c06\u88ab\u53d1\u751f\u524d\u88ab\u53d1\u73b0,\u800c\u5ead\u5ba1\u7684\u7ec8\u5ba1\u8f6c\u773c\u95f4\u5df2\u7ecf\u5f00\u59cb\u2026\u2026");
			drawInfo(gg, tempinfo.toString(), 10,
					28, 8, 5, 255, 255, 255);
		} else if (dialog_count < 200) {
			gg.drawImage(img_menu[14], 3, 99,
					Graphics.LEFT | Graphics.TOP);
			tempinfo.append("\u6cd5\u5b98\uff1a\u68c0\u5bdf\u5b98\u5148\u751f\uff0c\u4f60\u4eec\u6700\u7ec8\u7684\u8c03\u67e5\u53d6\u5f97\u4e86\u4ec0\u4e48\u65b0\u7684\u76f4\u63a5\u8bc1\u636e\u5417?");
			drawInfo(gg, tempinfo.toString(),
					28, 85, 7, 3, 0, 0, 0);
		} else if (dialog_count < 300) {
			gg.drawImage(img_menu[13], 3, 99,
					Graphics.LEFT | Graphics.TOP);
			tempinfo.append("\u68c0\u5bdf\u5b98\uff1a\u6cd5\u5b98\u5927\u4eba\uff0c\u6211\u4eec\u7ecf\u8fc7\u4ed4\u7ec6\u7684\u8c03\u67e5\uff0c\u53d1\u73b0\u4e86\u5e02\u957f\u5148\u751f\u623f\u95f4\u91cc\u6709\u4e00\u4e2a\u79d8\u5bc6\u4fdd\u9669\u7bb1\u2026");
			drawInfo(gg, tempinfo.toString(),
					28, 85, 7, 3, 0, 0, 0);
		} else if (dialog_count < 400) {
			gg.drawImage(img_menu[15], 3, 99,
					Graphics.LEFT | Graphics.TOP);
			tempinfo.append("\u5e02\u957f\uff1a\uff08\u8138\u8272\u82cd\u767d\uff09\u8fd9\u600e\u4e48\u53ef\u80fd!!!");
			drawInfo(gg, tempinfo.toString(),
					28, 85, 7, 3, 0, 0, 0);
		} else if (dialog_count < 500) {
			gg.drawImage(img_menu[13], 3, 99,
					Graphics.LEFT | Graphics.TOP);
			tempinfo.append("\u68c0\u5bdf\u5b98\uff1a\u6cd5\u5b98\u5927\u4eba\uff0c\u8bf7\u4ed4\u7ec6\u5bdf\u770b\u8fd9\u4e9b\u6211\u4eec\u6253\u5f00\u4fdd\u9669\u67dc\u540e\u53d1\u73b0\u7684\u4e1c\u897f\u2026");
			drawInfo(gg, tempinfo.toString(),
					28, 85, 7, 3, 0, 0, 0);
		} else if (dialog_count < 600) {
			gg.drawImage(img_menu[14], 3, 99,
					Graphics.LEFT | Graphics.TOP);
			tempinfo.append("\u6cd5\u5b98\uff1a\u4eba\u6c11\u5e01100\u4e07\u5143\uff1f\uff01\uff01\u5e02\u957f\u5148\u751f\uff0c\u8fd9\u4e0d\u662f\u5f00\u73a9\u7b11\u5427\u3002\u836f\u5382\u7684\u59d4\u6258\u4fe1\uff0c\u8981\u4e0d\u8981\u6211\u6765\u5ff5\u4e00\u4e0b\uff1f");
			drawInfo(gg, tempinfo.toString(),
					28, 85, 7, 3, 0, 0, 0);
		} else if (dialog_count < 700) {
			gg.drawImage(img_menu[15], 3, 99,
					Graphics.LEFT | Graphics.TOP);
			tempinfo.append("\u5e02\u957f\uff1a\u6ca1\u6709\u8fd9\u4e2a\u5fc5\u8981\u4e86\uff0c\u6211\u627f\u8ba4\u6240\u6709\u7684\u4e00\u5207......");
			drawInfo(gg, tempinfo.toString(),
					28, 85, 7, 3, 0, 0, 0);
		} else if (dialog_count < 800) {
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
			gamestatus = GAME_MENU_READY;
		}
	}

	/**
	 * Lawcourt backdrop with the title image and the two rotated arrows that frame the selected
	 * label.
	 */
	private void drawMenu() {
		DirectGraphics directGraphics = DirectUtils.getDirectGraphics(gg);
		drawLawcourt();
		gg.drawImage(img_menu[4], 5, 5, Graphics.LEFT | Graphics.TOP);
		directGraphics.drawImage(img_menu[18], 44, 112,
			Graphics.LEFT | Graphics.TOP, DirectGraphics.ROTATE_270);
		directGraphics.drawImage(img_menu[18], 79, 112,
			Graphics.LEFT | Graphics.TOP, DirectGraphics.ROTATE_90);
	}

	/**
	 * Cursor modes: 1 is plain; 2 is a hand bobbing one pixel, switching every two frames; 3 is a
	 * left arrow at the left edge; 4 is a right arrow at x 113. The arrows ignore the cursor
	 * position.
	 */
	private void drawMouse() {
		switch (mouse[2]) {
		case 1:
			gg.drawImage(img_goods[50], mouse[0], mouse[1], Graphics.LEFT | Graphics.TOP);
			break;
		case 2:
			gg.drawImage(img_goods[51], mouse[0], mouse[1] - (counter / 2 % 2),
					Graphics.LEFT | Graphics.TOP);
			break;
		case 3:
			gg.drawImage(img_goods[52], counter / 2 % 2, 60,
					Graphics.LEFT | Graphics.TOP);
			break;
		case 4:
			gg.drawImage(img_goods[53], 113 - (counter / 2 % 2),
					60, Graphics.LEFT | Graphics.TOP);
			break;
		}
	}

	private void drawSF(final Graphics g) {
		// Advances the moving lines before drawing a dark 5-pixel grid and then four horizontal
		// and four vertical light segments.
		defHorVer();
		g.setColor(0, 0, 0);
		g.fillRect(0, 0, 128, 128);
		g.setColor(50, 100, 50);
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

	/**
	 * Each row of hor and ver holds x, y, an active flag and a length. An inactive line gets a
	 * random start off-screen and a random length; an active one moves 10 pixels a frame and
	 * becomes inactive once it passes 128.
	 */
	private void defHorVer() {
		for (int i = 0; i < 4; i++) {
			if (hor[i][2] == 0) {
				hor[i][0] = MATH_RAND(150) - 150;
				hor[i][1] = (MATH_RAND(40) * 5);
				hor[i][2] = 1;
				hor[i][3] = (MATH_RAND(80) + 20);
			} else {
				hor[i][0] += 10;
				if (hor[i][0] > 128) {
					hor[i][2] = 0;
					hor[i][0] = -60;
				}
			}
			if (ver[i][2] == 0) {
				ver[i][0] = (MATH_RAND(35) * 5);
				ver[i][1] = MATH_RAND(150) - 150;
				ver[i][2] = 1;
				// The vertical reset also writes the matching horizontal line's length.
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

	/**
	 * Backdrop for the menu, intro and ending, built from menu tiles: a top strip of 32-pixel
	 * tiles, a 16-pixel grid below it, two rows of rail tiles and the fixed side and centre
	 * images.
	 */
	private void drawLawcourt() {
		DirectGraphics dg = DirectUtils.getDirectGraphics(gg);
		for (int i = 0; i < 4; i++) {
			gg.drawImage(img_menu[17], i * 32, 0, 20);
		}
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

	/**
	 * Draws scene sc with palette color_tone, which callers pass from blind. Goods that can be
	 * taken are drawn only while their bit 1 is clear, matching the hot spots changeScreen sets.
	 */
	private void drawScreen(int sc, int color_tone) {
		// c[0]: top band, c[1]: wall, c[2]: floor colour for the selected tone
		int[][] c = new int[3][3];
		DirectGraphics dg = DirectUtils.getDirectGraphics(gg);

		// Tone 0 is the normal palette, 1 darker, and 2 a third palette; any other value leaves
		// all colours black.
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
			// Goods 59 and 52 are drawn in scenes 0..3 until taken (bit 1 set).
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
			// Image 49 appears once goods 10's status bit, bit 2, is set.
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
			// The box and its hot spot shift with box_move_count: x = 2 + box_move_count, from 20
			// before the slide to 2 after it.
			int box_x = 2 + box_move_count, box_y = 21;
			// Goods 24 (image 36) appears after the clock puzzle sets its bit 1.
			if (((items[24] >> 1) & 0x1) == 1)
				gg.drawImage(img_goods[36], 67, 55, 20);
			gg.drawImage(img_goods[33], box_x, box_y, 20);
			dg.drawImage(img_goods[33], box_x + 31, box_y, 20,
					DirectGraphics.FLIP_HORIZONTAL);
			// 3 rows of 6 boxes; columns 3..5 of each row use the other box image
			for (int i = 0; i < 18; i++) {
				// Piece 7 is skipped once goods 29's code field (bits 4..5) is non-zero, which the
				// book puzzle sets.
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
			// Goods 31 is drawn until it is taken.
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
				// Drawn only after the light lock is solved and while the blind is closed; the
				// four fields sit at scattered positions on the wall.
				gg.setColor(198, 182, 165);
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
			// With the blind open, the back wall shows its fixtures; otherwise 20 stripes of 7
			// pixels cover it.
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
					gg.fillRect(7 * i, 24, 7, 70);
				}
				gg.setColor(0, 0, 0);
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
		// Scene 8 uses fixed colours whatever the tone.
		case 8:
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
	 * Fills the box in r, g, b and draws a light outer edge and a dark inner edge inside the same
	 * bounds.
	 */
	private void drawDialogFrame(int x, int y, int w, int h, int r, int g, int b) {
		gg.setColor(r, g, b);
		gg.fillRect(x, y, w, h);
		gg.setColor(0xFF, 0xFF, 0x99);
		gg.fillRect(x, y, w, 2);
		gg.fillRect(x, y + h - 3, w, 2);
		gg.fillRect(x, y, 2, h);
		gg.fillRect(x + w - 3, y, 2, h);
		gg.setColor(0x96, 0x64, 0x32);
		gg.fillRect(x + 3, y + 2, w - 7, 1);
		gg.fillRect(x, y + h - 1, w, 1);
		gg.fillRect(x + 3, y + 2, 1, h - 7);
		gg.fillRect(x + w - 1, y, 1, h);
	}

	/**
	 * Grey version of the inventory panel layout drawn by drawItemFrame, without icons or labels.
	 */
	private void drawInfoFrame() {
		gg.setColor(210, 205, 180);
		gg.fillRect(0, 0, 128, 128);
		gg.setColor(160, 155, 130);
		gg.fillRect(56, 2, 68, 16);
		gg.fillRect(4, 18, 120, 26);
		gg.setColor(160, 155, 130);
		gg.fillRect(4, 45, 120, 60);
		gg.setColor(0, 0, 0);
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

    /**
     * Inventory screen: panel, item row, the four buttons, and the name of the hovered item.
     */
    private void drawItemFrame() {
        DirectGraphics dg = DirectUtils.getDirectGraphics(gg);
        gg.setColor(200, 170, 85);
        gg.fillRect(0, 0, 128, 128);
        gg.setColor(200, 175, 120);
        gg.fillRect(56, 2, 68, 16);
        gg.fillRect(4, 18, 120, 26);
        gg.setColor(75, 50, 0);
        gg.fillRect(4, 45, 120, 60);
        gg.setColor(0, 0, 0);
        gg.drawRect(0, 0, 127, 127);
        gg.drawRect(56, 2, 68, 16);
        gg.drawRect(4, 18, 120, 25);
        gg.drawRect(4, 46, 120, 60);
        gg.setColor(200, 175, 120);
        gg.drawRect(57, 18, 67, 1);
        gg.setColor(255, 255, 255);
        gg.fillRect(124, 2, 1, 104);
        gg.fillRect(5, 43, 120, 1);
        gg.fillRect(5, 105, 120, 1);
        gg.fillRect(1, 1, 1, 128);

        gg.drawImage(img_goods[41], counter % 2, 24, Graphics.LEFT
                | Graphics.TOP);
        dg.drawImage(img_goods[41], 116 - counter % 2, 24, Graphics.LEFT
                | Graphics.TOP, DirectGraphics.FLIP_HORIZONTAL);

        for (int i = 0; i < 5; i++)
            gg.drawImage(img_goods[42], 13 + i * 20, 22, Graphics.LEFT
                    | Graphics.TOP);

        for (int i = 0; i < 4; i++) {
            gg.drawImage(img_goods[43], 4 + i * 30, 109, Graphics.LEFT
                    | Graphics.TOP);
        }

        gg.setFont(sFont);
        gg.setColor(0, 0, 0);
        gg.drawString("道具", 15, 4, Graphics.LEFT | Graphics.TOP);
        gg.setColor(255, 255, 255);
        gg.drawString("使用", 6, 111, Graphics.LEFT | Graphics.TOP);
        gg.drawString("调查", 36, 111, Graphics.LEFT | Graphics.TOP);
        gg.drawString("组合", 66, 111, Graphics.LEFT | Graphics.TOP);
        gg.drawString("取消", 96, 111, Graphics.LEFT | Graphics.TOP);
        // 在上面底下菜单栏

        int[] temp;

        // Draws used slots (bit 0) whose shifted x lies strictly between 10 and 110, with a box
        // around selected ones (bit 1).
        for (int i = 0; i < getting_items.length; i++) {
            temp = getBit2(getting_items[i]);
            if (temp[5] == 1 && (temp[0] + itemMoveX) > 10
                    && (temp[0] + itemMoveX) < 110) {
                gg.drawImage(img_items[temp[3]], temp[0] + itemMoveX, temp[1],
                        Graphics.LEFT | Graphics.TOP);
                gg.setColor(0, 0, 255);

                if (temp[4] == 1)
                    gg.drawRect(temp[0] - 3 + itemMoveX, 22, 19, 19);
            }
        }

        int n;

        // 当鼠标碰到物品时候产生反应
        for (int i = 0; i < 5; i++) {
            // The five visible cells are 21 pixels apart starting at x 17. A hovered cell maps to
            // slot i - itemMoveX / 20; for example, cell 1 with itemMoveX -40 is slot 3.
            if (TOUCH_RECT_RECT(mouse[0], mouse[1], 5, 5, 17 + i * 21, 28, 20,
                    20)) {
                n = i - itemMoveX / (19 + 1);
                try {
                    temp = getBit2(getting_items[n]);
                    // Reads the item's text file only when the hovered item changes, since
                    // getItemInfo needs that file in tempinfo.
                    if (temp[2] != loadbinnum) {
                        gettempinfo(temp[2], 0);
                        loadbinnum = temp[2];
                    }
                    if (n <= suf) {
                        if (temp[5] != 0) {
                            drawInfo(gg, getItemInfo(temp[2], 'n'), 12, 50, 8, 3,
                                    255, 255, 255);
                        }
                    }
                } catch (Exception e) {
                    // A slot index made negative by scrolling ends here and is only logged.
                    System.out.println("i = " + i + " itemMoveX = "
                            + itemMoveX + " n = " + n);
                }
            }
        }
    }

    /**
     * Shows the solved clock face when the four digit fields match time, otherwise the default
     * hands.
     */
    private void drawTime() { // 钟表画面
        DirectGraphics dg = DirectUtils.getDirectGraphics(gg);

        if ((timeTools & 1048575) == (time & 1048575)) {
            gg.drawImage(img_esp[6], 48, 27, Graphics.LEFT | Graphics.TOP);
            dg.drawImage(img_esp[5], 63, 36, Graphics.LEFT | Graphics.TOP,
                    DirectGraphics.ROTATE_270);
        } else {
            gg.drawImage(img_esp[4], 61, 18, Graphics.LEFT | Graphics.TOP);
            gg.drawImage(img_esp[5], 61, 18, Graphics.LEFT | Graphics.TOP);

        }
    }

    /**
     * Draws str one character per cell, fontw cells a line and fonth lines a page, with cells 13
     * by 14 pixels. totlePages is set to the last page index, ((length - 1) / fontw) / fonth, and
     * page is clamped into 0..totlePages. Example: 50 characters at 8 × 3 give (49 / 8) / 3 = 2,
     * so pages 0..2 of 24 characters each; an empty string gives 0.
     */
    private void drawInfo(Graphics g, String str, int x, int y, int fontw,
            int fonth, int r, int green, int b) {

        int s2 = fontw;
        int s;
        int s1 = fonth;
        int x2 = x;
        int y2 = y;
        int ci = 0;
        int li = 0;

        totlePages = ((str.length() - 1) / s2) / s1;
        if (page >= totlePages)
            page = totlePages;
        if (page <= 0)
            page = 0;

        g.setColor(r, green, b);
        g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));

        s = page * s1 * s2;
        for (int i = page * s1 * s2; i < str.length(); i++, ci++) {
            // A new line starts every fontw characters, counted from the start of the text, except
            // at the first character of the page.
            if (i % s2 == 0 && i != s) {
                li++;
                ci = 0;
            }
            if (li == s1)
                break;
            g.drawString(str.substring(i, i + 1), x2 + (ci) * 13, y2 + li * 14,
                    Graphics.LEFT | Graphics.TOP);
        }

        int k = x2 + s2 * 13;
        int l = y2 + s1 * 14 / 2;
        // A red dot marks the last page; otherwise an arrow is drawn, taken from the goods images
        // during play and from the menu images elsewhere, because only one of the two sets is
        // loaded at a time.
        if (page == totlePages)
        {
            g.setColor(255, 0, 0);// 红色，表示已是最后一页
            g.fillRoundRect(k, l + counter % 2, 4, 4, 2, 2);
        } else {
            if (gamestatus >= GAME_RUN && gamestatus < GAME_PASS)
                g.drawImage(img_goods[5], k, l + counter % 2, Graphics.LEFT
                        | Graphics.TOP);
            else
                g.drawImage(img_menu[18], k, l + counter % 2, Graphics.LEFT
                        | Graphics.TOP);

        }

    }

    // 分页显示说明文
    private void drawHelp(Graphics g, String title, String str) {
        // Same paging as drawInfo, with 8 by 7 characters inside a framed panel, but the page
        // count stays local; small squares at the bottom and top mark later and earlier pages.
        int s2 = 8;
        int s = 7;
        int x2 = 0;
        int y2 = 0;
        int ci = 0;
        int li = 0;

        int toltePages = ((str.length() - 1) / s2) / s;
        if (page >= toltePages)
            page = toltePages;
        if (page <= 0)
            page = 0;

        g.setColor(0, 0, 0);
        g.fillRect(0, 0, 128, 128);

        // 画文件外框
        g.setColor(255, 255, 255);// color.white
        int bx = 5, by = 20;
        g.drawRect(bx, by, 128 - (bx * 2) - 6, 128 - by - bx);
        // 显示文件标题
        Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
        g.setFont(font);
        g.drawString(title, 30, 5, Graphics.LEFT | Graphics.TOP);
        // 显示说明文件内容
        font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
        g.setFont(font);

        int s1 = page * s * s2;
        for (int i = page * s * s2; i < str.length(); i++, ci++) {
            if (i % s2 == 0 && i != s1) {
                li++;
                ci = 0;
            }
            if (li == s)
                break;
            g.drawString(str.substring(i, i + 1), x2 + (10 + ci * 13), y2
                    + (23 + li * 14), Graphics.LEFT | Graphics.TOP);
        }

        if (!(page == toltePages))
            g.fillRect(120, 118, 5, 5);
        if (!(page == 0))
            g.fillRect(120, 20, 5, 5);
    }

    /**
     * Moves the cursor 3 pixels a tick per held direction, within 0..116 by 0..113, then sets its
     * look. The cursor's 5 × 5 box, offset by 5 pixels, is tested against the hot spots; the first
     * one it touches gives the hand and sets CurrentGoods, which otherwise keeps its last value.
     * The left edge gives the left arrow, and the right edge the right arrow except in scene 8.
     */
    private void mouse_in_run(int screen)
    // 游戏过程中，鼠标移动
    {
        int step = 3; // 鼠标移动速度

        if (upPress) {
            mouse[1] -= step;
            if (mouse[1] < 0)
                mouse[1] = 0;
        }
        if (downPress) {
            mouse[1] += step;
            if (mouse[1] > 128 - 15)
                mouse[1] = 128 - 15;
        }
        if (leftPress) {
            mouse[0] -= step;
            if (mouse[0] < 0)
                mouse[0] = 0;
        }
        if (rightPress) {
            mouse[0] += step;
            if (mouse[0] >= 128 - 12)
                mouse[0] = 128 - 12;
        }
        // 探测鼠标移动当前位置
        mouse[2] = 1; // 1为普通 2为手 3为左箭头 4为右箭头
        int[] res;
        for (int i = 0; i < mouseReactArea.length; i++) {
            res = getBit1(mouseReactArea[i]);
            // An entry with x 0 is an empty slot.
            if (res[0] != 0) {
                if (TOUCH_RECT_RECT(mouse[0] + 5, mouse[1] + 5, 5, 5, res[0],
                        res[1], res[2], res[3])) {
                    mouse[2] = 2;
                    CurrentGoods = res[4];
                    break;
                }
            }
        }
        if (mouse[0] <= 0)
            mouse[2] = 3;
        else if (mouse[0] >= 128 - 12 && CurrentScreen != 8)
            mouse[2] = 4;
    }

    /**
     * Acts on the cursor mode. The arrows walk around the ring of scenes 0..3 or 4..7, wrapping,
     * and the left arrow in scene 8 returns to scene 0; the hand opens the question menu for
     * CurrentGoods.
     */
    private void mouseClick_in_run() {
        if (mouse[2] == 3) {
            if (CurrentScreen >= 0 && CurrentScreen <= 3) {
                CurrentScreen--;
                if (CurrentScreen < 0)
                    CurrentScreen = 3;
            } else if (CurrentScreen >= 4 && CurrentScreen <= 7) {
                CurrentScreen--;
                if (CurrentScreen < 4)
                    CurrentScreen = 7;
            } else {
                CurrentScreen = 0;
            }
            // changeScreen with true recentres the cursor at 64,64 right after this.
            mouse[0] = 128 - 1;
            changeScreen(CurrentScreen, true);
        } else if (mouse[2] == 4) {
            if (CurrentScreen >= 0 && CurrentScreen <= 3) {
                CurrentScreen++;
                if (CurrentScreen > 3)
                    CurrentScreen = 0;
            } else if (CurrentScreen >= 4 && CurrentScreen <= 7) {
                CurrentScreen++;
                if (CurrentScreen > 7)
                    CurrentScreen = 4;
            }
            mouse[0] = 0;
            changeScreen(CurrentScreen, true);
        } else if (mouse[2] == 2) {
            select = 0;
            gamestatus = GAME_RUN_ASK;
            loadbin = false;
        }
    }

    /**
     * The cursor jumps between two rows: the item cells at y 28, 21 pixels apart from x 17, and
     * the buttons at y 114, 30 pixels apart from x 12. Left and right past the visible cells
     * scroll itemMoveX by 20, and on the button row 102 wraps to 12 and back.
     */
    private void mouse_in_item() {
        mouse[2] = 1;

        if (upPress) {
            if (mouse[1] > 50) {
                mouse[1] = 28;
                mouse[0] = 17;
            }
        }
        if (downPress) {
            if (mouse[1] <= 50) {
                mouse[0] = 12;
                mouse[1] = 114;
            }
        }
        if (leftPress) {
            if (mouse[1] < 50) {
                if (mouse[0] > 20) {
                    mouse[0] = mouse[0] - 21;
                } else {
                    // Scrolls back toward slot 0, never above itemMoveX 0.
                    if (mouse[0] <= 17 && itemMoveX < 0)
                        itemMoveX += 20;
                }
            } else {
                if (mouse[0] > 15) {
                    mouse[0] = mouse[0] - 30;
                } else {
                    if (mouse[0] <= 15)
                        mouse[0] = 102;
                }
            }
        }
        if (rightPress) {
            if (mouse[1] < 50) {
                if (mouse[0] < 100) {
                    mouse[0] = mouse[0] + 21;
                } else {
                    // Scrolls further right with no limit, showing empty slots past the last item.
                    if (mouse[0] >= 101)
                        itemMoveX -= 20;
                }
            } else {
                if (mouse[0] < 102)
                    mouse[0] = mouse[0] + 30;
                else if (mouse[0] >= 102)
                    mouse[0] = 12;
            }
        }
    }

    /**
     * Clicking a cell toggles that slot's selection bit (bit 1). Exactly one selected item enables
     * use and investigate, while combine takes every selected item.
     */
    private void mouseClick_in_item() {
        int temp = 0;
        int n;
        for (int i = 0; i < 5; i++) {
            if (TOUCH_RECT_RECT(mouse[0], mouse[1], 5, 5, 17 + i * 21, 28, 20,
                    20)) {
                n = i - itemMoveX / (19 + 1);
                try {
                    getBit2(getting_items[n]);
                    if (n >= 0) {
                        getting_items[n] ^= 2;
                    }
                } catch (Exception e) {
                    System.out.println("i = " + i + " itemMoveX = "
                            + itemMoveX + " n = " + n);
                }
            }
        }
        for (int i = 0; i < getting_items.length; i++) {
            if ((getting_items[i] & 2) == 2) {
                temp++;
                // CurrentItems ends up as the goods number of the last selected slot, and is reset
                // to -1 unless exactly one slot is selected.
                CurrentItems = ((getting_items[i] << 16) >>> 26) & 65535;
            }
        }
        if (temp != 1)
            CurrentItems = -1;
        // Use button. Each branch pairs CurrentGoods, the goods last touched in the scene, with
        // the selected item, and some also require that an award has not been given yet (bit 1 of
        // that goods' flag word clear). A matching pair changes flags, removes or awards items and
        // moves on to the get-item animation or a thought; any other pair shows thought 12.
        if (TOUCH_RECT_RECT(mouse[0], mouse[1], 5, 5, 4, 109, 25, 16)
                && temp == 1) {

            // Goods 29 with item 31 opens the book puzzle through thought 1.
            if (CurrentGoods == 29 && CurrentItems == 31) {
                page = 0;
                think_suf = 1;
                gamestatus = GAME_RUN_THINK;
                loadbin = false;
            } else if (CurrentGoods == 21 && CurrentItems == 57) {
                // Goods 21 with item 57 opens the clock puzzle; loadEspImg frees the icons.
                gamestatus = GAME_RUN_ESP3;
                loadEspImg();
            } else if (CurrentGoods == 0 && CurrentItems == 33) {
                // Items 33 and 37 are alternatives for goods 0. Each sets its own status bit,
                // which scene 6 blinks on and event() reacts to for goods 9.
                items[33] = setBit3(1, 1, 1, 0, 0, 1);
                items[9] = setBit3(0, 0, 1, 0, 0, 1);
                items[0] = setBit3(0, 0, 1, 0, 0, 1);
                playSound(2);
                gamestatus = GAME_RUN_ITEMINFO;
                page = 0;
                loadbin = false;
            } else if (CurrentGoods == 0 && CurrentItems == 37) {
                items[37] = setBit3(1, 1, 1, 0, 0, 1);
                items[9] = setBit3(0, 0, 1, 0, 0, 1);
                items[0] = setBit3(0, 0, 1, 0, 0, 1);
                playSound(2);
                gamestatus = GAME_RUN_ITEMINFO;
                page = 0;
                loadbin = false;

            } else if (CurrentGoods == 8 && CurrentItems == 45) {
                kickItem(45);
                items[10] = setBit3(0, 0, 1, 0, 0, 1);
                playSound(7);
                page = 0;
                think_suf = 14;
                gamestatus = GAME_RUN_THINK;
                loadbin = false;
            } else if (CurrentGoods == 7 && CurrentItems == 44) {
                kickItem(44);
                items[10] = setBit3(0, 0, 1, 0, 0, 2);
                playSound(2);
                page = 0;
                think_suf = 16;
                gamestatus = GAME_RUN_THINK;
                loadbin = false;
            } else if (CurrentGoods == 15 && CurrentItems == 48
                    && (items[51] >> 1 & 1) == 0) {
                items[51] = setBit3(1, 1, 1, 0, 0, 1);
                // New items go into slot suf, with x 15 + suf × 20, y 23, the goods number and the
                // icon index, and then suf grows.
                getting_items[suf] = setBit2(15 + suf * 20, 23, 51, 7, 0, 1);
                suf++;
                getItemCounter = 100;
                gamestatus = GAME_RUN_GETITEM;
            } else if (CurrentGoods == 14 && CurrentItems == 48
                    && (items[50] >> 1 & 1) == 0) {
                items[50] = setBit3(1, 1, 1, 0, 0, 1);
                getting_items[suf] = setBit2(15 + suf * 20, 23, 50, 8, 0, 1);
                suf++;
                getItemCounter = 100;
                gamestatus = GAME_RUN_GETITEM;
            } else if (CurrentGoods == 12 && CurrentItems == 48
                    && (items[49] >> 1 & 1) == 0) {
                items[49] = setBit3(1, 1, 1, 0, 0, 1);
                getting_items[suf] = setBit2(15 + suf * 20, 23, 49, 9, 0, 1);
                suf++;
                getItemCounter = 100;
                gamestatus = GAME_RUN_GETITEM;
            } else if (CurrentGoods == 11 && CurrentItems == 48) {
                gamestatus = GAME_RUN_THINK;
                think_suf = 18;
                loadbin = false;
                page = 0;
            } else if (CurrentGoods == 2 && CurrentItems == 59
                    && (items[35] >> 1 & 1) == 0) {
                items[2] = setBit3(0, 0, 1, 0, 1, 1);
                kickItem(59);
                items[35] = setBit3(1, 1, 1, 0, 0, 1);
                getting_items[suf] = setBit2(15 + suf * 20, 23, 35, 3, 0, 1);
                suf++;
                gamestatus = GAME_RUN_THINK;
                loadbin = false;
                think_suf = 15;
                page = 0;
            } else if (CurrentGoods == 4 && flow == 1 && CurrentItems == 34
                    && (items[58] >> 1 & 1) == 0) {
                // Goods 4 with item 34 awards goods 58 when flow is 1 and goods 30 when flow is 2,
                // the reverse of what goods 1 gives in event().
                items[4] = setBit3(0, 0, 1, 0, 1, 1);
                items[58] = setBit3(1, 1, 1, 0, 0, 1);
                getting_items[suf] = setBit2(15 + suf * 20, 23, 58, 4, 0, 1);
                suf++;
                gamestatus = GAME_RUN_THINK;
                loadbin = false;
                think_suf = 3;
                page = 0;
            } else if (CurrentGoods == 4 && flow == 2 && CurrentItems == 34
                    && (items[30] >> 1 & 1) == 0) {
                items[4] = setBit3(0, 0, 1, 0, 1, 1);
                items[30] = setBit3(1, 1, 1, 0, 0, 1);
                getting_items[suf] = setBit2(15 + suf * 20, 23, 30, 21, 0, 1);
                suf++;
                gamestatus = GAME_RUN_THINK;
                loadbin = false;
                think_suf = 3;
                page = 0;
            } else if (CurrentGoods == 18 && CurrentItems == 34
                    && (items[38] >> 1 & 1) == 0) {
                items[18] = setBit3(0, 0, 1, 0, 1, 1);
                items[38] = setBit3(1, 1, 1, 0, 0, 1);
                getting_items[suf] = setBit2(15 + suf * 20, 23, 38, 14, 0, 1);
                suf++;
                gamestatus = GAME_RUN_THINK;
                loadbin = false;
                think_suf = 3;
                page = 0;
            } else if (CurrentGoods == 5 && CurrentItems == 38
                    && (items[39] >> 1 & 1) == 0) {
                kickItem(38);
                items[5] = setBit3(0, 0, 1, 0, 1, 1);
                items[39] = setBit3(1, 1, 1, 0, 0, 1);
                getting_items[suf] = setBit2(15 + suf * 20, 23, 39, 25, 0, 1);
                suf++;
                getItemCounter = 100;
                gamestatus = GAME_RUN_GETITEM;
            } else if (CurrentGoods == 25 && CurrentItems == 58
                    && (items[36] >> 1 & 1) == 0) {
                kickItem(58);
                items[25] = setBit3(0, 0, 1, 0, 1, 1);
                items[36] = setBit3(1, 1, 1, 0, 0, 1);
                items[27] = setBit3(0, 0, 1, 0, 0, 1);
                getting_items[suf] = setBit2(15 + suf * 20, 23, 36, 22, 0, 1);
                suf++;
                gamestatus = GAME_RUN_THINK;
                loadbin = false;
                think_suf = 17;
                page = 0;
            } else if (CurrentGoods == 16 && CurrentItems == 52
                    && (items[53] >> 1 & 1) == 0) {
                kickItem(52);
                items[53] = setBit3(1, 1, 1, 0, 0, 1);
                getting_items[suf] = setBit2(15 + suf * 20, 23, 53, 6, 0, 1);
                suf++;
                getItemCounter = 100;
                gamestatus = GAME_RUN_GETITEM;
            } else if (CurrentGoods == 17 && CurrentItems == 46
                    && (items[56] >> 1 & 1) == 0) {
                kickItem(46);
                items[17] = setBit3(0, 0, 1, 0, 1, 1);
                items[56] = setBit3(1, 1, 1, 0, 0, 1);
                getting_items[suf] = setBit2(15 + suf * 20, 23, 56, 18, 0, 1);
                suf++;
                getItemCounter = 100;
                gamestatus = GAME_RUN_GETITEM;
            } else if (CurrentGoods == 11 && CurrentItems == 47
                    && (items[57] >> 1 & 1) == 0) {
                kickItem(47);
                items[57] = setBit3(1, 1, 1, 0, 0, 1);
                getting_items[suf] = setBit2(15 + suf * 20, 23, 57, 10, 0, 1);
                suf++;
                gamestatus = GAME_RUN_THINK;
                loadbin = false;
                page = 0;
                think_suf = 22;
            } else {
                gamestatus = GAME_RUN_THINK;
                loadbin = false;
                page = 0;
                think_suf = 12;
            }

        } else if (TOUCH_RECT_RECT(mouse[0], mouse[1], 5, 5, 35, 109, 25, 16)
                && temp == 1) {
            // Investigate button: describes the selected inventory item instead of the scene
            // goods.
            goodsOrItems = false;
            gamestatus = GAME_RUN_ITEMINFO;
            loadbin = false;
            page = 0;

        } else if (TOUCH_RECT_RECT(mouse[0], mouse[1], 5, 5, 66, 109, 25, 16)) {
            // Combine button: it works with any number of selected items and compares their sorted
            // goods numbers, joined as text, with the three recipes. Since every number has two
            // digits the join is unambiguous; for example, 41 and 40 give 4041.
            int index = 0;
            // Room for every slot's id; only two to four of them can match a recipe.
            int[] n1 = new int[getting_items.length];
            for (int i = 0; i < getting_items.length; i++) {
                if ((getting_items[i] & 2) == 2) {
                    n1[index] = (getting_items[i] << 16) >>> 26;
                    index++;
                }
            }
            // 选中的道具ID按升序排列
            if (index >= 2)
                for (int i = 0; i < index; i++) {
                    // Swap-based sort into ascending order; fewer than two selections leave the
                    // list as it is.
                    for (int j = i; j < index; j++) {
                        if (n1[i] > n1[j])
                        {
                            temp = n1[i];
                            n1[i] = n1[j];
                            n1[j] = temp;
                        }
                    }
                }
            String n2 = "";
            for (int i = 0; i < index; i++) {
                n2 += String.valueOf(n1[i]);
            }
            // Recipes: 40 and 41 make 42, 35 and 54 make 55, and 49, 50, 51 and 53 make 54.
            // Anything else does nothing, and the inventory stays open.
            if (n2.compareTo("4041") == 0) {
                kickItem(40);
                kickItem(41);
                items[42] = setBit3(1, 1, 1, 0, 0, 0);
                getting_items[suf] = setBit2(15 + suf * 20, 23, 42, 24, 0, 1);
                suf++;
                gamestatus = GAME_RUN_THINK;
                loadbin = false;
                think_suf = 13;
                page = 0;
            } else if (n2.compareTo("3554") == 0) {
                kickItem(35);
                kickItem(54);
                items[55] = setBit3(1, 1, 1, 0, 0, 1);
                getting_items[suf] = setBit2(15 + suf * 20, 23, 55, 17, 0, 1);
                suf++;
                gamestatus = GAME_RUN_THINK;
                loadbin = false;
                think_suf = 20;
                page = 0;
            } else if (n2.compareTo("49505153") == 0) {
                kickItem(49);
                kickItem(50);
                kickItem(51);
                kickItem(53);
                items[54] = setBit3(1, 1, 1, 0, 0, 1);
                getting_items[suf] = setBit2(15 + suf * 20, 23, 54, 20, 0, 1);
                suf++;
                playSound(3);
                getItemCounter = 100;
                gamestatus = GAME_RUN_GETITEM;
            }

        } else if (TOUCH_RECT_RECT(mouse[0], mouse[1], 5, 5, 96, 109, 25, 16)) {
            // The cancel button returns to the scene.
            gamestatus = GAME_RUN;
            mouse[0] = 60;
            mouse[1] = 60;
        }

    }

	/*
	 * Removes the given item from the collected list, shifting the following
	 * entries into the freed slots while each slot keeps its own position.
	 */
	private void kickItem(int investigation_num) {
		// Scans slots 0..28. From the removed slot on, each slot takes the next slot's goods, icon
		// and flags but keeps its own x and y, read into bit2 before clearing. The first unused
		// slot stops the shift, so slots A, B, C with B removed become A, C and an empty slot,
		// with C drawn at B's old x.
		int kickPos = -1;
		int openeye = 0;
		int bit2[];
		int nextBit2[];
		for (int i = 0; i < getting_items.length - 1; i++) {
			bit2 = getBit2(getting_items[i]);
			if (bit2[2] == investigation_num) {
				kickPos = i;
				if ((getting_items[kickPos] & 1) == 1) {
					openeye = 1;
				}
			}
			if (kickPos > -1 && i >= kickPos) {
				getting_items[i] = 0;
				nextBit2 = getBit2(getting_items[i + 1]);
				if (nextBit2[5] == 0) {
					break;
				}

				// setBit2 keeps only bit 1 of isGoods, so the 0 or 1 from getBit2 becomes 0 and a
				// shifted slot comes out unselected.
				getting_items[i] = setBit2(bit2[0], bit2[1], nextBit2[2], nextBit2[3],
						nextBit2[4], nextBit2[5]);
			}
		}
		// suf drops only if the removed slot was in use; a goods number that is not found changes
		// nothing.
		if (openeye != 0) {
			suf--;
		}
	}

	/**
	 * Runs after the last page of an investigation text and applies its outcome; the first
	 * matching branch wins. Branches test CurrentGoods for scene goods and CurrentItems for
	 * inventory items, guarded by flow and by flag bits: bit 1 of a goods' word marks an award
	 * already given, and bit 2 its status. Awards add a slot and start the get-item animation,
	 * while other branches show a thought or open a puzzle. The hot spots are rebuilt at the end
	 * because taken goods leave the scene.
	 */
	private void event() {
		// Investigating goods 31, 13, 41, 52 or 59 for the first time takes it: its bit 1 is set
		// and a new slot is added.
		if (CurrentGoods == 31 && (items[31] >> 1 & 1) == 0) {
			items[31] = setBit3(1, 1, 1, 0, 0, 1);
			items[29] = setBit3(0, 0, 1, 0, 0, 1);
			getting_items[suf] = setBit2(15 + suf * 20, 23, 31, 11, 0, 1);
			suf++;
			getItemCounter = 100;
			gamestatus = GAME_RUN_GETITEM;
		} else if (CurrentGoods == 13 && (items[48] >> 1 & 1) == 0) {
			items[13] = setBit3(0, 0, 1, 0, 1, 1);
			items[48] = setBit3(1, 1, 1, 0, 0, 1);
			getting_items[suf] = setBit2(15 + suf * 20, 23, 48, 26, 0, 1);
			suf++;
			getItemCounter = 100;
			gamestatus = GAME_RUN_GETITEM;
		} else if (CurrentGoods == 41 && (items[41] >> 1 & 1) == 0) {
			items[41] = setBit3(1, 1, 1, 0, 0, 1);
			getting_items[suf] = setBit2(15 + suf * 20, 23, 41, 24, 0, 1);
			getItemCounter = 100;
			gamestatus = GAME_RUN_GETITEM;
			suf++;
		} else if (CurrentGoods == 52 && (items[52] >> 1 & 1) == 0) {
			items[52] = setBit3(1, 1, 1, 0, 0, 1);
			getting_items[suf] = setBit2(15 + suf * 20, 23, 52, 13, 0, 1);
			suf++;
			getItemCounter = 100;
			gamestatus = GAME_RUN_GETITEM;
		} else if (CurrentGoods == 59 && (items[59] >> 1 & 1) == 0) {

			items[59] = setBit3(1, 1, 1, 0, 0, 1);
			getting_items[suf] = setBit2(15 + suf * 20, 23, 59, 1, 0, 1);
			suf++;
			getItemCounter = 100;
			gamestatus = GAME_RUN_GETITEM;
		} else if (CurrentGoods == 3 && flow == 2 && (items[3] >> 2 & 1) == 1) {
			// Goods 3 toggles its bin field between 0 and 1, which picks text b or c next time;
			// the first time each side is reached, it also sets the status bit of goods 4 or goods
			// 1.
			int openeye[] = getBit3(items[3]);
			if (openeye[5] == 0) {
				openeye[5] = 1;
				if ((items[4] >> 2 & 1) == 0) {
					items[4] = setBit3(0, 0, 1, 0, 0, 1);
				}
			} else if (openeye[5] == 1) {
				openeye[5] = 0;
				if ((items[1] >> 2 & 1) == 0) {
					items[1] = setBit3(0, 0, 1, 0, 0, 1);
				}
			}
			items[3] = setBit3(openeye[0], openeye[1], openeye[2], openeye[3],
					openeye[4], openeye[5]);
			
			gamestatus = GAME_RUN;
		} else if (CurrentGoods == 9 && (items[33] >> 2 & 1) == 1) {
			// Goods 9 with item 33 placed (its status bit set) leads to thought 2 and clears the
			// placement from goods 33, 9 and 0; with item 37 placed instead, the next branch leads
			// to thought 4 and enables goods 19.
			gamestatus = GAME_RUN_THINK;
			loadbin = false;
			page = 0;
			think_suf = 2;
			items[1] = setBit3(0, 0, 1, 0, 0, 1);
			items[33] = setBit3(1, 1, 0, 0, 0, 1);
			items[9] = setBit3(0, 0, 0, 0, 0, 1);
			items[0] = setBit3(0, 0, 0, 0, 0, 1);
		} else if (CurrentGoods == 9 && (items[37] >> 2 & 1) == 1) {
			items[19] = setBit3(0, 0, 1, 0, 0, 1);
			items[37] = setBit3(1, 1, 0, 0, 0, 1);
			items[9] = setBit3(0, 0, 0, 0, 0, 1);
			items[0] = setBit3(0, 0, 0, 0, 0, 1);
			gamestatus = GAME_RUN_THINK;
			loadbin = false;
			page = 0;
			think_suf = 4;
		} else if (CurrentGoods == 1 && flow == 1 && (items[1] >> 2 & 1) == 1
				&& (items[30] >> 1 & 1) == 0) {
			items[1] = setBit3(0, 0, 1, 0, 1, 1);
			items[30] = setBit3(1, 1, 1, 0, 0, 1);
			getting_items[suf] = setBit2(15 + suf * 20, 23, 30, 21, 0, 1);
			suf++;
			getItemCounter = 100;
			gamestatus = GAME_RUN_GETITEM;
		} else if (CurrentGoods == 1 && flow == 2 && (items[1] >> 2 & 1) == 1
				&& (items[58] >> 1 & 1) == 0) {
			items[1] = setBit3(0, 0, 1, 0, 1, 1);
			items[58] = setBit3(1, 1, 1, 0, 0, 1);
			getting_items[suf] = setBit2(15 + suf * 20, 23, 58, 4, 0, 1);
			suf++;
			getItemCounter = 100;
			gamestatus = GAME_RUN_GETITEM;
		} else if (CurrentGoods == 22 && flow == 1 && (items[34] >> 1 & 1) == 0) {
			items[22] = setBit3(0, 0, 1, 0, 1, 1);
			items[34] = setBit3(1, 1, 1, 0, 0, 1);
			items[4] = setBit3(0, 0, 1, 0, 0, 1);
			items[18] = setBit3(0, 0, 1, 0, 0, 1);
			getting_items[suf] = setBit2(15 + suf * 20, 23, 34, 15, 0, 1);
			suf++;
			gamestatus = GAME_RUN_THINK;
			loadbin = false;
			think_suf = 10;
			page = 0;
		} else if (CurrentItems == 39 && (items[40] >> 1 & 1) == 0) {
			// Investigating item 39 in the inventory turns it into goods 40.
			kickItem(39);
			items[40] = setBit3(1, 1, 0, 0, 0, 1);
			getting_items[suf] = setBit2(15 + suf * 20, 23, 40, 24, 0, 1);
			suf++;
			getItemCounter = 100;
			gamestatus = GAME_RUN_GETITEM;
		} else if (CurrentGoods == 27 && (items[36] >> 1 & 1) == 1
				&& (items[37] >> 1 & 1) == 0) {
			// Goods 27 with goods 36 held gives two items at once, 43 and 37, so the animation
			// runs 200 frames.
			kickItem(36);
			items[27] = setBit3(0, 0, 1, 0, 1, 1);
			items[43] = setBit3(1, 1, 0, 0, 0, 1);
			items[37] = setBit3(1, 1, 0, 0, 0, 1);
			items[28] = setBit3(0, 0, 1, 0, 0, 1);
			getting_items[suf] = setBit2(15 + suf * 20, 23, 43, 23, 0, 1);
			suf++;
			getting_items[suf] = setBit2(15 + suf * 20, 23, 37, 16, 0, 1);
			suf++;
			getItemCounter = 200;
			gamestatus = GAME_RUN_GETITEM;
		} else if (CurrentGoods == 28 && (items[44] >> 1 & 1) == 0
				&& (items[45] >> 1 & 1) == 0 && (items[43] >> 1 & 1) == 1) {
			kickItem(43);
			items[28] = setBit3(0, 0, 1, 0, 1, 1);
			// The award depends on flow: goods 45 with icon 5 when flow is 2, and goods 44 with
			// icon 2 otherwise.
			int num = 44;
			if (flow == 2) {
				num = 45;
			}
			items[num] = setBit3(1, 1, 0, 0, 0, 1);
			getting_items[suf] = setBit2(15 + suf * 20, 23, num, 2 + (num - 44)
					* 3, 0, 1);
			suf++;
			getItemCounter = 100;
			gamestatus = GAME_RUN_GETITEM;
		} else if (CurrentGoods == 10 && flow == 1
				&& (items[10] >> 2 & 1) == 1 && (items[47] >> 1 & 1) == 0) {
			items[10] = setBit3(0, 0, 1, 0, 1, 1);
			items[47] = setBit3(1, 1, 1, 0, 0, 1);
			getting_items[suf] = setBit2(15 + suf * 20, 23, 47, 12, 0, 1);
			suf++;
			gamestatus = GAME_RUN_THINK;
			loadbin = false;
			think_suf = 8;
			page = 0;
		} else if (CurrentGoods == 10 && flow == 2
				&& (items[10] >> 2 & 1) == 1 && (items[46] >> 1 & 1) == 0) {

			items[10] = setBit3(0, 0, 1, 0, 1, 1);
			items[46] = setBit3(1, 1, 1, 0, 0, 1);
			getting_items[suf] = setBit2(15 + suf * 20, 23, 46, 19, 0, 1);
			suf++;
			getItemCounter = 100;
			gamestatus = GAME_RUN_GETITEM;
		} else if (CurrentItems == 32 && flow == 1
				&& (items[33] >> 1 & 1) == 0 && !goodsOrItems) {
			kickItem(32);
			items[33] = setBit3(1, 1, 0, 0, 0, 1);
			getting_items[suf] = setBit2(15 + suf * 20, 23, 33, 16, 0, 1);
			suf++;
			getItemCounter = 100;
			gamestatus = GAME_RUN_GETITEM;
		} else if (CurrentItems == 32 && flow == 2
				&& (items[34] >> 1 & 1) == 0 && !goodsOrItems) {
			kickItem(32);
			items[34] = setBit3(1, 1, 1, 0, 0, 1);
			items[18] = setBit3(0, 0, 1, 0, 0, 0);
			items[3] = setBit3(0, 0, 1, 0, 0, 0);
			playSound(5);
			getting_items[suf] = setBit2(15 + suf * 20, 23, 34, 15, 0, 1);
			suf++;
			getItemCounter = 100;
			gamestatus = GAME_RUN_GETITEM;
		} else if (CurrentItems == 56 && (items[57] >> 1 & 1) == 0) {
			kickItem(56);
			items[57] = setBit3(1, 1, 1, 0, 0, 1);
			getting_items[suf] = setBit2(15 + suf * 20, 23, 57, 10, 0, 1);
			suf++;
			getItemCounter = 100;
			gamestatus = GAME_RUN_GETITEM;
		} else if (CurrentItems == 41 && !goodsOrItems) {
			// Investigating items 41, 35, 55 or 44 in the inventory only shows a thought.
			gamestatus = GAME_RUN_THINK;
			loadbin = false;
			think_suf = 5;
			page = 0;
		} else if (CurrentItems == 35 && !goodsOrItems) {
			gamestatus = GAME_RUN_THINK;
			loadbin = false;
			think_suf = 6;
			page = 0;
		} else if (CurrentItems == 55 && !goodsOrItems) {
			gamestatus = GAME_RUN_THINK;
			loadbin = false;
			think_suf = 7;
			page = 0;
		}
		else if (CurrentItems == 44 && !goodsOrItems) {
			gamestatus = GAME_RUN_THINK;
			loadbin = false;
			think_suf = 11;
			page = 0;
		}
		 else if (CurrentGoods == 20 && (items[20] >> 2 & 1) == 1
				&& goodsOrItems) {
			// Goods 20 opens the light lock once its status bit is set, which closing the blind
			// does.
			gamestatus = GAME_RUN_ESP2;
			loadEspImg();
		} else if (CurrentGoods == 24 && (items[24] >> 1 & 1) == 1
				&& goodsOrItems) {
			// Goods 24 opens the coffer keypad, resetting its cursor to 0 but keeping the digits
			// entered before.
			gamestatus = GAME_RUN_ESP4;
			cofferPasswordTools = setBit(cofferPasswordTools, 21, 3, 0);
			loadEspImg();
		} else if (!goodsOrItems) {
			// Investigating any other inventory item returns to the inventory with all selections
			// cleared.
			for (int j = 0; j < getting_items.length; j++) {
				getting_items[j] = getting_items[j] & ~2;
			}

			gamestatus = GAME_RUN_ITEM;
			loadbinnum = -1;

			mouse[0] = 17;
			mouse[1] = 28;
			mouse[2] = 1;
		} else {
			gamestatus = GAME_RUN;
			mouse[0] = 60;
			mouse[1] = 60;
		}

		// Rebuilds the hot spots without recentring the cursor.
		changeScreen(CurrentScreen, false);
	}

	/*
	 * nextScreen_:如果是新建畫面則為true
	 */
	private void changeScreen(int nextScreen, boolean nextScreen_) {
		// nextScreen_ true recentres the cursor at 64,64 with the plain look, while false keeps it
		// where it is.
		if (nextScreen_) {
			mouse[0] = 64;
			mouse[1] = 64;
			mouse[2] = 1;
		}

		// All ten entries are cleared first, so any entry a scene does not set stays empty (x 0).
		for (int i = 0; i < mouseReactArea.length; i++) {
			mouseReactArea[i] = 0;
		}
		// Each entry holds x, y, w, h and the goods number reported on hover. Widths and heights
		// must stay under 64, and x and y under 128, to fit setBit1. Takeable goods are listed
		// only while not yet taken.
		switch (nextScreen) {
		case 0:
			mouseReactArea[0] = setBit1(5, 25, 38, 12, 4);
			mouseReactArea[1] = setBit1(17, 75, 61, 11, 1);
			mouseReactArea[2] = setBit1(95, 45, 21, 35, 23);
			if ((items[59] >> 1 & 1) == 0) {
				mouseReactArea[3] = setBit1(38, 100, 20, 7, 59);
			}
			if ((items[52] >> 1 & 1) == 0) {
				mouseReactArea[4] = setBit1(62, 93, 10, 14, 52);
			}

			break;
		case 1:
			mouseReactArea[0] = setBit1(101, 45, 16, 46, 21);
			mouseReactArea[1] = setBit1(104, 103, 19, 23, 2);
			mouseReactArea[2] = setBit1(58, 75, 10, 19, 14);
			mouseReactArea[3] = setBit1(78, 75, 10, 19, 15);
			if ((items[59] >> 1 & 1) == 0) {
				mouseReactArea[4] = setBit1(1, 105, 15, 6, 59);
			}
			if ((items[52] >> 1 & 1) == 0) {
				mouseReactArea[5] = setBit1(4, 90, 8, 14, 52);
			}
			break;
		case 2:
			mouseReactArea[0] = setBit1(3, 58, 12, 37, 8);
			mouseReactArea[1] = setBit1(107, 58, 12, 37, 8);

			mouseReactArea[2] = setBit1(54, 55, 33, 21, 10);
			mouseReactArea[3] = setBit1(22, 59, 21, 17, 0);
			if ((items[59] >> 1 & 1) == 0) {
				mouseReactArea[4] = setBit1(54, 111, 15, 6, 59);
			}
			if ((items[52] >> 1 & 1) == 0) {
				mouseReactArea[5] = setBit1(39, 100, 8, 14, 52);
			}
			mouseReactArea[6] = setBit1(49, 82, 41, 12, 27);

			break;
		case 3:
			// The box's hot spot follows box_move_count, like its image.
			mouseReactArea[0] = setBit1(8 + box_move_count, 42, 51, 32, 29);
			if ((items[24] >> 1 & 1) == 1) {
				mouseReactArea[1] = setBit1(66, 56, 12, 12, 24);
			}
			mouseReactArea[2] = setBit1(97, 39, 23, 50, 26);
			if ((items[59] >> 1 & 1) == 0) {
				mouseReactArea[3] = setBit1(100, 106, 15, 6, 59);
			}
			if ((items[52] >> 1 & 1) == 0) {
				mouseReactArea[4] = setBit1(115, 95, 8, 14, 52);
			}
			mouseReactArea[5] = setBit1(51, 79, 28, 23, 13);
			break;
		case 4:
			mouseReactArea[0] = setBit1(11, 93, 31, 10, 7);
			if ((items[41] >> 1 & 1) == 0) {
				mouseReactArea[1] = setBit1(45, 103, 15, 6, 41);
			}
			mouseReactArea[2] = setBit1(81, 75, 46, 18, 18);
			mouseReactArea[3] = setBit1(56, 79, 15, 20, 3);
			if ((items[31] >> 1 & 1) == 0) {
				mouseReactArea[4] = setBit1(32, 54, 15, 24, 31);
			}
			mouseReactArea[5] = setBit1(11, 47, 10, 38, 28);
			break;
		case 5:
			mouseReactArea[0] = setBit1(62, 93, 31, 10, 7);
			if ((items[41] >> 1 & 1) == 0) {
				mouseReactArea[1] = setBit1(99, 103, 15, 6, 41);
			}
			mouseReactArea[2] = setBit1(6, 81, 50, 18, 18);
			mouseReactArea[3] = setBit1(99, 39, 22, 47, 26);
			mouseReactArea[4] = setBit1(72, 50, 16, 10, 20);
			break;
		case 6:
			mouseReactArea[0] = setBit1(86, 88, 31, 10, 7);
			if ((items[41] >> 1 & 1) == 0) {
				mouseReactArea[1] = setBit1(60, 98, 15, 6, 41);
			}
			mouseReactArea[2] = setBit1(59, 51, 47, 23, 9);
			break;
		case 7:
			// Scene 7 offers goods 19 as a narrow strip at each side while the blind is open, and
			// as two large halves when it is closed.
			if (blind == 0) {
				mouseReactArea[0] = setBit1(32, 88, 31, 10, 7);
				if ((items[41] >> 1 & 1) == 0) {
					mouseReactArea[1] = setBit1(5, 99, 15, 6, 41);
				}
				mouseReactArea[2] = setBit1(3, 26, 8, 31, 19);
				mouseReactArea[3] = setBit1(0 + 119, 26, 8, 31, 19);
				for (int i = 0; i < 5; i++) {
					// The loop writes entries 4..8, and entry 6 is then replaced by goods 11, so
					// goods 12 keeps four of the five frames.
					mouseReactArea[4 + i] = setBit1(15 + i * 20, 73, 12, 15, 12);
				}

				mouseReactArea[6] = setBit1(55, 73, 12, 15, 11);
			} else {
				mouseReactArea[0] = setBit1(32, 88, 31, 10, 7);
				if ((items[41] >> 1 & 1) == 0) {
					mouseReactArea[1] = setBit1(5, 99, 15, 6, 41);
				}
				mouseReactArea[2] = setBit1(1, 63 - 38, 63, 63, 19);
				mouseReactArea[3] = setBit1(1 + 65, 63 - 38, 63, 63, 19);
			}
			break;
		case 8:
			mouseReactArea[0] = setBit1(100, 110, 26, 16, 22);
			mouseReactArea[1] = setBit1(26, 78, 48, 17, 25);
			mouseReactArea[2] = setBit1(4, 84, 13, 12, 16);
			mouseReactArea[3] = setBit1(93, 66, 33, 26, 5);
			mouseReactArea[4] = setBit1(1, 105, 23, 24, 17);
			break;
		}
	}

	// Packs a reaction area (x, y, w, h, target number) into one int.
	private int setBit1(int x, int y, int w, int h, int num) {
		// Layout: x in bits 25..31 and y in bits 18..24 (7 bits each), w in bits 12..17, h in bits
		// 6..11 and num in bits 0..5 (6 bits each); higher bits of each value are dropped by the
		// shifts. Example: setBit1(5, 25, 38, 12, 4) = (5 << 25) + (25 << 18) + (38 << 12) + (12
		// << 6) + 4. An x of 64 or more makes the int negative, and getBit1's >>> still reads it
		// back.
		return ((x & 65535) << 25) + (((y & 65535) << 25) >>> 7)
				+ (((w & 65535) << 26) >>> 14) + (((h & 65535) << 26) >>> 20)
				+ (((num & 65535) << 26) >>> 26);
	}

	/**
	 * Reverses setBit1 by shifting each field to the top and back down unsigned; the & 65535 masks
	 * change nothing.
	 */
	private int[] getBit1(int bit) {
		int tem[] = new int[5];
		tem[0] = (bit >>> 25) & 65535;
		tem[1] = ((bit << 7) >>> 25) & 65535;
		tem[2] = ((bit << 14) >>> 26) & 65535;
		tem[3] = ((bit << 20) >>> 26) & 65535;
		tem[4] = ((bit << 26) >>> 26) & 65535;
		return tem;
	}

	// Packs a collected-item slot into one int.
	private int setBit2(int x, int y, int w, int h, int isGoods, int isUse) {
		// Layout: x in bits 21..31 (11 bits), y in bits 16..20 (5 bits), goods number in bits
		// 10..15, icon index in bits 4..9, bit 1 from isGoods & 2 (the selection flag) and bit 0
		// from isUse (slot in use). Example: suf 2 gives x 55, so setBit2(55, 23, 32, 27, 0, 1) =
		// (55 << 21) + (23 << 16) + (32 << 10) + (27 << 4) + 1.
		return (x << 21) + (((y << 27) >>> 11)) + (((w << 26) >>> 16))
				+ (((h << 26) >>> 22)) + (isGoods & 2) + (isUse & 1);
	}

	/**
	 * Returns x, y, goods number, icon index, the selection bit as 0 or 1, and the in-use bit; x
	 * comes back unsigned through >>>.
	 */
	private int[] getBit2(int bit) {
		int tem[] = new int[6];
		tem[0] = (bit >>> 21);
		tem[1] = ((bit << 11) >>> 27) & 65535;
		tem[2] = ((bit << 16) >>> 26) & 65535;
		tem[3] = ((bit << 22) >>> 26) & 65535;
		tem[4] = (bit >> 1) & 1;
		tem[5] = bit & 1;
		return tem;
	}

	// Packs the state flags of an item into one int.
	private int setBit3(int isSeen, int ischanged, int status, int state,
			int code, int bin) {
		// Layout: bit 0 isSeen, bit 1 ischanged (tested as award already given), status from bit
		// 2, state bit 3, code bits 4..5 and bin bits 6..7. Callers pass status 0 or 1, so status
		// fills bit 2 only and state keeps bit 3. Example: setBit3(1, 1, 1, 0, 0, 1) = 1 + 2 + 4 +
		// 64 = 71.
		return (isSeen & 1) + ((ischanged & 1) << 1) + ((status & 3) << 2)
				+ ((state & 1) << 3) + ((code & 3) << 4) + ((bin & 3) << 6);
	}

	/**
	 * Splits the word into six values: bits 0, 1, 2 and 3 one at a time, then bits 4..5 and bits
	 * 6..7; status is read from bit 2 alone.
	 */
	private int[] getBit3(int bit) {
		int tem[] = new int[6];
		tem[0] = bit & 1;
		tem[1] = (bit >> 1) & 1;
		tem[2] = (bit >> 2) & 1;
		tem[3] = (bit >> 3) & 1;
		tem[4] = (bit >> 4) & 3;
		tem[5] = (bit >> 6) & 3;
		return tem;
	}

	// Replaces the bit field of the given length starting at startPos (1-based) with data.
	private int setBit(int x, int startPos, int length, int data) {
		// startPos is 1-based, so the field is bits startPos - 1 to startPos + length - 2. Bits
		// above and below the field are kept and data is added in; data must already fit in length
		// bits, since it is not masked. Example: setBit(0, 21, 3, 2) = ((0 << 3) + 2) << 20 = 2 <<
		// 20, the cursor value 2 in bits 20..22.
		return (((((x) >>> (startPos + length - 1)) << length) + data) << (startPos - 1))
				+ (x & ~(-1 << (startPos - 1)));
	}

	private boolean TOUCH_RECT_RECT(int x1, int y1, int w1, int h1, int x2,
			int y2, int w2, int h2) {
		// Only corners are tested: each corner of rectangle 1 against rectangle 2, and each corner
		// of rectangle 2 against rectangle 1, with edges counting as inside.
		boolean ans = false;
		if ((x1 >= x2) && x1 <= (x2 + w2) && (y1 >= y2) && y1 <= (y2 + h2)) {
			ans = true;
		}
		if ((x1 + w1 >= x2) && (x1 + w1) <= (x2 + w2) && y1 >= y2
				&& y1 <= (y2 + h2)) {
			ans = true;
		}
		if ((x1 >= x2) && x1 <= (x2 + w2) && (y1 + h1 >= y2)
				&& (y1 + h1) <= (y2 + h2)) {
			ans = true;
		}
		if ((x1 + w1 >= x2) && (x1 + w1) <= (x2 + w2) && (y1 + h1 >= y2)
				&& (y1 + h1) <= (y2 + h2)) {
			ans = true;
		}
		if (x2 >= x1 && x2 <= (x1 + w1) && (y2 >= y1) && y2 <= (y1 + h1)) {
			ans = true;
		}
		if (x2 + w2 >= x1 && (x2 + w2) <= (x1 + w1) && y2 >= y1
				&& y2 <= (y1 + h1)) {
			ans = true;
		}
		if (x2 >= x1 && x2 <= (x1 + w1) && (y2 + h2 >= y1)
				&& (y2 + h2) <= (y1 + h1)) {
			ans = true;
		}
		if ((x2 + w2 >= x1) && (x2 + w2) <= (x1 + w1) && (y2 + h2 >= y1)
				&& (y2 + h2) <= (y1 + h1)) {
			ans = true;
		}
		return ans;
	}

  /**
   * Writes mouse, items, getting_items, eight int fields and showPassword into record 1 of the
   * gamep store. The first save creates the store and adds a 1-byte record and a 200-byte zero
   * record, so the later setRecord(1, ...) has a record to replace. The stream is (3 + 64 + 30 +
   * 8) × 4 + 1 = 421 bytes, and loadGame must read the same order.
   */
  private void saveGame() {
    ByteArrayOutputStream bos;
    DataOutputStream dos;
    byte[] data;
    try {
      try {
        rStore = RecordStore.openRecordStore("gamep", false);
        rStore.closeRecordStore();
      }
      catch (Exception err) {
        // A new store numbers its first record 1, the id the save writes to.
        rStore = RecordStore.openRecordStore("gamep", true);
        byte[] b = null;
        try {
          b = new byte[200];
        }
        catch (Exception e) {
          System.out.println("b[] overflow");
        }
        for (int i = 0; i < b.length; i++) {
          b[i] = 0;
        }
        rStore.addRecord(b, 0, 1); //初始化为全0
        rStore.addRecord(b, 0, 200);
        rStore.closeRecordStore();
      }
      try {
        /*	初始化 --> 序列化 --> 转换成字节数组 --> 写入到 
             数据库*/
        bos = new ByteArrayOutputStream();
        dos = new DataOutputStream(bos);
        for (int i = 0; i < mouse.length; i++) {
          dos.writeInt(mouse[i]);
        }
        for (int i = 0; i < items.length; i++) {
          dos.writeInt(items[i]);
        }
        for (int i = 0; i < getting_items.length; i++) {
          dos.writeInt(getting_items[i]);
        }
        dos.writeInt(CurrentScreen);
        dos.writeInt(suf);
        dos.writeInt(flow);
        dos.writeInt(blind);
        dos.writeInt(box_move_count);
        dos.writeInt(lightPassword);
        dos.writeInt(time);
        dos.writeInt(cofferPassword);
        dos.writeBoolean(showPassword);
        data = bos.toByteArray();
        bos.close();
        dos.close();
        rStore = RecordStore.openRecordStore("gamep", false);
        // Replaces record 1 as a whole; loadGame reads only record 1.
        rStore.setRecord(1, data, 0, data.length);
        rStore.closeRecordStore();
      }
      catch (Exception e) {
        // Failures are only printed, and the caller resumes play either way.
        System.out.print("save error" + e.getMessage());
      }
    }
    catch (Exception err) {}
  } //end of saveGame();

  /**
   * Reads record 1 back in the order saveGame wrote it. If the record is shorter, for example
   * after the array sizes change, readInt throws: the fields read so far are kept, the rest keep
   * their initStage values, and the store is still closed.
   */
  private void loadGame() {
    ByteArrayInputStream bis;
    DataInputStream dis;
    byte[] data = null;
    try {
      rStore = RecordStore.openRecordStore("gamep", false);
      data = rStore.getRecord(1); //取出一号纪录
      //	反序列化
      try {
        bis = new ByteArrayInputStream(data);
        dis = new DataInputStream(bis);
        for (int i = 0; i < mouse.length; i++) {
          mouse[i] = dis.readInt();
        }
        for (int i = 0; i < items.length; i++) {
          items[i] = dis.readInt();
        }
        for (int i = 0; i < getting_items.length; i++) {
          getting_items[i] = dis.readInt();
        }
        CurrentScreen = dis.readInt();
        suf = dis.readInt();
        flow = dis.readInt();
        blind = dis.readInt();
        box_move_count = dis.readInt();
        lightPassword = dis.readInt();
        time = dis.readInt();
        cofferPassword = dis.readInt();
        showPassword = dis.readBoolean();
        bis.close();
        dis.close();
      }
      catch (Exception e) {
        System.out.println("read bias error");
      }
      rStore.closeRecordStore();
    }
    catch (Exception e) {
      System.out.print("load data error");
    }
  }

  /**
   * Loads one text entry into tempinfo. The file name is built in tempinfo first, items<n/10>.bin
   * for type 0 and think.bin otherwise, then the whole file is read as one UTF string and cut to
   * the indexed range; for example, index 23 reads items2.bin. Errors are only logged, and a
   * failure after the name is cleared leaves tempinfo empty.
   */
  private void gettempinfo(int index_aim, int type) {
    tempinfo.delete(0, tempinfo.length());
    int index_start;
    int index_end;
    DataInputStream dis;
    if (type == 0) {
      tempinfo.append("items").append(String.valueOf(index_aim / 10)).append(
          ".bin");
      // The low 16 bits hold the start and the high 16 bits the end, as the index builders store
      // them.
      index_start = itemInfoIndex[index_aim] & 0xffff;
      index_end = (itemInfoIndex[index_aim] >> 16) & 0xffff;
    }
    else {
      tempinfo.append("think.bin");
      index_start = thinkIndex[index_aim] & 0xffff;
      index_end = (thinkIndex[index_aim] >> 16) & 0xffff;
    }
    try {
      dis = new DataInputStream(this.getClass().getResourceAsStream(tempinfo.
          toString()));
      tempinfo.delete(0, tempinfo.length());
      // The range includes the entry's own tag, which getItemInfo and the thought display rely on.
      tempinfo = tempinfo.append(dis.readUTF().substring(index_start, index_end));
      //剪切。
      dis.close();
    }
    catch (Exception e) {
      System.out.println("gettempinfo() read error!!! " + e.getMessage());
    }
  }

  /**
   * Returns the part of the loaded entry that follows the tag type+index, such as a12, up to the
   * character before the next occurrence of the index digits, so each text is expected to start
   * with its letter and the index. With no later tag, the text runs to the last character but one.
   * Before searching, items 28, 32 and 1 get their first '?' replaced according to flow. An empty
   * string comes back when nothing is found.
   */
  private String getItemInfo(int index_aim, char type) {
    int ii = 0, start = 0, end = 0, found = 0;
    if (index_aim == 28 && type == 'b') {
      if (flow == 1) {
        replace("?", "一本乐谱");
      }
      else if (flow == 2) {
        replace("?", "1812序曲CD");
      }
    }
    if (index_aim == 32 && type == 'a') {
      if (flow == 1) {
        replace("?", "一盘录像带");
      }
      else if (flow == 2) {
        replace("?", "一个鱼钩");
      }
    }
    if (index_aim == 1 && type == 'b') {
      if (flow == 1) {
        replace("?", "一把钥匙......");
      }
      else if (flow == 2) {
        replace("?", "一个铁钩......");
      }
    }
    if (index_aim < 0) {
      index_aim = 0;
    }
    tempID.delete(0, tempID.length());
    tempID.append(type).append(String.valueOf(index_aim));
    // The scan tries each position. Once the tag is found it jumps 3 ahead and then looks for the
    // bare index digits, so the text itself must not contain those digits, or the slice ends
    // early.
    while (ii < (tempinfo.length()) && tempinfo.length() > 3) {
      if (ii + tempID.length() < tempinfo.length() && found == 0 &&
          tempID.toString().compareTo(tempinfo.toString().substring(ii,
          ii + tempID.length())) == 0) {
        start = ii + tempID.length();
        ii = ii + 3; //加快运行速度
        found = 1;
        continue;
      }
      else if (ii + tempID.length() < tempinfo.length() && found == 1 &&
               tempID.toString().substring(1, tempID.length()).compareTo(
          tempinfo.toString().substring(ii, ii + tempID.length() - 1)) ==
               0) {
        end = ii - 1;
        break;
      }
      ii++;
    } //end of while
    if (found == 1 && end == 0) {
      end = tempinfo.length() - 1;
    }
    if (end <= start) {
      return ("");
    }
    else {
      // Goods 10's text a gets an extra sentence once item 33 or 37 is placed, that is, once its
      // status bit is set.
      if ( (index_aim == 10 && type == 'a') &&
          ( ( (items[33] >> 2) & 1) == 1 || ( (items[37] >> 2) & 1) == 1)) {
        return (tempinfo.toString().substring(start, end) +
                "但是录像播放的声音又是从哪里来的哪？");
      }
      else {
        return (tempinfo.toString().substring(start, end));
      }
    }
  }

  /**
   * Replaces the first occurrence of src in tempinfo with aim. Positions are tried only while i +
   * src.length() is below the length, so a match that ends at the last character is not found.
   */
  private void replace(String src, String aim) {
    for (int i = 0; i + src.length() < tempinfo.length(); i++) {
      boolean search = true;
      for (int j = 0; j < src.length(); j++) {
        if (tempinfo.charAt(j + i) != src.charAt(j)) {
          search = false;
        }
      }
      if (search) {
        tempinfo = tempinfo.delete(i, i + src.length());
        tempinfo = tempinfo.insert(i, aim);
        break;
      }
    }
  }

  /**
   * Finds the tags t1, t2, … t22 in think.bin in order. When tag t(k+1) is found, entry k - 1 gets
   * the range from the previous tag to this one, and after the 22nd tag, entry 21 runs to the end
   * of the text. Positions are stored in 16 bits each, so the text must stay under 65536
   * characters, and tags missing from the file leave later entries unset.
   */
  private void creatThinkIndex() {
    DataInputStream dis;
    int ii = 0;
    int currentNum = 0;
    int previousPos = 0;
    String numString = "";
    try {
      dis = new DataInputStream(this.getClass().getResourceAsStream("think.bin"));
      tempinfo.delete(0, tempinfo.length());
      tempinfo.append(dis.readUTF());
      dis.close();
      while (ii < tempinfo.length()) {
        if (currentNum < thinkIndex.length) {
          numString = "t".concat(String.valueOf(currentNum + 1));
          if (ii + numString.length() < tempinfo.length() &&
              numString.compareTo(tempinfo.toString(). //与num字段相对比，故需要+1；
                                  substring(ii, ii + numString.length())) == 0) {
            if (currentNum != 0) {
              thinkIndex[currentNum - 1] = (previousPos & 0xffff) + ( (ii & 0xffff) << 16);
            }
            previousPos = ii;
            currentNum++;
          }
          ii++;
        }
        else {
          thinkIndex[currentNum - 1] = (previousPos & 0xffff) + ( (tempinfo.length() & 0xffff) << 16);
          break;
        }
      }
      System.out.println("read successfully");
    }
    catch (IOException err) {
      System.out.println("IO error " + err.getMessage());
    }
    catch (Exception e) {
      System.out.println("error " + e.getMessage());
    }
  }

  /**
   * Builds itemInfoIndex from items0.bin to items5.bin. File i holds tags n(10i) to n(10i + 9),
   * and each entry spans from its tag to the next, with the last one running to the end of the
   * file. Example: in items2.bin, finding n23 closes entry 22.
   */
  private void creatItemsIndex() {
    DataInputStream dis;
    int ii = 0, currentNum = 0, previousPos = 0;
    String numString = "";
    try {
      for (int i = 0; i < 6; i++) {
        dis = new DataInputStream(this.getClass().getResourceAsStream(
            "items".concat(String.valueOf(i)).concat(".bin")));
        tempinfo.delete(0, tempinfo.length());
        tempinfo.append(dis.readUTF());
        dis.close();
        ii = 0;
        previousPos = 0;
        currentNum = i * 10;
        while (ii < tempinfo.length()) {
          if (currentNum < i * 10 + 10) {
            numString = "n".concat(String.valueOf(currentNum));
            if (ii + numString.length() < tempinfo.length() &&
                numString.compareTo(tempinfo.toString().
                                    substring(ii, ii + numString.length())) == 0) {
              if (currentNum != i * 10) {
                itemInfoIndex[currentNum - 1] = (previousPos & 0xffff) +
                    ( (ii & 0xffff) << 16);
              }
              previousPos = ii;
              currentNum++;
            }
            ii++;
          } //end of if
          else {
            itemInfoIndex[currentNum - 1] = (previousPos & 0xffff) +
                ( (tempinfo.length() & 0xffff) << 16);
            break;
          } //end of else
        } //end of while
      } //end of for
      System.out.println("creat items index successfully");
    } //end of try
    catch (IOException err) {
      System.out.println("IO error " + err.getMessage());
    }
    catch (Exception e) {
      System.out.println("error " + e.getMessage());
    }
  }

  /**
   * Draws outlined text: the word eight times in r1, g1, b1 at the surrounding one-pixel offsets,
   * then once in r2, g2, b2 on top. anchor 0 is left, 2 is right, and 1 or any other value
   * centres, all top-aligned.
   */
  private void D_CHARA(Graphics model, String word, int x,
                       int y, int anchor, int r1, int g1, int b1, int r2, int g2,
                       int b2) {
    int ttt = 0;
    //模式，字符，坐标，命令，底色，字色
    switch (anchor) {
      case 0:
        ttt = (ttt | Graphics.LEFT | Graphics.TOP);
        break;
      case 1:
        ttt = (ttt | Graphics.HCENTER | Graphics.TOP);
        break;
      case 2:
        ttt = (ttt | Graphics.RIGHT | Graphics.TOP);
        break;
      default:
        ttt = (ttt | Graphics.HCENTER | Graphics.TOP);
    }
    model.setColor(r1, g1, b1);
    model.drawString(word, x, y - 1, ttt);
    model.drawString(word, x, y + 1, ttt);
    model.drawString(word, x - 1, y, ttt);
    model.drawString(word, x + 1, y, ttt);
    model.drawString(word, x - 1, y - 1, ttt);
    model.drawString(word, x - 1, y + 1, ttt);
    model.drawString(word, x + 1, y - 1, ttt);
    model.drawString(word, x + 1, y + 1, ttt);
    model.setColor(r2, g2, b2);
    model.drawString(word, x, y, ttt);
  }

  /**
   * Plays only when sound is on (sound_switch 0). Every sound is stopped first, so only one tone
   * sequence plays at a time.
   */
  private void playSound(int sound_index) {
    if (sound_switch == 0) {
      s_dialog.stop();
      s_getItem.stop();
      s_playvcd.stop();
      s_dosage.stop();
      s_clock12.stop();
      s_ring.stop();
      s_success.stop();
      s_1812.stop();
      switch (sound_index) {
        case 0:
          s_dialog.play(1);
          break;
        case 1:
          s_getItem.play(1);
          break;
        case 2:
          s_playvcd.play(1);
          break;
        case 3:
          s_dosage.play(1);
          break;
        case 4:
          s_clock12.play(1);
          break;
        case 5:
          s_ring.play(1);
          break;
        case 6:
          s_success.play(1);
          break;
        case 7:
          s_1812.play(1);
          break;
      }
    }
  }

}

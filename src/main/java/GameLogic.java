import com.nokia.mid.sound.Sound;
import com.nokia.mid.ui.FullCanvas;
import java.util.Random;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

/**
 * Full-screen canvas whose own thread advances gamestatus once per frame and then repaints.
 */
class GameLogic extends FullCanvas implements Runnable {

	private final Prosecutor prosecutor;
	/**
	 * Declared volatile because start() and stop() write it from the caller's thread, not the game
	 * thread.
	 */
	private volatile Thread thread;

	private RecordStore rStore;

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
	private Image[] img_goods, img_items, img_logo, img_menu, img_esp;
	private Image img_temp;

	/** 加载图片 */
	private static final int GAME_LOAD_IMG = -4;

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
	private int gamestatus = -5;
	private int load_count;
	private int dialog_count;
	private long soundcount;

	// 保存游戏状态（用于GAME_PAUSE恢复）
	private int gamestatus_pause;

	private static final int ID_MENU_START = 0;
	private static final int ID_MENU_CONTI = 1;
	private static final int ID_MENU_HELP = 2;
	private static final int ID_MENU_OPT = 3;
	private static final int ID_MENU_ABOUT = 4;
	private static final int ID_MENU_QUIT = 5;

	private static final int ID_PAUSE_RESUME = 0;
	private static final int ID_PAUSE_HELP = 1;
	private static final int ID_PAUSE_RETURN = 2;
	private static final int ID_PAUSE_SAVE = 3;
	private static final int ID_PAUSE_QUIT = 4;

	private static final int SCREEN_PARLOR_LEFT = 0;
	private static final int SCREEN_PARLOR_CENTERLEFT = 1;
	private static final int SCREEN_PARLOR_CENTERRIGHT = 2;
	private static final int SCREEN_PARLOR_RIGHT = 3;
	private static final int SCREEN_BEDROOM_LEFT = 4;
	private static final int SCREEN_BEDROOM_CENTERLEFT = 5;
	private static final int SCREEN_BEDROOM_CENTERRIGHT = 6;
	private static final int SCREEN_BEDROOM_RIGHT = 7;
	private static final int SCREEN_TOILET = 8;
	private Graphics gg;

	// 按键状态
	private boolean upPress, downPress, leftPress, rightPress, centerPress;

	private int counter;
	// 读档时loading
	private int loadingFrom;

	/**
	 * Entry order matches ID_MENU_START to ID_MENU_QUIT (0–5).
	 */
	private String[] menu = new String[] { "开始", "继续", "帮助", "选项", "关于", "退出" };

	// 坐标
	private int[][] hor, ver;

	private int[] mouse, mouseReactArea, items, getting_items, itemInfoIndex,
			thinkIndex;

	private StringBuffer tempinfo = new StringBuffer(1000);
	private StringBuffer tempID = new StringBuffer(5);

	// 当前商品物品屏幕索引
	private int CurrentGoods, CurrentItems, CurrentScreen;

	private int itemMoveX;
	private int suf, getItemCounter;
	private int arrangeBook, arrangeTools, arrangeBookbak, flow, think_suf,
			blind;
	private boolean goodsOrItems, loadbin;
	private int box_move_count, lightPassword, lightPasswordTools;
	private boolean showPassword;
	private int time, timeTools, cofferPassword, cofferPasswordTools,
			loadbinnum;
	// 帮助的来源画面，现在页，总页数
	private int helpfrom, page = 0, totlePages = 0;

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

	private Sound s_dialog = new Sound(data1, 1);
	private Sound s_getItem = new Sound(data2, 1);
	private Sound s_playvcd = new Sound(data3, 1);
	private Sound s_dosage = new Sound(data4, 1);
	private Sound s_clock12 = new Sound(data5, 1);
	private Sound s_ring = new Sound(data6, 1);
	private Sound s_success = new Sound(data7, 1);
	private Sound s_1812 = new Sound(data8, 1);
	private int sound_switch = 0;

	private static final Random random = new Random();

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
		// Leaves the -5 "not yet constructed" state only after every array has been allocated.
		gamestatus = GAME_LOAD_IMG;
	}

	public final void start() {
		thread = new Thread(this);
		thread.start();
	}

	public final void stop() {
		thread = null;
	}

	/**
	 * Runnable中的游戏逻辑 [MIDP]
	 * 
	 */
	public final void run() {
		final int FPS = 60;

		try {
			while (true) {
				long time_old = System.currentTimeMillis();

				// 随状态改变的计数器
				if (gamestatus == GAME_CMCC || gamestatus == GAME_MBOX
						|| gamestatus == GAME_SP) {
					load_count++;
				}

				if (gamestatus != GAME_PAUSEMENU) {
					// counter cycles 0–80 (81 values) and holds still while the pause menu is
					// shown.
					if (counter < 80)
						counter++;
					else
						counter = 0;
				}

				// 游戏核心
				switch (gamestatus) {
				case GAME_NEW:
					dialog_count++;
					break;

				case GAME_CONTINUE:
					// 存档存在则读档，否则开始新游戏
					boolean game_exit = true;
					try {
						// Opening with createIfNecessary false throws when the store doesn't
						// exist, so this only tests whether a save exists. The store is closed
						// again at once.
						rStore = RecordStore.openRecordStore("gamep", false);
						rStore.closeRecordStore();
					} catch (Exception ex) {
						game_exit = false;
					} finally {
						if (game_exit == false) {
							gamestatus = GAME_NEW;
						} else {
							initStage();
							loadGame();
							loadRunImg();
							changeScreen(CurrentScreen, true);
							gamestatus = GAME_RUN;
						}
					}
					break;

				case GAME_RUN:
					// 勘察
					mouse_in_run(CurrentScreen);
					break;

				case GAME_RUN_ITEM:

					mouse_in_item();
					break;

				case GAME_RUN_GETITEM:
					getItemCounter--;
					if (getItemCounter <= 0) {
						// 取出物品编号，编号39进入推理界面
						if (((getting_items[suf - 1] << 16) >>> 26) == 39) {
							gamestatus = GAME_RUN_THINK;
							loadbin = false;
							think_suf = 9;
							page = 0;
						} else {
							gamestatus = GAME_RUN;
							// Puts the cursor back at (60, 60), near the middle of the 128×128
							// screen.
							mouse[0] = 60;
							mouse[1] = 60;
						}
					}
					break;

				case GAME_RUN_BOXMOVE:
					box_move_count--;
					if (box_move_count <= 0) {
						gamestatus = GAME_RUN;
						mouse[0] = 60;
						mouse[1] = 60;
					}

					break;

				case GAME_PASS:
					dialog_count++;
					break;

				default:

					break;
				}

				repaint();
				// serviceRepaints blocks until the paint has run, so the measured frame time
				// includes drawing.
				serviceRepaints();
				System.gc();
				Thread.yield();

				long timePass = System.currentTimeMillis() - time_old;
				// FPS serves as the frame time in milliseconds. A frame that took 15 ms waits 45
				// ms, so the loop runs at most about 16 frames per second. The strict comparison
				// keeps wait from receiving 0, which would block until notified.
				if (FPS > timePass) {
					// wait() requires holding this object's monitor; otherwise it throws
					// IllegalMonitorStateException.
					synchronized (this) {
						wait(FPS - timePass);
					}
				}
			}
		} catch (Exception e) {

		}
	}

	protected final void hideNotify() {
		// -5 means the constructor hasn't finished. Skipping GAME_PAUSE stops a second hide from
		// saving GAME_PAUSE as the state to resume, which would leave the game stuck paused.
		if (gamestatus != -5 && gamestatus != GAME_PAUSE) {
			gamestatus_pause = gamestatus;
			gamestatus = GAME_PAUSE;
		}
	}

	/**
	 * Nothing is restored here; after hideNotify the game is still in GAME_PAUSE when shown again.
	 */
	protected final void showNotify() {

	}

}

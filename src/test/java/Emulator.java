import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Runs Prosecutor in MicroEmulator's headless host, as the emulator starts it, and drives its
 * GameLogic: keys go through GameLogic's own keyPressed and keyReleased on the display's event
 * thread, and fields are read by reflection while the game's own thread runs.
 */
final class Emulator {

	static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, SOFT_LEFT = -6, SOFT_RIGHT = -7;
	static final int NUM0 = 48, NUM5 = 53, STAR = 42;

	static MIDlet midlet;
	static Object game;

	/** Starts the MIDlet once per test JVM, then a fresh game each call, and waits for the menu. */
	static void launch() throws Exception {
		if (midlet == null) {
			Headless.main(new String[] { "Prosecutor" });
			waitFor(() -> MIDletBridge.getCurrentMIDlet() != null, "the MIDlet starts");
			midlet = MIDletBridge.getCurrentMIDlet();
		} else {
			// A phone resumes a MIDlet through startApp, and Prosecutor builds a new GameLogic there.
			MIDletBridge.getMIDletAccess(midlet).startApp();
		}
		game = field(midlet, "gamelogic");
		waitFor(() -> status() == 20, "the main menu");
	}

	static Object field(Object o, String name) {
		try {
			Field f = o.getClass().getDeclaredField(name);
			f.setAccessible(true);
			return f.get(o);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	static Object get(String name) {
		return field(game, name);
	}

	static int i(String name) {
		return (Integer) get(name);
	}

	static int[] ints(String name) {
		return (int[]) get(name);
	}

	static void set(String name, Object value) {
		try {
			Field f = game.getClass().getDeclaredField(name);
			f.setAccessible(true);
			f.set(game, value);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	static int status() {
		return i("gamestatus");
	}

	/** Calls a GameLogic method by name on the display's event thread, as the game's own code runs. */
	static Object call(String name, Object... args) {
		Object[] result = new Object[1];
		onEvent(() -> result[0] = invoke(name, args));
		return result[0];
	}

	private static Object invoke(String name, Object... args) {
		for (Method m : game.getClass().getDeclaredMethods()) {
			if (m.getName().equals(name) && m.getParameterCount() == args.length) {
				try {
					m.setAccessible(true);
					return m.invoke(game, args);
				} catch (ReflectiveOperationException e) {
					throw new AssertionError(e);
				}
			}
		}
		throw new AssertionError("no method " + name);
	}

	/** Runs r in order with the paints, as a phone delivers its key events. */
	static void onEvent(Runnable r) {
		CountDownLatch done = new CountDownLatch(1);
		Throwable[] failure = new Throwable[1];
		Display.getDisplay(midlet).callSerially(() -> {
			try {
				r.run();
			} catch (Throwable t) {
				failure[0] = t;
			} finally {
				done.countDown();
			}
		});
		try {
			assertTrue("the event thread runs", done.await(10, TimeUnit.SECONDS));
		} catch (InterruptedException e) {
			throw new AssertionError(e);
		}
		if (failure[0] != null)
			throw new AssertionError(failure[0]);
	}

	static void press(int key) {
		onEvent(() -> invoke("keyPressed", key));
	}

	static void release(int key) {
		onEvent(() -> invoke("keyReleased", key));
	}

	static void tap(int key) {
		onEvent(() -> {
			invoke("keyPressed", key);
			invoke("keyReleased", key);
		});
	}

	/** Taps a key only while the game is still in the given state, checked in order with the paints. */
	static void tapIn(int state, int key) {
		onEvent(() -> {
			if (status() == state) {
				invoke("keyPressed", key);
				invoke("keyReleased", key);
			}
		});
	}

	/** Holds a key down until the game reaches the condition, then lets it go. */
	static void hold(int key, BooleanSupplier until, String what) {
		press(key);
		try {
			waitFor(until, what);
		} finally {
			release(key);
		}
	}

	static void waitFor(BooleanSupplier condition, String what) {
		long end = System.currentTimeMillis() + 20000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end)
				fail("timed out waiting for " + what + " (gamestatus " + (game == null ? "-" : status()) + ")");
			try {
				Thread.sleep(2);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** Waits until the game's own thread has run one more frame. */
	static void frame() {
		int[] seen = { i("counter") };
		waitFor(() -> i("counter") != seen[0], "a frame");
	}

	static void waitStatus(int s) {
		waitFor(() -> status() == s, "gamestatus " + s);
	}

	/** The text that paint draws in the current state, by a paint into a recording Graphics. */
	static String screen() {
		StringBuilder text = new StringBuilder();
		Graphics g = new Graphics() {
			public void drawString(String s, int x, int y, int anchor) {
				text.append(s);
			}

			public void setColor(int rgb) {
			}

			public void setColor(int r, int g, int b) {
			}

			public void setClip(int x, int y, int w, int h) {
			}

			public void setFont(Font font) {
			}

			public void fillRect(int x, int y, int w, int h) {
			}

			public void drawRect(int x, int y, int w, int h) {
			}

			public void drawLine(int x1, int y1, int x2, int y2) {
			}

			public void fillRoundRect(int x, int y, int w, int h, int aw, int ah) {
			}

			public void drawImage(Image img, int x, int y, int anchor) {
			}

			public void drawRegion(Image img, int xs, int ys, int w, int h, int t, int x, int y, int a) {
			}
		};
		onEvent(() -> invoke("paint", g));
		return text.toString();
	}

	/** From the main menu: 开始, then the intro and the opening thought. */
	static void newGame() {
		tap(SOFT_LEFT);
		skipIntro();
		readThought();
	}

	/** The intro, skipped page by page with 5, up to the opening thought. */
	static void skipIntro() {
		waitFor(() -> status() == 25, "the intro");
		while (status() != 60) {
			tapIn(25, NUM5);
			frame();
		}
	}

	/** Turns the pages of a text or thought with 5 until the state changes. */
	static void readThought() {
		int s = status();
		while (status() == s) {
			tapIn(s, NUM5);
			frame();
		}
	}

	/** Moves the cursor with the arrows until it is a hand over the given object. */
	static void pointAt(int goods) {
		int[] area = null;
		for (int a : ints("mouseReactArea")) {
			int[] r = (int[]) call("getBit1", a);
			if (r[0] != 0 && r[4] == goods) {
				area = r;
				break;
			}
		}
		assertTrue("object " + goods + " in view " + i("CurrentScreen"), area != null);
		int[] r = area;
		int[] mouse = ints("mouse");
		// The cursor's hit box is 5x5, 5 pixels into the cursor image.
		if (mouse[0] + 5 > r[0] + r[2])
			hold(LEFT, () -> mouse[0] + 5 <= r[0] + r[2], "x on object " + goods);
		else if (mouse[0] + 10 < r[0])
			hold(RIGHT, () -> mouse[0] + 10 >= r[0], "x on object " + goods);
		if (mouse[1] + 5 > r[1] + r[3])
			hold(UP, () -> mouse[1] + 5 <= r[1] + r[3], "y on object " + goods);
		else if (mouse[1] + 10 < r[1])
			hold(DOWN, () -> mouse[1] + 10 >= r[1], "y on object " + goods);
		waitFor(() -> mouse[2] == 2 && i("CurrentGoods") == goods, "a hand over object " + goods);
	}

	/** Points at an object, opens its choice menu with 5 and takes the given entry. */
	static void choose(int goods, int entry) {
		pointAt(goods);
		tap(NUM5);
		waitStatus(56);
		for (int k = 0; k < entry; k++)
			tap(RIGHT);
		tap(NUM5);
	}

	/** Shows a view as the game does when the player walks there. */
	static void view(int screen) {
		onEvent(() -> {
			set("CurrentScreen", screen);
			invoke("changeScreen", screen, true);
		});
	}

	/** Gives an item as the story does when it is found. */
	static void give(int item) {
		onEvent(() -> {
			int suf = i("suf");
			ints("items")[item] = (Integer) invoke("setBit3", 1, 1, 1, 0, 0, 1);
			ints("getting_items")[suf] = (Integer) invoke("setBit2", 15 + suf * 20, 23, item, 1, 0, 1);
			set("suf", suf + 1);
		});
	}

	/** The bag slot that holds the item, or -1. */
	static int find(int item) {
		int[] g = ints("getting_items");
		for (int k = 0; k < g.length; k++)
			if ((g[k] & 1) == 1 && ((g[k] << 16) >>> 26) == item)
				return k;
		return -1;
	}

	static boolean holds(int item) {
		return find(item) >= 0;
	}

	/** Opens the item bag with * (unless it is open) and marks the items at the given slots with 5. */
	static void mark(int... slots) {
		if (status() != 58)
			tap(STAR);
		waitStatus(58);
		int[] mouse = ints("mouse");
		for (int slot : slots) {
			// Five slots show at a time; past either end the strip scrolls by one item.
			int shown = slot + i("itemMoveX") / 20;
			int x = 17 + Math.max(0, Math.min(4, shown)) * 21;
			if (mouse[0] < x)
				hold(RIGHT, () -> mouse[0] >= x, "bag slot " + slot);
			else if (mouse[0] > x)
				hold(LEFT, () -> mouse[0] <= x, "bag slot " + slot);
			if (shown > 4)
				hold(RIGHT, () -> i("itemMoveX") == (4 - slot) * 20, "the bag scrolled to " + slot);
			else if (shown < 0)
				hold(LEFT, () -> i("itemMoveX") == -slot * 20, "the bag scrolled to " + slot);
			tap(NUM5);
		}
	}

	/** Presses a button of the bag's bottom row: 0 使用, 1 调查, 2 组合, 3 取消. */
	static void button(int n) {
		int[] mouse = ints("mouse");
		if (mouse[1] != 114)
			hold(DOWN, () -> mouse[1] == 114, "the button row");
		if (mouse[0] != 12 + n * 30)
			hold(mouse[0] < 12 + n * 30 ? RIGHT : LEFT, () -> mouse[0] == 12 + n * 30, "button " + n);
		tap(NUM5);
	}

	/** Uses the item at a bag slot on an object of the current view. */
	static void use(int slot, int goods) {
		pointAt(goods);
		mark(slot);
		button(0);
	}

	static int slotOf(int item) {
		int slot = find(item);
		assertTrue("item " + item + " held", slot >= 0);
		return slot;
	}

	/** Item 31 used on the bookcase (view 3), through think 1, into the book puzzle. */
	static void openBooks() {
		give(31);
		view(3);
		use(slotOf(31), 29);
		waitStatus(60);
		readThought();
		waitStatus(61);
	}

	/** Item 57 used on the clock (view 1). */
	static void openClock() {
		give(57);
		view(1);
		use(slotOf(57), 21);
		waitStatus(63);
	}

	/** The blind pulled down (view 7), then the light switch investigated (view 5). */
	static void openLightLock() {
		view(7);
		choose(19, 1);
		view(5);
		choose(20, 0);
		readThought();
		waitStatus(62);
	}

	/** The coffer where the clock's cabinet leaves it (view 3), investigated. */
	static void openCoffer() {
		ints("items")[24] = (Integer) call("setBit3", 0, 1, 0, 0, 0, 1);
		set("box_move_count", 0);
		view(3);
		choose(24, 0);
		readThought();
		waitStatus(64);
	}
}

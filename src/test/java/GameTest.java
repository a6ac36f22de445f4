/*
 * Drives the game from its menus through the headless emulator: each test starts at the main menu
 * (status 20), taps keys on the display's event thread and reads GameLogic's fields by reflection
 * to check the new-game intro, 继续 with and without a save, the in-game menu and pausing. One
 * MIDlet serves the whole JVM, so a test that stops the game's thread must relaunch before it
 * returns.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.rms.RecordStore;

import org.junit.Before;
import org.junit.Test;
import org.microemu.MIDletBridge;

public class GameTest {

	/**
	 * Runs before every test, so each one begins at the main menu with a GameLogic that startApp
	 * has just built.
	 */
	@Before
	public void start() throws Exception {
		Emulator.launch();
	}

	/** 开始 loads, runs the intro by itself or page by page with 5, then the first room and think 19. */
	@Test
	public void newGameIntroThenFirstRoom() {
		Emulator.tap(Emulator.SOFT_LEFT);
		Emulator.waitStatus(25);
		int count = Emulator.i("dialog_count");
		// Two frames with no key pressed must raise dialog_count, which shows the intro advancing
		// by itself.
		Emulator.frame();
		Emulator.frame();
		assertTrue("the intro runs by itself", Emulator.i("dialog_count") > count);
		Emulator.skipIntro();
		assertEquals(19, Emulator.i("think_suf"));
		assertEquals(0, Emulator.i("CurrentScreen"));
		Emulator.readThought();
		assertEquals(55, Emulator.status());
	}

	/** 继续 with no save starts a new game; with a save it restores room, items and branch. */
	@Test
	public void continueLoadsTheSaveOrStartsANewGame() throws Exception {
		// The save is removed so that 继续 has nothing to load; the exception when no store exists
		// is ignored.
		try {
			RecordStore.deleteRecordStore("gamep");
		} catch (Exception none) {
		}
		// RIGHT moves the menu from 开始 to 继续.
		Emulator.tap(Emulator.RIGHT);
		Emulator.tap(Emulator.SOFT_LEFT);
		Emulator.skipIntro();
		Emulator.readThought();
		Emulator.view(4);
		Emulator.give(31);
		Emulator.set("flow", 2);
		Emulator.call("saveGame");
		// The in-game menu's five entries wrap around, so three UPs from the first entry land on
		// 返回菜单, the same entry two DOWNs reach.
		Emulator.tap(Emulator.SOFT_LEFT);
		Emulator.tap(Emulator.UP);
		Emulator.tap(Emulator.UP);
		Emulator.tap(Emulator.UP);
		Emulator.tap(Emulator.SOFT_LEFT);
		Emulator.waitStatus(20);

		// A fresh GameLogic means the asserts below see only what loading the save restored.
		Emulator.launch();
		Emulator.tap(Emulator.RIGHT);
		Emulator.tap(Emulator.SOFT_LEFT);
		Emulator.waitStatus(55);
		assertEquals(4, Emulator.i("CurrentScreen"));
		assertTrue(Emulator.holds(31));
		assertEquals(2, Emulator.i("flow"));
	}

	/** The in-game menu's entries: back to the game, help, save to "gamep", back to the menu. */
	@Test
	public void inGameMenu() throws Exception {
		Emulator.newGame();
		Emulator.tap(Emulator.SOFT_LEFT);
		Emulator.waitStatus(80);
		String menu = Emulator.screen();
		for (String entry : new String[] { "返回游戏", "查看帮助", "返回菜单", "存储游戏", "退出游戏" })
			assertTrue(entry, menu.contains(entry));
		Emulator.tap(Emulator.SOFT_LEFT);
		Emulator.waitStatus(55);

		Emulator.tap(Emulator.SOFT_LEFT);
		Emulator.tap(Emulator.DOWN);
		Emulator.tap(Emulator.SOFT_LEFT);
		Emulator.waitStatus(31);
		Emulator.tap(Emulator.SOFT_LEFT);
		Emulator.waitStatus(80);

		Emulator.tap(Emulator.UP);
		Emulator.tap(Emulator.UP);
		Emulator.tap(Emulator.SOFT_LEFT);
		Emulator.waitStatus(55);
		RecordStore store = RecordStore.openRecordStore("gamep", false);
		// The record holds 3 + 64 + 30 + 8 = 105 ints of 4 bytes plus one byte for the boolean,
		// 421 bytes in all.
		assertEquals("mouse, items, held items, 8 ints and a boolean", (3 + 64 + 30 + 8) * 4 + 1,
				store.getRecord(1).length);
		store.closeRecordStore();

		Emulator.tap(Emulator.SOFT_LEFT);
		Emulator.tap(Emulator.DOWN);
		Emulator.tap(Emulator.DOWN);
		Emulator.tap(Emulator.SOFT_LEFT);
		Emulator.waitStatus(20);
	}

	/** The right soft key, or the phone hiding the game, pauses; the right soft key goes back. */
	@Test
	public void pauseAndResume() throws Exception {
		Emulator.newGame();
		Emulator.tap(Emulator.SOFT_RIGHT);
		Emulator.waitStatus(81);
		Emulator.tap(Emulator.SOFT_RIGHT);
		// tap returns only after the key has run on the event thread, so the status can be checked
		// at once.
		assertEquals(55, Emulator.status());

		Display display = Display.getDisplay(Emulator.midlet);
		Displayable game = display.getCurrent();
		// Another Displayable hides the game's canvas, which pauses it as an incoming call would.
		display.setCurrent(new Form("call"));
		Emulator.waitStatus(81);
		display.setCurrent(game);
		Emulator.tap(Emulator.SOFT_RIGHT);
		assertEquals(55, Emulator.status());

		Thread loop = (Thread) Emulator.get("thread");
		MIDletBridge.getMIDletAccess(Emulator.midlet).pauseApp();
		loop.join(5000);
		assertFalse("pauseApp ends the game's thread", loop.isAlive());
		// The closing launch resumes the MIDlet through startApp, leaving a running game for the
		// tests that follow.
		Emulator.launch();
	}
}

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

public class PuzzleTest {

	@Before
	public void start() throws Exception {
		Emulator.launch();
		Emulator.newGame();
	}

	static int field(String name, int shift, int mask) {
		return (Emulator.i(name) >> shift) & mask;
	}

	/** Item 31 on the bookcase opens the books; 0 leaves, 5 swaps, the right order picks branch 1. */
	@Test
	public void bookPuzzle() {
		Emulator.openBooks();
		Emulator.tap(Emulator.NUM0);
		assertEquals(55, Emulator.status());

		Emulator.use(0, 29);
		Emulator.waitStatus(60);
		Emulator.readThought();
		Emulator.set("arrangeBook", Emulator.call("setBit1", 5, 4, 1, 2, 3));
		Emulator.tap(Emulator.RIGHT);
		Emulator.tap(Emulator.NUM5);
		assertEquals(Emulator.call("setBit1", 5, 1, 4, 2, 3), Emulator.get("arrangeBook"));
		Emulator.tap(Emulator.SOFT_LEFT);
		assertEquals(1, Emulator.i("flow"));
		assertEquals(21, Emulator.i("think_suf"));
		Emulator.readThought();
		Emulator.waitStatus(59);
		assertTrue(Emulator.holds(32));
	}

	/** 拉动 on the blind darkens the bedroom and lets the switch open the light lock; again brightens it. */
	@Test
	public void blindDarkensAndOpensTheLightLock() {
		Emulator.ints("items")[19] = (Integer) Emulator.call("setBit3", 0, 0, 1, 0, 0, 1);
		Emulator.view(7);
		Emulator.pointAt(19);
		Emulator.tap(Emulator.NUM5);
		Emulator.waitStatus(56);
		assertTrue(Emulator.screen().endsWith("调查    拉动    取消"));
		Emulator.tap(Emulator.RIGHT);
		Emulator.tap(Emulator.NUM5);
		assertEquals(1, Emulator.i("blind"));
		Emulator.choose(19, 1);
		assertEquals(0, Emulator.i("blind"));
		Emulator.choose(19, 1);

		Emulator.view(5);
		Emulator.choose(20, 0);
		Emulator.waitStatus(57);
		Emulator.readThought();
		assertEquals(62, Emulator.status());
	}

	/** The right light counts show the coffer code on the bedroom wall. */
	@Test
	public void lightLockShowsTheCode() {
		Emulator.openLightLock();
		for (int row = 0; row < 3; row++) {
			for (int k = field("lightPassword", 3 * row, 7); k > 0; k--)
				Emulator.tap(Emulator.RIGHT);
			Emulator.tap(Emulator.DOWN);
		}
		Emulator.tap(Emulator.SOFT_LEFT);
		Emulator.waitStatus(55);
		assertEquals(true, Emulator.get("showPassword"));
		String code = "";
		for (int d = 0; d < 4; d++)
			code += field("cofferPassword", 5 * d, 31);
		assertEquals(code, Emulator.screen());
	}

	/** Item 57 on the clock; the time 10:15 slides the cabinet aside and shows the coffer. */
	@Test
	public void clockSlidesTheCabinet() {
		Emulator.openClock();
		Emulator.tap(Emulator.DOWN);
		Emulator.tap(Emulator.RIGHT);
		Emulator.tap(Emulator.RIGHT);
		Emulator.tap(Emulator.DOWN);
		Emulator.tap(Emulator.RIGHT);
		for (int k = 0; k < 5; k++)
			Emulator.tap(Emulator.DOWN);
		assertEquals(Emulator.i("time"), Emulator.i("timeTools") & 0xfffff);
		Emulator.tap(Emulator.SOFT_LEFT);
		assertEquals(65, Emulator.status());
		Emulator.waitStatus(55);
		assertEquals(0, Emulator.i("box_move_count"));
		Emulator.view(3);
		Emulator.pointAt(24);
	}

	/** The coffer: 5 steps on, 0 steps back, the right code plays the ending, then the main menu. */
	@Test
	public void cofferOpensTheEnding() {
		Emulator.openCoffer();
		Emulator.tap(Emulator.NUM5);
		Emulator.tap(Emulator.NUM0);
		assertEquals(0, field("cofferPasswordTools", 20, 7));
		for (int d = 0; d < 4; d++) {
			for (int k = field("cofferPassword", 5 * d, 31); k > 0; k--)
				Emulator.tap(Emulator.RIGHT);
			Emulator.tap(Emulator.NUM5);
		}
		assertEquals(70, Emulator.status());
		Emulator.readThought();
		Emulator.waitStatus(20);
	}
}

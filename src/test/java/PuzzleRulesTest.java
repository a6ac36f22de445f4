import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Test;

/** The puzzles' limits and their wrong answers, which all give think 12. */
public class PuzzleRulesTest {

	@Before
	public void start() throws Exception {
		Emulator.launch();
		Emulator.newGame();
	}

	static int digit(int field) {
		return (Emulator.i("timeTools") >> (field * 5)) & 0x1f;
	}

	static void assertThink12() {
		Emulator.waitStatus(60);
		assertEquals(12, Emulator.i("think_suf"));
	}

	/** The clock's digits wrap within 0..1, 0..2 (after 1) or 0..9 (after 0), 0..6 and 0..9. */
	@Test
	public void clockDigitLimitsAndWrongTime() {
		Emulator.openClock();
		Emulator.tap(Emulator.DOWN);
		Emulator.tap(Emulator.DOWN);
		assertEquals(0, digit(0));
		Emulator.tap(Emulator.UP);
		assertEquals(1, digit(0));
		Emulator.tap(Emulator.RIGHT);
		Emulator.tap(Emulator.UP);
		assertEquals("after 1 the hour digit wraps at 2", 2, digit(1));
		Emulator.tap(Emulator.DOWN);
		assertEquals(0, digit(1));
		Emulator.tap(Emulator.LEFT);
		Emulator.tap(Emulator.DOWN);
		Emulator.tap(Emulator.RIGHT);
		Emulator.tap(Emulator.UP);
		assertEquals("after 0 the hour digit wraps at 9", 9, digit(1));
		Emulator.tap(Emulator.LEFT);
		Emulator.tap(Emulator.DOWN);
		assertEquals("no hour above 12", 0, digit(0));
		Emulator.tap(Emulator.LEFT);
		Emulator.tap(Emulator.UP);
		assertEquals("the cursor wraps to the last digit", 9, digit(3));
		Emulator.tap(Emulator.LEFT);
		Emulator.tap(Emulator.UP);
		assertEquals(6, digit(2));
		Emulator.tap(Emulator.SOFT_LEFT);
		assertThink12();
		assertEquals(18, Emulator.i("box_move_count"));
	}

	/** The coffer: digits wrap 0..9, 5 steps on, 0 steps back and leaves from the first digit; a wrong code. */
	@Test
	public void cofferCursorAndWrongCode() {
		Emulator.set("cofferPassword", 9 + (9 << 5) + (9 << 10) + (9 << 15));
		Emulator.openCoffer();
		Emulator.tap(Emulator.LEFT);
		assertEquals(9, Emulator.i("cofferPasswordTools") & 0x1f);
		Emulator.tap(Emulator.RIGHT);
		assertEquals(0, Emulator.i("cofferPasswordTools") & 0x1f);
		Emulator.tap(Emulator.NUM5);
		Emulator.tap(Emulator.NUM5);
		assertEquals(2, (Emulator.i("cofferPasswordTools") >> 20) & 7);
		Emulator.tap(Emulator.NUM0);
		Emulator.tap(Emulator.NUM0);
		assertEquals(0, (Emulator.i("cofferPasswordTools") >> 20) & 7);
		Emulator.tap(Emulator.NUM0);
		assertEquals(55, Emulator.status());

		Emulator.choose(24, 0);
		Emulator.readThought();
		Emulator.waitStatus(64);
		for (int k = 0; k < 4; k++)
			Emulator.tap(Emulator.NUM5);
		assertThink12();
	}

	/** A book order other than the two right ones gives think 12 and keeps the story branch open. */
	@Test
	public void wrongBookOrder() {
		Emulator.openBooks();
		Emulator.set("arrangeBook", Emulator.call("setBit1", 1, 2, 3, 4, 5));
		Emulator.tap(Emulator.SOFT_LEFT);
		assertThink12();
		assertEquals(0, Emulator.i("flow"));
	}

	/** Wrong light counts give think 12, hide the code and restore the darkened blind. */
	@Test
	public void wrongLightCounts() {
		Emulator.set("lightPassword", 1);
		Emulator.openLightLock();
		Emulator.tap(Emulator.SOFT_LEFT);
		assertThink12();
		assertEquals(false, Emulator.get("showPassword"));
		assertEquals(1, Emulator.i("blind"));
	}
}

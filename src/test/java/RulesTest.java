/*
 * Calls GameLogic's helpers directly and checks the results: packing and unpacking with setBit and
 * the setBit1/2/3 and getBit1/2/3 pairs, kickItem removing a held item, TOUCH_RECT_RECT's overlap
 * rule, and a saveGame/loadGame round trip. Each call runs on the display's event thread through
 * Emulator.call.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

/** The rules the jobs rest on, called on the running game's own GameLogic. */
public class RulesTest {

	/**
	 * The game launches only once per class, so every test shares one GameLogic and must set every
	 * field it later reads.
	 */
	@BeforeClass
	public static void start() throws Exception {
		Emulator.launch();
	}

	static int call(String name, Object... args) {
		return (Integer) Emulator.call(name, args);
	}

	static int[] fields(String name, int packed) {
		return (int[]) Emulator.call(name, packed);
	}

	@Test
	public void bitPacking() {
		// The second argument counts bits from 1, as the next call's bits 20–22 show, so here bits
		// 1–2 take the value 1: 1111 becomes 1011, which is 11.
		assertEquals(11, call("setBit", 15, 2, 2, 1));
		int x = call("setBit", 0x12345, 21, 3, 5);
		assertEquals("bits 20-22 take the value", 5, (x >> 20) & 7);
		assertEquals("lower bits stay", 0x12345, x & 0xfffff);

		assertArrayEquals(new int[] { 127, 100, 63, 40, 29 }, fields("getBit1", call("setBit1", 127, 100, 63, 40, 29)));

		// A 2 in the fifth argument sets bit 1 and reads back as 1; a 1 sets only bit 0 and reads
		// back as 0.
		assertArrayEquals("the selection bit is bit 1 of isGoods", new int[] { 615, 23, 59, 27, 1, 1 },
				fields("getBit2", call("setBit2", 615, 23, 59, 27, 2, 1)));
		assertEquals(0, fields("getBit2", call("setBit2", 15, 23, 31, 11, 1, 1))[4]);

		// 71 is also the value Emulator.give stores in items for an item found in the story.
		assertEquals(71, call("setBit3", 1, 1, 1, 0, 0, 1));
		assertArrayEquals(new int[] { 0, 1, 1, 1, 2, 3 }, fields("getBit3", call("setBit3", 0, 1, 1, 1, 2, 3)));
	}

	@Test
	public void kickItemShiftsTheLaterItemsIntoTheFreedSlot() {
		// This is the game's live array, so writing through it changes the bag.
		int[] held = Emulator.ints("getting_items");
		int[] three = { call("setBit2", 15, 23, 31, 11, 0, 1), call("setBit2", 35, 23, 48, 26, 0, 1),
				call("setBit2", 55, 23, 52, 13, 0, 1) };
		// The bag is rewritten in a single event, so no paint can see it half filled.
		Emulator.onEvent(() -> {
			java.util.Arrays.fill(held, 0);
			System.arraycopy(three, 0, held, 0, 3);
			Emulator.set("suf", 3);
		});
		int[] before = held.clone();
		Emulator.call("kickItem", 58);
		assertArrayEquals("an item not held changes nothing", before, held);
		// Removing item 48 from slot 1 moves item 52 down from slot 2, shifts its x from 55 to 35,
		// clears slot 2 and lowers suf from 3 to 2.
		Emulator.call("kickItem", 48);
		assertEquals(before[0], held[0]);
		assertArrayEquals("item 52 moves to slot 1 at x 35", new int[] { 35, 23, 52, 13, 0, 1 }, fields("getBit2", held[1]));
		assertEquals(0, held[2]);
		assertEquals(2, Emulator.i("suf"));
	}

	@Test
	public void touchRectRect() {
		assertTrue("a corner inside", (Boolean) Emulator.call("TOUCH_RECT_RECT", 0, 0, 10, 10, 5, 5, 10, 10));
		// The first rectangle ends at x 10, so a second one starting at 10 touches it, while one
		// starting at 11 does not.
		assertTrue("a shared edge counts", (Boolean) Emulator.call("TOUCH_RECT_RECT", 0, 0, 10, 10, 10, 0, 10, 10));
		assertTrue("one inside the other", (Boolean) Emulator.call("TOUCH_RECT_RECT", 20, 20, 5, 5, 0, 0, 100, 100));
		assertFalse("apart", (Boolean) Emulator.call("TOUCH_RECT_RECT", 0, 0, 10, 10, 11, 0, 10, 10));
	}

	@Test
	public void saveAndLoadRoundTrip() {
		int[] items = Emulator.ints("items");
		int[] held = Emulator.ints("getting_items");
		int[] mouse = Emulator.ints("mouse");
		Emulator.onEvent(() -> {
			items[29] = 71;
			held[3] = 123456;
			mouse[0] = 33;
			Emulator.set("CurrentScreen", 7);
			Emulator.set("suf", 4);
			Emulator.set("flow", 2);
			Emulator.set("blind", 1);
			Emulator.set("box_move_count", 5);
			Emulator.set("lightPassword", 266);
			Emulator.set("time", 164865);
			Emulator.set("cofferPassword", 295139);
			Emulator.set("showPassword", true);
		});
		Emulator.call("saveGame");
		// Every saved field is overwritten before loading, so each assert below passes only if
		// loadGame restores that field.
		Emulator.onEvent(() -> {
			items[29] = 1;
			held[3] = 0;
			mouse[0] = 0;
			for (String f : new String[] { "CurrentScreen", "suf", "flow", "blind", "box_move_count",
					"lightPassword", "time", "cofferPassword" })
				Emulator.set(f, 0);
			Emulator.set("showPassword", false);
		});
		Emulator.call("loadGame");
		// These arrays were captured before the save, so the asserts hold only if loadGame fills
		// the existing arrays in place.
		assertEquals(71, items[29]);
		assertEquals(123456, held[3]);
		assertEquals(33, mouse[0]);
		assertEquals(7, Emulator.i("CurrentScreen"));
		assertEquals(4, Emulator.i("suf"));
		assertEquals(2, Emulator.i("flow"));
		assertEquals(1, Emulator.i("blind"));
		assertEquals(5, Emulator.i("box_move_count"));
		assertEquals(266, Emulator.i("lightPassword"));
		assertEquals(164865, Emulator.i("time"));
		assertEquals(295139, Emulator.i("cofferPassword"));
		assertEquals(true, Emulator.get("showPassword"));
	}
}

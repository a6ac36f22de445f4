import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

public class RoomTest {

	@Before
	public void start() throws Exception {
		Emulator.launch();
		Emulator.newGame();
	}

	/** Arrows move the cursor; it becomes a hand over an object, an arrow at an edge; 5 turns the view. */
	@Test
	public void exploreMovesCursorAndTurnsViews() {
		int[] mouse = Emulator.ints("mouse");
		int y = mouse[1];
		Emulator.hold(Emulator.DOWN, () -> mouse[1] >= y + 6, "the cursor moves down");
		Emulator.pointAt(1);
		assertEquals(2, mouse[2]);
		Emulator.hold(Emulator.RIGHT, () -> mouse[2] == 4, "the right arrow");
		Emulator.tap(Emulator.NUM5);
		assertEquals(1, Emulator.i("CurrentScreen"));
		Emulator.hold(Emulator.LEFT, () -> mouse[2] == 3, "the left arrow");
		Emulator.tap(Emulator.NUM5);
		Emulator.hold(Emulator.LEFT, () -> mouse[2] == 3, "the left arrow");
		Emulator.tap(Emulator.NUM5);
		assertEquals("the parlor's views form a ring", 3, Emulator.i("CurrentScreen"));
	}

	/** Doors lead parlor ↔ bedroom; the washroom opens only once the key (item 30) is held. */
	@Test
	public void doorsBetweenRooms() {
		Emulator.view(3);
		Emulator.pointAt(26);
		Emulator.tap(Emulator.NUM5);
		assertTrue(Emulator.screen().startsWith("去卧室?"));
		Emulator.tap(Emulator.NUM5);
		assertEquals(5, Emulator.i("CurrentScreen"));
		Emulator.choose(26, 0);
		assertEquals(3, Emulator.i("CurrentScreen"));

		Emulator.view(0);
		Emulator.choose(23, 0);
		Emulator.waitStatus(57);
		assertEquals("the door stays shut", 0, Emulator.i("CurrentScreen"));
		Emulator.readThought();
		Emulator.give(30);
		Emulator.choose(23, 0);
		assertEquals(8, Emulator.i("CurrentScreen"));
	}

	/** 调查 shows the name, the text page by page, then event() takes the item. */
	@Test
	public void investigateTakesAnItem() {
		Emulator.view(4);
		Emulator.pointAt(31);
		Emulator.tap(Emulator.NUM5);
		Emulator.waitStatus(56);
		assertTrue(Emulator.screen().startsWith("旧书"));
		Emulator.tap(Emulator.NUM5);
		Emulator.waitStatus(57);
		Emulator.readThought();
		assertEquals(59, Emulator.status());
		assertTrue(Emulator.holds(31));
		assertEquals(1, Emulator.i("suf"));
		Emulator.waitStatus(55);
		for (int area : Emulator.ints("mouseReactArea"))
			assertTrue("the taken book is no longer an object", area == 0 || (area & 63) != 31);
	}

	/** The bag: 5 marks, 调查 shows the item's text, 使用 uses it on the object, 组合 combines, 取消 leaves. */
	@Test
	public void itemBag() {
		Emulator.give(40);
		Emulator.give(41);
		Emulator.give(33);
		Emulator.view(2);
		Emulator.pointAt(0);

		Emulator.mark(2);
		assertEquals("marked", 2, Emulator.ints("getting_items")[2] & 2);
		Emulator.button(1);
		Emulator.waitStatus(57);
		assertEquals("一盘录像带，标签上什么也没写。", Emulator.screen());
		Emulator.readThought();
		assertEquals("back in the bag", 58, Emulator.status());

		Emulator.mark(2);
		Emulator.button(0);
		Emulator.waitStatus(57);
		assertEquals("the player is used on the object last pointed at", 1, (Emulator.ints("items")[0] >> 2) & 1);
		Emulator.readThought();

		Emulator.mark(0, 1);
		Emulator.button(2);
		Emulator.waitStatus(60);
		assertTrue(Emulator.holds(42));
		assertFalse(Emulator.holds(40) || Emulator.holds(41));
		Emulator.readThought();
		Emulator.waitStatus(55);

		Emulator.give(52);
		Emulator.give(59);
		Emulator.give(48);
		Emulator.mark(0, 1, 2, 3, 4);
		Emulator.button(2);
		assertEquals("five marked items match no recipe", 58, Emulator.status());
		assertTrue(Emulator.holds(42) && Emulator.holds(48));
		Emulator.button(3);
		Emulator.waitStatus(55);
	}

	/** A thought shows its text, then the state the code names: the room, or the puzzle for think 1. */
	@Test
	public void thoughtsLeadOn() {
		Emulator.give(41);
		Emulator.give(31);
		Emulator.view(2);
		Emulator.pointAt(0);
		Emulator.mark(0);
		Emulator.button(0);
		Emulator.waitStatus(60);
		assertEquals(12, Emulator.i("think_suf"));
		assertEquals("这样不对，好像没有什么用。", Emulator.screen());
		Emulator.readThought();
		assertEquals(55, Emulator.status());

		Emulator.view(3);
		Emulator.use(1, 29);
		Emulator.waitStatus(60);
		assertEquals(1, Emulator.i("think_suf"));
		Emulator.readThought();
		assertEquals(61, Emulator.status());
	}
}

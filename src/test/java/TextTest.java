import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.TreeSet;

import org.junit.Before;
import org.junit.Test;

public class TextTest {

	@Before
	public void start() throws Exception {
		Emulator.launch();
		Emulator.newGame();
	}

	/** An object's name in the choice menu, its first text, then its other text once its state changes. */
	@Test
	public void objectNameThenTextThenChangedText() {
		Emulator.view(3);
		Emulator.pointAt(29);
		Emulator.tap(Emulator.NUM5);
		Emulator.waitStatus(56);
		assertEquals("书架调查    道具    取消", Emulator.screen());
		Emulator.tap(Emulator.NUM5);
		Emulator.waitStatus(57);
		assertEquals("一个大书架，摆满了书。", Emulator.screen());
		Emulator.readThought();

		Emulator.view(4);
		Emulator.choose(31, 0);
		Emulator.readThought();
		Emulator.waitStatus(59);
		assertEquals("获得道具:旧书", Emulator.screen());
		Emulator.waitStatus(55);
		Emulator.view(3);
		Emulator.choose(29, 0);
		Emulator.waitStatus(57);
		assertEquals("书架上空出一格，少了一本书。", Emulator.screen());
	}

	/** A thought shows without its tag: the opening thought, page by page. */
	@Test
	public void thoughtWithoutItsTag() {
		Emulator.set("think_suf", 19);
		Emulator.set("loadbin", false);
		Emulator.set("page", 0);
		Emulator.set("gamestatus", 60);
		assertEquals("这就是市长的住宅，证据一定藏在这里。按*键", Emulator.screen());
		Emulator.tap(Emulator.NUM5);
		assertEquals("打开道具袋。", Emulator.screen());
	}

	/** The "?" in the found box's text is filled by the story branch. */
	@Test
	public void questionMarkFilledByBranch() {
		Emulator.give(32);
		for (int flow = 1; flow <= 2; flow++) {
			Emulator.set("flow", flow);
			Emulator.set("CurrentItems", 32);
			Emulator.set("goodsOrItems", false);
			Emulator.set("loadbin", false);
			Emulator.set("page", 0);
			Emulator.set("gamestatus", 57);
			assertEquals("书架暗格里的木盒，里面有" + (flow == 1 ? "一盘录像带" : "一个鱼钩"), Emulator.screen());
		}
	}

	/** Every object the views make pointable, every item and every thought has its text. */
	@Test
	public void everyObjectItemAndThoughtHasText() {
		TreeSet<Integer> ids = new TreeSet<>();
		for (int screen = 0; screen <= 8; screen++) {
			Emulator.view(screen);
			for (int area : Emulator.ints("mouseReactArea"))
				if (area != 0)
					ids.add(((int[]) Emulator.call("getBit1", area))[4]);
		}
		for (int item = 30; item < 60; item++)
			ids.add(item);
		for (int id : ids) {
			Emulator.call("gettempinfo", id, 0);
			assertFalse("name of " + id, ((String) Emulator.call("getItemInfo", id, 'n')).isEmpty());
			assertFalse("text of " + id, ((String) Emulator.call("getItemInfo", id, 'a')).isEmpty());
		}
		for (int think = 1; think <= 22; think++) {
			Emulator.call("gettempinfo", think - 1, 1);
			String text = Emulator.get("tempinfo").toString();
			assertTrue("thought " + think + ": " + text, text.startsWith("t" + think) && text.length() > 4);
		}
	}
}

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.microemu.log.Logger;

public class MenuTest {

	@Before
	public void start() throws Exception {
		Emulator.launch();
	}

	/** Left and right cycle the six entries both ways; the left soft key opens the chosen one. */
	@Test
	public void menuEntriesCycleAndOpen() {
		List<String> shown = new ArrayList<>();
		for (int k = 0; k < 7; k++) {
			shown.add(Emulator.screen());
			Emulator.tap(Emulator.RIGHT);
		}
		assertEquals("[开始, 继续, 帮助, 选项, 关于, 退出, 开始]", shown.toString());
		Emulator.tap(Emulator.LEFT);
		Emulator.tap(Emulator.LEFT);
		assertEquals("退出", Emulator.screen());
		Emulator.tap(Emulator.LEFT);
		Emulator.tap(Emulator.SOFT_LEFT);
		Emulator.waitStatus(37);
	}

	/** 帮助 shows paged help; down and up turn pages, the left soft key goes back to the menu. */
	@Test
	public void helpPagesAndBack() {
		Emulator.tap(Emulator.RIGHT);
		Emulator.tap(Emulator.RIGHT);
		Emulator.tap(Emulator.SOFT_LEFT);
		Emulator.waitStatus(31);
		String first = Emulator.screen();
		assertTrue(first.startsWith("神探检察官"));
		Emulator.tap(Emulator.DOWN);
		assertEquals(1, Emulator.i("page"));
		assertTrue("the next page shows other text", !Emulator.screen().equals(first));
		Emulator.tap(Emulator.UP);
		assertEquals(first, Emulator.screen());
		Emulator.tap(Emulator.SOFT_LEFT);
		Emulator.waitStatus(20);
	}

	/** Up/down move between the rows, left/right on row 0 turn the sound off and on. */
	@Test
	public void optionsTurnSoundOffAndOn() {
		List<String> log = new ArrayList<>();
		Logger.addAppender(e -> log.add(e.getMessage()));
		for (int k = 0; k < 3; k++)
			Emulator.tap(Emulator.RIGHT);
		Emulator.tap(Emulator.SOFT_LEFT);
		Emulator.waitStatus(34);
		Emulator.tap(Emulator.LEFT);
		assertTrue(Emulator.screen().endsWith("关"));
		Emulator.call("playSound", 0);
		assertTrue("no tone plays with the sound off: " + log, log.stream().noneMatch(l -> l.startsWith("Sound.play")));
		Emulator.tap(Emulator.RIGHT);
		assertTrue(Emulator.screen().endsWith("开"));
		Emulator.call("playSound", 0);
		assertTrue("a tone plays with the sound on: " + log, log.stream().anyMatch(l -> l.startsWith("Sound.play")));
		Emulator.tap(Emulator.SOFT_LEFT);
		assertEquals("row 0 does not go back", 34, Emulator.status());
		Emulator.tap(Emulator.DOWN);
		Emulator.tap(Emulator.SOFT_LEFT);
		Emulator.waitStatus(20);
	}

	/** 关于 shows the version and contact screen; the left soft key goes back. */
	@Test
	public void aboutAndBack() {
		Emulator.tap(Emulator.LEFT);
		Emulator.tap(Emulator.LEFT);
		Emulator.tap(Emulator.SOFT_LEFT);
		Emulator.waitStatus(37);
		assertTrue(Emulator.screen().contains("版本：1.0"));
		Emulator.tap(Emulator.SOFT_LEFT);
		Emulator.waitStatus(20);
	}
}

/*
 * Launches the game while a second thread logs each status change until status 20, then checks
 * that -3 came before 0, that the loading lines were set and that the screen shows the menu.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class StartTest {

	/** The MIDlet shows the logo, the loading bar with its moving lines, then the main menu. */
	@Test
	public void startReachesTheMainMenu() throws Exception {
		List<Integer> seen = new ArrayList<>();
		Thread watch = new Thread(() -> {
			while (Emulator.game == null || Emulator.status() != 20) {
				// Only changes are logged, so a status held across many loops appears once per run
				// of it.
				if (Emulator.game != null && (seen.isEmpty() || seen.get(seen.size() - 1) != Emulator.status()))
					seen.add(Emulator.status());
				Thread.yield();
			}
		});
		watch.start();
		Emulator.launch();
		watch.join();
		assertEquals("logo, then loading", true, seen.contains(-3) && seen.indexOf(-3) < seen.indexOf(0));
		int[][] hor = (int[][]) Emulator.get("hor");
		assertTrue("the loading screen's lines were placed", hor[0][3] > 0);
		assertEquals("开始", Emulator.screen());
	}
}

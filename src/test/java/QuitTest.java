import static org.junit.Assert.assertNotSame;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class QuitTest {

	/** 退出 in the main menu ends the MIDlet, and the emulator shows its launcher. */
	@Test
	public void quitFromMainMenu() throws Exception {
		Emulator.launch();
		Emulator.tap(Emulator.LEFT);
		Emulator.tap(Emulator.SOFT_LEFT);
		Emulator.waitFor(() -> MIDletBridge.getCurrentMIDlet() != Emulator.midlet, "the MIDlet ends");
		assertNotSame(Emulator.midlet.getClass(), MIDletBridge.getCurrentMIDlet().getClass());
	}
}

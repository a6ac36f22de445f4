import org.junit.Test;
import org.microemu.MIDletBridge;

public class QuitInGameTest {

	/** 退出游戏 in the in-game menu ends the MIDlet too. */
	@Test
	public void quitFromInGameMenu() throws Exception {
		Emulator.launch();
		Emulator.newGame();
		Emulator.tap(Emulator.SOFT_LEFT);
		Emulator.tap(Emulator.UP);
		Emulator.tap(Emulator.SOFT_LEFT);
		Emulator.waitFor(() -> MIDletBridge.getCurrentMIDlet() != Emulator.midlet, "the MIDlet ends");
	}
}

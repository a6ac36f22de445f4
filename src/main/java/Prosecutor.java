/*
 * Creates a GameLogic, shows it on the display and starts it; pausing or destroying the MIDlet
 * stops it.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public final class Prosecutor extends MIDlet {

	private GameLogic gamelogic;

	protected void startApp() {
		// Runs on every start and resume, so each resume builds a fresh GameLogic.
		gamelogic = new GameLogic(this);
		Display.getDisplay(this).setCurrent(gamelogic);
		gamelogic.start();
	}

	protected void pauseApp() {
		gamelogic.stop();
	}

	protected void destroyApp(boolean unconditional) {
		gamelogic.stop();
	}
	
	public void exitgame() {
		this.destroyApp(true);
		this.notifyDestroyed();
	}
}

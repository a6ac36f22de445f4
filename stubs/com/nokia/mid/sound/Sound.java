package com.nokia.mid.sound;

/**
 * Stand-in for the phone's Nokia UI API tone player, a device that isn't rebuilt: it sounds
 * nothing, and play prints one line so that the sound option can be seen working.
 */
public class Sound {

	public static final int FORMAT_TONE = 1;

	private final byte[] data;

	public Sound(byte[] data, int type) {
		this.data = data;
	}

	public void play(int loop) {
		System.out.println("Sound.play: tone of " + data.length + " bytes");
	}

	public void stop() {
	}
}

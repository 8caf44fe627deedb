/*
 * Holds the volume levels and mute flag shared by MusicPlay and MediaPool. Each setter locks
 * playback when its level reaches zero or below, and setIsClose toggles that lock while saving the
 * volumes.
 */
package xixi.utlis;

public class SoundClock {

	/**
	 * This is 0 until resetVolume or setVolume1 runs.
	 */
	private static float volume1;

	private static float volume2;

	public static boolean isLock = false;

	/**
	 * This is the level restored on unmute, and it stays 0.5 until a mute saves volume1.
	 */
	private static float volume1s = 0.5f;

	private static float volume2s = 1.0f;

	public static void resetVolume() {
		volume1 = 0.5f;
		volume1s = 0.5f;
		volume2 = 1.0f;
		volume2s = 1.0f;
	}

	public final static float getVolume1() {
		return volume1;
	}

	public final static void setVolume1(float volume1) {
		// Equal values return early, so setVolume1(0) when the level is already 0 leaves isLock
		// unchanged. A value of -0.3 stores 0 and locks.
		if (SoundClock.volume1 != volume1) {

			SoundClock.volume1 = volume1;
			if (SoundClock.volume1 <= 0) {
				isLock = true;
				SoundClock.volume1 = 0;
			} else
				isLock = false;

		}
	}
	
	public final static float getVolume2() {
		return volume2;
	}

	public final static void setVolume2(float volume2) {
		if (SoundClock.volume2 != volume2) {
			SoundClock.volume2 = volume2;
			if (SoundClock.volume2 <= 0) {
				isLock = true;
				SoundClock.volume2 = 0;
			} else
				isLock = false;

		}
	}

	public final static boolean getLock() {
		return isLock;
	}

	// Toggles mute; the current volumes are saved and restored on unmute.
	public final static void setIsClose() {

		isLock = !isLock;

		if (isLock) {
			volume1s = volume1;
			volume2s = volume2;
			volume2 = 0;
			volume1 = 0;
		} else {
			volume1 = volume1s;
			volume2 = volume2s;
		}

	}

}

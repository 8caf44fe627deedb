package xixi.avg.add;

import sr.xixi.tdhj.MyScene;

/**
 * 帧动画计数: a frame index driven by game time (MyScene.time, the ms since the last frame). A
 * delay counts frames of MyScene.NEXTFRAMETIME ms each.
 */
public class EffBuffer {
	private int index;
	private long t;
	private final long[] times = new long[4];

	public int getIndex() {
		return index;
	}

	public void setIndex(int i) {
		index = i;
		t = 0;
	}

	/**
	 * Moves to the next of frames every delay frames of game time. At the end a looping run goes
	 * back to 0; a non-looping one stays on the last frame and returns -1 each time it would move
	 * on. Otherwise returns the index.
	 */
	public int dealLastBuffer(int frames, int delay, boolean loop) {
		t += MyScene.time;
		if (t < delay * MyScene.NEXTFRAMETIME)
			return index;
		t = 0;
		if (index + 1 < frames)
			return ++index;
		if (loop)
			return index = 0;
		return -1;
	}

	/** Loops through frames. */
	public int dealBuffer(int frames, int delay) {
		return dealLastBuffer(frames, delay, true);
	}

	/** Timer i (0..3): true once every ms of game time spent calling it. */
	public boolean bufferTime(int i, int ms) {
		times[i] += MyScene.time;
		if (times[i] < ms)
			return false;
		times[i] = 0;
		return true;
	}
}

package xixi.utlis;

import android.media.SoundPool;

import sr.xixi.tdhj.AAndroidLibgdxActivity;

/** 音效池: short sounds in numbered slots, played at volume2. */
public class MusicPool extends SoundClock {
	private final SoundPool pool;
	private final int[] ids;

	public MusicPool(int size) {
		pool = new SoundPool.Builder().setMaxStreams(size).build();
		ids = new int[size];
	}

	public void loading(int slot, int rawId) {
		ids[slot] = pool.load(AAndroidLibgdxActivity.context, rawId, 1);
	}

	/** Does nothing while muted. */
	public void play(int slot) {
		if (!getLock())
			pool.play(ids[slot], getVolume2(), getVolume2(), 1, 0, 1);
	}
}

/*
 * Tests that SoundClock's mute toggle saves and restores the two volumes, and that its lock keeps
 * MusicPlay from starting music while muted. A setVolume2 of 0 turns the lock on and any other
 * value turns it off.
 */
package xixi.utlis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import sr.xixi.tdhj.Host;
import sr.xixi.tdhj.R;

@RunWith(RobolectricTestRunner.class)
public class SoundClockTest {

	@Test
	public void muteSavesVolumesAndTheLockHoldsTheMusic() {
		new Host().start();
		// An unlock is done first if needed, so the test starts unmuted no matter what state
		// earlier code left behind.
		if (SoundClock.getLock()) SoundClock.setIsClose();
		SoundClock.resetVolume();
		MusicPlay.play(R.raw.sound_02);
		assertTrue(Host.music().isPlaying());
		// The first setIsClose mutes, which sets volume 1 to 0 and makes play start nothing.
		SoundClock.setIsClose();
		assertEquals(0f, SoundClock.getVolume1(), 0);
		MusicPlay.play(R.raw.sound_02);
		assertFalse(Host.music().isPlaying());
		// The second restores the volumes set by resetVolume, 0.5 and 1, and play() with no track
		// then resumes the music.
		SoundClock.setIsClose();
		assertEquals(0.5f, SoundClock.getVolume1(), 0);
		assertEquals(1f, SoundClock.getVolume2(), 0);
		MusicPlay.play();
		assertTrue(Host.music().isPlaying());
		// a volume of 0 locks, any other value unlocks
		SoundClock.setVolume2(0);
		assertTrue(SoundClock.getLock());
		SoundClock.setVolume2(0.4f);
		assertFalse(SoundClock.getLock());
	}
}

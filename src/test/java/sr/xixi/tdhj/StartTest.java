/*
 * Checks the game's start under Robolectric: the opening state and its music, tapping to skip the
 * opening, progress surviving a restart, and a missing or empty save giving fresh data.
 */
package sr.xixi.tdhj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import xixi.avg.data.save.GameSave;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void openingThenMenuWithMusic() {
		Host h = new Host().start();
		// Right after start the game is in the opening, state 11.
		assertEquals(11, MyScene.MsState);
		h.frames(5);
		assertEquals(R.raw.opening_sound, Host.field(xixi.utlis.MusicPlay.class, "id"));
		h.toMenu();
		assertEquals(2, MyScene.MsState);
		assertEquals(R.raw.sound_02, Host.field(xixi.utlis.MusicPlay.class, "id"));
		assertTrue(Host.music().isPlaying());
	}

	@Test
	public void tapSkipsOpening() {
		Host h = new Host().start();
		h.frames(2);
		h.tap(480, 270);
		assertEquals(2, MyScene.MsState);
	}

	@Test
	public void progressIsReadBackAtNextStart() {
		Host h = new Host().start();
		// From the fresh pass of 1, addPass(3) is expected to give 4; the save must carry it
		// through restart, which replaces the data as a new process would.
		MyScene.data.addPass(3);
		MyScene.data.chageYb(7);
		MyScene.saveGameData();
		h.restart();
		assertEquals(4, MyScene.data.pass);
		assertEquals(7, MyScene.data.yb);
	}

	@Test
	public void missingOrEmptySaveStartsFresh() throws Exception {
		new Host().start();
		File f = new File(MyGameCanvas.context.getFilesDir(), "gamedata");
		// A first start writes no save file, so readData gives null, and an empty file must read
		// as null too.
		assertFalse(f.exists());
		assertEquals(null, GameSave.readData());
		new FileOutputStream(f).close();
		assertEquals(null, GameSave.readData());
		// Starting over the empty file still yields fresh data: pass 1 and no yb.
		Host h = new Host().start();
		assertNotNull(MyScene.data);
		assertEquals(1, MyScene.data.pass);
		assertEquals(0, MyScene.data.yb);
	}
}

/*
 * Tests of the main menu that start from h.start().toMenu(), tap fixed screen points and then
 * check static state. The start button's fade is checked through MyMenu.MENU, the about panel
 * through the menu's private isWith flag, the sound button through SoundClock's lock and the music
 * player, and exit and back through Host.isFinished.
 */
package xixi.avg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import sr.xixi.tdhj.Host;
import xixi.utlis.SoundClock;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

	private final Host h = new Host();

	@Test
	public void startFadesToChapters() {
		h.start().toMenu();
		h.tap(466, 231);
		assertEquals(0, MyMenu.MENU);
		// Right after the tap MENU is still 0, so the switch to 1 only comes during the following
		// frames; 220 frames is enough for it to finish.
		h.frames(220);
		assertEquals(1, MyMenu.MENU);
	}

	@Test
	public void aboutOpensAndAPressClosesIt() {
		h.start().toMenu();
		h.tap(466, 314);
		assertEquals(true, Host.field(menu(), "isWith"));
		// Any press away from the panel, here near the bottom left, closes it again.
		h.tap(100, 500);
		assertEquals(false, Host.field(menu(), "isWith"));
	}

	@Test
	public void soundButtonMutesAndUnmutes() {
		h.start().toMenu();
		assertTrue(Host.music().isPlaying());
		h.tap(30, 30);
		assertTrue(SoundClock.getLock());
		assertFalse(Host.music().isPlaying());
		h.tap(30, 30);
		assertFalse(SoundClock.getLock());
		assertTrue(Host.music().isPlaying());
	}

	@Test
	public void exitAndBackEndTheActivity() {
		h.start().toMenu();
		h.tap(466, 404);
		assertTrue(h.isFinished());
		h.start().toMenu();
		h.back();
		assertTrue(h.isFinished());
	}

	private static MyMenu menu() {
		return sr.xixi.tdhj.MyScene.menu;
	}
}

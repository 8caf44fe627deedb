/*
 * Drives the menu screens with Host taps, drags and frames, and reads private menu fields to check
 * chapter locks, dragging level cards, the bestiary's met-only paging and refining. Each test
 * starts its own activity, and toChapters sets the pass count before the menu appears.
 */
package xixi.avg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import sr.xixi.tdhj.Host;
import sr.xixi.tdhj.MyScene;

@RunWith(RobolectricTestRunner.class)
public class MenuScreensTest {

	private final Host h = new Host();

	/** The main menu's Start, then the chapter screen. */
	private void toChapters(int pass) {
		h.start();
		// Set before the menu appears, so the chapter screen uses this pass count.
		MyScene.data.pass = pass;
		h.toMenu();
		h.tap(466, 231);
		h.frames(220);
	}

	private static Object menu(String field) {
		return Host.field(MyScene.menu, field);
	}

	@Test
	public void lockedChapterIgnoresPressesOpenOneFadesToItsLevels() {
		toChapters(10);
		// With pass 10 the second chapter is locked: the press does not enlarge it and the release
		// leaves MENU at 1.
		h.down(515, 413);
		assertEquals(false, menu("isBig2"));
		h.up(515, 413);
		h.frames(220);
		assertEquals(1, MyMenu.MENU);
		// Raising pass to 11 unlocks it, so the press enlarges it after one frame and the release
		// fades to its levels.
		MyScene.data.pass = 11;
		h.down(515, 413);
		h.frames(1);
		assertEquals(true, menu("isBig2"));
		h.up(515, 413);
		h.frames(220);
		assertEquals(2, MyMenu.MENU);
		assertEquals(2, MyMenu.mapD);
	}

	@Test
	public void cardsDragToTheNextLevelAndLockedLevelsDoNotStart() {
		toChapters(2);
		h.tap(195, 280);
		h.frames(220);
		assertTrue(PassState.isPass());
		h.tap(480, 270);
		assertFalse(PassState.isPass());
		// the fade-in goes on once the panel is closed
		h.frames(110);
		// A leftward drag of 350 moves one card, so mapd becomes 1 and the next drag makes it 2.
		h.down(600, 200);
		h.move(400, 200);
		h.move(250, 200);
		h.up(250, 200);
		h.frames(60);
		assertEquals(1, Host.field(MyMenu.class, "mapd"));
		h.down(600, 200);
		h.move(250, 200);
		h.up(250, 200);
		h.frames(60);
		assertEquals(2, Host.field(MyMenu.class, "mapd"));
		// With pass 2 this level is locked, so Start leaves the game on the menu (MsState 2).
		h.tap(894, 485);
		h.frames(20);
		assertEquals(2, MyScene.MsState);
		h.back();
		h.frames(220);
		assertEquals(1, MyMenu.MENU);
	}

	@Test
	public void bestiaryShowsMetTypesOnly() {
		toChapters(1);
		// Only the first type is met, so paging either way stays on 0 until type 2 is marked.
		MyScene.data.showNpcBook[0] = 1;
		h.tap(820, 50);
		assertTrue(MyMenu.isDrawPic);
		h.tap(317, 143);
		assertEquals(0, menu("Nub_dev"));
		h.tap(155, 143);
		assertEquals(0, menu("Nub_dev"));
		MyScene.data.showNpcBook[2] = 1;
		h.tap(317, 143);
		assertEquals(2, menu("Nub_dev"));
		h.tap(892, 486);
		assertFalse(MyMenu.isDrawPic);
	}

	@Test
	public void refiningCostsAndCollectingStopsAt99() {
		toChapters(1);
		MyScene.data.nd = 25;
		MyScene.data.yb = 1;
		h.tap(913, 49);
		assertTrue(MyMenu.isDrawAlc);
		// With 1 yb the refine is refused with a toast and costs no ND.
		h.tap(387, 421);
		assertEquals("元宝不足！", ShadowToast.getTextOfLatestToast());
		assertEquals(25, MyScene.data.nd);
		MyScene.data.yb = 4;
		// Seeds the draw to 95, which the bands below map to item 9.
		Host.roll(0, 100, 95);
		h.tap(387, 421);
		// One refine costs 10 ND and 2 yb: 25 to 15 and 4 to 2.
		assertEquals(15, MyScene.data.nd);
		assertEquals(2, MyScene.data.yb);
		h.frames(150);
		assertEquals(false, menu("isAlcing"));
		assertEquals(9, menu("alc_index"));
		// Collecting one from 98 reaches 99.
		MyScene.data.Props[9] = 98;
		h.tap(634, 421);
		assertEquals(99, MyScene.data.Props[9]);
		// short of ND: the press does nothing
		MyScene.data.nd = 5;
		h.tap(387, 421);
		assertEquals(5, MyScene.data.nd);
		assertEquals(2, MyScene.data.yb);
	}

	@Test
	public void refineOutcomeBands() {
		h.start();
		// Pairs of roll and expected item, -1 meaning failure: 50 fails, 51 is the first success,
		// and the edges of the higher bands are checked up to 100.
		int[][] bands = { { 50, -1 }, { 51, 0 }, { 90, 7 }, { 91, 8 }, { 93, 9 }, { 97, 10 }, { 100, 10 } };
		for (int[] b : bands) {
			// Seeds Utils' generator so Random() draws exactly this value.
			Host.roll(0, 100, b[0]);
			MyScene.menu.Random();
			assertEquals(b[1] >= 0, menu("isAlcSucs"));
			if (b[1] >= 0) assertEquals(b[1], menu("alc_index"));
		}
	}
}

/*
 * Tests of the shop screen opened from the level screen. It loads through a ThBitmapLoading read
 * by reflection, and the tests poll its isShow and isDownLoading flags in real time.
 * GameInterface's paid flag decides whether billing succeeds. It is static, so the @After method
 * sets it back to unpaid for the next test.
 */
package xixi.avg.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cn.cmgame.billing.api.GameInterface;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import sr.xixi.tdhj.Host;
import sr.xixi.tdhj.MyScene;
import xixi.avg.add.dialog.SimpleDialog;
import xixi.avg.data.save.GameData;
import xixi.avg.data.save.GameSave;

@RunWith(RobolectricTestRunner.class)
public class ShopTest {

	private final Host h = new Host();

	@After
	public void unpaid() {
		// paid is static, so leaving it true would make later tests' purchases succeed.
		GameInterface.setPaid(false);
	}

	private ThBitmapLoading loading() {
		return (ThBitmapLoading) Host.field(YbShop.shop, "bitmapLoading");
	}

	/** The level screen's shop button, then the loading dialog until the shop shows. */
	private void openShop() throws InterruptedException {
		h.tap(55, 55);
		// Polls up to 100 times at 50 ms until the shop's loading object reports it is showing.
		for (int i = 0; i < 100 && !loading().isShow; i++) h.waitMs(50);
		assertTrue(loading().isShow);
	}

	@Test
	public void shopOpensTabsSwitchAndCloseReleasesIt() throws InterruptedException {
		h.start().toLevels();
		openShop();
		// The second tab, at x 353, sets seeLb to 1.
		h.tap(353, 128);
		assertEquals(1, Host.field(YbShop.shop, "seeLb"));
		h.tap(50, 490);
		// The close button at (50,490) releases the shop's images. The wait ends once
		// isDownLoading reaches TYPEDISPOSS, and the loading dialog must be gone by then.
		for (int i = 0; i < 100 && loading().isDownLoading != ThBitmapLoading.TYPEDISPOSS; i++) h.waitMs(50);
		assertFalse(SimpleDialog.isShowing());
		assertEquals(ThBitmapLoading.TYPEDISPOSS, loading().isDownLoading);
		openShop();
		h.back();
		h.frames(2);
		assertFalse(SimpleDialog.isShowing());
	}

	@Test
	public void unpaidBillingGrantsNothing() throws InterruptedException {
		h.start().toLevels();
		openShop();
		int yb = MyScene.data.yb, nd = MyScene.data.nd, points = MyScene.data.magicPoint;
		h.tap(763, 403);
		// Unpaid billing only shows a failure toast for the pack and for the skill points, and no
		// yb, nd, points or items change.
		assertEquals("礼包1购买失败", ShadowToast.getTextOfLatestToast());
		h.tap(763, 280);
		assertEquals("技能点购买失败", ShadowToast.getTextOfLatestToast());
		assertEquals(yb, MyScene.data.yb);
		assertEquals(nd, MyScene.data.nd);
		assertEquals(points, MyScene.data.magicPoint);
		assertEquals(0, MyScene.data.Props[0]);
	}

	@Test
	public void paidPacksAndSkillPointsAreGrantedAndSaved() throws InterruptedException {
		h.start().toLevels();
		openShop();
		GameInterface.setPaid(true);
		// The five tabs are tapped in turn, each one's pack is bought at (763,403), and 40 frames
		// run before its panel is closed.
		for (int x : new int[] { 228, 353, 492, 626, 758 }) {
			h.tap(x, 128);
			h.tap(763, 403);
			h.frames(40);
			// the bought pack's panel closes on its button
			h.tap(715, 383);
		}
		h.tap(763, 280);
		// Values are read back from the save to show each purchase was written. After all five
		// packs and the skill points it holds 150 nd, 5 of item 0, 30 points and isBuy4 set to 1.
		GameData saved = GameSave.readData();
		assertEquals(MyScene.data.nd, saved.nd);
		assertEquals(150, saved.nd);
		assertEquals(5, saved.Props[0]);
		assertEquals(30, saved.magicPoint);
		assertEquals(1, saved.isBuy4);
	}
}

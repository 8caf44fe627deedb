/*
 * Tests of the skill tree and of skills in play. The tree opens from the level screen and loads
 * over real time, so its isOk flag is polled with waitMs rather than frames. The other tests set
 * skill and item levels in MyScene.data, enter level 1 and check casts, passive effects, poison
 * and the numbers read from MagicBaseData.
 */
package xixi.avg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.RectF;
import java.util.Arrays;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import sr.xixi.tdhj.Host;
import sr.xixi.tdhj.MyScene;
import xixi.avg.data.MagicBaseData;
import xixi.avg.npc.SuperNpc;
import xixi.avg.ui.MagicTree;

@RunWith(RobolectricTestRunner.class)
public class SkillTest {

	private final Host h = new Host();

	@After
	public void leaveLevel() {
		Host.leaveLevel();
	}

	/** Level 1 with every enemy already in the book. */
	private void level() {
		Arrays.fill(MyScene.data.showNpcBook, 1);
		h.toLevels().toLevel();
		assertEquals(3, MyScene.MsState);
	}

	private void waitTree(boolean open) throws InterruptedException {
		// Polls up to 100 times at 50 ms, about 5 s in all, and then asserts the expected state.
		for (int i = 0; i < 100 && MagicTree.isOk != open; i++) h.waitMs(50);
		assertEquals(open, MagicTree.isOk);
	}

	@Test
	public void skillTreeLearnsUpgradesRefusesAndCloses() throws InterruptedException {
		h.start();
		// With 6 points, the first level of this skill costs 1 and the second 5, which leaves 0 at
		// the third press.
		MyScene.data.magicPoint = 6;
		h.toLevels();
		h.tap(820, 50);
		// pressed again while it loads: no second loading dialog stays
		MagicTree.initBit(true);
		waitTree(true);
		h.frames(1);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		h.tap(389, 159);
		h.tap(716, 418);
		assertEquals(1, MyScene.data.getLv(1));
		assertEquals(5, MyScene.data.magicPoint);
		// 52 frames are let pass before the upgrade button is pressed again.
		h.frames(52);
		h.tap(716, 418);
		assertEquals(2, MyScene.data.getLv(1));
		h.frames(52);
		// the next level costs 10 of the 0 left
		h.tap(716, 418);
		assertEquals(2, MyScene.data.getLv(1));
		Object page = Host.field(MagicTree.class, "state");
		// The press at (94,282) changes the tree's private state field, which means another page
		// is now showing.
		h.tap(94, 282);
		assertFalse(page.equals(Host.field(MagicTree.class, "state")));
		h.back();
		assertFalse(MagicTree.isOk);
		h.tap(820, 50);
		waitTree(true);
		// The press at (899,483) closes the tree just as the back key did.
		h.tap(899, 483);
		assertFalse(MagicTree.isOk);
	}

	@Test
	public void aLearnedSkillIsCastOnEnemiesInRangeThenCoolsDown() {
		h.start();
		MyScene.data.lv[0] = 3;
		level();
		// Waits until the first enemy has walked past x 100, so that the cast below lands on it.
		for (int i = 0; i < 2000 && (SuperNpc.list.isEmpty() || SuperNpc.list.get(0).x < 100); i++) h.frames(1);
		SuperNpc n = SuperNpc.list.get(0);
		float hp = n.hp;
		h.tap(430, 25);
		// (430,25) opens the skill bar and (280,87) selects skill 1, which sets magic to 1.
		h.tap(280, 87);
		assertEquals(1, Map.ms.magic);
		// a press on the open bar, on a skill not learned, casts nothing
		h.tap(345, 87);
		assertEquals(1, Map.ms.magic);
		assertEquals(0, Map.ms.cd[0]);
		// Pressing on the enemy casts the skill: it loses at least 550 hit points or dies, and
		// cd[0] starts at getCd(0).
		h.down(n.x, n.y);
		assertTrue(n.hp <= hp - 550 || !n.isLive());
		assertEquals(Map.ms.getCd(0), Map.ms.cd[0]);
		h.up(n.x, n.y);
		// Pressing the same skill again deselects it, which sets magic back to 0.
		h.tap(280, 87);
		assertEquals(0, Map.ms.magic);
	}

	@Test
	public void passiveSkillAndItemsChangeThePlay() {
		h.start();
		MyScene.data.bdLv[4] = 3;
		MyScene.data.Props[2] = 1;
		level();
		// starting moods +30%
		assertEquals(325, Map.opd.moods);
		h.tap(520, 25);
		// The item adds 100 moods and uses up its single copy, so a second press adds nothing.
		h.tap(285, 87);
		assertEquals(425, Map.opd.moods);
		assertEquals(0, MyScene.data.Props[2]);
		h.tap(285, 87);
		assertEquals(425, Map.opd.moods);
	}

	@Test
	public void poisonLosesHitPointsEachSecondForItsTime() {
		h.start();
		level();
		SuperNpc n = new SuperNpc(16);
		SuperNpc.add(n);
		float hp = n.hp;
		n.setState(20);
		// Taking 25 frames as one second, poison state 20 removes getLoseBF(20) each second and
		// ends after five ticks. After that the enemy is back in state 0 and loses nothing more.
		h.frames(25);
		assertEquals(hp - MagicBaseData.getLoseBF(20), n.hp, 0);
		h.frames(25 * 5);
		assertEquals(0, n.state);
		float left = n.hp;
		h.frames(50);
		assertEquals(left, n.hp, 0);
		assertEquals(hp - 5 * MagicBaseData.getLoseBF(20), left, 0);
	}

	@Test
	public void cooldownAndRange() {
		h.start();
		MyScene.data.lv[0] = 3;
		Map.ms.dealInit();
		// The cooldown is the level's entry of magic1Cd times 1000. Passive 5 at level 3 cuts it
		// to 700, or 70%.
		assertEquals(MagicBaseData.magic1Cd[2] * 1000L, Map.ms.getCd(0));
		MyScene.data.bdLv[5] = 3;
		assertEquals(MagicBaseData.magic1Cd[2] * 700L, Map.ms.getCd(0));
		RectF r = MagicBaseData.getMagic(1, 3, 400, 300);
		// The range rectangle takes in (524,399) but not (526,300), so its right edge lies between
		// 124 and 126 px right of the point.
		assertTrue(r.contains(400 + 124, 300 + 99));
		assertFalse(r.contains(400 + 126, 300));
		// level 2 reads the middle entries
		assertEquals(MagicBaseData.magic6RangeW[1], MagicBaseData.getMagic(4, 2, 400, 300).width(), 0);
		assertEquals(MagicBaseData.magic1Atk[1], MagicBaseData.getAtk(1, 2).atk);
		assertEquals(24, MagicBaseData.getLvState(2));
	}
}

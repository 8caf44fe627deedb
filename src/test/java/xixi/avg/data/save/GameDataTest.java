/*
 * Tests of GameData's progress rules on a fresh instance, made after the Host has started. They
 * cover passes that only move forward, difficulty and star records that keep the best, book and
 * tower-type flags that open once, and skill points spent, capped at the top level and refunded.
 */
package xixi.avg.data.save;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import sr.xixi.tdhj.Host;

@RunWith(RobolectricTestRunner.class)
public class GameDataTest {

	private GameData d;

	@Before
	public void setUp() {
		new Host().start();
		d = new GameData();
	}

	@Test
	public void passOpensOnlyForward() {
		assertEquals(1, d.pass);
		d.addPass(1);
		assertEquals(2, d.pass);
		// addPass(1) again leaves pass at 2, since a level already cleared opens nothing new.
		d.addPass(1);
		assertEquals(2, d.pass);
		d.addPass(10);
		assertEquals(11, d.pass);
	}

	@Test
	public void difficultyOpensUpToHardAndStarsKeepTheBest() {
		// setPassHard takes a level number starting at 1, while getPassHard reads by index, so
		// level 4 is read at 3.
		d.setPassHard(4, 1);
		assertEquals(1, d.getPassHard(3));
		d.setPassHard(4, 3);
		// Difficulty 3 still opens only up to 2, and a later 1 does not lower it.
		assertEquals(2, d.getPassHard(3));
		d.setPassHard(4, 1);
		assertEquals(2, d.getPassHard(3));
		d.setRecord(3, 2);
		// A lower star count does not replace a higher one.
		d.setRecord(3, 1);
		assertEquals(2, d.Record[3]);
	}

	@Test
	public void bookAndTowerTypeOpenOnce() {
		assertTrue(d.isShowNpcBook(4));
		assertFalse(d.isShowNpcBook(4));
		// Tower type 0 is open from the start, so opening it reports false.
		assertFalse(d.openTdType(0));
		assertTrue(d.openTdType(3));
		assertFalse(d.openTdType(3));
	}

	@Test
	public void skillsCostPointsAndStopAtTheTop() {
		// the first level of skill 1 is free, the next costs 5
		assertTrue(d.isMagicUp(0));
		d.upMagicSkill(0);
		assertEquals(5, d.getPoint(0));
		assertFalse(d.isMagicUp(0));
		d.chageJnd(15);
		// The 15 points pay for the next two levels, which leaves 0 and the skill at its top level
		// with no next effect.
		d.upMagicSkill(0);
		d.upMagicSkill(0);
		assertEquals(0, d.magicPoint);
		assertTrue(GameData.isMax(d.getLv(0)));
		assertFalse(d.isMagicUp(0));
		assertEquals(-1, d.getNextEffct(0));
		d.chageJnd(2);
		d.upBDMagicSkill(0);
		d.reUsePoint();
		// reUsePoint returns all points spent after the free level: 15 on the active skill plus 2
		// on the passive one gives 17, with both levels back at 0.
		assertEquals(17, d.magicPoint);
		assertEquals(0, d.getLv(0));
		assertEquals(0, d.getBDLv(0));
	}
}

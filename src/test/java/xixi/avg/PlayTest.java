/*
 * Tests of play inside a level, driven through Host by taps at screen points, frame steps, back
 * presses and the activity controller's pause and resume. Most start from level 1 of chapter 1 by
 * way of level(). They then read or set the static game state held by Map, Map.opd, MyTD, SuperNpc
 * and MyScene.data. Because that state is static and outlives a test, leaveLevel runs after each
 * one.
 */
package xixi.avg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.time.Duration;
import java.util.Arrays;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import sr.xixi.tdhj.Host;
import sr.xixi.tdhj.MyGameCanvas;
import sr.xixi.tdhj.MyScene;
import xixi.avg.add.dialog.SimpleDialog;
import xixi.avg.data.MyTdData;
import xixi.avg.data.NpcBaseData;
import xixi.avg.data.TdAtkData;
import xixi.avg.data.save.GameSave;
import xixi.avg.npc.NpcProp;
import xixi.avg.npc.SuperNpc;
import xixi.utlis.SoundClock;

@RunWith(RobolectricTestRunner.class)
public class PlayTest {

	private final Host h = new Host();

	@After
	public void leaveLevel() {
		// Runs after every test so that the next one does not start inside this test's level.
		Host.leaveLevel();
	}

	/** Level 1 of chapter 1, every enemy already in the book unless said. */
	private void level(boolean booksSeen) {
		h.start();
		// Marking every enemy type as already seen stops the first spawn of each type from opening
		// its book dialog, which would otherwise pause the level.
		if (booksSeen) Arrays.fill(MyScene.data.showNpcBook, 1);
		h.toLevels().toLevel();
		assertEquals(3, MyScene.MsState);
	}

	private void runUntil(java.util.function.BooleanSupplier done) {
		// Steps one frame at a time for at most 4000 frames, and the assertion after the loop
		// turns a condition that never comes true into a failure rather than a hang.
		for (int i = 0; i < 4000 && !done.getAsBoolean(); i++) h.frames(1);
		assertTrue(done.getAsBoolean());
	}

	@Test
	public void levelStartsAndAnEnemyGettingThroughCostsALife() {
		level(true);
		// These are level 1's starting values: 250 moods, 10 lives and a maxEach of 5.
		assertEquals(1, Map.pass);
		assertEquals(250, Map.opd.moods);
		assertEquals(10, Map.opd.lifeS);
		assertEquals(5, Map.opd.maxEach);
		runUntil(() -> !SuperNpc.list.isEmpty());
		float x = SuperNpc.list.get(0).x;
		h.frames(20);
		assertTrue(SuperNpc.list.get(0).x > x);
		// Waits for the first enemy to walk off the end of the path; each one that gets through
		// costs exactly one life.
		runUntil(() -> Map.opd.lifeS < 10);
		assertEquals(9, Map.opd.lifeS);
	}

	@Test
	public void towersCostMoodsUpgradeSellAndHit() {
		level(true);
		// The cost is read before building so the expected balance can be derived: 250 minus the
		// cost after the build, then minus the upgrade price after the upgrade.
		int cost = MyTdData.getCreateMood(0, -1);
		// Each tower action takes two taps, first its slot and then an icon drawn above that slot.
		h.tap(190, 200);
		h.tap(187, 115);
		assertEquals(1, MyTD.list.size());
		assertEquals(250 - cost, Map.opd.moods);
		MyTD td = MyTD.get(1);
		int up = td.getUpMood();
		h.tap(190, 200);
		h.tap(160, 115);
		assertEquals(1, td.lv);
		assertEquals(250 - cost - up, Map.opd.moods);
		// A second tower at another slot is built so that the wait below ends on a real hit.
		h.tap(330, 410);
		h.tap(327, 325);
		assertEquals(2, MyTD.list.size());
		runUntil(() -> !SuperNpc.list.isEmpty() && SuperNpc.list.get(0).hp < NpcBaseData.gethp(SuperNpc.list.get(0).type));
		int moods = Map.opd.moods, sell = td.getSellMood();
		h.tap(190, 200);
		h.tap(215, 115);
		assertEquals(1, MyTD.list.size());
		assertEquals(moods + sell, Map.opd.moods);
		// short of moods: nothing is built
		Map.opd.moods = cost - 1;
		h.tap(190, 200);
		h.tap(187, 115);
		assertEquals(1, MyTD.list.size());
	}

	@Test
	public void killsSendTheirMoodsToTheCounter() {
		level(true);
		h.tap(330, 410);
		h.tap(327, 325);
		h.tap(470, 200);
		h.tap(467, 115);
		int moods = Map.opd.moods;
		runUntil(() -> Map.opd.moods > moods);
	}

	@Test
	public void dropsAppearAndAPressPicksThemUp() {
		level(true);
		Host.roll(0, 138, 10);
		NpcProp.create((byte) 0, 300, 300, 1);
		h.frames(20);
		// ND is read after the drop has appeared, so that the pickup shows up as exactly one more.
		int nd = Map.opd.ND;
		h.tap(340, 318);
		assertEquals(nd + 1, Map.opd.ND);
		// a drop the level has cleaned up takes no press
		Host.roll(0, 138, 10);
		NpcProp.create((byte) 0, 300, 300, 1);
		NpcProp.clean();
		assertFalse(NpcProp.downP(340, 318, 0, (byte) 0));
		// a boss's first death at a difficulty drops yuanbao, later ones ND
		assertTrue(MyScene.data.getBossIsDie(1, 11));
		assertFalse(MyScene.data.getBossIsDie(1, 11));
	}

	@Test
	public void theFirstEnemyOfATypeOpensItsBookOnce() {
		level(false);
		runUntil(SimpleDialog::isShowing);
		assertEquals(1, MyScene.data.showNpcBook[0]);
		SimpleDialog.keyBackDialog();
		Host.clearDialogs();
		// showNpcBook[0] is now 1, so more enemies of that type spawning must not bring the dialog
		// back.
		runUntil(() -> Map.opd.each >= 2);
		assertFalse(SimpleDialog.isShowing());
	}

	@Test
	public void aTowerTypeBecomingAvailableOpensItsBookOnce() {
		level(true);
		// as the level screen's Start loads level 2, which opens tower type 2
		Map.init();
		Map.loadMap(2, 1);
		MyScene.loadScreen();
		runUntil(SimpleDialog::isShowing);
		// Loading level 2 sets isTdType[1] to 1, and that flag keeps the second load from opening
		// the book again.
		assertEquals(1, MyScene.data.isTdType[1]);
		Host.clearDialogs();
		MyScene.loadScreen();
		h.frames(60);
		assertFalse(SimpleDialog.isShowing());
	}

	@Test
	public void clearingEveryWaveSavesProgressAndShowsTheWin() {
		level(true);
		Map.opd.lifeS = 6;
		// Setting wave to the length of waves marks every wave as cleared, so the win is judged
		// within the next frames. With 6 of 10 lives left, the saved record for level 1 is 2.
		Map.wave = Map.waves.length;
		h.frames(2);
		assertTrue(SimpleDialog.isShowing());
		assertEquals(2, MyScene.data.pass);
		assertEquals(1, MyScene.data.getPassHard(0));
		assertEquals(2, GameSave.readData().Record[0]);
		// next: back to the level screen
		h.tap(615, 420);
		assertEquals(2, MyScene.MsState);
	}

	@Test
	public void losingEveryLifeShowsTheFailAndRetryRestarts() {
		level(true);
		Map.opd.lifeS = 0;
		h.frames(2);
		assertTrue(SimpleDialog.isShowing());
		assertEquals(1, MyScene.data.pass);
		h.tap(612, 365);
		// After retry the level reloads over several frames; once MsState is 3 again, lives are
		// back at level 1's 10.
		for (int i = 0; i < 1000 && MyScene.MsState != 3; i++) h.frames(1);
		assertEquals(10, Map.opd.lifeS);
	}

	@Test
	public void topBarSpeedPauseSettingsAndUnpaidMoods() {
		level(true);
		// The top bar's speed button at (755,25) toggles the speed between 1 and 2, and the button
		// at (841,25) toggles MyGameCanvas.ismove on and off.
		h.tap(755, 25);
		assertEquals(2, MyScene.getSp());
		h.tap(755, 25);
		assertEquals(1, MyScene.getSp());
		h.tap(841, 25);
		assertFalse(MyGameCanvas.ismove);
		h.tap(841, 25);
		assertTrue(MyGameCanvas.ismove);
		int moods = Map.opd.moods;
		// GameInterface answers unpaid unless setPaid(true) has been called, so the purchase
		// button at (36,25) leaves moods unchanged.
		h.tap(36, 25);
		assertEquals(moods, Map.opd.moods);
		h.tap(921, 25);
		assertTrue(SimpleDialog.isShowing());
		float v = SoundClock.getVolume1();
		// A press inside the settings dialog that opened from (921,25) changes the first volume.
		h.tap(420, 200);
		assertTrue(SoundClock.getVolume1() != v);
	}

	@Test
	public void backKeyAndTheActivityPausePauseTheLevel() {
		level(true);
		h.back();
		assertTrue(SimpleDialog.isShowing());
		Host.clearDialogs();
		// Pausing the activity stops the game loop through ismove, and resuming sets it running
		// again.
		h.controller.pause();
		assertFalse(MyGameCanvas.ismove);
		h.controller.resume();
		assertTrue(MyGameCanvas.ismove);
	}

	@Test
	public void comingBackFromTheBackgroundDoesNotRunTheAbsence() {
		level(true);
		runUntil(() -> !SuperNpc.list.isEmpty());
		SuperNpc n = SuperNpc.list.get(0);
		h.controller.pause();
		// Two minutes pass on the clock while the activity is paused. After resume, a single frame
		// moves the enemy less than 5 px and costs no life, so the time away is not played out.
		ShadowSystemClock.advanceBy(Duration.ofMinutes(2));
		h.controller.resume();
		float x = n.x;
		h.frames(1);
		assertTrue(n.x - x < 5);
		assertEquals(10, Map.opd.lifeS);
	}

	@Test
	public void aNewActivityStartsWithNoDialogOfTheLastOne() {
		level(true);
		h.back();
		assertTrue(SimpleDialog.isShowing());
		// The new activity must not show the dialog that was open in the previous one.
		h.restart();
		assertFalse(SimpleDialog.isShowing());
		h.toMenu();
		assertEquals(2, MyScene.MsState);
	}

	/** Builds a tower by the level's touches: its slot, then its icon among all eight types. */
	private void build(int slot, int type) {
		h.tap(Map.slotX[slot], Map.slotY[slot]);
		// The icon row starts 220 px left of the slot, is clamped between 0 and 520 and spaces its
		// icons 55 px apart. For a slot at (190,200) and type 2, the row starts at max(0, -30) =
		// 0, so the tap lands at (80,115). Slots above y 160 get the row below them (y + 65), and
		// the others get it above (y - 85).
		float x = Math.max(0, Math.min(Map.slotX[slot] - 220, 520)) + (type - 1) * 55;
		h.tap(x + 25, Map.slotY[slot] < 160 ? Map.slotY[slot] + 65 : Map.slotY[slot] - 85);
		assertEquals(type, MyTD.get(slot).type);
	}

	/** Sturdy enemies by slot 1 (190,200), the first the target: a beside it, c further off. */
	private SuperNpc[] enemies() {
		// Clearing towers and enemies lets each effect check start from an empty field.
		MyTD.clean();
		SuperNpc.clean();
		// Measured from the target at (190,280), the second enemy is about 22 px away and the
		// third about 106 px away.
		float[][] at = { { 190, 280 }, { 210, 290 }, { 120, 200 } };
		SuperNpc[] e = new SuperNpc[3];
		for (int i = 0; i < 3; i++) {
			SuperNpc.add(e[i] = new SuperNpc(7));
			e[i].x = at[i][0];
			e[i].y = at[i][1];
		}
		return e;
	}

	private static boolean hurt(SuperNpc n) {
		return n.hp < NpcBaseData.gethp(n.type);
	}

	@Test
	public void towersCarryTheEffectsTheirBooksName() {
		level(true);
		Arrays.fill(MyScene.data.isTdType, 1);
		Map.timer = 1000000;
		// A large balance keeps any build in this test from being refused for lack of moods.
		Map.opd.moods = 5000;
		// 2 splash: the enemy beside the target is hurt too, the one further off not
		SuperNpc[] e = enemies();
		build(1, 2);
		h.frames(10);
		// The target and the enemy next to it are hurt, while the third, further off, is not.
		assertTrue(hurt(e[0]) && hurt(e[1]) && !hurt(e[2]));
		// 3 group damage and 4 multi-shot: one shot hurts more than the first
		e = enemies();
		build(1, 3);
		h.frames(10);
		assertTrue(hurt(e[0]) && hurt(e[1]) && hurt(e[2]));
		e = enemies();
		build(1, 4);
		h.frames(10);
		assertTrue(hurt(e[0]) && hurt(e[2]));
		// 5 slow: the hit enemy walks slower than the others
		e = enemies();
		build(1, 5);
		h.frames(10);
		// State 8 is what a slowing hit leaves on the enemy.
		assertEquals(8, e[0].state);
		float x0 = e[0].x, y0 = e[0].y, x1 = e[1].x, y1 = e[1].y;
		h.frames(5);
		// Over the next 5 frames the slowed enemy must cover less than 60% of the distance an
		// unslowed one covers.
		assertTrue(Math.hypot(e[0].x - x0, e[0].y - y0) < Math.hypot(e[1].x - x1, e[1].y - y1) * 0.6);
		// 8 formation: the towers in its range hit harder while it stands
		e = enemies();
		build(1, 1);
		h.frames(10);
		// The damage from slot 1's first shots without the formation serves as the baseline for
		// the comparison below.
		float first = NpcBaseData.gethp(7) - e[0].hp;
		build(3, 8);
		h.frames(1);
		// Within one frame of the formation at slot 3 being built, the tower at slot 1 shows state
		// 23.
		assertEquals(23, MyTD.get(1).state);
		float hp = e[0].hp;
		h.frames(16);
		assertTrue(hp - e[0].hp > first);
		h.tap(Map.slotX[3], Map.slotY[3]);
		// The icon at the slot's x + 25, 85 px above it, sells the tower at slot 3.
		h.tap(Map.slotX[3] + 25, Map.slotY[3] - 85);
		assertEquals(null, MyTD.get(3));
		h.frames(1);
		// Once the formation is gone, slot 1's state drops back to 0 on the next frame.
		assertEquals(0, MyTD.get(1).state);
	}

	@Test
	public void chapterFourPlaysLevel31() {
		h.start();
		Arrays.fill(MyScene.data.showNpcBook, 1);
		Arrays.fill(MyScene.data.isTdType, 1);
		// Setting pass to 31 opens the later chapters before the menu is reached.
		MyScene.data.pass = 31;
		h.toMenu();
		h.tap(466, 231);
		// 220 frames cover the menu's fade; the two taps that follow pick chapter four and then
		// its level.
		h.frames(220);
		h.tap(515, 140);
		h.frames(5);
		h.tap(480, 270);
		for (int i = 0; i < 1000 && MyScene.MsState != 3; i++) h.frames(1);
		assertEquals(3, MyScene.MsState);
		assertEquals(31, Map.pass);
		runUntil(() -> !SuperNpc.list.isEmpty());
	}

	@Test
	public void damageIsReducedByTheMatchingDefence() {
		level(true);
		SuperNpc n = new SuperNpc(7);
		float hp = n.hp;
		// Expected loss is the attack of 50 minus the matching defence of type 7. The first
		// argument of set chooses the kind: 0 is reduced by PD and 1 by MD.
		int physical = (int) (50 - NpcBaseData.getPD(7)), magic = (int) (50 - NpcBaseData.getMD(7));
		TdAtkData a = new TdAtkData();
		a.set(0, 50, 0, 0, false);
		n.hurt(a);
		assertEquals(hp - physical, n.hp, 0);
		a.set(1, 50, 0, 0, false);
		n.hurt(a);
		assertEquals(hp - physical - magic, n.hp, 0);
		// at least 1 gets through
		a.set(0, 1, 0, 0, false);
		n.hurt(a);
		assertEquals(hp - physical - magic - 1, n.hp, 0);
	}
}

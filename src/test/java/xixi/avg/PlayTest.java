package xixi.avg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
		Host.leaveLevel();
	}

	/** Level 1 of chapter 1, every enemy already in the book unless said. */
	private void level(boolean booksSeen) {
		h.start();
		if (booksSeen) Arrays.fill(MyScene.data.showNpcBook, 1);
		h.toLevels().toLevel();
		assertEquals(3, MyScene.MsState);
	}

	private void runUntil(java.util.function.BooleanSupplier done) {
		for (int i = 0; i < 4000 && !done.getAsBoolean(); i++) h.frames(1);
		assertTrue(done.getAsBoolean());
	}

	@Test
	public void levelStartsAndAnEnemyGettingThroughCostsALife() {
		level(true);
		assertEquals(1, Map.pass);
		assertEquals(250, Map.opd.moods);
		assertEquals(10, Map.opd.lifeS);
		assertEquals(5, Map.opd.maxEach);
		runUntil(() -> !SuperNpc.list.isEmpty());
		float x = SuperNpc.list.get(0).x;
		h.frames(20);
		assertTrue(SuperNpc.list.get(0).x > x);
		runUntil(() -> Map.opd.lifeS < 10);
		assertEquals(9, Map.opd.lifeS);
	}

	@Test
	public void towersCostMoodsUpgradeSellAndHit() {
		level(true);
		int cost = MyTdData.getCreateMood(0, -1);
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
		int nd = Map.opd.ND;
		h.tap(340, 318);
		assertEquals(nd + 1, Map.opd.ND);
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
		for (int i = 0; i < 1000 && MyScene.MsState != 3; i++) h.frames(1);
		assertEquals(10, Map.opd.lifeS);
	}

	@Test
	public void topBarSpeedPauseSettingsAndUnpaidMoods() {
		level(true);
		h.tap(755, 25);
		assertEquals(2, MyScene.getSp());
		h.tap(755, 25);
		assertEquals(1, MyScene.getSp());
		h.tap(841, 25);
		assertFalse(MyGameCanvas.ismove);
		h.tap(841, 25);
		assertTrue(MyGameCanvas.ismove);
		int moods = Map.opd.moods;
		h.tap(36, 25);
		assertEquals(moods, Map.opd.moods);
		h.tap(921, 25);
		assertTrue(SimpleDialog.isShowing());
		float v = SoundClock.getVolume1();
		h.tap(420, 200);
		assertTrue(SoundClock.getVolume1() != v);
	}

	@Test
	public void backKeyAndTheActivityPausePauseTheLevel() {
		level(true);
		h.back();
		assertTrue(SimpleDialog.isShowing());
		Host.clearDialogs();
		h.controller.pause();
		assertFalse(MyGameCanvas.ismove);
		h.controller.resume();
		assertTrue(MyGameCanvas.ismove);
	}

	@Test
	public void chapterFourPlaysLevel31() {
		h.start();
		Arrays.fill(MyScene.data.showNpcBook, 1);
		Arrays.fill(MyScene.data.isTdType, 1);
		MyScene.data.pass = 31;
		h.toMenu();
		h.tap(466, 231);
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

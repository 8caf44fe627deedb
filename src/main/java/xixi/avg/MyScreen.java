/*
 * Runs a level frame by frame. draw layers the map, towers, NPCs, bullets, slot menu, items,
 * effects, UI and skill bar in the 960x540 space, then the two books in screen space. deal does
 * nothing while paused and keeps effects running behind dialogs. Otherwise it spawns waves,
 * advances NPCs, towers and skills by the frame time, and checks for the end of the level. Wave
 * progress lives in Map's static wave, spawn and timer fields, which Map.init resets.
 */
package xixi.avg;

import android.graphics.Canvas;

import sr.xixi.tdhj.MyGameCanvas;
import sr.xixi.tdhj.MyScene;

import xixi.avg.add.dialog.SimpleDialog;
import xixi.avg.eff.YbEff;
import xixi.avg.npc.MoodNpc;
import xixi.avg.npc.NpcBookView;
import xixi.avg.npc.NpcProp;
import xixi.avg.npc.SuperNpc;
import xixi.avg.npc.TdBookView;
import xixi.avg.ui.PlayUi;
import xixi.avg.ui.UnPlay;
import xixi.utlis.MusicPlay;

/** 游戏界面 (MyScene状态3): 跑Map载入的关卡 */
public class MyScreen {
	/** 同一波两个NPC出场的间隔, 两波之间的间隔 ms */
	private static final int SPAWN = 1000, WAVE = 3000;
	private final NpcBookView npcBook = new NpcBookView();
	private final TdBookView tdBook = new TdBookView();
	private final UnPlay unPlay = new UnPlay();

	public MyScreen() {
		start();
	}

	/** 重新开始关卡pass (难度不变) */
	public void replay(int pass) {
		// Read before Map.init, because init replaces Map.opd and the difficulty would be lost.
		int hard = Map.opd.hard;
		Map.init();
		Map.loadMap(pass, hard);
		start();
	}

	/** 图鉴复位; 有新开放的塔就打开塔图鉴 */
	private void start() {
		npcBook.init();
		tdBook.init();
		if (Map.newTd != 0) {
			tdBook.setShowNpcBook(Map.newTd);
			Map.newTd = 0;
		}
	}

	public void draw(Canvas c) {
		MyGameCanvas.setMaxS(c);
		Map.draw(c);
		MyTD.drawAll(c);
		SuperNpc.drawAll(c);
		// Bullets are drawn after the NPCs so they appear on top.
		MyTD.drawB(c);
		Map.drawMenu(c);
		NpcProp.drawP(c);
		MoodNpc.drawI(c);
		YbEff.drawY(c);
		PlayUi.drawUi(c);
		Map.ms.draw(c);// 按钮在顶栏上
		c.restore();
		npcBook.draw(c);
		tdBook.draw(c);
	}

	/** 暂停(ismove为false)时不跑; 有对话框(图鉴, 结算)时只跑图鉴与效果 */
	public void deal(long time) {
		if (!MyGameCanvas.ismove)
			return;
		if (!Map.isOver)
			MusicPlay.play(Map.getMusic());
		NpcProp.dealP();
		MoodNpc.dealI();
		YbEff.dealY();
		if (SimpleDialog.isShowing())
			return;
		npcBook.deal();
		tdBook.deal();
		if (Map.isOver)
			return;
		long t = MyScene.getTime();
		dealWave(t);
		SuperNpc.dealAll(t);
		MyTD.dealAll(t);
		Map.ms.deal();
		dealEnd();
	}

	/** 一波出完且场上没有NPC后, 隔WAVE出下一波 */
	private void dealWave(long t) {
		// The timer counts down until it runs out; with timer 1000 and 16 ms frames, the 63rd
		// frame brings it to -8 and a spawn happens.
		if (Map.wave >= Map.waves.length || (Map.timer -= t) > 0)
			return;
		int[] w = Map.waves[Map.wave];
		if (Map.spawn < w.length) {
			// One NPC per SPAWN interval; each spawned type is passed to the bestiary to display.
			int type = w[Map.spawn++];
			SuperNpc.add(new SuperNpc(type));
			npcBook.setShowNpcBook(type);
			Map.opd.each = Map.wave + 1;
			Map.timer = SPAWN;
		} else if (SuperNpc.list.isEmpty()) {
			Map.wave++;
			Map.spawn = 0;
			Map.timer = WAVE;
		}
	}

	/** 没命了失败; 所有波打完且还有命则过关, 星数由剩余生命定 */
	private void dealEnd() {
		PlayData d = Map.opd;
		if (d.lifeS <= 0) {
			Map.isOver = true;
			MusicPlay.pause();
			MyScene.failPass(Map.pass, d.hard, 0, d.ND);
			unPlay.setShowPass(UnPlay.ONPASSFAIL);
		} else if (Map.wave >= Map.waves.length && SuperNpc.list.isEmpty()) {
			Map.isOver = true;
			MusicPlay.pause();
			// Stars are 3 at full life, 2 at half life or more, otherwise 1; 7 of 10 lives gives
			// 14 >= 10, so 2 stars.
			int star = d.lifeS >= d.maxLife ? 3 : d.lifeS * 2 >= d.maxLife ? 2 : 1;
			// The reward is YB equal to the difficulty and skill points equal to the stars.
			d.YB = d.hard;
			d.jnd = star;
			// Record is zero-based, so level pass is stored at index pass - 1.
			MyScene.data.setRecord(Map.pass - 1, star);
			MyScene.addPass(Map.pass, d.hard, d.YB, d.ND, d.jnd);
			unPlay.setShowPass(UnPlay.ONPASSWIN);
		}
	}
}

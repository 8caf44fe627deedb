/*
 * Holds the current level as static state. loadMap parses a level's text lines into path points,
 * tower slots, newly opened tower types and the waves for the chosen difficulty; init resets the
 * per-level lists before each run. MyScreen drives spawning through wave, spawn and timer. This
 * class draws the map and the slot menu and turns taps into building, upgrading or selling through
 * MyTD. onPause and onResume stop and restart the level by toggling MyGameCanvas.ismove, and
 * isPause records whether they did the pausing.
 */
package xixi.avg;

import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.ArrayList;

import sr.xixi.tdhj.MyGameCanvas;
import sr.xixi.tdhj.MyScene;
import sr.xixi.tdhj.R;

import xixi.avg.TDEff.TdBitData;
import xixi.avg.TDEff.Magic.MagicSelect;
import xixi.avg.add.DataDraw;
import xixi.avg.add.DataGet;
import xixi.avg.eff.YbEff;
import xixi.avg.npc.MoodNpc;
import xixi.avg.npc.NpcProp;
import xixi.avg.npc.SuperNpc;
import xixi.avg.sprite.TextTureSp;
import xixi.avg.ui.PlayUi;
import xixi.utlis.MusicPlay;
import xixi.utlis.Utils;

/** 关卡: 地图, 路径, 塔位, 波次 与关卡数据; 960x540 */
public class Map {
	/** 关卡 1..31 */
	public static int pass = 1;
	/**
	 * init replaces this with a new instance, so no reference to it should be kept across levels.
	 */
	public static PlayData opd = new PlayData();
	public static final MagicSelect ms = new MagicSelect();
	/** 路径点 (第一个为入口, 最后一个为出口) 与塔位中心 */
	public static float[] pathX, pathY, slotX, slotY;
	/** 本关难度的波次, 每波为按出场顺序的NPC类型 */
	public static int[][] waves;
	/** 新开放的塔类型 (1..8, 0 无), 由MyScreen打开塔图鉴 */
	public static int newTd;
	public static TextTureSp bg;
	/** 当前波 (0起), 本波已出的个数, 距下次出怪的时间 ms */
	static int wave, spawn;
	static long timer;
	/** 胜利或失败后为true */
	static boolean isOver;
	/** 选中的塔位, -1 无 */
	private static int sel = -1;
	private static boolean isPause;
	private static final int[] MUSIC = { R.raw.sound_07, R.raw.sound_09, R.raw.sound_10, R.raw.bosss };
	private static final Paint paint = new Paint();

	static {
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(2);
		paint.setColor(0xccffffff);
	}

	/** 重置关卡状态与各列表 */
	public static void init() {
		opd = new PlayData();
		SuperNpc.clean();
		MyTD.clean();
		MoodNpc.clean();
		NpcProp.clean();
		YbEff.clean();
		ms.dealInit();
		wave = spawn = 0;
		// The first wave comes three seconds after the level starts.
		timer = 3000;
		isOver = false;
		sel = -1;
	}

	/**
	 * 由章节数据建关卡 level (1..31), 难度 hard (1..3). 行: P 路径点, S 塔位, T 本关开放的塔类型, H 难度 情绪
	 * 生命 (其后的W行属于该难度), W 一波 (类型*个数 ...)
	 */
	public static void loadMap(int level, int hard) {
		pass = level;
		opd.hard = hard;
		opd.onPass = level;
		bg = new TextTureSp(Utils.getTosdcardImage("imgs/map/map" + level));
		ArrayList<int[]> ws = new ArrayList<int[]>();
		int h = 0;
		for (String s : DataGet.getLevel(level)) {
			// Splits on whitespace: the first token is the line tag and the rest are x,y pairs or
			// numbers.
			String[] t = s.split("\\s+");
			if (t[0].equals("P") || t[0].equals("S")) {
				float[] xs = new float[t.length - 1], ys = new float[t.length - 1];
				for (int i = 1; i < t.length; i++) {
					String[] p = t[i].split(",");
					xs[i - 1] = Float.parseFloat(p[0]);
					ys[i - 1] = Float.parseFloat(p[1]);
				}
				if (t[0].equals("P")) {
					pathX = xs;
					pathY = ys;
				} else {
					slotX = xs;
					slotY = ys;
				}
			} else if (t[0].equals("T")) {
				for (int i = 1; i < t.length; i++) {
					int type = Integer.parseInt(t[i]);
					// newTd ends as the last listed type for which openTdType returns true, so at
					// most one new tower is announced per level.
					if (MyScene.data.openTdType(type - 1))
						newTd = type;
				}
			} else if (t[0].equals("H")) {
				h = Integer.parseInt(t[1]);
				if (h == hard) {
					// Starting moods scale with passive skill 4 using integer math; 300 moods with
					// an effect of 20 gives 300*120/100 = 360.
					opd.moods = Integer.parseInt(t[2]) * (100 + MyScene.data.getBDEffct(4)) / 100;// 被动技能4
					opd.lifeS = opd.maxLife = Integer.parseInt(t[3]);
				}
			} else if (t[0].equals("W") && h == hard) {
				ArrayList<Integer> w = new ArrayList<Integer>();
				for (int i = 1; i < t.length; i++) {
					String[] g = t[i].split("\\*");
					// Each type*count group expands into count copies; the line "W 2*3 5*1"
					// becomes the wave {2,2,2,5}.
					for (int k = Integer.parseInt(g[1]); k > 0; k--)
						w.add(Integer.parseInt(g[0]));
				}
				int[] a = new int[w.size()];
				for (int i = 0; i < a.length; i++)
					a[i] = w.get(i);
				ws.add(a);
			}
		}
		waves = ws.toArray(new int[0][]);
		opd.maxEach = waves.length;
	}

	/** 本关的背景音乐: 章节1-3 各一首, 第31关一首 */
	static int getMusic() {
		// Levels 1-10 give index 0, 11-20 give 1, 21-30 give 2 and 31 gives 3; level 25 gives
		// (25-1)/10 = 2.
		return MUSIC[(pass - 1) / 10];
	}

	/** 地图与空塔位 */
	static void draw(Canvas c) {
		bg.drawTexture(c, 0, 0, null);
		// Occupied slots are skipped because MyTD.drawAll draws the tower there instead.
		for (int i = 0; i < slotX.length; i++)
			if (MyTD.get(i) == null)
				TdBitData.tdSlot.drawTexture(c, slotX[i] - TdBitData.tdSlot.tw / 2, slotY[i] - TdBitData.tdSlot.th / 2, null);
	}

	/** 可造的塔类型 */
	private static ArrayList<Integer> getTypes() {
		ArrayList<Integer> l = new ArrayList<Integer>();
		for (int t = 1; t <= 8; t++)
			if (MyScene.data.isTdType[t - 1] == 1)
				l.add(t);
		return l;
	}

	/** 选中塔位的n个图标中第i个的x (一排居中, 不出屏), 图标50x50 */
	private static float menuX(int i, int n) {
		// Centres a row of n icons spaced 55 px apart on the slot and clamps it to the screen; a
		// slot at x=40 with 3 icons gives 40-82.5, which is clamped to 0.
		float x = Math.max(0, Math.min(slotX[sel] - n * 55 / 2f, 960 - n * 55));
		return x + i * 55;
	}

	/** 图标在塔位上方, 靠近顶栏时放在下方 */
	private static float menuY() {
		// For slots with y under 160 the icons go 40 px below the slot, which keeps them clear of
		// the 50 px top bar.
		return slotY[sel] < 160 ? slotY[sel] + 40 : slotY[sel] - 110;
	}

	/** 选中塔位的菜单: 空位为可造的塔与价格; 有塔为射程, 升级与出售 */
	static void drawMenu(Canvas c) {
		if (sel < 0)
			return;
		float y = menuY();
		MyTD td = MyTD.get(sel);
		if (td == null) {
			ArrayList<Integer> l = getTypes();
			for (int i = 0; i < l.size(); i++) {
				int m = MyTD.getCreateMood(l.get(i));
				float x = menuX(i, l.size());
				TdBitData.tdIcon[l.get(i) - 1].drawTexture(c, x, y, null);
				if (opd.moods < m)
					TdBitData.tdLock.drawTexture(c, x, y, null);
				DataDraw.drawData(c, x, y + 52, m, 10, 1, TdBitData.hpBrushT[0], 4, 1);
			}
		} else {
			c.drawCircle(td.x, td.y, td.getRange(), paint);
			// Uses the max texture when no upgrade remains (negative cost), the grey one when
			// moods are too few, and the active one otherwise.
			TextTureSp up = td.getUpMood() < 0 ? TdBitData.tdMax : opd.moods < td.getUpMood() ? TdBitData.tdUp_ : TdBitData.tdUp;
			up.drawTexture(c, menuX(0, 2), y, null);
			if (td.getUpMood() >= 0)
				DataDraw.drawData(c, menuX(0, 2), y + 52, td.getUpMood(), 10, 1, TdBitData.hpBrushT[0], 4, 1);
			TdBitData.tdSell.drawTexture(c, menuX(1, 2), y, null);
			DataDraw.drawData(c, menuX(1, 2), y + 52, td.getSellMood(), 10, 1, TdBitData.hpBrushT[0], 4, 1);
		}
	}

	private static boolean inIcon(int x, int y, float ix, float iy) {
		return x >= ix && x <= ix + 50 && y >= iy && y <= iy + 50;
	}

	/** 960x540: 顶栏 (及其上的技能与道具按钮), 拾取道具, 技能栏与道具包, 塔位 (选中, 造塔, 升级, 出售) */
	public static void touch(int x, int y, int point, byte type) {
		// PlayUi sees every touch first, even after the level has ended or while it is paused.
		PlayUi.touch(x, y, point, type);
		if (isOver || !MyGameCanvas.ismove)
			return;
		if (y < 50) {
			ms.touch(x, y, point, type);// 顶栏上的技能与道具按钮
			return;
		}
		// Dropped items and the skill bar get the touch next; only a first-finger press reaches
		// the slot menu.
		if (NpcProp.downP(x, y, point, type) || ms.touch(x, y, point, type) || point != 0 || type != 0)
			return;
		if (sel >= 0) {
			MyTD td = MyTD.get(sel);
			float iy = menuY();
			if (td == null) {
				ArrayList<Integer> l = getTypes();
				for (int i = 0; i < l.size(); i++)
					if (inIcon(x, y, menuX(i, l.size()), iy)) {
						// A failed build (too few moods) keeps the menu open.
						if (MyTD.build(sel, l.get(i)))
							sel = -1;
						return;
					}
			} else if (inIcon(x, y, menuX(0, 2), iy)) {
				if (td.upgrade())
					sel = -1;
				return;
			} else if (inIcon(x, y, menuX(1, 2), iy)) {
				td.sell();
				sel = -1;
				return;
			}
		}
		// Any other tap closes the menu and then selects a slot within 35 px on both axes; when
		// slots overlap, the last match wins.
		sel = -1;
		for (int i = 0; i < slotX.length; i++)
			if (Math.abs(x - slotX[i]) < 35 && Math.abs(y - slotY[i]) < 35)
				sel = i;
	}

	/** 返回键: 暂停选项 */
	public static void keyBack() {
		PlayUi.setPass();
	}

	/** 切到后台: 暂停关卡与音乐 */
	public static void onPause() {
		MusicPlay.pause();
		if (MyGameCanvas.ismove) {
			// isPause marks that this method made the pause, so onResume does not unpause a game
			// the player had already paused.
			isPause = true;
			PlayUi.isPlayGame = true;
			MyGameCanvas.ismove = false;
		}
	}

	/** 回到前台: 恢复onPause暂停的关卡 (音乐由MyScreen.deal继续) */
	public static void onResume() {
		// Makes the next frame discard the time spent in the background.
		MyGameCanvas.isCome = 1;
		if (isPause) {
			isPause = false;
			PlayUi.isPlayGame = false;
			MyGameCanvas.ismove = true;
		}
	}
}

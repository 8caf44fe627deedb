/*
 * touch works as a small state machine. Toggling a top-bar button cancels any pending selection. A
 * tap on a ready skill cell or on an item cell sets magic, magicLv and prop. The next tap on the
 * map below the top bar calls cast, which applies the effect inside the rectangle from
 * MagicBaseData.getMagic, starts the slot's cooldown or uses up the item, and clears the
 * selection. deal counts cooldowns and the area flash down with the level time. dealInit runs at
 * level start to read the skill levels.
 */
package xixi.avg.TDEff.Magic;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;

import sr.xixi.tdhj.MyScene;

import xixi.avg.Map;
import xixi.avg.MyTD;
import xixi.avg.TDEff.TdBitData;
import xixi.avg.add.DataDraw;
import xixi.avg.data.MagicBaseData;
import xixi.avg.data.TdAtkData;
import xixi.avg.npc.SuperNpc;
import xixi.avg.sprite.TextTureSp;
import xixi.avg.ui.MagicTree;

/**
 * 关卡中的技能栏与道具包 (Map.ms), 960x540. 顶栏的技能按钮开关技能栏 (已学的主动技能, 槽i 即 MagicBaseData
 * 的类型 i+1), 道具按钮开关道具包 (炼妖所得 GameData.Props). 选中一个技能 (或施法道具) 后, 下一次点地图就在该点施放.
 * 道具: 0 生命+1, 1 生命+3, 2 情绪+100, 3 情绪+300, 4..10 以满级施放技能 类型1..7 (不计冷却).
 */
public class MagicSelect {
	public static boolean isShowPackage, isShowMagic;
	/** 顶栏上的技能按钮与道具按钮 */
	public static final RectF magicR = new RectF(390, 0, 470, 50), packageR = new RectF(480, 0, 560, 50);
	/** 技能栏槽i在 (MAGIC_X + STEP*i, Y), 道具包第j格在 (PROP_X + STEP*j, Y), 格子 SIZE*SIZE */
	public static final int MAGIC_X = 250, PROP_X = 125, STEP = 65, Y = 57, SIZE = 60;
	/** 类型1..7 的冷却表 (秒); 类型4..6 用的表与 MagicBaseData.getMagic 的范围表相同 */
	private static final int[][] CD = { MagicBaseData.magic1Cd, MagicBaseData.magic2Cd, MagicBaseData.magic3Cd,
			MagicBaseData.magic6Cd, MagicBaseData.magic4Cd, MagicBaseData.magic5Cd, MagicBaseData.magic7Cd };
	/** 技能范围显示的时间 ms */
	private static final int AREA_TIME = 400;
	/** 关卡开始 (或技能树关闭) 时读入的技能等级 */
	private final int[] lv = new int[7];
	/** 各槽剩余的冷却 ms */
	public final long[] cd = new long[7];
	/** 待施放的技能类型 (1..7, 0 无) 与等级; 施法道具的下标 (-1 为技能) */
	public int magic, magicLv, prop = -1;
	private final RectF area = new RectF();
	private long areaTime;
	/**
	 * Shared by shade, frame and the area flash, and each sets its own style and colour before
	 * drawing.
	 */
	private final Paint paint = new Paint();

	/** 技能树关闭后(及每关开始)释放技能树的贴图, 重新读取技能等级, 清空冷却与选择 */
	public void dealInit() {
		MagicTree.dissPoss();
		for (int i = 0; i < lv.length; i++) {
			// Level 0 means the skill is not learned, so its slot is hidden and cannot be picked.
			lv[i] = MyScene.data.getLv(i);
			cd[i] = 0;
		}
		magic = 0;
		prop = -1;
		areaTime = 0;
		isShowMagic = isShowPackage = false;
	}

	/** 槽i (已学) 施放后的冷却 ms, 被动技能5 缩短它 */
	public long getCd(int i) {
		// Cooldown seconds times 10 times the remaining percent gives milliseconds; 8 s with an
		// effect of 25 gives 8*10*75 = 6000 ms. It needs lv[i] to be at least 1.
		return CD[i][lv[i] - 1] * 10L * (100 - MyScene.data.getBDEffct(5));
	}

	public void draw(Canvas c) {
		TdBitData.magicUi[isShowMagic ? 1 : 0].drawTexture(c, null);
		TdBitData.magicUi[isShowPackage ? 3 : 2].drawTexture(c, null);
		if (isShowMagic) {
			TdBitData.magicUi[4].drawTexture(c, null);
			for (int i = 0; i < lv.length; i++) {
				if (lv[i] == 0)
					continue;
				float x = MAGIC_X + STEP * i;
				TdBitData.magicIcon[i].drawTextureOf_(c, x, Y, SIZE, SIZE, null);
				if (cd[i] > 0) {
					shade(c, x);
					// Remaining cooldown is shown rounded up to whole seconds; 1200 ms shows as 2.
					DataDraw.drawData(c, x + SIZE / 2, Y + 22, (int) ((cd[i] + 999) / 1000), 10, 1, TdBitData.hpBrushT[0], 2, DataDraw.TYPE5);
				}
				// Only a skill picked from the bar is framed, not one loaded by a casting item.
				if (magic == i + 1 && prop < 0)
					frame(c, x);
			}
		}
		if (isShowPackage) {
			TdBitData.magicUi[5].drawTexture(c, null);
			for (int j = 0; j < TdBitData.propIcon.length; j++) {
				float x = PROP_X + STEP * j;
				TdBitData.propIcon[j].drawTextureOf_(c, x, Y, SIZE, SIZE, null);
				if (MyScene.data.Props[j] == 0)
					shade(c, x);
				DataDraw.drawData(c, x + SIZE - 2, Y + SIZE - 18, MyScene.data.Props[j], 10, 1, TdBitData.hpBrushT[0], 2, DataDraw.TYPE6);
				if (prop == j)
					frame(c, x);
			}
		}
		if (areaTime > 0) {
			paint.setStyle(Paint.Style.FILL);
			paint.setColor(0x55ff6030);
			c.drawRect(area, paint);
		}
		// 状态标记: NPC 的中毒与减速画在 getOffPBF (以NPC中心左上50,50为原点), 塔攻击提升画在塔上方
		for (SuperNpc n : SuperNpc.list) {
			if (!n.isLive() || n.state == 0)
				continue;
			// States of 20 and above use the first mark, lower states the second.
			TextTureSp m = TdBitData.magicBf[n.state >= 20 ? 0 : 1];
			Point p = MagicBaseData.getOffPBF(n.type);
			m.drawTexture(c, n.x - 50 + p.x - m.tw / 2, n.y - 50 + p.y - m.th / 2, null);
		}
		for (MyTD td : MyTD.list)
			if (td.state != 0)
				TdBitData.magicBf[2].drawTexture(c, td.x - TdBitData.magicBf[2].tw / 2, td.y - 75, null);
	}

	/** 冷却中或没有了的格子变暗 */
	private void shade(Canvas c, float x) {
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(0xaa000000);
		c.drawRect(x, Y, x + SIZE, Y + SIZE, paint);
	}

	/** 选中的格子 */
	private void frame(Canvas c, float x) {
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(4);
		paint.setColor(0xffffe000);
		c.drawRect(x, Y, x + SIZE, Y + SIZE, paint);
	}

	/** 冷却与范围显示随关卡时间走 */
	public void deal() {
		long t = MyScene.getTime();
		for (int i = 0; i < cd.length; i++)
			if (cd[i] > 0)
				cd[i] -= t;
		if (areaTime > 0)
			areaTime -= t;
	}

	/** true = 触摸已被技能栏或道具包处理 (按钮, 格子, 或在该点施放) */
	public boolean touch(int x, int y, int point, byte type) {
		if (point != 0 || type != 0)
			return false;
		if (magicR.contains(x, y) || packageR.contains(x, y)) {
			boolean m = magicR.contains(x, y);
			// A tap shows that button's panel, or hides it if it is already shown, and always
			// hides the other panel.
			isShowMagic = m && !isShowMagic;
			isShowPackage = !m && !isShowPackage;
			// Any pending skill or item is cancelled.
			magic = 0;
			prop = -1;
			MyTD.tdPlay(10);
			return true;
		}
		// For x=390 this gives (390-250)/65 = 2 with an offset of 10, which is within 60, so cell
		// 2.
		int i = cell(x, y, MAGIC_X, lv.length);
		if (isShowMagic && i >= 0) {
			if (lv[i] > 0 && cd[i] <= 0) {
				magic = i + 1;
				magicLv = lv[i];
				prop = -1;
			}
			// A tap on a locked or cooling cell is still consumed.
			return true;
		}
		int j = cell(x, y, PROP_X, TdBitData.propIcon.length);
		if (isShowPackage && j >= 0) {
			if (MyScene.data.Props[j] > 0)
				useProp(j);
			return true;
		}
		// With nothing selected, the tap falls through to the slot menu; taps in the top bar never
		// cast.
		if (magic == 0 || y < 50)
			return false;
		cast(x, y);
		return true;
	}

	/** 格子下标, 不在格子上为-1 */
	private static int cell(int x, int y, int x0, int n) {
		int i = (x - x0) / STEP;
		// x >= x0 is needed because integer division rounds toward zero, and an offset past SIZE
		// means the gap between cells.
		return x >= x0 && i < n && x - x0 - i * STEP <= SIZE && y >= Y && y <= Y + SIZE ? i : -1;
	}

	/** 用一个道具: 生命与情绪立即生效, 施法道具等点地图施放时才用掉 */
	private void useProp(int j) {
		switch (j) {
		case 0:
		case 1:
			// Life is capped at the starting life.
			Map.opd.lifeS = Math.min(Map.opd.maxLife, Map.opd.lifeS + (j == 0 ? 1 : 3));
			break;
		case 2:
		case 3:
			Map.opd.chageMood(j == 2 ? 100 : 300);
			break;
		default:
			// Items 4-10 become skill types 1-7 at level 3 and stay in the bag until the cast.
			magic = j - 3;
			magicLv = 3;
			prop = j;
			return;
		}
		takeProp(j);
	}

	private void takeProp(int j) {
		MyScene.data.Props[j]--;
		// Saved immediately, so the new count persists.
		MyScene.saveGameData();
		MyTD.tdPlay(10);
	}

	/** 在 (x,y) 施放选中的技能: 范围内的NPC受伤害与状态; 类型5 给范围内的塔攻击提升 */
	private void cast(int x, int y) {
		RectF r = MagicBaseData.getMagic(magic, magicLv, x, y);
		area.set(r);
		areaTime = AREA_TIME;
		// Type 5 buffs towers inside the rectangle instead of hurting NPCs.
		if (magic == 5) {
			int s = MagicBaseData.getLvState(magicLv);
			for (MyTD td : MyTD.list)
				if (r.contains(td.x, td.y))
					td.setState(s);
		} else {
			TdAtkData a = MagicBaseData.getAtk(magic, magicLv);
			for (SuperNpc n : SuperNpc.list) {
				if (!n.isLive() || !r.contains(n.x, n.y))
					continue;
				// Skills with zero attack only apply their state.
				if (a.atk == 0)
					n.setState(a.state);
				else
					n.hurt(a);
			}
		}
		if (prop >= 0)
			takeProp(prop);
		else
			cd[magic - 1] = getCd(magic - 1);
		MyTD.tdPlay(6);
		magic = 0;
		prop = -1;
	}
}

/*
 * Runs the enemies that walk the map path. add puts one on the shared list and plays the boss
 * sound for rank 3. dealAll advances each live one by the elapsed milliseconds and removes those
 * that died or reached the path's end. drawAll draws the live ones with an HP bar, then the damage
 * numbers. hurt takes defence off the attack, may set a status, shows a number from a recycled
 * pool and calls die at zero HP, which spawns the mood and drop effects. initPool loads the two
 * sounds that add and die play.
 */
package xixi.avg.npc;

import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.ArrayList;

import sr.xixi.tdhj.MyScene;
import sr.xixi.tdhj.R;

import xixi.avg.Map;
import xixi.avg.MyTD;
import xixi.avg.data.MagicBaseData;
import xixi.avg.data.NpcBaseData;
import xixi.avg.data.TdAtkData;
import xixi.avg.eff.ShowHp;
import xixi.avg.sprite.TextTureSp;
import xixi.utlis.MusicPool;

/** 沿路径行走的敌人 (类型 1..16), x, y 为中心 (960x540) */
public class SuperNpc {
	/** 场上的NPC, 先出的在前 */
	public static final ArrayList<SuperNpc> list = new ArrayList<SuperNpc>();
	/** 伤害数字, 循环使用 */
	private static final ShowHp[] hps = new ShowHp[40];
	/**
	 * Next slot in hps; it wraps, so the 41st number reuses slot 0 and replaces the oldest one.
	 */
	private static int hpIndex;
	private static final MusicPool mp = new MusicPool(2);
	private static final Paint paint = new Paint();

	static {
		for (int i = 0; i < hps.length; i++)
			hps[i] = new ShowHp();
		paint.setColor(0xffff2020);
	}

	public final int type;
	public float x, y, hp;
	private final float maxHp;
	/** 下一个路径点 */
	private int point = 1;
	private boolean live = true;
	private int frame;
	/** 状态 (技能等, 0 无) 与剩余时间 ms */
	public int state;
	public long stateTime;
	/** 中毒失血的计时 ms */
	private long loseTime;

	/**
	 * Starts on path point 0 at full HP, and point is already 1, so the first deal heads for the
	 * second point.
	 */
	public SuperNpc(int type) {
		this.type = type;
		x = Map.pathX[0];
		y = Map.pathY[0];
		hp = maxHp = NpcBaseData.gethp(type);
	}

	/** 0 死亡, 1 BOSS出场 */
	public static void initPool() {
		mp.loading(0, R.raw.sound_23);
		mp.loading(1, R.raw.sound_24);
	}

	public static void add(SuperNpc n) {
		list.add(n);
		if (NpcBaseData.getRank(n.type) == 3)
			mp.play(1);
	}

	public boolean isLive() {
		return live;
	}

	/** 物理攻击减物防, 魔法攻击减魔防, 至少1点; 附带状态 */
	public void hurt(TdAtkData a) {
		// Hits on a dead NPC are ignored, so die runs only once.
		if (!live)
			return;
		// Attack type 0 meets physical defence, 1 meets magic defence, and any other type meets
		// none.
		float def = a.type == 0 ? NpcBaseData.getPD(type) : a.type == 1 ? NpcBaseData.getMD(type) : 0;
		// E.g. atk 30 plus atk2 5 against def 40 gives -5, which is clamped to 1.
		int d = (int) Math.max(1, a.atk + a.atk2 - def);
		if (a.state != 0)
			setState(a.state);
		hp -= d;
		hps[hpIndex].setHpDataS(d, x - 15, y - 40);
		hpIndex = (hpIndex + 1) % hps.length;
		if (hp <= 0)
			die(a.isMood);
	}

	public void setState(int s) {
		state = s;
		// Converts seconds to ms, e.g. 2.5 s gives 2500; clearing loseTime delays the first poison
		// loss by a full second.
		stateTime = (long) (MagicBaseData.getBfTime(s) * 1000);
		loseTime = 0;
	}

	/** 情绪飞向计数 (isMood 加成; 被动技能3 的加成立即得到), 掉落道具 */
	private void die(boolean isMood) {
		live = false;
		mp.play(0);
		new MoodNpc().create(x - 30, y - 30, type, isMood);
		Map.opd.chageMood(NpcBaseData.getMOOD(type) * MyScene.data.getBDEffct(3) / 100);
		NpcProp.create((byte) NpcBaseData.getRank(type), x - 30, y - 30, type);
	}

	/** 走 t ms (状态5..8 减速一半), 中毒 (20..22) 每秒失血; 走到终点扣一条命 */
	private void deal(long t) {
		if (state != 0) {
			int lose = MagicBaseData.getLoseBF(state);
			// Gathers elapsed time and takes one poison hit per whole second, keeping the rest
			// (1200 ms leaves 200); one call makes at most one hit.
			if (lose > 0 && (loseTime += t) >= 1000) {
				loseTime -= 1000;
				TdAtkData a = new TdAtkData();
				a.set(4, lose, 0, 0, false);
				hurt(a);
			}
			if ((stateTime -= t) <= 0)
				state = 0;
		}
		// Poison above may have killed it; a dead NPC neither walks nor reaches the goal.
		if (!live)
			return;
		// Cycles 0..15, so frame/8 picks cell 0 or 1 and each cell shows for 8 ticks.
		frame = (frame + 1) % (NpcBitmapData.FRAMES * 8);
		float d = NpcBaseData.getSpeed(type) * t / 1000f;
		if (state >= 5 && state <= 8)
			d /= 2;
		// Spends the distance across path points, carrying what is left past each reached point:
		// speed 100 over 50 ms gives 5, of which 3 may end a segment and 2 go on.
		while (d > 0 && point < Map.pathX.length) {
			float dx = Map.pathX[point] - x, dy = Map.pathY[point] - y;
			float l = (float) Math.sqrt(dx * dx + dy * dy);
			if (l <= d) {
				x += dx;
				y += dy;
				d -= l;
				point++;
			} else {
				x += dx * d / l;
				y += dy * d / l;
				d = 0;
			}
		}
		// Reaching the end clears live so dealAll drops it; lives stop at 0.
		if (point >= Map.pathX.length) {
			live = false;
			if (Map.opd.lifeS > 0)
				Map.opd.lifeS--;
			MyTD.tdPlay(4);
		}
	}

	private void draw(Canvas c) {
		TextTureSp t = NpcBitmapData.npc[type];
		int w = t.tw / NpcBitmapData.FRAMES, h = t.th;
		t.brushDraw(c, x - w / 2, y - h / 2, w, h, 0, frame / 8, false, false, null);
		// The bar is 40 wide at full HP and shrinks with hp/maxHp, just above the sprite.
		c.drawRect(x - 20, y - h / 2 - 6, x - 20 + 40 * hp / maxHp, y - h / 2 - 2, paint);
	}

	public static void drawAll(Canvas c) {
		for (SuperNpc n : list)
			if (n.live)
				n.draw(c);
		for (ShowHp s : hps)
			s.draw(c);
	}

	/** 移除死去和走完的 */
	public static void dealAll(long t) {
		// Walks backwards so removing index i leaves the entries still to visit in place.
		for (int i = list.size() - 1; i >= 0; i--) {
			SuperNpc n = list.get(i);
			if (n.live)
				n.deal(t);
			// Checked again after deal, so NPCs that died or finished this tick, or died from a
			// hit between ticks, are removed now.
			if (!n.live)
				list.remove(i);
		}
		for (ShowHp s : hps)
			s.deal();
	}

	public static void clean() {
		// Fresh number objects, so no damage numbers from the last level stay on screen.
		list.clear();
		for (int i = 0; i < hps.length; i++)
			hps[i] = new ShowHp();
	}
}

/*
 * Keeps placed towers and their bullets in two static lists. build, upgrade and sell change the
 * moods in Map.opd and the tower list. dealAll lets each tower count down its cooldown and fire at
 * NPCs in range, then moves every bullet toward its target at BULLET_SP and applies damage when it
 * arrives. Tower stats come from MyTdData by level and type and are scaled by passive skill
 * effects from MyScene.data. A shared MusicPool plays the sound ids set up in initPool, and other
 * classes use it through tdPlay.
 */
package xixi.avg;

import android.graphics.Canvas;

import java.util.ArrayList;

import sr.xixi.tdhj.MyScene;
import sr.xixi.tdhj.R;

import xixi.avg.TDEff.TdBitData;
import xixi.avg.data.MagicBaseData;
import xixi.avg.data.MyTdData;
import xixi.avg.data.TdAtkData;
import xixi.avg.npc.SuperNpc;
import xixi.avg.sprite.TextTureSp;
import xixi.utlis.MusicPool;

/** 塔 (类型 1..8, 等级 0..2) 建在塔位上; 也管音效 */
public class MyTD {
	/** 场上的塔 */
	public static final ArrayList<MyTD> list = new ArrayList<MyTD>();
	private static final ArrayList<Bullet> bullets = new ArrayList<Bullet>();
	/**
	 * Created with 15; the ids loaded in initPool all stay below 15.
	 */
	private static final MusicPool mp = new MusicPool(15);
	/** 魔法攻击的塔 [类型-1], 其余为物理; 7 (混合) 击杀有情绪加成 */
	private static final boolean[] MAGIC = { false, false, true, true, true, false, true, true };
	/** 子弹速度 px/s */
	private static final float BULLET_SP = 600;
	/** 溅射 (2) 伤到目标周围的距离 px, 多重射 (4) 一次打的NPC数 */
	private static final float SPLASH = 60;
	private static final int MULTI = 3;

	public final int type, slot;
	public final float x, y;
	public int lv;
	private long cd;
	/** 技能状态 (23..25 攻击提升, 0 无) 与剩余时间 ms */
	public int state;
	public long stateTime;

	private MyTD(int slot, int type) {
		this.slot = slot;
		this.type = type;
		x = Map.slotX[slot];
		y = Map.slotY[slot];
	}

	/**
	 * 音效: 0 图鉴, 1 造塔, 2 升级, 3 出售, 4 漏怪, 5 物理攻击, 6 魔法攻击, 10 按键, 12 失败, 13 胜利, 14 购买
	 */
	public static void initPool() {
		mp.loading(0, R.raw.sound_11);
		mp.loading(1, R.raw.sound_12);
		mp.loading(2, R.raw.sound_13);
		mp.loading(3, R.raw.sound_14);
		mp.loading(4, R.raw.sound_15);
		mp.loading(5, R.raw.sound_16);
		mp.loading(6, R.raw.sound_17);
		mp.loading(10, R.raw.sound_01);
		mp.loading(12, R.raw.sound_18);
		mp.loading(13, R.raw.sound_21);
		mp.loading(14, R.raw.goumdj);
	}

	public static void tdPlay(int id) {
		mp.play(id);
	}

	/** 造塔花费, 被动技能6 减少 */
	public static int getCreateMood(int type) {
		// Integer math: a base cost of 100 with an effect of 10 gives 100*90/100 = 90.
		return MyTdData.getCreateMood(type - 1, -1) * (100 - MyScene.data.getBDEffct(6)) / 100;
	}

	public void setState(int s) {
		state = s;
		// Converts the buff duration from seconds to milliseconds.
		stateTime = (long) (MagicBaseData.getBfTime(s) * 1000);
	}

	/** 塔位上的塔, 没有为null */
	public static MyTD get(int slot) {
		for (MyTD t : list)
			if (t.slot == slot)
				return t;
		return null;
	}

	/** 情绪足够时在空塔位上造塔 */
	public static boolean build(int slot, int type) {
		int m = getCreateMood(type);
		// Also refuses an occupied slot, so each slot holds at most one tower.
		if (Map.opd.moods < m || get(slot) != null)
			return false;
		Map.opd.moods -= m;
		list.add(new MyTD(slot, type));
		tdPlay(1);
		return true;
	}

	/** 升一级的花费, 不能再升为-1 */
	public int getUpMood() {
		return MyTdData.getUpMood(lv, type);
	}

	public int getSellMood() {
		return MyTdData.getSellMood(lv, type);
	}

	/** 情绪足够时升一级 (1-6 到等级2, 7与8 不能升) */
	public boolean upgrade() {
		int m = getUpMood();
		if (m < 0 || Map.opd.moods < m)
			return false;
		Map.opd.moods -= m;
		lv++;
		tdPlay(2);
		return true;
	}

	public void sell() {
		Map.opd.moods += getSellMood();
		// Bullets this tower has already fired keep flying and can still hit.
		list.remove(this);
		tdPlay(3);
	}

	/** 射程, 被动技能1 增加 */
	public float getRange() {
		return MyTdData.getTowerLimit(lv, type) * (100 + MyScene.data.getBDEffct(1)) / 100f;
	}

	/**
	 * 冷却后打范围内最先出场的NPC (群伤3 打范围内全部, 多重射4 打前MULTI个; 减速5 附带状态8, 炼妖7 击杀加情绪); 攻击力为0的(阵法)不打.
	 * 攻击力加上技能状态的提升 (阵法塔范围内的塔至少有状态23), 再按被动技能0 增加; 攻击间隔按被动技能2 缩短
	 */
	private void deal(long t) {
		if (state != 0 && (stateTime -= t) <= 0)
			state = 0;
		// Formation towers never boost themselves, and a state that is still active is not
		// overwritten.
		if (state == 0 && type != 8 && inFormation())
			state = 23;
		int atk = MyTdData.getAtk(lv, type);
		// cd keeps falling while nothing is in range, so the tower fires as soon as a target
		// enters.
		if ((cd -= t) > 0 || atk == 0)
			return;
		// With atk 20, a state bonus of 5 and an effect of 10 for passive 0: 25*110/100 = 27.
		atk = (atk + MagicBaseData.getAtkUpSC(state)) * (100 + MyScene.data.getBDEffct(0)) / 100;
		float r = getRange();
		// Targets are taken in SuperNpc.list order. Type 3 gets as many shots as there are NPCs,
		// so it hits every NPC in range.
		int shots = type == 3 ? SuperNpc.list.size() : type == 4 ? MULTI : 1, n = shots;
		for (SuperNpc e : SuperNpc.list) {
			// The range test compares squared distances, so no square root is needed.
			if (n > 0 && e.isLive() && (e.x - x) * (e.x - x) + (e.y - y) * (e.y - y) <= r * r) {
				TdAtkData a = new TdAtkData();
				a.set(MAGIC[type - 1] ? 1 : 0, atk, 0, type == 5 ? 8 : 0, type == 7);
				// The bullet starts 40 px above the tower's base point.
				bullets.add(new Bullet(x, y - 40, type, e, a));
				n--;
			}
		}
		// The cooldown resets only after at least one shot; a speed of 1000 with a passive-2
		// effect of 25 gives 1000*100/125 = 800 ms.
		if (n < shots) {
			tdPlay(MAGIC[type - 1] ? 6 : 5);
			cd = MyTdData.getTowerSp(lv, type) * 100 / (100 + MyScene.data.getBDEffct(2));
		}
	}

	/** 站在阵法塔 (8) 射程内 */
	private boolean inFormation() {
		for (MyTD d : list)
			if (d.type == 8 && (d.x - x) * (d.x - x) + (d.y - y) * (d.y - y) <= d.getRange() * d.getRange())
				return true;
		return false;
	}

	private void draw(Canvas c) {
		TextTureSp t = TdBitData.td[type - 1][lv];
		t.drawTexture(c, x - t.tw / 2, y + 15 - t.th, null);
	}

	public static void drawAll(Canvas c) {
		for (MyTD t : list)
			t.draw(c);
	}

	/** 子弹在NPC之上画 */
	public static void drawB(Canvas c) {
		for (Bullet b : bullets)
			TdBitData.zd[b.type - 1].drawTexture(c, b.x - 6, b.y - 6, null);
	}

	public static void dealAll(long t) {
		for (MyTD d : list)
			d.deal(t);
		// Distance each bullet travels this frame; a 16 ms frame gives 9.6 px.
		float s = BULLET_SP * t / 1000;
		// Iterates backward so that remove(i) does not skip the next bullet.
		for (int i = bullets.size() - 1; i >= 0; i--) {
			Bullet b = bullets.get(i);
			float dx = b.n.x - b.x, dy = b.n.y - b.y;
			float l = (float) Math.sqrt(dx * dx + dy * dy);
			// A bullet whose target is no longer alive is dropped without effect.
			if (!b.n.isLive()) {
				bullets.remove(i);
			} else if (l <= s) {
				b.n.hurt(b.a);
				// Splash hits other NPCs within SPLASH on both axes, which is a square around the
				// target.
				if (b.type == 2)
					for (SuperNpc e : SuperNpc.list)
						if (e != b.n && Math.abs(e.x - b.n.x) <= SPLASH && Math.abs(e.y - b.n.y) <= SPLASH)
							e.hurt(b.a);
				bullets.remove(i);
			} else {
				// Moves s px toward the target's current position, so bullets follow moving NPCs.
				b.x += dx * s / l;
				b.y += dy * s / l;
			}
		}
	}

	/**
	 * Bullets are cleared too, so no hit carries over into the next level.
	 */
	public static void clean() {
		list.clear();
		bullets.clear();
	}

	/** 飞向目标的子弹, 到达时伤害 */
	private static class Bullet {
		float x, y;
		final int type;
		final SuperNpc n;
		final TdAtkData a;

		Bullet(float x, float y, int type, SuperNpc n, TdAtkData a) {
			this.x = x;
			this.y = y;
			this.type = type;
			this.n = n;
			this.a = a;
		}
	}
}

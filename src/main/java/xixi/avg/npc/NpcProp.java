/*
 * Pickups dropped by NPCs. create clamps the drop point to 0..880 by 0..460, rolls the drop with
 * getProp, and stores props in a static ring of 100 slots that overwrites from slot 0 once full.
 * Each tick, dealP and drawP visit every slot: a prop scales in, animates, fades over the last
 * 2000 of its 10000 lifetime, and stays invisible for 3000 more before it is cancelled. downP
 * marks a touched prop as picked. Its next deal credits the value with chageYb, chageMood or
 * chageND according to its type, plays a sound, starts an effect and saves the game data.
 */
package xixi.avg.npc;

import android.graphics.Canvas;
import android.graphics.Paint;

import sr.xixi.tdhj.MyScene;
import sr.xixi.tdhj.R;

import xixi.avg.Map;
import xixi.avg.TDEff.TdBitData;
import xixi.avg.add.EffBuffer;
import xixi.avg.eff.YbEff;
import xixi.avg.sprite.ImageSprite;
import xixi.utlis.MusicPool;
import xixi.utlis.Utils;

public class NpcProp {

	/**
	 * Type 0 means no prop; getProp returns 0 in that case.
	 */
	public static final byte TYPE0 = 0, TYPE1 = 1, TYPE2 = 2, TYPE3 = 3,
			TYPENPC0 = 0, TYPENPC1 = 1, TYPENPC2 = 2, TYPENPC3 = 3;

	private byte type;

	private float x, y, sx;

	private EffBuffer eb;
	private int time, propDatas;
	private ImageSprite r;
	private boolean isPickUp, isLose, isCanle;

	private boolean isStart;

	private Paint p = new Paint();
	private final static int TIME = 10000;
	private final static byte DATAMOOD = 100;
	
	private static MusicPool mp = new MusicPool(1);
	public static void initPool(){
		mp.loading(0, R.raw.sound_22);
	}
	
	private NpcProp() {
		r = new ImageSprite();
		eb = new EffBuffer();
		isStart = true;
	}

	private NpcProp(byte type, float x, float y) {
		this();
		set(type, x, y);
	}

	private void set(byte type, float x1, float y1) {
		this.type = type;
		x = x1;
		y = y1;
		switch (type) {
		case TYPE1:
			r.setOffset(10);
			r.setRectf(x + 9, y + 11, x + 60 - 9, y + 45 - 9);
			break;
		case TYPE2:
			// TYPE2 and TYPE3 sprites are raised 40 pixels, and their hit rectangle is built from
			// the raised y.
			y -= 40;
			r.setOffset(10);
			r.setRectf(x + 28, y + 48, x + 83 - 30, y + 83 - 7);
			break;
		case TYPE3:
			y -= 40;
			r.setOffset(10);
			r.setRectf(x + 25, y + 43, x + 83 - 27, y + 83 - 9);
			break;
		}
	}

	/************************** 操作Prop *****************************/

	private static final NpcProp[] propList = new NpcProp[100];
	/**
	 * Next slot to write. It wraps to 0 in add, so a prop written over there is no longer drawn or
	 * dealt.
	 */
	private static int propIndex;

	public static NpcProp create(byte t, float x, float y, int name) {
		NpcProp np = new NpcProp();

		if (x < 0) {
			x = 0;
		}
		if (x > 880) {
			x = 880;
		}

		if (y < 0) {
			y = 0;
		}
		if (y > 460) {
			y = 460;
		}

		// getProp can add scattered props itself through createProp and return 0. np is stored
		// only when the roll gives a single type.
		int type = np.getProp(t, x, y, Map.opd.hard, name);
		if (type != 0) {
			np.set((byte) type, x, y);
			add(np);
		}

		return np;
	}

	private static void add(NpcProp np) {
		if (propIndex < propList.length) {
			propList[propIndex++] = np;
		} else {
			propIndex = 0;
			propList[propIndex++] = np;
		}
	}

	/**
	 * Same clamping as create, but the type and value are given by the caller; getProp uses this
	 * for scattered drops.
	 */
	public void createProp(int type, float x, float y, int propDatas) {
		NpcProp np = new NpcProp();

		if (x < 0) {
			x = 0;
		}
		if (x > 880) {
			x = 880;
		}

		if (y < 0) {
			y = 0;
		}
		if (y > 460) {
			y = 460;
		}

		if (type != 0) {
			np.set((byte) type, x, y);
			np.propDatas = propDatas;
			add(np);
		}
	}

	private void draw(Canvas c) {
		if (!isCanle) {
			switch (type) {
			case TYPE1:
				TdBitData.tdYb[eb.getIndex()].drawTextureScale(c, x, y, 30, 22,
						sx, sx, p);
				break;
			case TYPE2:
				TdBitData.tdJk[eb.getIndex()].drawTextureScale(c, x, y, 40, 63,
						sx, sx, p);
				break;
			case TYPE3:
				TdBitData.tdNd[eb.getIndex()].drawTextureScale(c, x, y, 42, 60,
						sx, sx, p);
				break;
			}
		}
	}

	private void deal() {
		if (!isCanle) {
			dealTime();
		}
	}

	private void dealTime() {
		if (isLose) {
			if (time + MyScene.getSleep() < 3000) {
				time += MyScene.getSleep();
			} else {
				isCanle = true;
				time = 0;
			}
		} else {
			// fadeStart is 8000 and fadeTime is 2000. At time 9000, alpha is 255 - 1000*255/2000 =
			// 128, and it reaches 0 at expiry.
			final int fadeStart = TIME - 2000;
			int fadeTime = TIME - fadeStart;
			if (time >= fadeStart) {
				p.setAlpha(255 - (time - fadeStart) * 255 / fadeTime);
			}

			// sx starts at 0 and grows by 0.08 per tick until it passes 1, which takes about 13
			// ticks. A pickup is not credited until this grow-in ends.
			if (isStart) {
				if (sx <= 1) {
					sx += 0.08f;
				} else {
					sx = 1;
					isStart = false;
				}

			} else if (isPickUp) {
				switch (type) {
				case TYPE1:
					MyScene.data.chageYb(propDatas);
					YbEff.setPlay(x, y, TdBitData.tdYbEff);
					mp.play(0);
					break;
				case TYPE2:
					Map.opd.chageMood(DATAMOOD);
					YbEff.setPlay(x, y, TdBitData.tdJhEff);
					mp.play(0);
					break;
				case TYPE3:
					Map.opd.chageND(propDatas);
					YbEff.setPlay(x, y, TdBitData.tdNdEff);
					mp.play(0);
					break;
				}
				MyScene.saveGameData();
				isCanle = true;
			} else {
				switch (type) {
				case TYPE1:
					eb.dealBuffer(TdBitData.tdYb.length, 5);
					break;
				case TYPE2:
					eb.dealBuffer(TdBitData.tdJk.length, 4);
					break;
				case TYPE3:
					eb.dealBuffer(TdBitData.tdNd.length, 3);
					break;
				}
			}

			// The lifetime keeps running while the prop is shown. At 10000 it becomes lost, turns
			// invisible, and starts the 3000 linger.
			if (time + MyScene.getSleep() < TIME) {
				time += MyScene.getSleep();
			} else {
				isLose = true;
				p.setAlpha(0);
				time = 0;
			}
		}
	}

	private boolean down(int x, int y, int point, byte type) {
		// Only the first touch on a shown prop counts, so a prop rewards once.
		if (!isPickUp && !isLose && !isCanle && r.down(x, y)) {
			return isPickUp = true;
		}
		return false;
	}

	/************************** 全局Prop *****************************/

	public static void drawP(Canvas c) {
		for (int i = propList.length - 1; i >= 0; i--) {
			NpcProp n = propList[i];
			if (n != null) {
				n.draw(c);
			}
		}
	}

	public static void dealP() {
		for (int i = propList.length - 1; i >= 0; i--) {
			NpcProp n = propList[i];
			if (n != null) {
				n.deal();
			}
		}
	}

	public static boolean downP(int x, int y, int point, byte type) {
		// Only touch type 0 is handled.
		if (type == 0) {
			boolean isDownProp = false;
			for (int i = 0; i < propList.length; i++) {
				NpcProp n = propList[i];
				if (n != null) {
					if (n.down(x, y, point, type)) {
						// If setTs accepts the prop's type, the scan stops at this prop. Otherwise
						// it continues, so one touch can pick several overlapping props.
						if (MyScene.data.setTs(n.type)) {// 选中道具 类型
							return true;
						} else {
							isDownProp = true;
						}
					}
				}
			}
			if (isDownProp) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Props are only marked cancelled; their slots stay filled until add overwrites them.
	 */
	public static void clean() {
		int len = propList.length;
		for (int i = 0; i < len; i++) {
			NpcProp n = propList[i];
			if (n != null) {
				n.isCanle = true;
			}
		}
	}

	/************************** 附带 *****************************/

	public int getProp(int type, float x, float y, int hard, int name) {
		// The upper bound of p shrinks by 2 per pass while the thresholds stay fixed. For example,
		// pass 5 gives a bound of 130 instead of 140, so each drop becomes a larger share of the
		// rolls.
		int p = Utils.getRandom(0, 140 - Map.pass * 2);
		switch (type) {
		case 0:
			if (p <= 15) {// 15
				propDatas = 1;
				return TYPE3;
			} else if (p <= 29) {// 14
				propDatas = 1;
				return TYPE2;
			} else if (p <= 30 && Map.pass > 1) {// 01
				propDatas = 1;
				return TYPE1;
			}
			break;
		case 1:
			if (p <= 50) {// 50
				propDatas = Utils.getRandom(1, 2);
				return TYPE3;
			} else if (p <= 55) {// 05
				propDatas = 1;
				return TYPE1;
			} else if (p <= 65) {// 10
				propDatas = 1;
				return TYPE2;
			}
			// no single drop rolled: scatter drops as in case 2
		case 2:
			// Two or three props of type 2 or 3 are scattered within 30 pixels, each with value 1.
			// getProp then returns 0.
			final int propS = Utils.getRandom(2, 3);
			for (int i = 0; i < propS; i++) {
				createProp(Utils.getRandom(2, 3),
						x + Utils.getRandom(-30, 30),
						y + Utils.getRandom(-30, 30), 1);
			}
			break;
		case 3:
			// When getBossIsDie is true, names 11 to 16 each drop five type-1 props, name 12 adds
			// three type-3 props, and other names drop nothing. When it is false, five type-3
			// props are dropped.
			if (MyScene.data.getBossIsDie(hard, name)) {

				switch (name) {
				case 11:
					for (int i = 0; i < 5; i++) {
						createProp(1, x + Utils.getRandom(-30, 30), y
								+ Utils.getRandom(-30, 30), 1);
					}
					break;
				case 12:
					for (int i = 0; i < 5; i++) {
						createProp(1, x + Utils.getRandom(-30, 30), y
								+ Utils.getRandom(-30, 30), 1);
					}
					for (int i = 0; i < 3; i++) {
						createProp(3, x + Utils.getRandom(-15, 15), y
								+ Utils.getRandom(-15, 15), 1);
					}
					break;
				case 13:
					for (int i = 0; i < 5; i++) {
						createProp(1, x + Utils.getRandom(-30, 30), y
								+ Utils.getRandom(-30, 30), 1);
					}
					break;
				case 14:
					for (int i = 0; i < 5; i++) {
						createProp(1, x + Utils.getRandom(-30, 30), y
								+ Utils.getRandom(-30, 30), 1);
					}
					break;
				case 15:
					for (int i = 0; i < 5; i++) {
						createProp(1, x + Utils.getRandom(-30, 30), y
								+ Utils.getRandom(-30, 30), 1);
					}
					break;
				case 16:
					for (int i = 0; i < 5; i++) {
						createProp(1, x + Utils.getRandom(-30, 30), y
								+ Utils.getRandom(-30, 30), 1);
					}
					break;
				}

			} else {
				for (int i = 0; i < 5; i++) {
					createProp(3, x + Utils.getRandom(-30, 30), y
							+ Utils.getRandom(-30, 30), 1);
				}
			}
			break;
		}
		// A return of 0 covers both no drop and drops that were already added through createProp.
		return 0;
	}
}

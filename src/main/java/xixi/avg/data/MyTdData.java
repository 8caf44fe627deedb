package xixi.avg.data;

/**
 * 塔的数据: 8种塔 (type 1..8), 1-6有3级 (lv 0..2), 7与8只有1级.
 * 2,6 物攻; 3,4,5 魔攻; 1 物攻; 7 混合; 8 阵法辅助 (全屏).
 */
public class MyTdData {
	/** 攻击力 [type-1][lv] */
	private static final int[][] atk = { { 12, 22, 36 }, { 18, 30, 48 }, { 25, 40, 60 }, { 30, 45, 65 },
			{ 25, 35, 50 }, { 32, 48, 70 }, { 200 }, { 0 } };
	/** 射程 (px) */
	private static final int[][] limit = { { 150, 160, 170 }, { 140, 150, 160 }, { 150, 160, 170 },
			{ 170, 180, 190 }, { 150, 160, 170 }, { 160, 170, 180 }, { 200 }, { 960 } };
	/** 攻击间隔 (ms) */
	private static final int[][] sp = { { 800, 750, 700 }, { 1200, 1100, 1000 }, { 1500, 1400, 1300 },
			{ 1300, 1200, 1100 }, { 1200, 1100, 1000 }, { 500, 450, 400 }, { 2000 }, { 1000 } };
	/** 情绪花费: 建造, 升到1级, 升到2级 */
	private static final int[][] mood = { { 50, 60, 90 }, { 80, 80, 120 }, { 100, 100, 150 },
			{ 110, 110, 160 }, { 90, 90, 130 }, { 130, 120, 180 }, { 300 }, { 200 } };
	/** 杀怪情绪加成 (炼妖) */
	private static final float MOODS_ADD = 0.5f;

	public static float getMoodsData() {
		return MOODS_ADD;
	}

	/** type0 0基; lv -1 为建造花费, 0..1 为从lv升一级的花费 */
	public static int getCreateMood(int type0, int lv) {
		return mood[type0][lv + 1];
	}

	public static int getAtk(int lv, int type) {
		return atk[type - 1][lv];
	}

	public static int getTowerLimit(int lv, int type) {
		return limit[type - 1][lv];
	}

	public static int getTowerSp(int lv, int type) {
		return sp[type - 1][lv];
	}

	/** 从lv升到lv+1的花费; 不能再升时为-1 */
	public static int getUpMood(int lv, int type) {
		return lv + 1 < mood[type - 1].length ? mood[type - 1][lv + 1] : -1;
	}

	/** 卖出所得: 已花情绪的一半 */
	public static int getSellMood(int lv, int type) {
		int sum = 0;
		for (int i = 0; i <= lv; i++) {
			sum += mood[type - 1][i];
		}
		return sum / 2;
	}
}

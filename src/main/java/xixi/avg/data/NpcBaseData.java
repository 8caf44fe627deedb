/*
 * Stores the stats of each monster in parallel arrays indexed by id - 1. Every getter subtracts 1,
 * so id 0 or an id above 16 throws. The float getters widen the stored int values.
 */
package xixi.avg.data;

/**
 * 怪的数据, id 1..16: 1-6 普通, 7-10 精英, 11-16 boss. 防御1即无防御.
 */
public class NpcBaseData {
	private static final int[] hp = { 60, 90, 120, 150, 200, 260, 400, 500, 650, 800, 2000, 2600, 3200,
			4000, 5000, 6500 };
	/** 物防 (从物攻中减去) */
	private static final int[] pd = { 1, 1, 3, 1, 5, 2, 8, 4, 10, 6, 12, 15, 10, 18, 20, 25 };
	/** 魔防 (从魔攻中减去) */
	private static final int[] md = { 1, 3, 1, 5, 1, 6, 4, 8, 6, 10, 10, 12, 18, 15, 20, 25 };
	/** 死亡时的情绪 */
	private static final int[] mood = { 8, 10, 12, 12, 15, 18, 30, 30, 35, 40, 150, 180, 200, 220, 250, 300 };
	/** 速度 (px/s) */
	private static final float[] speed = { 50, 60, 45, 70, 40, 55, 45, 65, 40, 50, 30, 35, 35, 30, 32, 28 };

	public static float getPD(int id) {
		return pd[id - 1];
	}

	public static float getMD(int id) {
		return md[id - 1];
	}

	public static float gethp(int id) {
		return hp[id - 1];
	}

	public static int getMOOD(int id) {
		return mood[id - 1];
	}

	public static float getSpeed(int id) {
		return speed[id - 1];
	}

	/** 掉落等级 (NpcProp.create): 0 普通, 1 精英, 3 boss */
	public static int getRank(int id) {
		// Ids 11 and up give 3, ids 7 to 10 give 1, and the rest give 0, so rank 2 never occurs;
		// for example id 9 gives 1.
		return id >= 11 ? 3 : id >= 7 ? 1 : 0;
	}
}

package xixi.avg;

/** 关卡内的数据 (Map.opd): 情绪, 内丹, 生命, 波数 与过关奖励 */
public class PlayData {
	/** 情绪(造塔的花费) */
	public int moods;
	/** 本关拾到的内丹 */
	public int ND;
	/** 剩余生命与开始时的生命 */
	public int lifeS, maxLife;
	/** 当前波数与总波数 */
	public int each, maxEach;
	/** 关卡 1..31 */
	public int onPass;
	/** 过关奖励的元宝与技能点 */
	public int YB, jnd;
	/** 难度 1..3 */
	public int hard;

	public void chageMood(int mood) {
		moods += mood;
	}

	public void chageND(int nd) {
		ND += nd;
	}
}

package xixi.avg.data.save;

import sr.xixi.tdhj.MyScene;

import xixi.avg.data.MagicBaseData;

/**
 * 存档数据. GameSave 保存其全部公有 int 与 int[] 字段.
 */
public class GameData {
	/** 已开放的关卡数: 0基关卡 mapd < pass 可进入 (初始只开第1关) */
	public int pass = 1;
	/** 每关星级 0..3 (0基关卡) */
	public int[] Record = new int[31];
	/** 每关已开放的难度 0..2 (0基关卡): 1 开普通, 2 开困难 */
	public int[] passHard = new int[31];
	/** 内丹, 元宝, 技能点 */
	public int nd, yb, magicPoint;
	/** 炼药得到的道具 */
	public int[] Props = new int[11];
	/** 1 = 已遇到的怪 (0基) */
	public int[] showNpcBook = new int[20];
	/** 1 = 可用的塔 (0基); 第1种塔开始即有 */
	public int[] isTdType = { 1, 0, 0, 0, 0, 0, 0, 0 };
	/** 主动与被动技能等级 0..3 */
	public int[] lv = new int[7], bdLv = new int[7];
	/** 1 = 已拾过的掉落类型 */
	public int[] ts = new int[4];
	/** 1 = 该难度已杀过的boss, 下标 hard*16+name-1 */
	public int[] bossDie = new int[64];
	/** 礼包5的购买次数 */
	public int isBuy4;

	private static final int MAXLV = 3;
	/** 被动技能每级的技能点 */
	private static final int[][] bdPoint = { { 2, 5, 10 }, { 2, 5, 10 }, { 3, 8, 15 },
			{ 2, 5, 10 }, { 3, 8, 15 }, { 5, 10, 20 }, { 5, 10, 20 } };
	/**
	 * 被动技能每级的效果 (%): 0 塔攻击, 1 塔射程, 2 塔攻速, 3 杀怪情绪, 4 开局情绪, 5 技能冷却缩短, 6 造塔花费减少
	 */
	private static final int[][] bdEffct = { { 5, 10, 15 }, { 5, 10, 15 }, { 5, 10, 15 },
			{ 10, 20, 30 }, { 10, 20, 30 }, { 10, 20, 30 }, { 5, 10, 15 } };

	public void chageNd(int n) {
		nd += n;
	}

	public void chageYb(int n) {
		yb += n;
	}

	/** 技能点 */
	public void chageJnd(int n) {
		magicPoint += n;
	}

	/** 赢了1基关卡 p, 开放下一关 */
	public void addPass(int p) {
		pass = Math.max(pass, p + 1);
	}

	/** 赢了1基关卡 p 的难度 hard (1..3), 开放下一难度 */
	public void setPassHard(int p, int hard) {
		passHard[p - 1] = Math.max(passHard[p - 1], Math.min(hard, 2));
	}

	public int getPassHard(int level0) {
		return passHard[level0];
	}

	/** 记录星级 (0..3, 由剩余生命得出), 保留最好的 */
	public void setRecord(int level0, int stars) {
		Record[level0] = Math.max(Record[level0], stars);
	}

	/** 第一次遇到这种怪时为true, 并记下存档 */
	public boolean isShowNpcBook(int npc0) {
		if (showNpcBook[npc0] == 1) return false;
		showNpcBook[npc0] = 1;
		MyScene.saveGameData();
		return true;
	}

	/** 开放一种塔 (0基), 新开放时为true, 并记下存档 */
	public boolean openTdType(int type0) {
		if (isTdType[type0] == 1) return false;
		isTdType[type0] = 1;
		MyScene.saveGameData();
		return true;
	}

	/** 拾取掉落 t (1..3): 第一次拾到这种时为true */
	public boolean setTs(byte t) {
		if (ts[t] == 1) return false;
		ts[t] = 1;
		return true;
	}

	/** 该难度 (1..3) 第一次杀死boss name (11..16) 时为true, 并记下 */
	public boolean getBossIsDie(int hard, int name) {
		int i = hard * 16 + name - 1;
		if (bossDie[i] == 1) return false;
		bossDie[i] = 1;
		return true;
	}

	/************************** 技能 *****************************/

	public static boolean isMax(int lv) {
		return lv >= MAXLV;
	}

	public static boolean isBDMax(int lv) {
		return lv >= MAXLV;
	}

	public int getLv(int i) {
		return lv[i];
	}

	public int getBDLv(int i) {
		return bdLv[i];
	}

	/** 升下一级的技能点 (主动槽 i 即 MagicBaseData 的 type i+1) */
	public int getPoint(int i) {
		return isMax(lv[i]) ? 0 : MagicBaseData.getMagicPoint(i + 1, lv[i]);
	}

	public int getBDPoint(int i) {
		return isBDMax(bdLv[i]) ? 0 : bdPoint[i][bdLv[i]];
	}

	public boolean isMagicUp(int i) {
		return !isMax(lv[i]) && magicPoint >= getPoint(i);
	}

	public boolean isBDMagicUp(int i) {
		return !isBDMax(bdLv[i]) && magicPoint >= getBDPoint(i);
	}

	public void upMagicSkill(int i) {
		magicPoint -= getPoint(i);
		lv[i]++;
		MyScene.saveGameData();
	}

	public void upBDMagicSkill(int i) {
		magicPoint -= getBDPoint(i);
		bdLv[i]++;
		MyScene.saveGameData();
	}

	/** 当前效果, 未学为0 */
	public int getEffct(int i) {
		return lv[i] == 0 ? 0 : MagicBaseData.getMagicEffct(i + 1, lv[i] - 1);
	}

	/** 下一级效果, 满级为-1 */
	public int getNextEffct(int i) {
		return isMax(lv[i]) ? -1 : MagicBaseData.getMagicEffct(i + 1, lv[i]);
	}

	/** 被动技能当前效果 (%), 未学为0 */
	public int getBDEffct(int i) {
		return bdLv[i] == 0 ? 0 : bdEffct[i][bdLv[i] - 1];
	}

	public int getBDNextEffct(int i) {
		return isBDMax(bdLv[i]) ? -1 : bdEffct[i][bdLv[i]];
	}

	/************************** 商店 *****************************/

	/** 技能点礼包 */
	public void buyJND() {
		magicPoint += 20;
	}

	/** 礼包1: 50内丹 */
	public void buyLb1() {
		nd += 50;
	}

	/** 礼包2: 每种道具2个 */
	public void buyLb2() {
		addProps(2);
	}

	/** 礼包3 (高级礼包): 100内丹, 每种道具3个, 10技能点 */
	public void buyLb3() {
		nd += 100;
		addProps(3);
		magicPoint += 10;
	}

	private void addProps(int n) {
		for (int i = 0; i < Props.length; i++) {
			Props[i] = Math.min(99, Props[i] + n);
		}
	}

	/** 礼包4 (月光宝盒): 退回全部已用技能点, 技能归零 */
	public void reUsePoint() {
		for (int i = 0; i < 7; i++) {
			for (int l = 0; l < lv[i]; l++) {
				magicPoint += MagicBaseData.getMagicPoint(i + 1, l);
			}
			for (int l = 0; l < bdLv[i]; l++) {
				magicPoint += bdPoint[i][l];
			}
			lv[i] = 0;
			bdLv[i] = 0;
		}
	}
}

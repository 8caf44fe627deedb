package xixi.avg.data;

/**
 * 一次攻击的数据 (塔的子弹或技能): type 0 物理 (NPC的物防减免), 1 魔法 (魔防减免), 4 技能 (不减免).
 */
public class TdAtkData {
	public int type;
	/** 攻击力 */
	public int atk;
	/** 附加攻击力 */
	public int atk2;
	/** 附带的状态 (0 无, 见MagicBaseData.getBfTime) */
	public int state;
	/** 击杀时情绪加成 (炼妖, MyTdData.getMoodsData) */
	public boolean isMood;

	public void set(int type, int atk, int atk2, int state, boolean isMood) {
		this.type = type;
		this.atk = atk;
		this.atk2 = atk2;
		this.state = state;
		this.isMood = isMood;
	}
}

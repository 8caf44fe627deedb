/*
 * Keeps every texture the level screens draw as static arrays and fields, filled by two loaders:
 * initNum for the number strips and loadTd for everything else. Each texture is read from
 * imgs/<name> through Utils.getTosdcardImage and wrapped in a TextTureSp with its position in the
 * 960x540 layout. The array overload of load names files by a 1-based suffix, and the index
 * comments on the fields tell other code which slot to read. The arrays stay null until the
 * matching loader has run.
 */
package xixi.avg.TDEff;

import xixi.avg.sprite.TextTureSp;
import xixi.utlis.Utils;

/** 关卡中用到的贴图 (960x540布局) */
public class TdBitData {
	/** 数字条: 0 伤害, 1 图鉴, 2 技能树 (10格 0-9); 3 顶栏, 4 技能说明, 5 结算 (11格 /0-9) */
	public static final TextTureSp[] hpBrushT = new TextTureSp[6];
	/** 顶栏: 0 底, 1 设置, 2/3 加速开/关, 4 暂停, 5 继续, 6 设置框, 7 音量条 */
	public static final TextTureSp[] playUi = new TextTureSp[8];
	/** 暂停选项: 0/1 继续, 2 底, 3/4 菜单, 6/5 重来 (普通/按下) */
	public static final TextTureSp[] continueUi = new TextTureSp[7];
	/** 0 胜利框, 1 失败字样, 2 失败框 */
	public static final TextTureSp[] passplay = new TextTureSp[3];
	/** NPC图鉴: 0-4 打开动画, 5 框 */
	public static final TextTureSp[] npcBookEff = new TextTureSp[6];
	/** 图鉴插图, 用时才载入 */
	public static final TextTureSp[] npcBook1 = new TextTureSp[16], npcBook2 = new TextTureSp[8];
	/** 塔图鉴: 0-4 打开动画, 5 框 */
	public static final TextTureSp[] tdBookFrame = new TextTureSp[6];
	/**
	 * Single slot, filled with play/mood by loadTd.
	 */
	public static final TextTureSp[] moodEff = new TextTureSp[1];
	/** 掉落: 元宝, 情绪, 内丹 */
	public static final TextTureSp[] tdYb = new TextTureSp[2], tdJk = new TextTureSp[2], tdNd = new TextTureSp[2];
	/** 拾取效果 */
	public static final TextTureSp[] tdYbEff = new TextTureSp[3], tdJhEff = new TextTureSp[3], tdNdEff = new TextTureSp[3];
	/** 塔 [类型-1][等级0-2] */
	public static final TextTureSp[][] td = new TextTureSp[8][3];
	/** 造塔图标 [类型-1] 与子弹 [类型-1] */
	public static final TextTureSp[] tdIcon = new TextTureSp[8], zd = new TextTureSp[8];
	/** 技能栏与道具包 (MagicSelect): 0/1 技能按钮 关/开, 2/3 道具按钮 关/开, 4 技能栏底, 5 道具包底 */
	public static final TextTureSp[] magicUi = new TextTureSp[6];
	/** 技能栏图标 [槽0-6], 道具图标 [0-10], 状态标记: 0 中毒, 1 减速, 2 塔攻击提升 */
	public static final TextTureSp[] magicIcon = new TextTureSp[7], propIcon = new TextTureSp[11], magicBf = new TextTureSp[3];
	/** 空塔位, 情绪不足的遮罩, 升级(可/不可), 满级, 出售 */
	public static TextTureSp tdSlot, tdLock, tdUp, tdUp_, tdMax, tdSell;
	/**
	 * Guards loadTd; nothing here clears it, so the textures are loaded once and kept for the rest
	 * of the run.
	 */
	private static boolean isLoad;

	/**
	 * Prefixes the name with "imgs/" and stores (x, y) as the texture's position.
	 */
	private static TextTureSp load(String name, float x, float y) {
		return new TextTureSp(Utils.getTosdcardImage("imgs/" + name), x, y);
	}

	/**
	 * Element i gets name + (i + 1), so suffixes start at 1; for example tdYb (length 2) loads
	 * play/yb1 and play/yb2. Every element gets the same position.
	 */
	private static void load(TextTureSp[] t, String name, float x, float y) {
		for (int i = 0; i < t.length; i++)
			t[i] = load(name + (i + 1), x, y);
	}

	/** 数字条 (菜单也用) */
	public static void initNum() {
		// Unlike the array loader, these names are 0-based: num0 to num5.
		for (int i = 0; i < hpBrushT.length; i++)
			hpBrushT[i] = load("num/num" + i, 0, 0);
	}

	/** 关卡贴图, 只载入一次 */
	public static void loadTd() {
		if (isLoad)
			return;
		// Set before any image is read, so if a load throws, later calls still return early and
		// leave the remaining slots null.
		isLoad = true;
		playUi[0] = load("play/ui1", 0, 0);
		playUi[1] = load("play/ui2", 883, 0);
		// The speed on/off pair shares one position, as does the pause/resume pair below.
		playUi[2] = load("play/ui3", 710, 0);
		playUi[3] = load("play/ui4", 710, 0);
		playUi[4] = load("play/ui5", 801, 0);
		playUi[5] = load("play/ui6", 801, 0);
		playUi[6] = load("play/ui7", 250, 100);
		playUi[7] = load("play/ui8", 0, 0);
		continueUi[0] = load("play/jx1", 360, 150);
		continueUi[1] = load("play/jx2", 360, 150);
		continueUi[2] = load("play/zt", 280, 105);
		continueUi[3] = load("play/cd1", 360, 240);
		continueUi[4] = load("play/cd2", 360, 240);
		// Slot 5 gets cl2 and slot 6 gets cl1, which is the reversed order that the field's "6/5"
		// note describes.
		continueUi[5] = load("play/cl2", 360, 330);
		continueUi[6] = load("play/cl1", 360, 330);
		passplay[0] = load("play/win", 150, 40);
		passplay[1] = load("play/fail1", 240, 195);
		passplay[2] = load("play/fail2", 240, 95);
		for (int i = 0; i < 5; i++) {
			// Frame i of each opening animation moves 60 px left and 54 px up; for example i = 0
			// is at (420, 216) and i = 4 is at (180, 0), the same spot as npcbook6.
			npcBookEff[i] = load("play/npcbook" + (i + 1), 420 - 60 * i, 216 - 54 * i);
			tdBookFrame[i] = load("play/tdbook" + (i + 1), 420 - 60 * i, 216 - 54 * i);
		}
		npcBookEff[5] = load("play/npcbook6", 180, 0);
		tdBookFrame[5] = load("play/tdbook6", 220, 35);
		moodEff[0] = load("play/mood", 0, 0);
		load(tdYb, "play/yb", 0, 0);
		load(tdJk, "play/jk", 0, 0);
		load(tdNd, "play/nd", 0, 0);
		load(tdYbEff, "play/ybeff", 0, 0);
		load(tdJhEff, "play/jheff", 0, 0);
		load(tdNdEff, "play/ndeff", 0, 0);
		for (int i = 0; i < 8; i++) {
			// Uses the array loader, so tower type i+1 gets td/td{i+1}_1 to td/td{i+1}_3, one file
			// per level 0 to 2.
			load(td[i], "td/td" + (i + 1) + "_", 0, 0);
			tdIcon[i] = load("td/icon" + (i + 1), 0, 0);
			zd[i] = load("td/zd" + (i + 1), 0, 0);
		}
		tdSlot = load("td/slot", 0, 0);
		tdLock = load("td/lock", 0, 0);
		tdUp = load("td/up", 0, 0);
		tdUp_ = load("td/up_", 0, 0);
		tdMax = load("td/max", 0, 0);
		tdSell = load("td/sell", 0, 0);
		magicUi[0] = load("magic/jn1", 390, 0);
		magicUi[1] = load("magic/jn2", 390, 0);
		magicUi[2] = load("magic/dj1", 480, 0);
		magicUi[3] = load("magic/dj2", 480, 0);
		magicUi[4] = load("magic/bar", 245, 52);
		magicUi[5] = load("magic/bag", 120, 52);
		// Loads magicEff/zj1..zj7, menu/dan1..dan11 and magic/bf1..bf3, sized by the arrays.
		load(magicIcon, "magicEff/zj", 0, 0);
		load(propIcon, "menu/dan", 0, 0);
		load(magicBf, "magic/bf", 0, 0);
	}
}

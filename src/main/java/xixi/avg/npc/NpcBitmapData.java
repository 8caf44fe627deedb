/*
 * Caches one walking-sheet texture per NPC type, decoded from assets on the first loading(type)
 * and reused after that.
 */
package xixi.avg.npc;

import xixi.avg.sprite.TextTureSp;
import xixi.utlis.Utils;

/** NPC的行走图: 每种一张 FRAMES 格的横条 */
public class NpcBitmapData {
	public static final int FRAMES = 2;
	/** [类型 1..16] */
	public static final TextTureSp[] npc = new TextTureSp[17];

	public static void loading(int type) {
		if (npc[type] == null)
			npc[type] = new TextTureSp(Utils.getTosdcardImage("imgs/npc/npc" + type));
	}
}

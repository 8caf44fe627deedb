package xixi.avg.TDEff.Magic;

import android.graphics.Canvas;

/** 关卡中的技能栏与道具包 (Map.ms), 960x540. */
public class MagicSelect {
	public static boolean isShowPackage, isShowMagic;

	/** 技能树关闭后(及每关开始)重新读取技能等级 */
	public void dealInit() {
	}

	public void draw(Canvas c) {
	}

	public void deal() {
	}

	/** true = 触摸已被技能栏或道具包处理 */
	public boolean touch(int x, int y, int point, byte type) {
		return false;
	}
}

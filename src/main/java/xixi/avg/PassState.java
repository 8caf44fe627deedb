/*
 * Shows a chapter progress panel while isPass is set. drawP counts cleared levels and stars in
 * MyScene.data.Record for chapter MyMenu.mapD, dealP advances a blink counter, and downPass clears
 * the flag. initP sets the flag again and resets the counter.
 */
package xixi.avg;

import android.graphics.Canvas;

import sr.xixi.tdhj.MyGameCanvas;
import sr.xixi.tdhj.MyScene;
import xixi.avg.sprite.TextSprite;

/**
 * 章节进度面板: 进入关卡界面(MENU 2)时代替关卡卡片显示章节名和进度, 按下关闭.
 * 第4章没有关卡卡片, 按下直接开始它的关卡. 章节图由 MyMenu 画在右边.
 */
public class PassState {
	private static final String[] NAME = {"第一章  山", "第二章  大地", "第三章  盘古", "第四章  天宫"};
	private static boolean isPass;
	private static int tick;
	private static final TextSprite title = new TextSprite();
	private static final TextSprite text = new TextSprite();

	static {
		title.setSize(40);
		title.setColor(0xffffe070);
		text.setSize(26);
		text.setColor(0xffffffff);
	}

	/** 下次进入关卡界面时显示面板(开始时和每关结束后) */
	public static void initP() {
		isPass = true;
		tick = 0;
	}

	public static boolean isPass() {
		return isPass;
	}

	public static void dealP() {
		tick++;
	}

	/** 在未缩放的画布上画: 背景按960*540缩放, 文字由TextSprite自己换算 */
	public static void drawP(Canvas c) {
		int d = MyMenu.mapD;
		// 第1-3章各10关, 第4章只有第31关(下标30)
		int first = (d - 1) * 10, max = d == 4 ? 1 : 10;
		int passed = 0, stars = 0;
		for (int i = first; i < first + max; i++) {
			int s = MyScene.data.Record[i];
			// A positive record counts as cleared and adds its value to the stars.
			if (s > 0) {
				passed++;
				stars += s;
			}
		}
		MyGameCanvas.setMaxS(c);
		MyMenu.background_.drawTexture(c, 0, 0, null);
		c.restore();
		title.drawLine(c, NAME[d - 1], 60, 90);
		text.drawLine(c, "已过关卡: " + passed + " / " + max, 80, 200);
		text.drawLine(c, "获得星星: " + stars + " / " + max * 3, 80, 260);
		// 提示闪烁: 亮1秒, 暗半秒
		if (tick % 36 < 24) {
			text.drawLine(c, "点击屏幕继续", 80, 430);
		}
	}

	public static void downPass(int x, int y) {
		isPass = false;
		if (MyMenu.mapD == 4) {
			MyMenu.setTjPlay();
		}
	}
}

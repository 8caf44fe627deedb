/*
 * Draws the loading screen from the ImageGroup passed to Init: a black fill, then each image in
 * order, with slots 2 and 4 clipped from the left. deal advances the tick that animates the dots,
 * and disPoss recycles the images. lock and full are only stored for callers.
 */
package xixi.avg.add.load;

import android.graphics.Canvas;

import xixi.avg.sprite.TextTureSp;
import xixi.utlis.Utils;

/**
 * 读取画面. 图片顺序同 MyMenu.l1s: 0 背景, 1 进度框, 2 进度条, 3 "加载中", 4 省略号, 5 提示.
 * 进度条按进度裁剪, 省略号随 deal() 逐个出现.
 */
public class Loading1 {
	private TextTureSp[] t;
	private boolean lock;
	private boolean full;
	private int tick;

	public void Init(ImageGroup g) {
		t = g.images;
		tick = 0;
	}

	public boolean isLock() {
		return lock;
	}

	public void setLock(boolean lock) {
		this.lock = lock;
	}

	public boolean isFull() {
		return full;
	}

	public void setFull(boolean full) {
		this.full = full;
	}

	public void deal() {
		tick++;
	}

	/** 在960*540画布上画, progress 为 0..1 */
	public void draw(Canvas c, float progress) {
		// Fills the screen black first, so the clipped-off parts of the bars show black.
		c.drawColor(0xff000000);
		for (int i = 0; i < t.length; i++) {
			if (i == 2) {
				clip(c, t[i], progress);
			} else if (i == 4) {
				// The number of dots steps every 8 deal calls and cycles 0, 1/3, 2/3, 1; for
				// example tick 20 gives 20/8 = 2, so 2/3 is shown.
				clip(c, t[i], (tick / 8 % 4) / 3f);
			} else {
				t[i].drawTexture(c, null);
			}
		}
	}

	/** 只画贴图左边 part (0..1) 那一段 */
	private static void clip(Canvas c, TextTureSp s, float part) {
		c.save();
		c.clipRect(s.tx, s.ty, s.tx + s.tw * part, s.ty + s.th);
		s.drawTexture(c, null);
		c.restore();
	}

	/** 释放图片; 下次读取重新 Init */
	public void disPoss() {
		Utils.bitmapRecycle(t);
		lock = false;
	}
}

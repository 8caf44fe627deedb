/*
 * Keeps the active pickup effects in one static list: setPlay queues one at a point with its
 * frames, dealY lifts each one unit per tick and removes it when its frames run out, drawY draws
 * each at its current frame, and clean empties the list.
 */
package xixi.avg.eff;

import android.graphics.Canvas;

import java.util.ArrayList;

import xixi.avg.sprite.TextTureSp;

/** 拾取道具的效果: 原地播放一遍帧动画并上飘 */
public class YbEff {
	private static final ArrayList<YbEff> list = new ArrayList<YbEff>();
	private float x, y;
	private TextTureSp[] t;
	private int count;

	public static void setPlay(float x, float y, TextTureSp[] t) {
		YbEff e = new YbEff();
		e.x = x;
		e.y = y;
		e.t = t;
		list.add(e);
	}

	public static void drawY(Canvas c) {
		for (YbEff e : list)
			e.t[e.count / 4].drawTexture(c, e.x, e.y, null);
	}

	/** 每帧上飘1, 每4帧换一张, 播完移除 */
	public static void dealY() {
		for (int i = list.size() - 1; i >= 0; i--) {
			YbEff e = list.get(i);
			e.y--;
			// Each frame lasts four ticks, so a 3-frame effect goes on its 12th tick and count/4
			// in drawY stays 0..2.
			if (++e.count >= e.t.length * 4)
				list.remove(i);
		}
	}

	public static void clean() {
		list.clear();
	}
}

/*
 * Plays the opening: three full-screen images, each shown for FRAME logic ticks, while the opening
 * music plays. end releases the images, pauses the music and switches MyScene to state 2. A touch
 * down ends it early.
 */
package xixi.avg;

import android.graphics.Canvas;

import sr.xixi.tdhj.MyScene;
import xixi.avg.sprite.TextTureSp;
import xixi.utlis.MusicPlay;
import xixi.utlis.Utils;

/** 开场动画: 几帧画面配开场音乐, 放完或点击后进入主菜单 */
public class MyAnimation {
	/** 每帧画面显示的逻辑帧数(约1.2秒) */
	private static final int FRAME = 30;
	private TextTureSp[] frames = new TextTureSp[3];
	private int tick;

	public MyAnimation() {
		for (int i = 0; i < frames.length; i++) {
			frames[i] = new TextTureSp(Utils.getTosdcardImage("imgs/menu/kc" + (i + 1)));
		}
	}

	public void draw(Canvas c) {
		// The index is clamped to the last image; tick 65 gives 65/30 = 2.
		frames[Math.min(tick / FRAME, frames.length - 1)].drawTexture(c, 0, 0, null);
	}

	public void deal() {
		MusicPlay.play(sr.xixi.tdhj.R.raw.opening_sound);
		// The animation ends after 3 * 30 = 90 ticks.
		if (++tick >= frames.length * FRAME) {
			end();
		}
	}

	/** 按下跳过 */
	public void touch(int x, int y, int point, byte type) {
		if (type == 0) {
			end();
		}
	}

	private void end() {
		MusicPlay.pause();
		Utils.bitmapRecycle(frames);
		MyScene.MsState = 2;
	}
}

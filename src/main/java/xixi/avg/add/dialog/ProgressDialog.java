package xixi.avg.add.dialog;

import android.graphics.Canvas;

import xixi.avg.sprite.TextTureSp;

/** 滑动条: a horizontal slider at (x,y) showing the bar texture filled to the value. */
public class ProgressDialog extends DialogView {
	private final float x, y;
	private TextTureSp bar;
	private float v;
	private ProgressClick pc;
	private boolean isDown;

	public ProgressDialog(float x, float y) {
		this.x = x;
		this.y = y;
	}

	/** v: 0..1 */
	public void setProgress(TextTureSp bar, float v) {
		this.bar = bar;
		this.v = v;
	}

	public void setProgressClick(ProgressClick pc) {
		this.pc = pc;
	}

	@Override
	public void draw(Canvas c, float dx, float dy) {
		c.save();
		c.clipRect(x, y, x + bar.tw * v, y + bar.th);
		bar.drawTexture(c, x, y, null);
		c.restore();
	}

	@Override
	public void deal() {
	}

	/** A press on the bar (20 px of slack above and below) starts a drag that sets the value. */
	@Override
	public boolean touch(int tx, int ty, int point, byte type) {
		if (point != 0)
			return false;
		if (type == 0)
			isDown = tx >= x && tx <= x + bar.tw && ty >= y - 20 && ty <= y + bar.th + 20;
		if (!isDown)
			return false;
		v = Math.min(1, Math.max(0, (tx - x) / bar.tw));
		switch (type) {
		case 0:
			pc.down(tx, ty, v);
			break;
		case 1:
			isDown = false;
			pc.up(tx, ty, v);
			break;
		default:
			pc.move(tx, ty, v);
			break;
		}
		return true;
	}
}

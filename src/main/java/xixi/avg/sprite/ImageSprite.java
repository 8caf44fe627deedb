package xixi.avg.sprite;

import android.graphics.RectF;

/** 触摸区域: a hit rect (grown by an offset) that reports presses and clicks. */
public class ImageSprite {
	private final RectF r = new RectF();
	private int offset;
	private boolean isDown;

	public void setRectf(float l, float t, float rr, float b) {
		r.set(l, t, rr, b);
	}

	public void setRectf(RectF rect) {
		r.set(rect);
	}

	/** Grows the hit rect by o on every side. */
	public void setOffset(int o) {
		offset = o;
	}

	private boolean contains(int x, int y) {
		return x >= r.left - offset && x < r.right + offset && y >= r.top - offset && y < r.bottom + offset;
	}

	/** A press: true if inside. */
	public boolean down(int x, int y) {
		return isDown = contains(x, y);
	}

	/** A release: true if inside after a press inside. */
	public boolean up(int x, int y) {
		boolean b = isDown && contains(x, y);
		isDown = false;
		return b;
	}
}

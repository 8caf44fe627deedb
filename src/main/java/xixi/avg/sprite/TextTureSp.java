package xixi.avg.sprite;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

/** 贴图: a Bitmap with a position (960x540 layout), alpha and scale. */
public class TextTureSp {
	public Bitmap bitmap;
	public float tx, ty;
	public int tw, th;
	private float sx = 1, sy = 1;
	private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
	/** Backdrop drawn over the whole screen first (see setT2). */
	private TextTureSp back;

	public TextTureSp(Bitmap b) {
		this(b, 0, 0);
	}

	public TextTureSp(Bitmap b, float x, float y) {
		bitmap = b;
		tx = x;
		ty = y;
		tw = b.getWidth();
		th = b.getHeight();
	}

	/** Shares src's bitmap at a new position. */
	public TextTureSp(TextTureSp src, float x, float y) {
		this(src.bitmap, x, y);
	}

	private Paint paint(Paint p) {
		return p != null ? p : paint;
	}

	public void drawTexture(Canvas c, Paint p) {
		drawTexture(c, tx, ty, p);
	}

	/** Draws at (x,y), scaled around its centre. */
	public void drawTexture(Canvas c, float x, float y, Paint p) {
		if (back != null)
			back.drawTextureOf_(c, 0, 0, 960, 540, null);
		c.save();
		c.scale(sx, sy, x + tw / 2f, y + th / 2f);
		c.drawBitmap(bitmap, x, y, paint(p));
		c.restore();
	}

	/** Draws unscaled at the absolute position (x,y). */
	public void drawTextureOf(Canvas c, float x, float y, Paint p) {
		c.drawBitmap(bitmap, x, y, paint(p));
	}

	/** Draws stretched into the w*h box at (x,y). */
	public void drawTextureOf_(Canvas c, float x, float y, float w, float h, Paint p) {
		c.drawBitmap(bitmap, null, new RectF(x, y, x + w, y + h), paint(p));
	}

	/** Draws at (x,y) rotated by degrees around its centre. */
	public void drawTexture_(Canvas c, float x, float y, float degrees) {
		c.save();
		c.rotate(degrees, x + tw / 2f, y + th / 2f);
		c.drawBitmap(bitmap, x, y, paint);
		c.restore();
	}

	/** Draws at (x,y) scaled by (sx,sy) around the point (x+w, y+h). */
	public void drawTextureScale(Canvas c, float x, float y, int w, int h, float sx, float sy, Paint p) {
		c.save();
		c.scale(sx, sy, x + w, y + h);
		c.drawBitmap(bitmap, x, y, paint(p));
		c.restore();
	}

	/** Draws the sheet cell (frame, row) of size cellW*cellH at (x,y), mirrored if flipX/flipY. */
	public void brushDraw(Canvas c, float x, float y, int cellW, int cellH, int row, int frame,
			boolean flipX, boolean flipY, Paint p) {
		int l = frame * cellW, t = row * cellH;
		c.save();
		c.scale(flipX ? -1 : 1, flipY ? -1 : 1, x + cellW / 2f, y + cellH / 2f);
		c.drawBitmap(bitmap, new Rect(l, t, l + cellW, t + cellH), new RectF(x, y, x + cellW, y + cellH), paint(p));
		c.restore();
	}

	public int getWH(boolean width) {
		return width ? tw : th;
	}

	public void setScale1(float s) {
		sx = sy = s;
	}

	public void setScale1(float sx, float sy) {
		this.sx = sx;
		this.sy = sy;
	}

	/** a: 0..1 */
	public void setAlpha(float a) {
		paint.setAlpha((int) (a * 255));
	}

	/** A copy of this texture that first draws back over the whole 960x540 screen. */
	public TextTureSp setT2(TextTureSp back) {
		TextTureSp t = new TextTureSp(this, tx, ty);
		t.back = back;
		return t;
	}

	public RectF getRectF() {
		return new RectF(tx, ty, tx + tw, ty + th);
	}

	/** The rect shrunk by inset on every side. */
	public RectF getRectF(int inset) {
		RectF r = getRectF();
		r.inset(inset, inset);
		return r;
	}

	/** Centres it on the 960x540 screen. */
	public TextTureSp setTextTureSpCXY() {
		tx = (960 - tw) / 2f;
		ty = (540 - th) / 2f;
		return this;
	}

	/** true while the bitmap can still be drawn (not recycled). */
	public boolean isDispose() {
		return bitmap != null && !bitmap.isRecycled();
	}
}

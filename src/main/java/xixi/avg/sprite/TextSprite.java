package xixi.avg.sprite;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import sr.xixi.tdhj.MyGameCanvas;

/**
 * 文字: draws on an unscaled canvas; positions (the top of the text), width and size are given in
 * the 960x540 layout and mapped to the screen here.
 */
public class TextSprite {
	private final TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
	private int size = 20, w = 960;
	private boolean isLine, sharder;
	private Layout.Alignment place = Layout.Alignment.ALIGN_NORMAL;
	private int[] sharC = { 0xffffffff, 0xffffff00 };
	private float[] sharX = { 0, 1 };

	public void setSize(int s) {
		size = s;
	}

	/** w: wrap width; isLine: draw wraps too, as drawLine does. */
	public void setW(int w, boolean isLine) {
		this.w = w;
		this.isLine = isLine;
	}

	public void setColor(int argb) {
		paint.setColor(argb);
	}

	/** Alignment of drawLine's lines inside the width. */
	public void setPlace(Layout.Alignment a) {
		place = a;
	}

	public void setBold(boolean b, int strokeWidth) {
		paint.setFakeBoldText(b);
		paint.setStrokeWidth(strokeWidth);
	}

	/** Colours the text with a top-to-bottom gradient (setSharC colours at setSharX stops). */
	public void setSharder(boolean b) {
		sharder = b;
	}

	public void setSharX(float a, float b) {
		sharX = new float[] { a, b };
	}

	public void setSharC(int a, int b) {
		sharC = new int[] { a, b };
	}

	public void setTextAlign(Paint.Align a) {
		paint.setTextAlign(a);
	}

	/** Sets the text size and shader for text whose top is at screen y top. */
	private void prepare(float top) {
		paint.setTextSize(size * (float) MyGameCanvas.SCREEN_HEIGHT / 540);
		paint.setShader(sharder ? new LinearGradient(0, top, 0, top + paint.getTextSize(), sharC, sharX,
				Shader.TileMode.CLAMP) : null);
	}

	/** One line of text with its top-left at (x,y). */
	public void draw(Canvas c, String s, float x, float y) {
		if (isLine) {
			drawLine(c, s, x, y);
			return;
		}
		float top = y * MyGameCanvas.SCREEN_HEIGHT / 540;
		prepare(top);
		c.drawText(s, x * MyGameCanvas.SCREEN_WIDTH / 960, top - paint.ascent(), paint);
	}

	/** Text wrapped to the width (setW) with its top-left at (x,y). */
	public void drawLine(Canvas c, String s, float x, float y) {
		prepare(0);
		int width = w * MyGameCanvas.SCREEN_WIDTH / 960;
		StaticLayout l = StaticLayout.Builder.obtain(s, 0, s.length(), paint, width)
				.setAlignment(place).build();
		c.save();
		c.translate(x * MyGameCanvas.SCREEN_WIDTH / 960, y * MyGameCanvas.SCREEN_HEIGHT / 540);
		l.draw(c);
		c.restore();
	}
}

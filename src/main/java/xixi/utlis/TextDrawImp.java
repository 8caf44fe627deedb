package xixi.utlis;

import android.graphics.Canvas;

/** Something that draws text on the unscaled canvas. */
public interface TextDrawImp {
	void drawText(Canvas c);
}

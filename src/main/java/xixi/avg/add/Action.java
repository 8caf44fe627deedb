package xixi.avg.add;

import android.graphics.Canvas;

/** Something that is dealt and drawn each frame. */
public abstract class Action {
	public abstract void draw(Canvas c);

	public abstract void deal();
}

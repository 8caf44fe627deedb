package xixi.avg.add.dialog;

import android.graphics.Canvas;

/** Content of a SimpleDialog, dealt, drawn and touched with it. */
public abstract class DialogView {
	/** Free for the view's own use. */
	public boolean isView;

	/** x, y: the dialog's position. */
	public abstract void draw(Canvas c, float x, float y);

	public abstract void deal();

	/** 960x540 coordinates; type 0 down, 1 up, 2 move. true takes the touch from the buttons. */
	public boolean touch(int x, int y, int point, byte type) {
		return false;
	}
}

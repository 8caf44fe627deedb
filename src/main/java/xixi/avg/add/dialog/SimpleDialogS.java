package xixi.avg.add.dialog;

import xixi.avg.sprite.TextTureSp;

/** A SimpleDialog that holds the game still while it shows. */
public class SimpleDialogS extends SimpleDialog {
	public SimpleDialogS(TextTureSp bg, float x, float y) {
		super(bg, x, y);
	}

	/** The most dialogs showing at once; a new scene starts with none showing. */
	public static void initDialogMax(int m) {
		max = m;
		synchronized (list) {
			list.clear();
		}
	}
}

package xixi.avg.add.dialog;

import android.graphics.Canvas;
import android.graphics.RectF;

import java.util.ArrayList;

import xixi.avg.sprite.TextTureSp;

/**
 * 游戏内对话框: a background, up to three buttons and views, drawn in the 960x540 layout. show()
 * puts it on a static stack (at most SimpleDialogS.initDialogMax); the top one takes touches and
 * the back key.
 */
public class SimpleDialog {
	static int max = 5;
	static final ArrayList<SimpleDialog> list = new ArrayList<SimpleDialog>();

	private final TextTureSp bg;
	private final float x, y;
	private final TextTureSp[] imgs = new TextTureSp[3];
	private final RectF[] rects = new RectF[3];
	private final OnDialogClick[] clicks = new OnDialogClick[3];
	private OnDialogClick none;
	private final ArrayList<DialogView> views = new ArrayList<DialogView>();
	private OnKeyBack back;
	/** The touch type that fires clicks; -1 fires on both press and release. */
	private byte clickType = 1;

	/** bg (null for none) is drawn at its own position moved by (x,y). */
	public SimpleDialog(TextTureSp bg, float x, float y) {
		this.bg = bg;
		this.x = x;
		this.y = y;
	}

	public SimpleDialog(TextTureSp bg) {
		this(bg, 0, 0);
	}

	private SimpleDialog setButton(int i, TextTureSp img, RectF r, OnDialogClick click) {
		imgs[i] = img;
		rects[i] = r;
		clicks[i] = click;
		return this;
	}

	/** img drawn at its own position (null for none); hit rect r, or img's rect when r is null. */
	public SimpleDialog setButton1(TextTureSp img, RectF r, OnDialogClick click) {
		return setButton(0, img, r, click);
	}

	public SimpleDialog setButton2(TextTureSp img, RectF r, OnDialogClick click) {
		return setButton(1, img, r, click);
	}

	public SimpleDialog setButton3(TextTureSp img, RectF r, OnDialogClick click) {
		return setButton(2, img, r, click);
	}

	/** Swaps only the image of button 1. */
	public SimpleDialog setButton1(TextTureSp img) {
		imgs[0] = img;
		return this;
	}

	public SimpleDialog setButton2(TextTureSp img) {
		imgs[1] = img;
		return this;
	}

	public SimpleDialog setButton3(TextTureSp img) {
		imgs[2] = img;
		return this;
	}

	/** click gets a release that hits no button (img and r are not used). */
	public SimpleDialog setButtonNone(TextTureSp img, RectF r, OnDialogClick click) {
		none = click;
		return this;
	}

	public SimpleDialog addView(DialogView v) {
		views.add(v);
		return this;
	}

	public SimpleDialog setKeyBack(OnKeyBack k) {
		back = k;
		return this;
	}

	/** 0 press, 1 release (the default), -1 both. */
	public SimpleDialog setOnClickType(byte type) {
		clickType = type;
		return this;
	}

	public SimpleDialog show() {
		synchronized (list) {
			if (list.size() < max && !list.contains(this))
				list.add(this);
		}
		return this;
	}

	public void disMiss() {
		synchronized (list) {
			list.remove(this);
		}
	}

	private void draw(Canvas c) {
		if (bg != null)
			bg.drawTexture(c, bg.tx + x, bg.ty + y, null);
		for (TextTureSp t : imgs)
			if (t != null)
				t.drawTexture(c, null);
		for (DialogView v : views.toArray(new DialogView[0]))
			v.draw(c, x, y);
	}

	private void deal() {
		for (DialogView v : views.toArray(new DialogView[0]))
			v.deal();
	}

	private void touch(int tx, int ty, int point, byte type) {
		for (DialogView v : views.toArray(new DialogView[0]))
			if (v.touch(tx, ty, point, type))
				return;
		if (point != 0 || type == 2 || (clickType != -1 && type != clickType))
			return;
		for (int i = 0; i < 3; i++) {
			if (clicks[i] != null && (rects[i] != null ? rects[i] : imgs[i].getRectF()).contains(tx, ty)) {
				clicks[i].onclick(this, type);
				return;
			}
		}
		if (none != null && type == 1)
			none.onclick(this, type);
	}

	private static SimpleDialog[] dialogs() {
		synchronized (list) {
			return list.toArray(new SimpleDialog[0]);
		}
	}

	private static SimpleDialog top() {
		SimpleDialog[] d = dialogs();
		return d.length == 0 ? null : d[d.length - 1];
	}

	/** Any dialog showing. */
	public static boolean isShowing() {
		return top() != null;
	}

	/** A SimpleDialogS is showing, so the scene is not dealt. */
	public static boolean isHolding() {
		for (SimpleDialog d : dialogs())
			if (d instanceof SimpleDialogS)
				return true;
		return false;
	}

	public static void dealDialogs() {
		for (SimpleDialog d : dialogs())
			d.deal();
	}

	/** c is already scaled to 960x540; bottom to top. */
	public static void drawDialogs(Canvas c) {
		for (SimpleDialog d : dialogs())
			d.draw(c);
	}

	/** 960x540 coordinates; type 0 down, 1 up, 2 move. The top dialog takes it; true if one is showing. */
	public static boolean touchDialog(int x, int y, int point, byte type) {
		SimpleDialog d = top();
		if (d == null)
			return false;
		d.touch(x, y, point, type);
		return true;
	}

	/** The top dialog's OnKeyBack; true if a dialog is showing. */
	public static boolean keyBackDialog() {
		SimpleDialog d = top();
		if (d == null)
			return false;
		if (d.back != null)
			d.back.keyBack(d);
		return true;
	}
}

/*
 * A SurfaceView whose own thread runs a frame roughly every MyScene.NEXTFRAMETIME ms by locking
 * the surface canvas and calling frame. frame stores the elapsed time in MyScene.time and runs
 * logic unless a dialog holds it. It then draws the scene, then the dialogs and magic tree in a
 * 960x540-scaled space, and book text last in screen pixels. Touch and back arrive on the UI
 * thread, and touch, keyBack, frame, onPause and onResume are synchronized on the canvas so input
 * never interleaves with a frame. Screen size is kept in static fields that setMaxS reads.
 */
package sr.xixi.tdhj;

import android.content.Context;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import xixi.avg.add.dialog.SimpleDialog;
import xixi.avg.npc.TdBookView;
import xixi.avg.sprite.PointF;
import xixi.avg.ui.MagicTree;

/** 游戏画布: 游戏线程每帧调用frame, 并把输入交给对话框或场景 */
public class MyGameCanvas extends SurfaceView implements SurfaceHolder.Callback, Runnable {

	public static int SCREEN_WIDTH, SCREEN_HEIGHT;
	/** false = 暂停游戏逻辑 */
	public static boolean ismove = true;
	public static int isCome;
	public static Context context;
	private final MyScene scene;
	private boolean isRun;
	private long last;

	public MyGameCanvas(Context c) {
		super(c);
		DisplayMetrics dm = c.getResources().getDisplayMetrics();
		SCREEN_WIDTH = dm.widthPixels;
		SCREEN_HEIGHT = dm.heightPixels;
		getHolder().addCallback(this);
		setFocusable(true);
		scene = new MyScene();
		last = SystemClock.uptimeMillis();
	}

	/** 保存画布并缩放到960*540, 调用者负责restore */
	public static void setMaxS(Canvas c) {
		c.save();
		// Maps the 960x540 design space onto the real screen; on a 1920x1080 screen both scale
		// factors are 2.
		c.scale(SCREEN_WIDTH / 960f, SCREEN_HEIGHT / 540f);
	}

	/** 一帧: 逻辑然后绘制 */
	public synchronized void frame(Canvas c) {
		long now = SystemClock.uptimeMillis();
		if (isCome == 1) {
			// 从后台回来: 不补走离开的时间
			isCome = 0;
			last = now;
		}
		// Milliseconds since the previous frame, which game logic reads as MyScene.time.
		MyScene.time = now - last;
		last = now;
		if (!SimpleDialog.isHolding()) scene.deal();
		SimpleDialog.dealDialogs();
		scene.draw(c);
		// Dialogs and the magic tree are laid out in design coordinates, so the canvas is scaled
		// here and restored before TdBookView draws in screen pixels.
		setMaxS(c);
		SimpleDialog.drawDialogs(c);
		if (MagicTree.isOk) MagicTree.draw(c);
		c.restore();
		TdBookView.drawTextI(c);
	}

	public void run() {
		while (isRun) {
			long start = SystemClock.uptimeMillis();
			Canvas c = getHolder().lockCanvas();
			if (c != null) {
				frame(c);
				getHolder().unlockCanvasAndPost(c);
			}
			// Sleeps only for what remains of the frame budget; a frame that took longer than
			// NEXTFRAMETIME is followed at once by the next.
			long sleep = MyScene.NEXTFRAMETIME - (SystemClock.uptimeMillis() - start);
			if (sleep > 0) SystemClock.sleep(sleep);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent e) {
		int i = e.getActionIndex();
		byte type;
		switch (e.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_POINTER_DOWN:
			type = 0;
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_POINTER_UP:
			type = 1;
			break;
		case MotionEvent.ACTION_MOVE:
			type = 2;
			break;
		default:
			return true;
		}
		// Only the pointer at the action index is reported, for moves as well.
		touch((int) e.getX(i), (int) e.getY(i), i, type);
		return true;
	}

	/** x, y为屏幕像素 */
	public synchronized void touch(int x, int y, int point, byte type) {
		// While the magic tree is open it takes every touch. Otherwise dialogs get design
		// coordinates, and a touch they do not consume goes to the scene in raw screen pixels.
		int x960 = (int) PointF.getX_(x), y540 = (int) PointF.getY_(y);
		if (MagicTree.isOk) MagicTree.touch(x960, y540, point, type);
		else if (!SimpleDialog.touchDialog(x960, y540, point, type)) scene.touch(x, y, point, type);
	}

	public synchronized void keyBack(int key) {
		if (!SimpleDialog.keyBackDialog()) scene.keyClick(key);
	}

	public synchronized void onPause() {
		scene.onPause();
	}

	public synchronized void onResume() {
		scene.onResume();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		SCREEN_WIDTH = w;
		SCREEN_HEIGHT = h;
	}

	public void surfaceCreated(SurfaceHolder holder) {
		isRun = true;
		// A new render thread starts each time the surface is created; surfaceDestroyed only
		// clears isRun, so the loop ends after its current frame.
		new Thread(this).start();
	}

	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	public void surfaceDestroyed(SurfaceHolder holder) {
		isRun = false;
	}
}

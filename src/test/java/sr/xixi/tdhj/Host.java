package sr.xixi.tdhj;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import xixi.avg.data.save.GameData;

/**
 * Plays the part of the device for the game under Robolectric: it builds the activity,
 * drives frames through the canvas's own per-frame method, delivers touches and keys through the
 * canvas and the activity, and saves screenshots. Used by Start and by the tests.
 */
public class Host {

	public ActivityController<AAndroidLibgdxActivity> controller;
	public AAndroidLibgdxActivity activity;
	public MyGameCanvas canvas;
	/** The device's screen, as the qualifiers size it (the tests use a small one to draw fast). */
	public Bitmap screen;
	private int W, H;
	private int toasts;
	private boolean finished;

	/** Starts the activity as in a new process: the game's data is what the save gives. */
	public Host start() {
		// what a new process clears: the game's data
		if (AAndroidLibgdxActivity.context != null) MyScene.data = new GameData();
		finished = false;
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(100000000, 0));
		controller = Robolectric.buildActivity(AAndroidLibgdxActivity.class).setup();
		activity = controller.get();
		canvas = (MyGameCanvas) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		W = MyGameCanvas.SCREEN_WIDTH;
		H = MyGameCanvas.SCREEN_HEIGHT;
		screen = Bitmap.createBitmap(W, H, Bitmap.Config.ARGB_8888);
		return this;
	}

	/** As restoring an app's data on a device: the saved progress, before the start. */
	public static void installSave(File from) throws Exception {
		File to = new File(org.robolectric.RuntimeEnvironment.getApplication().getFilesDir(), "gamedata");
		java.nio.file.Files.copy(from.toPath(), to.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
	}

	/** A new activity on the same app data, as after the process ended. */
	public void restart() {
		controller.pause().stop().destroy();
		start();
	}

	public void frames(int n) {
		for (int i = 0; i < n; i++) {
			canvas.frame(new Canvas(screen));
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(MyScene.NEXTFRAMETIME));
			report();
		}
	}

	/** Real time for work on background threads, frames running meanwhile. */
	public void waitMs(long ms) throws InterruptedException {
		long end = System.currentTimeMillis() + ms;
		while (System.currentTimeMillis() < end) {
			Thread.sleep(MyScene.NEXTFRAMETIME);
			frames(1);
		}
	}

	private void touch(int action, float x, float y) {
		long t = SystemClock.uptimeMillis();
		MotionEvent e = MotionEvent.obtain(t, t, action, x * W / 960f, y * H / 540f, 0);
		canvas.onTouchEvent(e);
		e.recycle();
	}

	public void down(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
	}

	public void move(float x, float y) {
		touch(MotionEvent.ACTION_MOVE, x, y);
	}

	public void up(float x, float y) {
		touch(MotionEvent.ACTION_UP, x, y);
	}

	/** Down, one frame, up, one frame; x y in the 960x540 layout. */
	public void tap(float x, float y) {
		down(x, y);
		frames(1);
		up(x, y);
		frames(1);
	}

	public void back() {
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	public void dialog(boolean ok) {
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		d.getButton(ok ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	public File shot(String name) throws Exception {
		File f = new File("target/screens/" + name + ".png");
		f.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(f)) {
			screen.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return f;
	}

	/** Prints each new toast and the end of the activity. */
	private void report() {
		if (ShadowToast.shownToastCount() != toasts) {
			toasts = ShadowToast.shownToastCount();
			System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
		}
		if (!finished && activity.isFinishing()) {
			finished = true;
			System.out.println("activity finished");
		}
	}

	public boolean isFinished() {
		return activity.isFinishing();
	}

	/** Runs frames until the main menu takes input (the opening and the menu's fade-in). */
	public Host toMenu() {
		for (int i = 0; i < 500 && MyScene.MsState != 2; i++) frames(1);
		frames(110);
		return this;
	}

	/** From the main menu through chapter 1 to its level screen, its pass-state panel closed. */
	public Host toLevels() {
		toMenu();
		tap(466, 231);
		frames(220);
		tap(195, 280);
		frames(220);
		tap(480, 270);
		frames(110);
		return this;
	}

	/** Seeds Utils' generator so that the next Utils.getRandom(min, max) gives v. */
	public static void roll(int min, int max, int v) {
		long seed = 0;
		while (new java.util.Random(seed).nextInt(max - min + 1) != v - min) seed++;
		((java.util.Random) field(xixi.utlis.Utils.class, "random")).setSeed(seed);
	}

	/** From the level screen's Start through the loading screen into level 1. */
	public Host toLevel() {
		tap(894, 485);
		for (int i = 0; i < 1000 && MyScene.MsState != 3; i++) frames(1);
		return this;
	}

	/** Takes every game-drawn dialog off the screen. */
	public static void clearDialogs() {
		((java.util.List<?>) field(xixi.avg.add.dialog.SimpleDialog.class, "list")).clear();
	}

	/** Leaves a level for the menu as its dialogs do, so that the next test can load one. */
	public static void leaveLevel() {
		if (MyScene.MsState == 3) MyScene.setMenu(false);
	}

	/** A private field of the game, read as a test sees the state behind the screen. */
	public static Object field(Object owner, String name) {
		try {
			Class<?> c = owner instanceof Class ? (Class<?>) owner : owner.getClass();
			java.lang.reflect.Field f = null;
			for (; f == null; c = c.getSuperclass()) {
				try {
					f = c.getDeclaredField(name);
				} catch (NoSuchFieldException e) {
					if (c.getSuperclass() == null) throw e;
				}
			}
			f.setAccessible(true);
			return f.get(owner instanceof Class ? null : owner);
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	/** The background music's player. */
	public static android.media.MediaPlayer music() {
		return (android.media.MediaPlayer) field(xixi.utlis.MusicPlay.class, "player");
	}
}

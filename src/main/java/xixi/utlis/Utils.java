package xixi.utlis;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.util.Random;

import sr.xixi.tdhj.AAndroidLibgdxActivity;

import xixi.avg.sprite.TextTureSp;

public class Utils {
	private static final Random random = new Random();

	/** Decodes assets/path.png (a path with an extension is used as it is). */
	public static Bitmap getTosdcardImage(String path) {
		if (path.indexOf('.') < 0)
			path += ".png";
		try {
			InputStream in = AAndroidLibgdxActivity.context.getAssets().open(path);
			Bitmap b = BitmapFactory.decodeStream(in);
			in.close();
			return b;
		} catch (IOException e) {
			throw new RuntimeException(path, e);
		}
	}

	/** Recycles every texture's bitmap and empties the array. */
	public static void bitmapRecycle(TextTureSp[] ts) {
		for (int i = 0; i < ts.length; i++) {
			if (ts[i] != null) {
				ts[i].bitmap.recycle();
				ts[i] = null;
			}
		}
	}

	/** The decimal digits of value; a negative value gives {-1}. */
	public static int[] getPoints_(int value) {
		if (value < 0)
			return new int[] { -1 };
		String s = String.valueOf(value);
		int[] p = new int[s.length()];
		for (int i = 0; i < p.length; i++)
			p[i] = s.charAt(i) - '0';
		return p;
	}

	/** min..max inclusive. */
	public static int getRandom(int min, int max) {
		return min + random.nextInt(max - min + 1);
	}

	/** Sleeps s seconds plus ms milliseconds. */
	public static void ThreadSleep(int s, int ms) {
		try {
			Thread.sleep(s * 1000L + ms);
		} catch (InterruptedException e) {
		}
	}
}

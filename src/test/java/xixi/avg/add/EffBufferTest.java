/*
 * Tests of EffBuffer's frame and timer counters and of DataDraw's digit drawing. Each test starts
 * the Host and sets MyScene.time to NEXTFRAMETIME, then calls the helpers directly. Results are
 * checked as returned frame indexes, as the fire or no-fire result of bufferTime, and as the cells
 * passed to an overridden brushDraw.
 */
package xixi.avg.add;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import java.util.ArrayList;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import sr.xixi.tdhj.Host;
import sr.xixi.tdhj.MyScene;
import xixi.avg.sprite.TextTureSp;

@RunWith(RobolectricTestRunner.class)
public class EffBufferTest {

	@Before
	public void setUp() {
		new Host().start();
		MyScene.time = MyScene.NEXTFRAMETIME;
	}

	@Test
	public void runEndsOnLastFrameOrLoops() {
		EffBuffer e = new EffBuffer();
		int[] run = new int[4];
		// With 3 frames and no loop, the index steps 1 and 2, and every later call returns -1
		// while the index stays on 2.
		for (int i = 0; i < 4; i++) run[i] = e.dealLastBuffer(3, 1, false);
		assertArrayEquals(new int[] { 1, 2, -1, -1 }, run);
		assertEquals(2, e.getIndex());
		e.setIndex(0);
		// With looping on, stepping past the last frame wraps back to 0.
		for (int i = 0; i < 3; i++) run[i] = e.dealLastBuffer(3, 1, true);
		assertArrayEquals(new int[] { 1, 2, 0 }, new int[] { run[0], run[1], run[2] });
		// a delay of 2 frames moves every second call
		e.setIndex(0);
		// With a delay of 2, the first call keeps the index at 0 and the second moves it on to 1.
		assertEquals(0, e.dealLastBuffer(3, 2, true));
		assertEquals(1, e.dealLastBuffer(3, 2, true));
	}

	@Test
	public void bufferTimeFiresOncePerPeriod() {
		EffBuffer e = new EffBuffer();
		// Each call adds 400 toward the period of 1000: 400, 800, then 1200 fires, and the count
		// starts over so the fourth call does not fire.
		MyScene.time = 400;
		assertFalse(e.bufferTime(0, 1000));
		assertFalse(e.bufferTime(0, 1000));
		assertTrue(e.bufferTime(0, 1000));
		assertFalse(e.bufferTime(0, 1000));
	}

	/** DataDraw cuts a digit strip by Utils.getPoints_: 11-column sheets draw -1 as cell 0. */
	@Test
	public void digitsPickTheirCells() {
		final ArrayList<Integer> frames = new ArrayList<Integer>();
		// The 110×10 sheet splits into 11 cells of 10 px, and brushDraw only records which cell
		// each digit asks for.
		TextTureSp t = new TextTureSp(Bitmap.createBitmap(110, 10, Bitmap.Config.ARGB_8888)) {
			@Override
			public void brushDraw(Canvas c, float x, float y, int w, int h, int row, int frame,
					boolean a, boolean b, Paint p) {
				frames.add(frame);
			}
		};
		Canvas c = new Canvas(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888));
		DataDraw.drawData(c, 0, 0, 305, 10, 1, t, 3, DataDraw.TYPE4);
		DataDraw.drawData(c, 0, 0, 42, -11, 1, t, 3, DataDraw.TYPE4);
		DataDraw.drawData(c, 0, 0, -1, -11, 1, t, 3, DataDraw.TYPE4);
		assertEquals("[3, 0, 5, 5, 3, 0]", frames.toString());
	}
}

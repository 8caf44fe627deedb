package xixi.avg.sprite;

import sr.xixi.tdhj.MyGameCanvas;

/** Screen pixels to the 960x540 layout. */
public class PointF {
	public static float getX_(int x) {
		return x * 960f / MyGameCanvas.SCREEN_WIDTH;
	}

	public static float getY_(int y) {
		return y * 540f / MyGameCanvas.SCREEN_HEIGHT;
	}
}

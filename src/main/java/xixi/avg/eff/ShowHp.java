/*
 * Floating number: setHpDataS places and shows a value, deal lifts it 2 pixels per tick for 50
 * ticks and then hides it, and draw paints the integer while shown.
 */
package xixi.avg.eff;

import android.graphics.Canvas;

import xixi.avg.TDEff.TdBitData;
import xixi.avg.add.DataDraw;

public class ShowHp {

	private float x, y;

	private boolean isDraw;

	private int data;

	private int count;

	public void draw(Canvas c) {
		if (isDraw) {
			DataDraw.drawData(c, x, y, data, 10, 1, TdBitData.hpBrushT[0], 3,
					3);
		}
	}

	public void deal() {
		if (isDraw) {
			if (count < 50) {
				count++;
				y -= 2;
			} else {
				isDraw = false;
				count = 0;
			}
		}
	}

	public ShowHp setHpDataS(float atk, float x, float y) {
		data = (int) (atk);
		count = 0;
		this.x = x;
		this.y = y;
		isDraw = true;
		return this;
	}

}

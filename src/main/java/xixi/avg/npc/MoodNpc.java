/*
 * Mood icons fly from where they were created toward the fixed point (-5,-5) and then credit their
 * mood to Map.opd. create puts an idle instance into a shared static list, deal moves it each
 * tick, and the first draw after arrival removes it from the list and calls chageMood. dealI and
 * drawI walk the list from the end, so an icon that removes itself during drawI does not cause
 * another to be skipped.
 */
package xixi.avg.npc;

import android.graphics.Canvas;
import android.graphics.RectF;

import java.util.ArrayList;

import xixi.avg.Map;
import xixi.avg.TDEff.TdBitData;
import xixi.avg.add.Action;
import xixi.avg.data.MyTdData;
import xixi.avg.data.NpcBaseData;

public class MoodNpc extends Action {

	private RectF r = new RectF();

	private float x, y, spX, spY;

	private int mood, place;

	/**
	 * 0 means idle and reusable by create, 1 means flying, and 2 means arrived and waiting for
	 * draw to credit the mood.
	 */
	private byte isShow;

	private static final float X = -5;
	private static final float Y = -5;
	private static final float SP = 5;

	private static ArrayList<MoodNpc> list = new ArrayList<MoodNpc>();

	public void create(float x1, float y1, int npc, boolean isMood) {
		if (isShow == 0) {
			isShow = 1;
			x = x1;
			y = y1;
			r.set(x, y, x + 60, y + 60);
			mood = NpcBaseData.getMOOD(npc);
			if (isMood) {
				// The bonus scales the base value; for example, a base of 100 with getMoodsData
				// 0.2 gives (int)(100 * 1.2) = 120.
				mood = (int) (mood * (1 + MyTdData.getMoodsData()));
			}
			list.add(this);
		}
	}

	@Override
	public void draw(Canvas c) {
		if (isShow == 1) {
			TdBitData.moodEff[0].drawTexture(c, x, y, null);
		} else if (isShow == 2) {
			list.remove(this);
			isShow = 0;
			Map.opd.chageMood(mood);
		}
	}

	@Override
	public void deal() {
		if (isShow == 1) {
			dealMove();
			// Arrival needs both coordinates at the target; the clamping in dealMove and dealY
			// makes them land on it exactly.
			if (x <= X && y <= Y) {
				isShow = 2;
			}
		}
	}

	private void dealMove() {
		if (X < x) {
			place = 3;
		} else {
			place = 4;
		}
		// The longer axis moves a full SP per tick, and the shorter axis gets a proportional step
		// capped at SP. For example, from (95,45): w=-100 and h=-50, so spX=-20, spY=-50/20=-2.5,
		// and then spX becomes -5.
		float w = X - x;
		float h = Y - y;
		if (Math.abs(w) >= Math.abs(h)) {
			spX = (w) / SP;
			spY = h / Math.abs(spX);
			if (Math.abs(spY) >= SP) {
				if (spY >= 0) {
					spY = SP;
				} else {
					spY = -SP;
				}
			}
			if (w >= 0) {
				spX = SP;
			} else {
				spX = -SP;
			}
		} else {
			spY = h / SP;
			spX = (w) / Math.abs(spY);
			if (Math.abs(spX) >= SP) {
				if (spX >= 0) {
					spX = SP;
				} else {
					spX = -SP;
				}
			}
			if (h >= 0) {
				spY = SP;
			} else {
				spY = -SP;
			}
		}
		// place records which side of X the icon starts on, so a step that would pass the target
		// snaps to X instead of overshooting.
		switch (place) {
		case 3:
			if (x + spX <= X) {
				x = X;
			} else {
				x += spX;
			}
			dealY();
			break;
		case 4:
			if (x + spX >= X) {
				x = X;
			} else {
				x += spX;
			}
			dealY();
			break;
		}
	}

	private void dealY() {
		if (spY >= 0) {
			if (y + spY >= Y) {
				y = Y;
			} else {
				y += spY;
			}
		} else {
			if (y + spY <= Y) {
				y = Y;
			} else {
				y += spY;
			}
		}
	}

	public static final void drawI(Canvas c) {
		for (int i = list.size() - 1; i >= 0; i--) {
			list.get(i).draw(c);
		}
	}

	public static final void dealI() {
		for (int i = list.size() - 1; i >= 0; i--) {
			list.get(i).deal();
		}
	}

	public static final void clean() {
		list.removeAll(list);
	}

}

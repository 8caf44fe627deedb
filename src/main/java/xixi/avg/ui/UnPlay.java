/*
 * Shows the end-of-level result dialog for a win or a fail, with two navigation buttons each. Both
 * inner views scale their panel from the shared static sc, which setShowPass resets to 0. dealView
 * then raises sc by 0.025 per call until it reaches 1. The fail view first shows one panel, then
 * switches to a second panel with level statistics once the scale is full and its buffer timer
 * fires.
 */
package xixi.avg.ui;

import android.graphics.Canvas;
import android.graphics.RectF;

import sr.xixi.tdhj.MyScene;

import xixi.avg.Map;
import xixi.avg.MyTD;
import xixi.avg.TDEff.TdBitData;
import xixi.avg.add.DataDraw;
import xixi.avg.add.EffBuffer;
import xixi.avg.add.dialog.DialogView;
import xixi.avg.add.dialog.OnDialogClick;
import xixi.avg.add.dialog.SimpleDialog;
import xixi.avg.sprite.TextTureSp;

/**过关结果弹出*/
public class UnPlay {
	private byte playState;
	/**
	 * Values accepted by setShowPass; any other value opens no dialog.
	 */
	public static final byte ONPASSWIN = 1,ONPASSFAIL=2;
	public void setShowPass(byte type) {
		playState = type;
		// Resetting sc makes each new result panel grow from zero.
		sc = 0;
		float x, y;
		switch (playState) {
		case ONPASSWIN:
			x = TdBitData.passplay[0].tx;
			y = TdBitData.passplay[0].ty;
			// Button rectangles are offsets from the win panel origin; button 1 calls
			// setMenu(false) and button 2 calls setMenu(true).
			MyTD.tdPlay(13); 
			new SimpleDialog(null, x, y).//
					setButton1(null, new RectF(144 + x, y + 327, 247 + x, y + 434), new OnDialogClick() {
						public void onclick(SimpleDialog dia, byte type) {
							dia.disMiss();
							MyScene.setMenu(false);
						}
					})//
					.setButton2(null, new RectF(416 + x, y + 327, 515 + x, y + 434), new OnDialogClick() {
						public void onclick(SimpleDialog dia, byte type) {
							dia.disMiss();
							MyScene.setMenu(true);
						}
					})//
					 .addView(new ViewWin())
					.show();
			break;
		case ONPASSFAIL:
			// The dialog is anchored at passplay[2], the panel ViewFail switches to, while
			// ViewFail first draws passplay[1]. Button 1 calls setMenu(false) and button 2 replays
			// through MyScene.resPlay.
			x = TdBitData.passplay[2].tx;
			y = TdBitData.passplay[2].ty;
			new SimpleDialog(null, x, y).//
					setButton1(null, new RectF(42 + x, y + 219, 161 + x, y + 320), new OnDialogClick() {
						public void onclick(SimpleDialog dia, byte type) {
							MyScene.setMenu(false);
							dia.disMiss();
						}
					})//
					.setButton2(null, new RectF(320 + x, y + 219, 425 + x, y + 320), new OnDialogClick() {
						public void onclick(SimpleDialog dia, byte type) {
							MyScene.resPlay();
							dia.disMiss();
						}
					})//
					 .addView(new ViewFail())
					.show();
			break;

		}
	}

	public void draw(Canvas c, float x, float y) {
		switch (playState) {
		default:
			break;
		}
	}

	class ViewFail extends DialogView{
		/**
		 * Starts on panel 1 and changes only once, to panel 2.
		 */
		int index=1;
		EffBuffer eb=new EffBuffer();
		public void draw(Canvas c, float x, float y) {
			MyScene.backBG.drawTexture(c, null);
			TextTureSp t = TdBitData.passplay[index];
			t.setScale1(sc);
			t.drawTexture(c, null);
			// Statistics are drawn only on panel 2: each and maxEach on one row, onPass 40 px
			// below.
			if(index==2){
				int each = Map.opd.each,
				maxEach = Map.opd.maxEach,
				 onPass = Map.opd.onPass;
               DataDraw.drawData(c, 292 + t.tx, 140 + t.ty, each, 11, 1,TdBitData.hpBrushT[5], 5, 6);
               DataDraw.drawData(c, t.tx + 298, t.ty + 140, -1, 11, 1,TdBitData.hpBrushT[5], 2, 4);
               DataDraw.drawData(c, t.tx + 328, t.ty + 140, maxEach, 11, 1,TdBitData.hpBrushT[5], 5, 4);
               DataDraw.drawData(c, t.tx + 272, t.ty + 180, onPass, 11, 1,TdBitData.hpBrushT[5], 3, 3);
			}
		}

		public void deal() {
			dealView();
			if (index != 2) {
				// The timer is polled only after sc reaches 1; once it returns true, sound 12
				// plays and index becomes 2, so this block never runs again.
				if (sc == 1 && eb.bufferTime(0, 1000)) {
					MyTD. tdPlay(12);
					index = 2;
				}
			}
		}
	}
	
	class ViewWin extends DialogView{

		public void draw(Canvas c, float x, float y) {
			MyScene.backBG.drawTexture(c, null);
			TextTureSp t = TdBitData.passplay[0];
			t.setScale1(sc);
			t.drawTexture(c, null);
			
            // The YB and jnd values are drawn on two rows 60 px apart on the win panel.
            DataDraw.drawData(c, t.tx + 340, 232 + t.ty, Map.opd.YB, 11, 1,TdBitData.hpBrushT[5], 3, 2);
            DataDraw.drawData(c, t.tx + 340, 292 + t.ty, Map.opd.jnd, 11, 1,TdBitData.hpBrushT[5], 3, 2);
		}

		public void deal() {
			dealView();
		}
	}
	/**
	 * Static, so both views and all UnPlay instances share one scale.
	 */
	private static float sc;

	public static final void draw(Canvas c) {

	}
	private void dealView() {
		float v = 0.025f;
		// Adds 0.025 unless the sum would reach 1, then clamps to exactly 1, so the growth takes
		// about forty calls.
		if (sc + v < 1)
			sc += v;
		else
			sc = 1;
	}
}

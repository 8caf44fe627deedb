/*
 * NPC book popup: setShowNpcBook starts an opening animation for an entry the saved data allows,
 * and deal advances it through EffBuffer. When the first run ends, setDialog loads that NPC's
 * illustration, opens a SimpleDialog with this view added, and moves to the second animation
 * state. draw(Canvas) paints the animation frame, and draw(Canvas,x,y) paints the illustration
 * with the attack, magic and HP figures over the dialog background. The dialog's button is the
 * only path that clears isShow and isAnima.
 */
package xixi.avg.npc;

import android.graphics.Canvas;
import android.graphics.RectF;

import sr.xixi.tdhj.MyGameCanvas;
import sr.xixi.tdhj.MyScene;

import xixi.avg.MyTD;
import xixi.avg.TDEff.TdBitData;
import xixi.avg.add.DataDraw;
import xixi.avg.add.EffBuffer;
import xixi.avg.add.dialog.DialogView;
import xixi.avg.add.dialog.OnDialogClick;
import xixi.avg.add.dialog.SimpleDialog;
import xixi.avg.data.NpcBaseData;
import xixi.avg.sprite.ImageSprite;
import xixi.avg.sprite.TextTureSp;
import xixi.utlis.Utils;

public class NpcBookView extends DialogView {

	private ImageSprite is;

	private EffBuffer eb;

	private boolean isShow, isPrompt;

	/**
	 * isAnima is 0 when idle, 1 while opening, and 2 after the dialog is shown. npcName is the
	 * 1-based entry number.
	 */
	private int isAnima, npcName, showPrompt;

	private TextTureSp t;

	private final static float x = 5, y = 80, w = 57, h = 57;

	private static final int MAXSHOWTIME = 10000;

	/**
	 * Indexed by npcName - 1 to build the image path under imgs/illustration.
	 */
	private static final String pathName[] = { "mt", "yh", "el", "wx", "gh",
			"mm", "xmgh", "nt", "mw", "ms", "cc", "xt", "xm", "ql", "jjy", "sbs" };

	public NpcBookView() {
		is = new ImageSprite();
		eb = new EffBuffer();
	}

	public void init() {
		isShow = false;
		isAnima = 0;
		isPrompt = false;
		npcName = 0;
		showPrompt = 0;
		t = null;
		is.setOffset(5);
		is.setRectf(x, y, x + w, y + h);
	}

	public void draw(Canvas c) {
		if (isAnima != 0) {
			MyGameCanvas.setMaxS(c);
			int frame = eb.getIndex();
			// Frame 5 of npcBookEff is the dialog background used elsewhere, so the animation
			// stops at frame 4.
			if (frame == 5)
				frame = 4;

			TdBitData.npcBookEff[frame].drawTexture(c, null);
			c.restore();
		}
	}

	@Override
	public void deal() {
		if (isAnima != 0) {
			// The second argument is 2 while opening and 4 afterwards. When the call returns -1,
			// the first run opens the dialog, and every run restarts the buffer at frame 2.
			if (eb.dealLastBuffer(6,isAnima == 2 ? 4 : 2,false) == -1) {
				if (isAnima == 1) {
					setDialog();
					isAnima = 2;		
				}	
				eb.setIndex(2);
			}	
		} else if (isPrompt) {
			// The prompt timer adds each frame's sleep value and stops once it would reach
			// MAXSHOWTIME.
			if (showPrompt + MyScene.getSleep() < MAXSHOWTIME) {
				showPrompt += MyScene.getSleep();
			} else {
				isPrompt = false;
				showPrompt = 0;
			}
		}
	}

	@Override
	public void draw(Canvas c, float x, float y) {
		if (isShow) {
			float tx = TdBitData.npcBookEff[5].tx, ty = TdBitData.npcBookEff[5].ty;
			t.drawTexture(c, tx - 2, ty, null);
			DataDraw.drawData(c, tx + 178, ty + 342, (int) (NpcBaseData
					.getPD(npcName)), 10, 0, TdBitData.hpBrushT[1], 3, 1);// 攻击力
			DataDraw.drawData(c, tx + 254, ty + 342, (int) (NpcBaseData
					.getMD(npcName)), 10, 0, TdBitData.hpBrushT[1], 3, 1);// 魔法
			DataDraw.drawData(c, tx + 324 + 10, ty + 342, // 血量
					(int) (NpcBaseData.gethp(npcName)), 10, 0,
					TdBitData.hpBrushT[1], 5, 1);
		}
	}

	public void setShowNpcBook(int type) {
		// type is 1-based, while the saved data is indexed from 0.
		if (MyScene.data.isShowNpcBook(type - 1)) {
			MyTD.tdPlay(0);
			showPrompt = 0;
			npcName = type;
			isAnima = 1;
		}
	}

	private void setDialog() {
		// The texture is loaded only when no cached one exists for this entry. The cache array is
		// passed to bitmapRecycle before the new one is stored.
		if (TdBitData.npcBook1[npcName-1]==null) {
			Utils.bitmapRecycle(TdBitData.npcBook1);
			TdBitData.npcBook1[npcName - 1] = new TextTureSp(
					Utils.getTosdcardImage("imgs/illustration/" + pathName[npcName - 1]), 117, 66);
		}
		
		System.out.println("npctujian---------------");
		
		
		t = TdBitData.npcBook1[npcName-1];
		
		// The close button's rectangle is placed relative to the background texture's origin.
		final float x1 = TdBitData.npcBookEff[5].tx, y1 = TdBitData.npcBookEff[5].ty;
		
		(new SimpleDialog(TdBitData.npcBookEff[5].setT2(MyScene.backBG), 0, 0))
				.setButton1(
						null,
						new RectF(x1 + 5, y1 + 463, x1 + 113, y1 + 539),
						new OnDialogClick() {

							@Override
							public void onclick(SimpleDialog dia, byte type) {
								dia.disMiss();
								isShow = false;
								isAnima = 0;
							}
						}).addView(this).show();
		// Set after show so that draw(Canvas,x,y) starts painting the card content.
		isShow = true;
	}

}

/*
 * Shows one illustrated book entry as a dialog. setShowNpcBook picks a 1-based entry and starts
 * the opening animation, and deal advances its frames on each tick. When the first pass ends,
 * setDialog loads the entry's picture and opens a SimpleDialog on frame 5 of
 * TdBitData.tdBookFrame. The picture is drawn by draw(Canvas, float, float), and the static
 * drawTextI pass then draws each instance's labels on top, using the X and Y saved by that draw.
 */
package xixi.avg.npc;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Layout;

import java.util.ArrayList;

import sr.xixi.tdhj.AAndroidLibgdxActivity;
import sr.xixi.tdhj.MyGameCanvas;
import sr.xixi.tdhj.MyScene;

import xixi.avg.TDEff.TdBitData;
import xixi.avg.add.EffBuffer;
import xixi.avg.add.dialog.DialogView;
import xixi.avg.add.dialog.OnDialogClick;
import xixi.avg.add.dialog.SimpleDialog;
import xixi.avg.data.MyTdData;
import xixi.avg.sprite.TextSprite;
import xixi.avg.sprite.TextTureSp;
import xixi.utlis.TextDrawImp;
import xixi.utlis.Utils;

public class TdBookView extends DialogView implements TextDrawImp {
	/**
	 * Points to the most recently constructed instance.
	 */
	public static TdBookView mine;
	/**
	 * Indexed by entry number minus one, so entries run from 1 to 8; for example, entry 3 loads
	 * imgs/illustration/tujian3.
	 */
	private static final String pathName[] = new String[] {
		"tujian1","tujian2","tujian3","tujian4","tujian5","tujian6","tujian7","tujian8"
	};
	/**
	 * Shares its index with nameEffB, and index 0 is empty in both arrays.
	 */
	private static final String nameEffA[] = new String[]{
		"", "基础物攻:18","基础魔攻:25","基础魔攻:30","基础魔攻:25","基础物攻:32","混合攻击:200","阵法辅助"
	};
	private static final String nameEffB[] = new String[]{
		"","附带效果:溅射","附带效果:群伤","附带效果:多重射","附带效果:减速","附带效果:连射","附带效果:炼妖","可使用阵法图纸"
	};
	private EffBuffer eb = new EffBuffer();
	/**
	 * Each constructor adds its instance here, so drawTextI reaches every instance's labels.
	 */
	private static ArrayList<TextDrawImp> strList = new ArrayList<TextDrawImp>();
	/**
	 * 0 means idle, 1 means the opening animation before the dialog exists, and 2 means the
	 * animation while the dialog is shown.
	 */
	public int isAnima;
	/**
	 * Saved by draw(Canvas, float, float) and reused by drawText, so the labels follow the last
	 * drawn picture position.
	 */
	private float X, Y;
	private TextSprite ts = new TextSprite(), ts1 = new TextSprite();
	private TextTureSp t;
	private int npcName;
	private boolean isShow;
	public boolean isCallJiHuo = false;
	public TdBookView(){
		mine = this;
		ts.setSize(18);
		ts.setBold(false, 0);
		ts.setSharder(true);
		ts.setColor(-1);
		ts.setSharX(0.01f, 0.30f);
		ts.setTextAlign(Paint.Align.LEFT);
		ts.setPlace(Layout.Alignment.ALIGN_NORMAL);
		ts1.setSize(24);
		ts1.setSharder(true);
		ts1.setSharC(0xffF00595, 0xff0000ff);
		ts1.setSharX(0.4f, 0.5f);
		ts.setTextAlign(Paint.Align.LEFT);
		ts.setPlace(Layout.Alignment.ALIGN_NORMAL);
		strList.add(this);
	}

	public void init() {
		isAnima = 0;
		isShow = false;
		npcName = 0;
		t = null;
		isCallJiHuo = false;
	}

	public void draw(Canvas c) {
		if(isAnima==0) return;
		MyGameCanvas.setMaxS(c);
		int frame = eb.getIndex();
		// Frame 5 of tdBookFrame serves as the dialog background, so the animation shows frame 4
		// in its place.
		if(frame==5) frame = 4;
		TdBitData.tdBookFrame[frame].drawTexture(c, null);
		c.restore();
	}

	@Override
	public void deal() {
		if(isAnima!=0){
			// Stage 1 passes 2 and stage 2 passes 4 as the second argument. Each time the buffer
			// reports -1, the index resets to 2, and only the report in stage 1 builds the dialog.
			if(eb.dealLastBuffer(6, isAnima==2?4:2, false)==-1){
				if(isAnima==1){
					setDialog();
					isAnima = 2;
				}
				eb.setIndex(2);
			}
		}else{
			// While idle, openOfficial(false) is retried on each tick until it returns true, and
			// then it is no longer called from here.
			if(!isCallJiHuo) isCallJiHuo = AAndroidLibgdxActivity.context.openOfficial(false);
		}
	}

	@Override
	public void draw(Canvas c, float x, float y){
		if(isShow){
			X = TdBitData.tdBookFrame[5].tx;
			Y = TdBitData.tdBookFrame[5].ty;
			t.drawTexture(c, X, Y, null);
		}
	}

	public void setShowNpcBook(int type) {
		npcName = type;
		// Nothing is loaded here; deal builds the dialog once the opening animation ends.
		isAnima = 1;
	}
	
	private void setDialog(){
		int npcName = this.npcName;
		// Pictures are cached in npcBook2. On a miss, the whole cache array is passed to
		// Utils.bitmapRecycle before the image is loaded.
		if(TdBitData.npcBook2[npcName-1]==null){
			Utils.bitmapRecycle(TdBitData.npcBook2);
			TdBitData.npcBook2[npcName-1] 
					= new TextTureSp(Utils.getTosdcardImage(
						"imgs/illustration/"+pathName[npcName-1]), 65, 52);
		}
		t = TdBitData.npcBook2[npcName-1];
		float x = TdBitData.tdBookFrame[5].tx, y = TdBitData.tdBookFrame[5].ty;
		new SimpleDialog(
				TdBitData.tdBookFrame[5].setT2(MyScene.backBG), 0,0)
			.setButton1(null, 
					new RectF(x - 5, 356 + y, 100 + x, 452 + y), new OnDialogClick() {
				@Override
				public void onclick(SimpleDialog dia, byte type) {
					isAnima = 0;
					dia.disMiss();
					isShow = false;
					// Uses the same latch as deal, but passes true.
					if(!isCallJiHuo) isCallJiHuo = 
							AAndroidLibgdxActivity.context.openOfficial(true);
				}
			}).addView(this).show();
		// From here on, draw and drawText render the picture and its labels.
		isShow = true;
	}

	@Override
	public void drawText(Canvas c) {
		if(isShow){
			// The number from MyTdData.getCreateMood goes above the two effect lines, which are 20
			// pixels apart.
			ts1.draw(c, ""+MyTdData.getCreateMood(npcName-1, -1), X + 200, Y + 284);
			ts.draw(c, nameEffA[npcName-1], X + 174, Y + 344);
			ts.draw(c, nameEffB[npcName-1],X + 174, Y + 344 + 20);
		}
	}
	
	public static void drawTextI(Canvas c) {
		// Walks the list from the newest instance to the oldest.
		for(int i=strList.size() - 1; i>=0; i--){
			strList.get(i).drawText(c);
		}
	}
}

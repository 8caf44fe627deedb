/*
 * Loads and draws the textures of a passive-skill screen: fifteen skill sprites and seven text
 * panels, all created by init and released by disposs, so init must run before any draw call.
 * Indices 0-6 of PassiveSkills are one icon set and 7-13 a second set placed at the same
 * positions, with index 14 a marker. drawUp picks one icon from each pair using the saved level
 * data in MyScene.data. drawType draws the panel for one selected skill type, its current and next
 * effect numbers, the marker over that skill, and a level badge for every skill.
 */
package xixi.avg.ui;

import android.graphics.Canvas;

import sr.xixi.tdhj.MyScene;

import xixi.avg.TDEff.TdBitData;
import xixi.avg.add.DataDraw;
import xixi.avg.data.save.GameData;
import xixi.avg.sprite.TextTureSp;
import xixi.utlis.Utils;

public class PassiveMagicBitData {
	/**
	 * Index i and index i+7 share a position (0 and 7 both at 209,165), so either can be drawn in
	 * the same slot; index 14 is the marker.
	 */
	public static final TextTureSp[] PassiveSkills = new TextTureSp[15];
	/**
	 * One panel per skill type 0-6, all drawn at 200,340.
	 */
	public static final TextTureSp[] PassiveText = new TextTureSp[7];

	/**
	 * Recycles every bitmap in both arrays; init must run again before anything here is drawn.
	 */
	public static void disposs() {
		Utils.bitmapRecycle(PassiveSkills);
		Utils.bitmapRecycle(PassiveText);
	}

	public static void init() {
		PassiveSkills[0] = new TextTureSp(Utils.getTosdcardImage("imgs/magicEff/bdj1"), 209, 165);
		PassiveSkills[1] = new TextTureSp(Utils.getTosdcardImage("imgs/magicEff/bdj2"), 347, 113);
		PassiveSkills[2] = new TextTureSp(Utils.getTosdcardImage("imgs/magicEff/bdj3"), 510, 113);
		PassiveSkills[3] = new TextTureSp(Utils.getTosdcardImage("imgs/magicEff/bdj4"), 660, 113);

		PassiveSkills[4] = new TextTureSp(Utils.getTosdcardImage("imgs/magicEff/bdj5"), 347, 219);
		PassiveSkills[5] = new TextTureSp(Utils.getTosdcardImage("imgs/magicEff/bdj6"), 510, 219);

		PassiveSkills[6] = new TextTureSp(Utils.getTosdcardImage("imgs/magicEff/bdj7"), 660, 219);
		PassiveSkills[7] = new TextTureSp(Utils.getTosdcardImage("imgs/magicEff/bdj8"), 209, 165);
		PassiveSkills[8] = new TextTureSp(Utils.getTosdcardImage("imgs/magicEff/bdj9"), 347, 113);

		PassiveSkills[9] = new TextTureSp(Utils.getTosdcardImage("imgs/magicEff/bdj10"), 510, 113);
		PassiveSkills[10] = new TextTureSp(Utils.getTosdcardImage("imgs/magicEff/bdj11"), 660, 113);

		PassiveSkills[11] = new TextTureSp(Utils.getTosdcardImage("imgs/magicEff/bdj12"), 347, 219);
		PassiveSkills[12] = new TextTureSp(Utils.getTosdcardImage("imgs/magicEff/bdj13"), 510, 219);

		PassiveSkills[13] = new TextTureSp(Utils.getTosdcardImage("imgs/magicEff/bdj14"), 660, 219);
		// drawType always draws this marker at the selected icon's coordinates, so its own
		// position is not used there.
		PassiveSkills[14] = new TextTureSp(Utils.getTosdcardImage("imgs/magicEff/bdjk"), -4, -8);
		for (int i = 0; i < PassiveText.length; i++) {
			// The image number is offset by 8, so i=0 loads jnxg8 and i=6 loads jnxg14.
			PassiveText[i] = new TextTureSp(Utils.getTosdcardImage("imgs/magicEff/jnxg" + (i + 8)), 200, 340);
		}
	}

	/**
	 * Learn and level-up buttons are shared with MagicTreeBitData rather than loaded here.
	 */
	public static void drawLearn(Canvas c, boolean is) {
		MagicTreeBitData.drawLearn(c, is);
	}

	public static void drawUpLv(Canvas c, boolean is) {
		MagicTreeBitData.drawUpLv(c, is);
	}

	public static void drawUp(Canvas c) {
		// The second-set icon i+7 is shown only while a skill has level 0 and isBDMagicUp is
		// false; for example skill 2 in that state draws PassiveSkills[9], otherwise
		// PassiveSkills[2].
		for (int i = 0; i < 7; i++) {
			if (MyScene.data.getBDLv(i) == 0 && !MyScene.data.isBDMagicUp(i))
				PassiveSkills[i + 7].drawTexture(c, null);
			else
				PassiveSkills[i].drawTexture(c, null);
		}
	}

	/**
	 * type must be 0-6, since it indexes PassiveText and the first seven icons directly.
	 */
	public static void drawType(int type, Canvas c) {
		PassiveText[type].drawTexture(c, null);
		drawBDEffct(c, type, PassiveText[type].tx, PassiveText[type].ty);
		float x = PassiveSkills[type].tx;
		float y = PassiveSkills[type].ty;
		PassiveSkills[14].drawTexture(c, x, y, null);
		// Runs over 7-13, skipping the marker at 14; drawLv maps each index back to skill i-7.
		for (int i = 7; i < PassiveSkills.length - 1; i++) {
			drawLv(c, i);
		}
	}

	/** 等级 */
	private static void drawLv(Canvas c, int i) {
		// The badge sits 50 px right of and 5 px above icon i, which is the same spot as icon i-7
		// because the two share positions.
		float x = PassiveSkills[i].tx + 50;
		float y = PassiveSkills[i].ty - 5;
		int lv = MyScene.data.getBDLv(i - 7);
		// Below the maximum, a frame plus the level digits 25 px further right are drawn; at the
		// maximum a single max badge replaces both.
		if (!GameData.isBDMax(lv)) {
			MagicTreeBitData.MagicFrame[9].drawTexture(c, x, y, null);
			DataDraw.drawData(c, x + 25, y, MyScene.data.getBDLv(i - 7), 10, 1, TdBitData.hpBrushT[2], 3, 4);
		} else
			MagicTreeBitData.skillMax[0].drawTexture(c, x, y, null);

	}

	/**画出当前总效果及下一级效果*/
	private static void drawBDEffct(Canvas c, int type, float x, float y) {
		int data =MyScene.data.getBDEffct(type);
		int next =MyScene.data.getBDNextEffct(type);
		// Every type is first shifted 10 px left and 7 px down from the panel origin; cases 0 and
		// 1 then adjust y by -2 and +1.
		int offW =10;
		x-=offW;
		int num=4;
		y+=7;
		// Each case holds hand-tuned x offsets for the current and next values, and the trailing
		// drawData arguments also differ per type. For example, type 3 with a panel at tx 200
		// gives x 190, so the current value is drawn at 595 and the next at 720.
		switch (type) {
		case 0:
			y-=2;
			DataDraw.drawData(c, x +396,y,data, 11, 1, TdBitData.hpBrushT[num], 2, 1,2);
			DataDraw.drawData(c, x +527,y,next, 11, 1,TdBitData.hpBrushT[num], 2, 1,2);
			break;
		case 1:
			y+=1;
			DataDraw.drawData(c, x +394,y,data, 11, 1, TdBitData.hpBrushT[num], 2, 3);
			DataDraw.drawData(c, x +519,y,next, 11, 1,TdBitData.hpBrushT[num], 2, 3);
			break;
		case 2:
			DataDraw.drawData(c, x +393,y,data, 11, 1, TdBitData.hpBrushT[num], 2, 3);
			DataDraw.drawData(c, x +527,y,next, 11, 1,TdBitData.hpBrushT[num], 2, 3);
			break;
		case 3:
			DataDraw.drawData(c, x +405,y,data, 11, 1, TdBitData.hpBrushT[num], 2, 3);
			DataDraw.drawData(c, x +530,y,next, 11, 1,TdBitData.hpBrushT[num], 2, 3);
			break;
		case 4:
			DataDraw.drawData(c, x +378,y,data, 11, 1, TdBitData.hpBrushT[num], 2, 3);
			DataDraw.drawData(c, x +503,y,next, 11, 1,TdBitData.hpBrushT[num], 2, 1);
			break;
		case 5:
			DataDraw.drawData(c, x +380,y,data, 11, 1, TdBitData.hpBrushT[num], 2, 1);
			DataDraw.drawData(c, x +506,y,next, 11, 1,TdBitData.hpBrushT[num], 2, 1);
			break;
		case 6:
			DataDraw.drawData(c, x +410,y,data, 11, 1, TdBitData.hpBrushT[num], 2, 1);
			DataDraw.drawData(c, x +535,y,next, 11, 1,TdBitData.hpBrushT[num], 2, 1);
			break;
		// Types outside 0-6 draw no numbers.
		default:
			break;
		}
	}
}

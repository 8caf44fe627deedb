/*
 * Holds the pictures for the skill tree frame and the active skill page in static arrays. init
 * loads each picture from storage together with its screen position, and disposs recycles them.
 * MagicTree calls the draw methods in order each frame: drawTest for the background frame, then
 * drawLearn or drawUpLv for the button, then drawUp, drawType and drawActive or drawPassive for
 * the page. Skill data such as levels, effect values and upgrade rules is read from MyScene.data.
 */
package xixi.avg.ui;

import android.graphics.Canvas;

import sr.xixi.tdhj.MyScene;

import xixi.avg.TDEff.TdBitData;
import xixi.avg.add.DataDraw;
import xixi.avg.data.save.GameData;
import xixi.avg.sprite.TextTureSp;
import xixi.utlis.Utils;

public class MagicTreeBitData {
	
	public static final int x=892;

	public static final int y=250;
	
	// 框架图片
	public static final TextTureSp [] MagicFrame=new TextTureSp[18];
	
	// 主动技能图标
	public static final TextTureSp [] ActiveSkills=new TextTureSp[15];
	// 主动技能说明
	public static final TextTureSp [] ActiveText=new TextTureSp[7];
	
	// 满级
	public static final TextTureSp [] skillMax=new TextTureSp[1];
	
	/**
	 * 释放
	 */
	public static void disposs() {
		Utils.bitmapRecycle(MagicFrame);
		Utils.bitmapRecycle(ActiveSkills);
		Utils.bitmapRecycle(ActiveText);
		Utils.bitmapRecycle(skillMax);
	}
	
	public static final int NEXTW=68,NEXTH=56;
	public static void init() {
		
		MagicFrame[0]=new TextTureSp(Utils.getTosdcardImage("imgs/magicEff/jnk1"),0,0);
		MagicFrame[1]=new TextTureSp(Utils.getTosdcardImage("imgs/magicEff/jnk2"),100,49.5f);
		MagicFrame[2]=new TextTureSp(Utils.getTosdcardImage("imgs/magicEff/jnk4"),868, 447);
		
		MagicFrame[4]=new TextTureSp(Utils.getTosdcardImage("imgs/magicEff/jnk5"),659,389);
		MagicFrame[5]=new TextTureSp(Utils.getTosdcardImage("imgs/magicEff/jnk6"),659,389);
		MagicFrame[6]=new TextTureSp(Utils.getTosdcardImage("imgs/magicEff/jnk7"),659,389);
		MagicFrame[7]=new TextTureSp(Utils.getTosdcardImage("imgs/magicEff/jnk8"),197,402);
		MagicFrame[8]=new TextTureSp(Utils.getTosdcardImage("imgs/magicEff/jnk9"),470,402);
		// 等级框
		MagicFrame[9]=new TextTureSp(Utils.getTosdcardImage("imgs/magicEff/jnk10"),0,0);
		MagicFrame[10]=new TextTureSp(Utils.getTosdcardImage("imgs/magicEff/jnk11"),659,389);
		MagicFrame[11]=null;
		
		int frameX=66,frameY=86;
		MagicFrame[12]=new TextTureSp(Utils.getTosdcardImage("imgs/magicEff/jnk13"),frameX,frameY);
		MagicFrame[13]=new TextTureSp(Utils.getTosdcardImage("imgs/magicEff/jnk14"),frameX,220);

		// 响应
		int altX=frameX+20,altY=107;
		MagicFrame[14]=new TextTureSp(Utils.getTosdcardImage("imgs/magicEff/jnk15"),altX,241);
		MagicFrame[15]=new TextTureSp(Utils.getTosdcardImage("imgs/magicEff/jnk16"),altX,241);
		MagicFrame[16]=new TextTureSp(Utils.getTosdcardImage("imgs/magicEff/jnk17"),altX,altY);
		MagicFrame[17]=new TextTureSp(Utils.getTosdcardImage("imgs/magicEff/jnk18"),altX,altY);
		
		// 主动技能
		ActiveSkills[0]=new TextTureSp(Utils.getTosdcardImage("imgs/magicEff/zj1"),209,165);
		ActiveSkills[1]=new TextTureSp(Utils.getTosdcardImage("imgs/magicEff/zj2"),347,113);
		ActiveSkills[2]=new TextTureSp(Utils.getTosdcardImage("imgs/magicEff/zj3"),510,113);
		ActiveSkills[3]=new TextTureSp(Utils.getTosdcardImage("imgs/magicEff/zj4"),660,113);
		ActiveSkills[4]=new TextTureSp(Utils.getTosdcardImage("imgs/magicEff/zj5"),347,219);
		ActiveSkills[5]=new TextTureSp(Utils.getTosdcardImage("imgs/magicEff/zj6"),510,219);
		ActiveSkills[6]=new TextTureSp(Utils.getTosdcardImage("imgs/magicEff/zj7"),660,219);
		
		ActiveSkills[7]=new TextTureSp(Utils.getTosdcardImage("imgs/magicEff/zj8"),209,165);
		ActiveSkills[8]=new TextTureSp(Utils.getTosdcardImage("imgs/magicEff/zj9"),347,113);
		ActiveSkills[9]=new TextTureSp(Utils.getTosdcardImage("imgs/magicEff/zj10"),510,113);
		ActiveSkills[10]=new TextTureSp(Utils.getTosdcardImage("imgs/magicEff/zj11"),660,113);
		ActiveSkills[11]=new TextTureSp(Utils.getTosdcardImage("imgs/magicEff/zj12"),347,219);
		ActiveSkills[12]=new TextTureSp(Utils.getTosdcardImage("imgs/magicEff/zj13"),510,219);
		ActiveSkills[13]=new TextTureSp(Utils.getTosdcardImage("imgs/magicEff/zj14"),660,219);
		// Drawn with an explicit position by drawType, so this stored offset is not the position
		// used there.
		ActiveSkills[14]=new TextTureSp(Utils.getTosdcardImage("imgs/magicEff/zjk"),-4,-4);
		// 效果
		for (int i = 0; i < ActiveText.length; i++) {
			ActiveText[i]=new TextTureSp(Utils.getTosdcardImage("imgs/magicEff/jnxg"+(i+1)),200,340);
		}
		
		// 满级
		skillMax[0]=new TextTureSp(Utils.getTosdcardImage("imgs/magicEff/max"), 0, 0);
		
		
	}
	
	/**
	 * 初始绘制
	 * @param c
	 */
	public static void drawTest(Canvas c) {

		
		MagicFrame[0].drawTexture(c,null);
		
		MagicFrame[1].drawTexture(c,null);
		
		MagicFrame[2].drawTexture(c,null);
		
		MagicFrame[7].drawTexture(c,null);
		
		MagicFrame[8].drawTexture(c,null);
		
		
	}
	
	public static void drawActive(Canvas c) {
		
		float x=MagicFrame[12].tx,y=MagicFrame[12].ty;
		float ax=MagicFrame[13].tx,ay=MagicFrame[13].ty;
		
		// Draws the two tabs at each other's positions, while drawPassive draws them in place;
		// this swap is how the current page is shown.
		MagicFrame[13].drawTextureOf(c,x,y,null);
		
		MagicFrame[12].drawTextureOf(c,ax,ay,null);
		
		MagicFrame[15].drawTexture(c,null);
		
		MagicFrame[16].drawTexture(c,null);
		
	}
	
	public static void drawPassive(Canvas c) {
		
		float x=MagicFrame[12].tx,y=MagicFrame[12].ty;
		float ax=MagicFrame[13].tx,ay=MagicFrame[13].ty;
		
		MagicFrame[12].drawTextureOf(c,x,y,null);
		
		MagicFrame[13].drawTextureOf(c,ax,ay,null);
		
		MagicFrame[14].drawTexture(c,null);
		
		MagicFrame[17].drawTexture(c,null);
		
	}

	/**
	 * 学习按钮
	 * @param c
	 * @param is
	 */
	public static void drawLearn(Canvas c,boolean is) {
		if(is){
			// 可升级
			MagicFrame[4].drawTexture(c,null);
		}else {
			// 不可升级
			MagicFrame[10].drawTexture(c,null);
		}
	}
	/**
	 * 升级按钮
	 * @param c
	 * @param is
	 */
	public static void drawUpLv(Canvas c,boolean is) {
		if(is){
			// 升级
			MagicFrame[5].drawTexture(c,null);
		}else {
			// 不可升级
			MagicFrame[6].drawTexture(c,null);
		}
	}
	
	public static void drawUp(Canvas c) {
		
		for (int i = 0; i < 7; i++) {
			// A skill with level zero that cannot be upgraded is shown with its alternate icon,
			// which is stored seven slots later.
			if(MyScene.data.getLv(i)==0&&!MyScene.data.isMagicUp(i)){
				ActiveSkills[i+7].drawTexture(c,null);
				
			}else{
				ActiveSkills[i].drawTexture(c,null);
			}
			
			
			
		}
		
	}
	
	/**
	 * Type must be from 0 to 6. Draws the description and effect values, places the selection
	 * frame on the icon's position, then draws a level badge for all seven skills.
	 */
	public static void drawType(int type,Canvas c) {
		// 主动
			ActiveText[type].drawTexture(c,null);
			// 绘制效果
			drawEffct(c,type,ActiveText[type].tx,ActiveText[type].ty);
			
			float x=ActiveSkills[type].tx,y=ActiveSkills[type].ty;
			ActiveSkills[14].drawTexture(c,x,y,null);
			
			// Indexes 7 to 13 are used so that drawLv reads the icon position, which equals slot
			// i-7, and the level of skill i-7.
			for (int i = 7; i < ActiveSkills.length-1; i++) {
				drawLv(c, i);
			}
		
		
	}

	private static void drawLv(Canvas c,int i) {
		// The badge sits 50 to the right of and 5 above the icon, with the digits a further 25
		// right; for example, an icon at 209,165 puts the badge at 259,160 and the digits at
		// 284,160.
		float x =ActiveSkills[i].tx+50,y=ActiveSkills[i].ty-5;
		
		int lv=MyScene.data.getLv(i-7);
		
		// A skill at maximum level shows the max picture instead of the badge and number.
		if(!GameData.isMax(lv)){
		MagicFrame[9].drawTexture(c,x,y,null);
		x+=25;
		DataDraw.drawData(c, x, y,lv, 10, 1, TdBitData.hpBrushT[2], 3,4);
		}else {
			skillMax[0].drawTexture(c,x,y,null);
		}

	}
	
	private static void drawEffct(Canvas c,int type,float x,float y) {
		
		int data=MyScene.data.getEffct(type);
		int next=MyScene.data.getNextEffct(type);
		
		int offW=10;
		// Moves the base point 10 left and 9 down. For example, if the description lies at
		// 200,340, the base becomes 190,349, and for type 0 the current value lands at 595,350 and
		// the next value at 723,350.
		x-=offW;y+=9;
		
		// Each skill has its own fixed offsets for the current and next values; other types draw
		// nothing.
		switch (type) {
		case 0:
			DataDraw.drawData(c, 405+x, 1+y,data, 11, 1, TdBitData.hpBrushT[4], 3,1,2);
			
			DataDraw.drawData(c, 533+x, 1+y,next, 11, 1, TdBitData.hpBrushT[4], 3,1,2);
			break;
		case 1:
			
			DataDraw.drawData(c, 403+x, 1+y,data, 11, 1, TdBitData.hpBrushT[4], 2,3);
			
			DataDraw.drawData(c, 525+x, 1+y,next, 11, 1, TdBitData.hpBrushT[4], 2,3);
			
			break;
		case 2:
			
			DataDraw.drawData(c, 408+x, y,data, 11, 1, TdBitData.hpBrushT[4], 3,3);
			
			DataDraw.drawData(c, 540+x, y,next, 11, 1, TdBitData.hpBrushT[4], 3,3);
			
			
			break;
		case 3:
			
			DataDraw.drawData(c, 406+x, y,data, 11, 1, TdBitData.hpBrushT[4],2,3);
			
			DataDraw.drawData(c, 528+x, y,next, 11, 1, TdBitData.hpBrushT[4], 2,3);
			
			
			break;
		case 4:
			
			DataDraw.drawData(c, 400+x, y,data, 11, 1, TdBitData.hpBrushT[4], 2,3);
			
			DataDraw.drawData(c, 523+x, y,next, 11, 1, TdBitData.hpBrushT[4], 2,1);
			break;
		case 5:
			
			DataDraw.drawData(c, 400+x, y,data, 11, 1, TdBitData.hpBrushT[4], 2,1);
			
			DataDraw.drawData(c, 531+x, y,next, 11, 1, TdBitData.hpBrushT[4], 2,1);
			

			break;
		case 6:
			DataDraw.drawData(c, 401+x, y,data, 11, 1, TdBitData.hpBrushT[4], 2,1);
			
			DataDraw.drawData(c, 532+x, y,next, 11, 1, TdBitData.hpBrushT[4], 2,1);
			

			break;

		default:
			break;
		}
		
	}
	
}

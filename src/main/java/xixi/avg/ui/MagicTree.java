/*
 * Runs the skill tree screen, a set of static methods driven by the game loop. initBit loads the
 * pictures on a background thread behind a loading dialog and sets isOk when finished. After that,
 * draw paints the active or passive page, deal counts down the pause after an upgrade, and touch
 * selects skills, switches pages, upgrades or returns to the map. dissPoss frees the pictures, but
 * only after at least one draw since the last release.
 */
package xixi.avg.ui;

import android.app.ProgressDialog;
import android.graphics.Canvas;
import android.graphics.RectF;

import sr.xixi.tdhj.MyGameCanvas;
import sr.xixi.tdhj.MyScene;

import xixi.avg.Map;
import xixi.avg.TDEff.TdBitData;
import xixi.avg.add.DataDraw;
import xixi.avg.sprite.ImageSprite;
import xixi.utlis.DialogUtlis;
import xixi.utlis.MusicPlay;

public class MagicTree {
	
	/**
	 * Page values for state: the next-page button selects Active and the previous-page button
	 * selects Passive.
	 */
	private static final byte Active=1,Passive=2;
	
	// 被动 主动事件列表圆形坐标
	private static final RectF[]magicRects=new RectF[7];
	// 升级
	private static final RectF upLvR=new RectF();
	// 返回按钮区域
	private static final RectF startR=new RectF();
	
	// 当前选中技能
	private static int magicType=0;
	// 返回地图
	private static ImageSprite startSprite=new ImageSprite();
	// 下一页
	private static ImageSprite isNext=new ImageSprite();
	// 上一页
	private static ImageSprite upSprite=new ImageSprite();

	private static byte state=Active;// 1主动2被动
	
	/**
	 * Number of deal calls the upgrade button stays disabled after an upgrade.
	 */
	private static final int lvDelayFrames=50;
	private static boolean isLvTrue=false;
	private static int countBf=0;

	/**
	 * Cleared by each draw and set by dissPoss, so pictures are released only once per load.
	 */
	private static boolean isDisposs=true;
	/**
	 * Set while the pictures are loaded or loading, so initBit starts no second loader; dissPoss
	 * clears it.
	 */
	private static boolean isDownLoading;

	public static boolean isOk=false;
	
	public static void initBit(boolean isOk) {
		ProgressDialog dialog=null;
		
		// When a load has already started, no dialog is shown and nothing is reloaded.
		if(!isDownLoading){
			dialog=DialogUtlis.getDialog(MyGameCanvas.context, "加载中请稍候......", "确定");
			dialog.show();
		}
		
		if(!isDownLoading){
			isDownLoading=true;
			if(dialog==null) dialog=DialogUtlis.getDialog(MyGameCanvas.context, "加载中请稍候......", "等待");
			if(!dialog.isShowing()) dialog.show();
			// A final copy is needed because dialog is reassigned above, and the anonymous thread can
			// only capture final locals.
			final ProgressDialog d=dialog;
			new Thread(){
				@Override
				public void run() {
					MagicTreeBitData.init();// 树
					PassiveMagicBitData.init();// 背面树
					initDataS();// 坐标
					d.dismiss();
					// The parameter shadows the static field, so the class name is needed to set
					// the field.
					if(isOk) MagicTree.isOk=true;
				}
			}.start();
		}
	}
	/**
	 * 坐标
	 */
	public static void initDataS() {
		// Touch areas of the seven skills in array order; the index found here becomes magicType
		// and is also used as the picture and data index.
		magicRects[0]=new RectF(200, 159, 299, 257);
		magicRects[1]=new RectF(339, 109, 339+100, 209);
		magicRects[2]=new RectF(510, 109, 510+100, 209);
		magicRects[3]=new RectF(646, 109, 646+110, 209);
		magicRects[4]=new RectF(339, 214, 339+100, 314);
		magicRects[5]=new RectF(510, 214, 510+100, 314);
		magicRects[6]=new RectF(646, 214, 646+110, 314);
		upLvR.set(655, 389, 778, 447);
		startR.set(838, 426, 961, 541);
		startSprite.setRectf(838, 426, 961, 541);
		isNext.setRectf(66, 86, 123, 216);
		upSprite.setRectf(66, 217, 123, 348);
	}
	/**
	 * 绘制
	 * @param c
	 */
	public static void draw(Canvas c) {
		if(isOk){
			int magicT=magicType;
			drawTree(c,magicT);// 树
			switch (state) {
				case MagicTree.Active:// 绘制主动
					MagicTreeBitData.drawUp(c);
					drawUpData(c);
					MagicTreeBitData.drawType(magicT,c);
					MagicTreeBitData.drawActive(c);
					break;
				case MagicTree.Passive:// 绘制被动
					PassiveMagicBitData.drawUp(c);
					drawBDUpData(c);
					PassiveMagicBitData.drawType(magicT,c);
					MagicTreeBitData.drawPassive(c);
					break;
			}
			drawR(c);// 范围框
			// A draw means pictures are in use, which allows dissPoss to free them.
			isDisposs=false;
		}
		
	}
	/**
	 * 树
	 * @param c
	 */
	private static void drawTree(Canvas c,int magicT) {
		MagicTreeBitData.drawTest(c);// 测试
		
		boolean isUp=false,canZ=false;
		switch (state) {
			case MagicTree.Active:// 主动
				isUp=MyScene.data.isMagicUp(magicT);
				// A skill at level zero has not been learned yet, so the learn button is shown
				// instead of the upgrade button.
				canZ=MyScene.data.getLv(magicT)==0;
				break;
			case MagicTree.Passive:// 被动
				isUp=MyScene.data.isBDMagicUp(magicT);
				canZ=MyScene.data.getBDLv(magicT)==0;
				break;
		}
		
		// 升级背景
		if(canZ) MagicTreeBitData.drawLearn(c,isUp);
		
		else MagicTreeBitData.drawUpLv(c,isUp&&!isLvTrue);
	}
	
	private static void drawUpData(Canvas c) {
		// 绘制当前
		int point = MyScene.data.getPoint(magicType);
		// Shows the points of the selected skill at 340,406 and the shared magic point total at
		// 564,406.
		DataDraw.drawData(c, 340, 406, point, 10, 1, TdBitData.hpBrushT[2], 3,4);
		// 魔法点数
		DataDraw.drawData(c, 564, 406, MyScene.data.magicPoint, 10, 1, TdBitData.hpBrushT[2], 3,4);
		
	}

	private static void drawBDUpData(Canvas c) {
		// 绘制当前
		int point = MyScene.data.getBDPoint(magicType);
		DataDraw.drawData(c, 340, 406, point, 10, 1, TdBitData.hpBrushT[2], 3,4);
		// 魔法点数
		DataDraw.drawData(c, 564, 406, MyScene.data.magicPoint, 10, 1, TdBitData.hpBrushT[2], 3,4);
	}
	
	private static void drawR(Canvas c) {
	}
	
	
	/**
	 * 处理
	 */
	public static void deal() {
		if(isOk){
			MusicPlay.pause();
			if(isLvTrue){
				// The check runs before the increment, so values 0 to 49 return early: 50 calls
				// wait, and the 51st call resets the counter and enables upgrades again.
				if(countBf++<lvDelayFrames) return ;
				countBf=0;
				isLvTrue=false;
			}
		}
	}
	
	/**
	 * 触摸
	 * @param x
	 * @param y
	 * @param id
	 * @param action
	 */
	public static void touch(int x,int y,int id,byte action) {
		// Only pointer 0 is handled; action 0 is a press and action 1 is a release, and other
		// actions are ignored.
		if(id==0&&isOk)switch (action) {
			case 0:
				down(x,y,id);
				break;
			case 1:
				up(x,y,id);
				break;
		}
		
	}
	
	private static void down(int x,int y,int id) {
		// 触摸返回
		startSprite.down(x, y);
		for (int i = 0; i < magicRects.length; i++) {
			// Every area is tested; if the touch is in none of them, the selection stays as it
			// was.
			if(magicRects[i].contains(x, y)) magicType=i;
		}
		// 向右
		if(isNext.down(x, y)) next(true);
		// 向左
		if(upSprite.down(x, y))  next(false);
	}
	
	private static void up(int x,int y,int id) {
		if(startSprite.up(x,y)) treeBack();
	
		// The isLvTrue check prevents a second upgrade until deal has waited lvDelayFrames calls.
		if(upLvR.contains(x, y)) switch (state) {
			case MagicTree.Active:// 主动
				if(MyScene.data.isMagicUp(magicType)&&!isLvTrue){
					isLvTrue=true;
					MyScene.data.upMagicSkill(magicType);
				}
				break;
			case MagicTree.Passive:// 被动
				if(MyScene.data.isBDMagicUp(magicType)&&!isLvTrue){
					isLvTrue=true;
					MyScene.data.upBDMagicSkill(magicType);
				}
				break;
		}
		
	}

	/**
	 * 回到地图
	 */
	public static void treeBack() {
		isOk=false;
		Map.ms.dealInit();
	}
	/**
	 * 释放
	 */
	public static void dissPoss() {
		// Resetting isDownLoading lets the next initBit reload the pictures; state goes back to
		// the active page, but magicType is left as it is.
		if(!isDisposs){
			MagicTreeBitData.disposs();
			PassiveMagicBitData.disposs();
			isDownLoading=false;
			isDisposs=true;
			// 重置一下
			state=Active;
		}
		
	}
	/**
	 * 下一页
	 * @param isN
	 */
	private static void next(boolean isN) {
		if(isN) state=Active;
		else state=Passive;
		// 第一
		magicType=0;
	}
	
	
	

}

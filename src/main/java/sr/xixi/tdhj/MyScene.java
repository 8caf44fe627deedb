/*
 * Drives the game from one scene object whose static MsState picks what runs: state 2 goes to the
 * menu, state 3 to the MyScreen game screen and Map, and state 11 to the opening MyAnimation. The
 * draw, deal, touch, keyClick, onPause and onResume methods each dispatch on that state. The
 * static methods setMenu, resPlay and setPlay move between the menu and play states. It also owns
 * the player's GameData, loaded once at construction and written back after each pass result.
 * Frame timing is scaled through the shared speed value.
 */
package sr.xixi.tdhj;

import android.graphics.Canvas;

import xixi.avg.Map;
import xixi.avg.MyAnimation;
import xixi.avg.MyMenu;
import xixi.avg.MyScreen;
import xixi.avg.MyTD;
import xixi.avg.TDEff.Magic.MagicSelect;
import xixi.avg.add.dialog.SimpleDialogS;
import xixi.avg.data.save.GameData;
import xixi.avg.data.save.GameSave;
import xixi.avg.npc.NpcProp;
import xixi.avg.npc.SuperNpc;
import xixi.avg.sprite.PointF;
import xixi.avg.sprite.TextTureSp;
import xixi.avg.ui.MagicTree;
import xixi.avg.ui.PlayUi;
import xixi.utlis.Utils;

public class MyScene implements MenuHelp {

	public static MyMenu menu;
	private static int speed = 1;
	public static MyScreen screen;
	public final static TextTureSp backBG = new TextTureSp(Utils
			.getTosdcardImage("imgs/backbg"));
	// 游戏动画与状态
	public static MyAnimation ani;
	// 2 = 主菜单, 3 = 游戏, 1 = logo, 11 = 开场动画
	public static byte MsState;
	/** 帧间间隔 **/
	public static final int NEXTFRAMETIME = 41;
	/**
	 * Floor for the frame time returned by getTime, and the value that getSleepPerSp divides by
	 * speed.
	 */
	private static final byte SLEEP = 8;
	public static long time = 0;
	public static boolean isAgian;
	public static GameData data = new GameData();

	/**
	 * The scene starts in state 11, so the first draw and deal calls go to the opening animation.
	 */
	public MyScene() {
		backBG.setAlpha(0.5f);
		// 初始化导入最大
		SimpleDialogS.initDialogMax(5);
		ani = new MyAnimation();
		MsState = 11;
		this.initGameData();
		this.init();
		initMusic();
	}

	// 构造时设置
	public void init() {
		menu = new MyMenu();
	}

	public static void initMusic() {
		MyTD.initPool();
		NpcProp.initPool();
		SuperNpc.initPool();
	}

	private void initGameData() {
		// 导入游戏数据
		GameData d = GameSave.readData();
		// A null result from readData keeps the default GameData created with the field.
		if (d != null) {
			data = d;
		}
	}

	/**
	 * Saves straight after applying the result, so the progress is stored after every cleared
	 * pass.
	 */
	public static void addPass(int pass, int hard, int yb, int nd, int jnd) {
		data.chageJnd(jnd);
		data.addPass(pass);
		data.setPassHard(pass, hard);
		data.chageNd(nd);
		data.chageYb(yb);
		saveGameData();
	}

	/**
	 * A failure applies only the nd and yb changes before saving, and records no pass.
	 */
	public static void failPass(int pass, int hard, int yb, int nd) {
		data.chageNd(nd);
		data.chageYb(yb);
		saveGameData();
	}

	public static void saveGameData() {
		GameSave.writeData(data);
	}

	public void draw(Canvas c) {
		switch (MsState) {
		case 2:// 主菜单界面
			menu.drawMenu(c);
			break;
		case 3:// 游戏界面
			screen.draw(c);
			break;
		case 11:
			// Only the animation state draws between MyGameCanvas.setMaxS and c.restore; the menu
			// and game screens draw without them.
			MyGameCanvas.setMaxS(c);
			ani.draw(c);
			c.restore();
			break;
		}
	}

	// 设置速度应该进行一些比较
	public static void setSp(int sp) {
		speed = sp;
	}

	/**
	 * The time is clamped up to SLEEP and then scaled by speed. For example, time 5 with speed 2
	 * gives 8 * 2 = 16, and time 30 with speed 2 gives 60.
	 */
	public static long getTime() {
		long T = time;
		if (T <= SLEEP) {
			T = SLEEP;
		}
		return speed * T;
	}

	public void deal() {
		// 处理Tree中的动画..
		if (MagicTree.isOk) {
			MagicTree.deal();
		}
		switch (MsState) {
		case 2:// 主菜单逻辑
			menu.dealMenu();
			break;
		case 3:// 游戏逻辑
			// Game logic receives the raw time field, not the clamped and scaled getTime value.
			screen.deal(time);
			break;
		case 11:
			ani.deal();
			break;
		}

	}

	public static int getSleep() {
		return SLEEP;
	}

	public static int getSp() {
		return speed;
	}

	/**
	 * Integer division: speed 3 gives 8 / 3 = 2, any speed above 8 gives 0, and speed 0 throws
	 * ArithmeticException.
	 */
	public static int getSleepPerSp() {
		return SLEEP / speed;
	}

	public void touch(int x, int y, int point, byte type) {
		switch (MsState) {
		case 1:
			logoDown(x, y, point, type);
			break;
		case 11:
			aniDown(x, y, point, type);
			// 继续交给菜单处理
		case 2:
			MenuDown(x, y, point, type);
			break;
		case 3:
			switch (type) {
				default:
					PlayDown(x, y, point, type);
					break;
			}
			break;
		}
	}

	private void logoDown(int x, int y, int point, byte type) {
	}

	private void aniDown(int x, int y, int point, byte type) {
		ani.touch(x, y, point, type);
	}

	private void MenuDown(int x, int y, int point, byte type) {
		menu.touch(x, y, point, type);
	}

	private void PlayDown(int x, int y, int point, byte type) {
		// Screen coordinates are converted through PointF before the map handles them.
		Map.touch((int) PointF.getX_(x), (int) PointF.getY_(y), point, type);
		switch (type) {
		default:
			break;
		}
	}

	public void keyClick(int key) {
		switch (MsState) {
		case 2:
			if (menu != null) {
				menu.keyBack();
			}
			break;
		case 3:
			Map.keyBack();
			break;
		}
	}

	public void onPause() {
		// 暂停
		switch (MsState) {
		case 2:
			menu.onPause();
			break;
		case 3:
			Map.onPause();
			break;
		}
	}

	public void onResume() {
		// 重开
		switch (MsState) {
		case 2:
			menu.onResume();
			break;
		case 3:
			Map.onResume();
			break;
		case 11:
			MyGameCanvas.isCome = 1;
			break;
		}
	}

	/**
	 * Like resPlay, this hides both MagicSelect panels and resets PlayUi, but it hands isNext to
	 * MyMenu.setBackState instead of calling MyMenu.replay.
	 */
	public static void setMenu(boolean isNext) {
		MagicSelect.isShowPackage = false;
		MagicSelect.isShowMagic = false;
		MyMenu.setBackState(isNext);
		PlayUi.resPlay();
		MsState = 2;
	}

	public static void resPlay() {
		MsState = 2;
		MagicSelect.isShowPackage = false;
		MagicSelect.isShowMagic = false;
		MyMenu.replay();
		PlayUi.resPlay();
	}

	/**
	 * This does not create the screen, so loadScreen must have run first; otherwise the state-3
	 * draw dereferences a null screen.
	 */
	public static void setPlay() {
		MsState = 3;
		PlayUi.resPlay();
	}

	public static void loadScreen() {
		// The screen is built once and later reused through replay with the current Map.pass.
		if (screen == null) {
			screen = new MyScreen();
		} else {
			screen.replay(Map.pass);
		}
	}
}

/*
 * Base for the menu screens. It owns the textures and hit rectangles for the level cards, the
 * bestiary and the alchemy screen, and loads or recycles each group on demand, while subclasses
 * implement the abstract drawing, input and lifecycle methods. The constructor loads the
 * level-screen images, the first chapter's cards and the selection frame, and these stay loaded.
 * getDevil and getAlc first create their textures and rectangles and only then raise the MyMenu
 * flag that makes the menu draw that screen. disDevil and disAlc recycle those textures again.
 */
package xixi.avg;

import android.graphics.RectF;

import xixi.avg.sprite.TextSprite;
import xixi.avg.sprite.TextTureSp;
import xixi.utlis.Utils;

/**
 * 菜单的贴图与状态: 关卡卡片, 图鉴, 炼妖. MyMenu 负责画和触摸, 这里负责读取和释放.
 * 关卡界面(MENU 2)用到的贴图在构造时读取并一直保留, 因为关卡结束后直接回到关卡界面.
 */
public abstract class MenuHelp {
	/*关卡界面*/
	protected TextTureSp[] map_c1 = new TextTureSp[10];
	protected TextTureSp mapLock;
	protected TextTureSp flog;// 实星
	protected TextTureSp flog_;// 空星
	protected TextTureSp mapText;
	protected TextTureSp mapNub;// 数字 0-9 与 "-" 共11格
	protected int Check;
	/*炼妖*/
	protected TextTureSp packages;
	protected TextTureSp stove;
	protected TextTureSp palace;
	protected TextTureSp pelletBox;
	protected TextTureSp taiji;
	protected float R = 0;// 太极角度
	protected int r = 60;// 每帧转动的角度
	protected boolean isAlcStart = true;
	protected boolean isAlcing;
	protected boolean isAlcSucs = true;
	protected TextTureSp refine;
	protected TextTureSp refine_;
	protected TextTureSp receive;
	protected TextTureSp receive_;
	protected TextTureSp blue;
	protected TextTureSp[] Alc_s = new TextTureSp[11];
	protected TextTureSp[] Alc = new TextTureSp[11];
	protected TextTureSp[] Alc_ = new TextTureSp[11];
	protected int alc_index;
	protected TextTureSp fail;
	protected boolean isFire;
	protected TextTureSp[] Suc = new TextTureSp[7];
	protected int fire_index;
	protected int count_r;
	protected boolean isPac;
	protected TextTureSp pacGroud;
	protected TextTureSp kuang;// 选择框, 背包与图鉴共用
	protected float K_x, K_y;
	protected int Nub_dev;
	protected boolean isFlicker;
	protected TextTureSp flicker;
	protected float F_x = 578, F_y = 300;
	protected TextTureSp liandanYuanbao;
	protected RectF R_alc, R_get, R_pac;
	/**
	 * One hit rectangle per backpack cell, filled in getAlc from AX and AY.
	 */
	protected RectF[] R_Alc = new RectF[11];
	/*图鉴*/
	protected boolean isDev = true;
	protected TextTureSp devil;
	protected TextTureSp tower;
	/**
	 * getDevil fills indices 0-15 of Devil and Devil_, while Tower, Tower_ and R_devil get all 20
	 * entries.
	 */
	protected TextTureSp[] Devil = new TextTureSp[16];
	protected TextTureSp[] Devil_ = new TextTureSp[20];
	protected TextTureSp[] Tower = new TextTureSp[20];
	protected TextTureSp[] Tower_ = new TextTureSp[20];
	protected TextTureSp[] dev_text = new TextTureSp[2];
	protected TextTureSp[] td_text = new TextTureSp[2];
	protected TextTureSp towerText;
	protected TextTureSp towerText_;
	protected TextTureSp towerText1;
	protected TextSprite tsp = new TextSprite();
	protected RectF[] R_choose = new RectF[2];
	protected RectF[] R_devil = new RectF[20];

	/** 图鉴格子左上角, 与 MyMenu.DevDown 的选择框位置一致 */
	private static final int[] GX = {115, 196, 277, 360, 441};
	private static final int[] GY = {99, 191, 282, 375};
	/** 背包格子左上角, 与 MyMenu.AlcDown 一致 */
	private static final int[] AX = {169, 250, 331, 414, 494, 169, 250, 331, 414, 494, 169};
	private static final int[] AY = {147, 147, 147, 147, 147, 239, 239, 239, 239, 239, 326};

	public MenuHelp() {
		// Chapter 1 cards are loaded here; getMap_c2 and getMap_c3 swap them for another chapter.
		getMap_c1();
		mapLock = img("suo");
		flog = img("xing");
		flog_ = img("xing2");
		mapText = img("gkz");
		mapNub = img("gksz");
		kuang = img("kuang");
	}

	private static TextTureSp img(String name) {
		return new TextTureSp(Utils.getTosdcardImage("imgs/menu/" + name));
	}

	/** 读入第d章的十张关卡卡片 */
	private void loadMap(int d) {
		// Recycles the previous chapter's cards before loading, so only one chapter's ten cards
		// are held at a time; when called from the constructor the array holds only nulls.
		Utils.bitmapRecycle(map_c1);
		for (int i = 0; i < map_c1.length; i++) {
			// Card names follow gk<chapter>_<n>, with n from 1 to 10.
			map_c1[i] = img("gk" + d + "_" + (i + 1));
		}
	}

	public void getMap_c1() {
		loadMap(1);
	}

	public void getMap_c2() {
		loadMap(2);
	}

	public void getMap_c3() {
		loadMap(3);
	}

	/** 打开图鉴 */
	public void getDevil() {
		devil = img("tjy");
		tower = img("tjt");
		for (int i = 0; i < 16; i++) {
			Devil[i] = img("yg" + (i + 1));
			Devil_[i] = img("ygd" + (i + 1));
		}
		for (int i = 0; i < 20; i++) {
			Tower[i] = img("ta" + (i + 1));
			Tower_[i] = img("tad" + (i + 1));
			// Cell i sits in column i % 5 and row i / 5 and is 80x88; cell 7 is at (277, 191).
			R_devil[i] = new RectF(GX[i % 5], GY[i / 5], GX[i % 5] + 80, GY[i / 5] + 88);
		}
		dev_text[0] = img("yq1");
		dev_text[1] = img("yq2");
		td_text[0] = img("tq1");
		td_text[1] = img("tq2");
		towerText = img("tasx");
		towerText_ = img("tasx2");
		towerText1 = img("ygsx");
		// 左侧两个标签: 妖怪 / 防御塔
		R_choose[0] = new RectF(54, 66, 112, 216);
		R_choose[1] = new RectF(54, 226, 112, 376);
		// Set last, so drawing starts only after every bestiary texture above is loaded.
		MyMenu.isDrawPic = true;
	}

	public void disDevil() {
		// kuang is not recycled because the constructor loads it and the backpack uses it too.
		Utils.bitmapRecycle(new TextTureSp[]{devil, tower, towerText, towerText_, towerText1});
		Utils.bitmapRecycle(Devil);
		Utils.bitmapRecycle(Devil_);
		Utils.bitmapRecycle(Tower);
		Utils.bitmapRecycle(Tower_);
		Utils.bitmapRecycle(dev_text);
		Utils.bitmapRecycle(td_text);
	}

	/** 打开炼妖; 矩形在关闭后保留, 因为 MyMenu 关闭后同一次按下仍会读 R_pac */
	public void getAlc() {
		packages = img("bb");
		stove = img("lu");
		palace = img("mwd");
		pelletBox = img("ydh");
		taiji = img("tj");
		refine = img("lz");
		refine_ = img("lz2");
		receive = img("sq");
		receive_ = img("sq2");
		blue = img("lan");
		fail = img("sb");
		pacGroud = img("bbd");
		flicker = img("sg");
		liandanYuanbao = img("ybt");
		for (int i = 0; i < 11; i++) {
			Alc_s[i] = img("dan" + (i + 1));
			Alc[i] = img("danm" + (i + 1));
			Alc_[i] = img("danx" + (i + 1));
			// Backpack cells are 80x88 from the AX, AY corners; cell 5 starts the second row at
			// (169, 239).
			R_Alc[i] = new RectF(AX[i], AY[i], AX[i] + 80, AY[i] + 88);
		}
		for (int i = 0; i < 7; i++) {
			Suc[i] = img("cg" + (i + 1));
		}
		R_alc = new RectF(327, 396, 447, 446);
		R_get = new RectF(574, 396, 694, 446);
		R_pac = new RectF(870, 45, 950, 125);
		// Raised under MyMenu.mDrawAlcLock, after all textures and rectangles above exist.
		synchronized (MyMenu.mDrawAlcLock) {
			MyMenu.isDrawAlc = true;
		}
	}

	public void disAlc() {
		// Recycles every texture getAlc loaded; kuang is not among them.
		Utils.bitmapRecycle(new TextTureSp[]{packages, stove, palace, pelletBox, taiji, refine, refine_, receive,
				receive_, blue, fail, pacGroud, flicker, liandanYuanbao});
		Utils.bitmapRecycle(Alc_s);
		Utils.bitmapRecycle(Alc);
		Utils.bitmapRecycle(Alc_);
		Utils.bitmapRecycle(Suc);
	}

	public abstract void ImageInit();

	public abstract void ValueInit();

	public abstract void dealMenu();

	public abstract void onDown(int x, int y);

	public abstract void onMove(int x, int y);

	public abstract void onUp(int x, int y);

	public abstract void touch(int x, int y, int pointer, byte action);

	public abstract void keyBack();

	public abstract void onPause();

	public abstract void onResume();
}

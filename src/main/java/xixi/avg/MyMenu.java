/*
 * Runs the game's front-end menus as a state machine keyed by MENU: the title screen (MENU0), the
 * chapter picker (MENU1), the level carousel with difficulty buttons (MENU2) and the loading
 * screen (RETURN). dealMenu advances animations, fades and music for the current screen, and
 * drawMenu paints it. touch scales raw coordinates to a 960x540 design space and routes them to
 * onDown, onUp and onMove. Screen changes go through change(): setting isChange to 1 with a target
 * in isOrder fades the pg overlay in, switches MENU at full opacity and then fades it out; onDown,
 * onUp and onMove only run while isChange is 0. The compendium and alchemy panels draw over MENU1
 * and MENU2 through the isDrawPic and isDrawAlc flags. Starting a level loads bitmaps, fills the
 * loading bar, then loads the map and switches the scene to play.
 */
package xixi.avg;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Layout;
import android.widget.Toast;

import sr.xixi.tdhj.AAndroidLibgdxActivity;
import sr.xixi.tdhj.MyGameCanvas;
import sr.xixi.tdhj.MyScene;

import xixi.avg.TDEff.TdBitData;
import xixi.avg.add.DataDraw;
import xixi.avg.add.DataGet;
import xixi.avg.add.EffBuffer;
import xixi.avg.add.load.LoadStringImage;
import xixi.avg.add.load.Loading1;
import xixi.avg.data.MyTdData;
import xixi.avg.data.NpcBaseData;
import xixi.avg.npc.NpcBitmapData;
import xixi.avg.shop.YbShop;
import xixi.avg.sprite.ImageSprite;
import xixi.avg.sprite.TextSprite;
import xixi.avg.sprite.TextTureSp;
import xixi.avg.ui.MagicTree;
import xixi.utlis.MusicPlay;
import xixi.utlis.SoundClock;
import xixi.utlis.Utils;

/**
 * Extends MenuHelp, so the fields used here but not declared here (map_c1, mapLock, flog, Devil,
 * Tower, K_x, K_y, Nub_dev, the isAlc flags, R_choose, R_devil, R_Alc and others) are inherited
 * and shared with the compendium and alchemy helpers such as getDevil and getAlc.
 */
public class MyMenu extends MenuHelp {
    /**
     * Values of MENU: MENU0 draws the title screen, MENU1 the chapter picker, MENU2 the level
     * carousel or the PassState screen, and RETURN the loading bar that leads into play.
     */
    public static final byte MENU0 = 0;
    public static final byte MENU1 = 1;
    public static final byte MENU2 = 2;
    public static final byte RETURN = 3;
    /**
     * Static so that the static entry points setBackState, replay and setTjPlay can switch screens
     * without a MyMenu instance.
     */
    static byte MENU = MENU0;
    /**
     * Chapter chosen in the picker, 1 to 4, or 0 before any choice. Chapter k covers the level
     * indexes (k-1)*10 to (k-1)*10+9, which flog and drawMap rely on.
     */
    public static int mapD = 0;
    /**
     * Loaded once when the class is initialised and shared by every instance; it is the backdrop
     * of the difficulty screen, the alchemy panel and the compendium.
     */
    public final static TextTureSp background_ = new TextTureSp(Utils.getTosdcardImage("imgs/menu/dd"));
    /**
     * Overlay flags for MENU1 and MENU2: isDrawPic shows the compendium, isDrawAlc the alchemy
     * panel. isDrawAlc is read in draw_1 and draw_2 and cleared in the touch and back handlers, in
     * each case while holding mDrawAlcLock.
     */
    public static boolean isDrawAlc;
    public static boolean isDrawPic;
    /**
     * True while no finger is down on the carousel; deal_2 only slides or flings the cards while
     * it is true, and onDown clears it when a drag starts.
     */
    private static boolean isUp;
    /**
     * Base horizontal offset of the level carousel. 265 centres card 0 and each later card is
     * centred 350 further left, so card i is centred at 265 - i*350, for example -2885 for card 9.
     */
    private static float map_x;
    /**
     * Monitor that keeps drawAlchemy from running while a touch or back handler clears isDrawAlc
     * and calls disAlc.
     */
    public static Object mDrawAlcLock = new Object();
    /*主界面*/
    private TextTureSp background;
    private TextTureSp interfaces;
    private TextTureSp withface;
    private TextTureSp title;
    private TextTureSp cloud;
    private TextTureSp button1;
    private TextTureSp button1_;
    private TextTureSp button2;
    private TextTureSp button2_;
    private TextTureSp button3;
    private TextTureSp button3_;
    private TextTureSp tSoundON;
    private TextTureSp tSoundOFF;
    /**
     * Cloud position advanced by dealInterface and wrapped from 900 back to -1200.
     */
    private float cloud_x;
    private float title_y;
    private float button1_x;
    private float button2_x;
    private float button3_x;
    /**
     * True while the about panel is open; taps on the three title buttons are ignored meanwhile,
     * and the next release anywhere closes it.
     */
    private boolean isWith;
    /**
     * Pressed-state highlights for the title buttons, set by onDown inside a button rectangle and
     * cleared by every onUp on the title screen.
     */
    private boolean isButton1;
    private boolean isButton2;
    private boolean isButton3;
    private boolean isButton4;
    /**
     * ImageInit sets this to null, and drawInterface draws a frame from it, indexed by ebMenu,
     * only when it is non-null.
     */
    private TextTureSp[] menuEff = new TextTureSp[4];
    private EffBuffer ebMenu = new EffBuffer();
    /*选择界面*/
    private TextTureSp map1;
    private TextTureSp map1__;
    private TextTureSp map2;
    private TextTureSp map2_;
    private TextTureSp map2__;
    private TextTureSp map3;
    private TextTureSp map3_;
    private TextTureSp map3__;
    private TextTureSp map4;
    private TextTureSp map4_;
    private TextTureSp map4__;
    private TextTureSp back;
    private TextTureSp start;
    private TextTureSp easy;
    private TextTureSp easy_;
    private TextTureSp normal;
    private TextTureSp normal_;
    private TextTureSp hard;
    private TextTureSp hard_;
    private TextTureSp picture;//图鉴
    private TextTureSp practice;//炼妖
    private TextTureSp skillIcon;//技能书标
    private TextTureSp ybIcon;//元宝
    private ImageSprite isShop;//元宝
    private ImageSprite skillButton;//技能点击
    private TextTureSp xxx;
    public TextTureSp lockHard;
    private YbShop yb = new YbShop();
    /**
     * Selected difficulty: 1 easy, 2 normal, 3 hard, matching the highlighted button in draw_2.
     * flog resets it to 1 whenever the level index changes, and loadToPlay passes it to
     * Map.loadMap.
     */
    private int Nub_Difficulty;
    /**
     * Hover highlights for the four chapter cards; onMove keeps at most one of them true and onUp
     * clears all four.
     */
    private boolean isBig1;
    private boolean isBig2;
    private boolean isBig3;
    private boolean isBig4;
    /**
     * Whether drawflag paints the stars and the level number; onMove clears it during a drag and
     * deal_2 sets it again once a card settles in the centre.
     */
    private boolean isFlag;
    /**
     * When set, startPlan counts start_Nub from 0 up to 50 one step per tick and then clears both.
     */
    private boolean isStartNub;
    private int start_Nub;
    /**
     * Fade phase read by change(): 0 idle, 1 fading the overlay in toward the isOrder target, 2
     * fading it out.
     */
    private byte isChange;
    /**
     * Screen that change() switches to at full opacity: 1 for MENU0, 2 for MENU1, 3 for MENU2.
     */
    private byte isOrder;
    /**
     * Opacity of the pg overlay drawn last on each screen, stepped by 0.01 per tick in change().
     */
    private float alpha;
    /**
     * down_x is the finger x at the start of a carousel drag; move_x is the live drag offset, half
     * the finger travel, added to map_x when drawing.
     */
    private float down_x;
    private float move_x;
    /**
     * Extra scale per level card, 0 to 0.5, computed by deal_2 from each card's distance to the
     * centre; drawMap draws card i at scale Sc[i] + 0.5.
     */
    private float[] Sc = new float[10];
    /**
     * Draws the prop counts in the alchemy bag; the constructor gives it size 15 and an orange
     * colour.
     */
    private TextSprite ts = new TextSprite();
    /**
     * Hit rectangles in the 960x540 design space, tested with the coordinates that touch has
     * already scaled.
     */
    private RectF R_map1;
    private RectF R_map2;
    private RectF R_map3;
    private RectF R_map4;
    private RectF R_return;
    private RectF R_back;
    private RectF R_start;
    private RectF R_easy;
    private RectF R_normal;
    private RectF R_hard;
    private RectF R_pic;
    private RectF R_pra;
    private RectF R_starting;
    private RectF R_withing;
    private RectF R_quiting;
    private RectF R_x;
    /*背景阴影*/
    private TextTureSp pg;
    /*LOADING*/
    private static Loading1 load = new Loading1();
    /**
     * Parallel arrays for the loading screen: l1x and l1y are positions for the image paths in
     * l1s, whose last entry getStrings rewrites before each load.
     */
    private static final float[] l1x = {0, 201, 269, 398, 492, 142};
    private static final float[] l1y = {0, 454, 478, 402, 417, 195};
    private static final String[] l1s = {"imgs/magicEff/jnk1", "imgs/loading/tk", "imgs/loading/tt", "imgs/loading/tz", "imgs/loading/td", "imgs/loading/xts1"};
    /*屏蔽*/
    private static final Paint p = new Paint();

    /**
     * Every construction resets MENU to the title screen and clears isEnd, so a new menu never
     * starts with a finished loading bar, and PassState.initP resets the pass screen.
     */
    public MyMenu() {
        ts.setSize(15);
        ts.setW(30, true);
        ts.setColor(0xffffa200);
        ts.setPlace(Layout.Alignment.ALIGN_NORMAL);
        tsp.setSize(23);
        tsp.setColor(0xfff0ff00);
        MENU = MENU0;
        isEnd = false;
        ImageInit();
        ValueInit();
        p.setColor(0xff000000);
        p.setTextSize(20);
        PassState.initP();
    }

    /**
     * Loads NPC bitmap sets 1 through 16 and the tower bitmaps; both paths that enter the loading
     * screen (the start button and setTjPlay) call this right before setting MENU to RETURN.
     */
    public static void inItGame() {
        NpcBitmapData.loading(1);
        NpcBitmapData.loading(2);
        NpcBitmapData.loading(3);
        NpcBitmapData.loading(4);
        NpcBitmapData.loading(5);
        NpcBitmapData.loading(6);
        NpcBitmapData.loading(7);
        NpcBitmapData.loading(8);
        NpcBitmapData.loading(9);
        NpcBitmapData.loading(10);
        NpcBitmapData.loading(11);
        NpcBitmapData.loading(12);
        NpcBitmapData.loading(13);
        NpcBitmapData.loading(14);
        NpcBitmapData.loading(15);
        NpcBitmapData.loading(16);
        TdBitData.loadTd();
    }

    /**
     * Counts loading sessions so that the first five show the xts images in order.
     */
    private static int lIndex = 0;

    /**
     * Rewrites the last path in the shared l1s array and returns that same array. Calls 1 to 5 set
     * xts1 to xts5 in turn (lIndex 0 gives xts1, then lIndex becomes 1); later calls use a number
     * from Utils.getRandom(1, 5).
     */
    private static String[] getStrings() {
        if (lIndex < 5) {
            l1s[l1s.length - 1] = "imgs/loading/xts" + (lIndex + 1);
            lIndex++;
        } else {
            l1s[l1s.length - 1] = "imgs/loading/xts" + Utils.getRandom(1, 5);
        }
        return l1s;
    }

    /**
     * Loads every menu texture through Utils.getTosdcardImage. Textures built with a position,
     * such as skillIcon at (780, 18) or the sound icons at (5, 5), are later drawn with
     * drawTexture(c, null) and no coordinates. skillButton and isShop only get hit rectangles, and
     * yb.init() is called once here.
     */
    @Override
    public void ImageInit() {
        /*共用*/
        pg = new TextTureSp(Utils.getTosdcardImage("imgs/menu/hei"));
        // With menuEff null, drawInterface skips the effect frames.
        menuEff = null;
        TdBitData.initNum();
        lockHard = new TextTureSp(Utils.getTosdcardImage("imgs/suond"));
        /*主界面*/
        interfaces = new TextTureSp(Utils.getTosdcardImage("imgs/menu/zjm.jpg"));
        withface = new TextTureSp(Utils.getTosdcardImage("imgs/menu/guanyu"));
        title = new TextTureSp(Utils.getTosdcardImage("imgs/menu/bt"));
        cloud = new TextTureSp(Utils.getTosdcardImage("imgs/menu/yan"));
        button1 = new TextTureSp(Utils.getTosdcardImage("imgs/menu/ks"));
        button1_ = new TextTureSp(Utils.getTosdcardImage("imgs/menu/ks1"));
        button2 = new TextTureSp(Utils.getTosdcardImage("imgs/menu/gy"));
        button2_ = new TextTureSp(Utils.getTosdcardImage("imgs/menu/gy1"));
        button3 = new TextTureSp(Utils.getTosdcardImage("imgs/menu/tc"));
        button3_ = new TextTureSp(Utils.getTosdcardImage("imgs/menu/tc1"));
        /*选择界面*/
        background = new TextTureSp(Utils.getTosdcardImage("imgs/menu/di"));
        map1 = new TextTureSp(Utils.getTosdcardImage("imgs/menu/shan"));
        map2 = new TextTureSp(Utils.getTosdcardImage("imgs/menu/dadi"));
        map2_ = new TextTureSp(Utils.getTosdcardImage("imgs/menu/dadi2"));
        map3 = new TextTureSp(Utils.getTosdcardImage("imgs/menu/pangu"));
        map3_ = new TextTureSp(Utils.getTosdcardImage("imgs/menu/pangu2"));
        map4 = new TextTureSp(Utils.getTosdcardImage("imgs/menu/tg"));
        map4_ = new TextTureSp(Utils.getTosdcardImage("imgs/menu/tg2"));
        map1__ = new TextTureSp(Utils.getTosdcardImage("imgs/menu/shan3"));
        map2__ = new TextTureSp(Utils.getTosdcardImage("imgs/menu/dadi3"));
        map3__ = new TextTureSp(Utils.getTosdcardImage("imgs/menu/pangu3"));
        map4__ = new TextTureSp(Utils.getTosdcardImage("imgs/menu/tg3"));
        back = new TextTureSp(Utils.getTosdcardImage("imgs/menu/return"));
        start = new TextTureSp(Utils.getTosdcardImage("imgs/menu/kaishi"));
        easy = new TextTureSp(Utils.getTosdcardImage("imgs/menu/jd1"));
        easy_ = new TextTureSp(Utils.getTosdcardImage("imgs/menu/jd2"));
        normal = new TextTureSp(Utils.getTosdcardImage("imgs/menu/pt"));
        normal_ = new TextTureSp(Utils.getTosdcardImage("imgs/menu/pt2"));
        hard = new TextTureSp(Utils.getTosdcardImage("imgs/menu/kn"));
        hard_ = new TextTureSp(Utils.getTosdcardImage("imgs/menu/kn2"));
        picture = new TextTureSp(Utils.getTosdcardImage("imgs/menu/tujian"));
        practice = new TextTureSp(Utils.getTosdcardImage("imgs/menu/lianyao"));
        skillIcon = new TextTureSp(Utils.getTosdcardImage("imgs/menu/jineng"), 780, 18);
        ybIcon = new TextTureSp(Utils.getTosdcardImage("imgs/scicon"), 20, 18);
        tSoundON = new TextTureSp(Utils.getTosdcardImage("imgs/sykai"), 5, 5);
        tSoundOFF = new TextTureSp(Utils.getTosdcardImage("imgs/syguan"), 5, 5);
        skillButton = new ImageSprite();
        skillButton.setRectf(700, 10, 770, 100);
        yb.init();
        isShop = new ImageSprite();
        isShop.setRectf(20, 10, 90, 100);
        xxx = new TextTureSp(Utils.getTosdcardImage("imgs/menu/x"));
    }

    /**
     * Puts every animated value at its start: the cloud off-screen left, title_y above the screen,
     * the button x values off-screen right, no highlights, and the carousel on card 0. alpha 1
     * with isChange 2 means each new menu begins fully covered by pg and fades it out.
     */
    @Override
    public void ValueInit() {
        /*主界面*/
        cloud_x = -1000;
        title_y = -170;
        Nub_Difficulty = 1;
        button1_x = 960;
        button2_x = 1160;
        button3_x = 1360;
        isWith = false;
        isButton1 = false;
        isButton2 = false;
        isButton3 = false;
        isButton4 = false;
        isBig1 = false;
        isBig2 = false;
        isBig3 = false;
        isBig4 = false;
        isUp = true;
        isFlag = true;
        isStartNub = false;
        isDrawPic = false;
        isDrawAlc = false;
        // Chapter card hit areas in picker layout; R_map4 (y 30 to 248) sits above R_map2 (y 298
        // to 528) in the middle column.
        R_map1 = new RectF(38, 100, 352, 463);
        R_map2 = new RectF(352, 298, 678, 528);
        R_map3 = new RectF(678, 144, 913, 427);
        R_map4 = new RectF(352, 30, 678, 248);
        R_return = new RectF(0, 0, 100, 100);
        R_back = new RectF(17, 437, 115, 534);
        R_start = new RectF(845, 437, 944, 534);
        R_easy = new RectF(135, 406, 333, 468);
        R_normal = new RectF(385, 406, 582, 468);
        R_hard = new RectF(639, 406, 837, 468);
        // R_pic and R_pra are the two icons in the top-right corner; MENU1 uses them for the
        // compendium and alchemy, and MENU2 uses R_pic for the skill tree.
        R_pic = new RectF(776, 0, 865, 98);
        R_pra = new RectF(866, 0, 960, 98);
        R_starting = new RectF(376, 197, 557, 265);
        R_withing = new RectF(376, 287, 557, 341);
        R_quiting = new RectF(376, 380, 557, 429);
        R_x = new RectF(842, 438, 942, 534);
        p.setStyle(Paint.Style.STROKE);
        p.setColor(0xffff0000);
        // Card 0 starts at full size because map_x = 265 puts it exactly in the centre slot.
        Sc[0] = 0.5f;
        Sc[1] = Sc[2] = Sc[3] = Sc[4] = Sc[5] = Sc[6] = Sc[7] = Sc[8] = Sc[9] = 0;
        map_x = 265;
        alpha = 1.0f;
        // Start in the fade-out phase so the overlay lifts from alpha 1.0 to 0 over about 95
        // ticks.
        isChange = 2;
        isOrder = 1;
        down_x = 0;
        move_x = 0;
        start_Nub = 0;
    }

    /*主界面*/
    public void drawInterface(Canvas c) {
        /*画底图*/
        interfaces.drawTexture(c, 0, 0, null);
        if (!SoundClock.getLock()) {
            tSoundON.drawTexture(c, null);
        } else {
            tSoundOFF.drawTexture(c, null);
        }
        if (menuEff != null) {
            menuEff[ebMenu.getIndex()].drawTexture(c, null);
        }
        /*画云彩*/
        cloud.drawTexture(c, cloud_x, 450, null);
        /*画标题*/
        title.drawTexture(c, 290, 30, null);
        /*是否巨大*/
        if (!isButton1) {
            button1.drawTexture(c, 380, 200, null);
        } else {
            button1_.drawTexture(c, 380, 200, null);
        }
        if (!isButton2) {
            button2.drawTexture(c, 380, 290, null);
        } else {
            button2_.drawTexture(c, 380, 290, null);
        }
        if (!isButton3) {
            button3.drawTexture(c, 380, 380, null);
        } else {
            button3_.drawTexture(c, 380, 380, null);
        }
        /*是否画关于*/
        if (isWith) {
            withface.drawTexture(c, 150, 90, null);
        }
        pg.setAlpha(alpha);
        pg.drawTexture(c, 0, 0, null);
    }

    /*选择关卡界面*/
    public void draw_1(Canvas c) {
        MyGameCanvas.setMaxS(c);
        background.drawTexture(c, 0, 0, null);
        /*画地图*/
        if (isBig1) {
            map1__.drawTexture(c, 10, 80, null);
        } else {
            map1.drawTexture(c, 10, 80, null);
        }
        if (MyScene.data.pass > 10) {
            if (isBig2) {
                map2__.drawTexture(c, 320, 265, null);
            } else {
                map2_.drawTexture(c, 320, 265, null);
            }
        } else {
            map2.drawTexture(c, 320, 265, null);
        }
        if (MyScene.data.pass > 20) {
            if (isBig3) {
                map3__.drawTexture(c, 650, 134, null);
            } else {
                map3_.drawTexture(c, 650, 134, null);
            }
        } else {
            map3.drawTexture(c, 650, 134, null);
        }
        if (MyScene.data.pass > 30) {
            if (isBig4) {
                map4__.drawTexture(c, 340, 17, null);
            } else {
                map4_.drawTexture(c, 340, 17, null);
            }
        } else {
            map4.drawTexture(c, 340, 17, null);
        }
        /*画返回*/
        back.drawTexture(c, 12, 10, null);
        /*图鉴炼药*/
        picture.drawTexture(c, 780, 12, null);
        practice.drawTexture(c, 870, 10, null);
        pg.setAlpha(alpha);
        pg.drawTexture(c, 0, 0, null);
        // Restored before the overlays because drawDevil runs under its own setMaxS, and
        // drawAlchemy calls setMaxS and restore itself.
        c.restore();
        if (isDrawPic) {
            // Any exception from drawDevil is caught so the rest of the frame still runs.
            try {
                MyGameCanvas.setMaxS(c);
                drawDevil(c);
                c.restore();
            } catch (Exception e) {
            }
        } else {
            // Held so that a touch or back handler cannot clear isDrawAlc and run disAlc while
            // drawAlchemy is still using its textures.
            synchronized (mDrawAlcLock) {
                if (isDrawAlc) {
                    drawAlchemy(c);
                }
            }
        }
    }

    /*选择难度*/
    public void draw_2(Canvas c) {
        MyGameCanvas.setMaxS(c);
        background_.drawTexture(c, 0, 0, null);
        /*画返回*/
        back.drawTexture(c, 18, 435, null);
        /*画开始*/
        start.drawTexture(c, 850, 441, null);
        /*难度*/
        switch (MyScene.data.pass <= mapd ? 0 : Nub_Difficulty) {
            case 0:
                easy.drawTexture(c, 132, 406, null);
                normal.drawTexture(c, 381, 406, null);
                hard.drawTexture(c, 635, 406, null);
                break;
            case 1:
                easy_.drawTexture(c, 132, 406, null);
                normal.drawTexture(c, 381, 406, null);
                hard.drawTexture(c, 635, 406, null);
                break;
            case 2:
                easy.drawTexture(c, 132, 406, null);
                normal_.drawTexture(c, 381, 406, null);
                hard.drawTexture(c, 635, 406, null);
                break;
            case 3:
                easy.drawTexture(c, 132, 406, null);
                normal.drawTexture(c, 381, 406, null);
                hard_.drawTexture(c, 635, 406, null);
                break;
            default:
                break;
        }
        dealDrawFlog(0, c, 132, 406);
        dealDrawFlog(1, c, 381, 406);
        dealDrawFlog(2, c, 635, 406);
        /*图鉴炼药*/
        practice.drawTexture(c, 870, 10, null);
        skillIcon.drawTexture(c, null);
        ybIcon.drawTexture(c, null);
        /*画图*/
        drawMap(c);
        /*画星星*/
        drawflag(c);
        pg.setAlpha(alpha);
        pg.drawTexture(c, 0, 0, null);
        c.restore();
        if (isDrawPic) {
            try {
                MyGameCanvas.setMaxS(c);
                drawDevil(c);
                c.restore();
            } catch (Exception e) {
            }
        } else {
            synchronized (mDrawAlcLock) {
                if (isDrawAlc) {
                    drawAlchemy(c);
                }
            }
        }
    }

    /**
     * Draws the lock icon over difficulty button number hard (0 easy, 1 normal, 2 hard) when the
     * level is locked or getPassHard(mapd) is below hard. With getPassHard = 1, easy and normal
     * stay open and hard is locked, the same rule onDown applies (normal needs at least 1, hard
     * needs exactly 2).
     */
    private void dealDrawFlog(int hard, Canvas c, float x, float y) {
        if (MyScene.data.getPassHard(mapd) < hard || MyScene.data.pass <= mapd) {
            lockHard.drawTexture(c, x, y, null);
        }
    }

    /**
     * LOAD
     */
    public void draw_r(Canvas c) {
        if (!load.isLock()) {
            load.Init(LoadStringImage.getTS(getStrings(), l1x, l1y));
            load.setLock(true);
        }
        load.draw(c, data * 1f / DATA);
        if (load.isFull()) {
            load.setFull(false);
            load.disPoss();
            System.gc();
            try {
                Utils.ThreadSleep(0, 300);
            } catch (Exception e) {
                e.printStackTrace();
            }
            loadToPlay();
        }
    }

    /**
     * Draws the ten level cards of the current chapter. Card i is drawn at x = map_x + i*350 +
     * move_x, y 120, at scale Sc[i] + 0.5, so the centre card is at 1.0 and cards 350 or more away
     * at 0.5.
     */
    public void drawMap(Canvas c) {//画MAP
        for (int i = 0; i < map_c1.length; i++) {
            map_c1[i].setScale1(Sc[i] + 0.5f, Sc[i] + 0.5f);
        }
        for (int i = 0; i < map_c1.length; i++) {
            map_c1[i].drawTexture(c, map_x + i * 350 + move_x, 120, null);
            // Locks card i when i >= pass - (mapD - 1)*10. With mapD = 2 and pass = 14, cards 0 to
            // 3 (levels 10 to 13) are open and cards 4 to 9 show mapLock.
            if (i >= MyScene.data.pass - (mapD - 1) * 10) {
                mapLock.setScale1(Sc[i] + 0.5f, Sc[i] + 0.5f);
                mapLock.drawTexture(c, map_x + i * 350 + move_x, 120, null);
            }
        }
    }

    /**
     * Draws the star rating and the level number while isFlag is set. Record[mapd] from 0 to 3
     * chooses how many of the three stars use flog instead of flog_.
     */
    public void drawflag(Canvas c) {//画星星
        if (isFlag) {
            switch (MyScene.data.Record[mapd]) {
                case 0:
                    flog_.drawTexture(c, 260, 100, null);
                    flog_.drawTexture(c, 285, 100, null);
                    flog_.drawTexture(c, 310, 100, null);
                    break;
                case 1:
                    flog.drawTexture(c, 260, 100, null);
                    flog_.drawTexture(c, 285, 100, null);
                    flog_.drawTexture(c, 310, 100, null);
                    break;
                case 2:
                    flog.drawTexture(c, 260, 100, null);
                    flog.drawTexture(c, 285, 100, null);
                    flog_.drawTexture(c, 310, 100, null);
                    break;
                case 3:
                    flog.drawTexture(c, 260, 100, null);
                    flog.drawTexture(c, 285, 100, null);
                    flog.drawTexture(c, 310, 100, null);
                    break;
                default:
                    break;
            }
            mapText.drawTexture(c, 350, 60, null);
            // mapNub is a strip of 11 equal frames (width / 11): the first call draws the chapter
            // digit and the second draws frame 10 of the same strip.
            mapNub.brushDraw(c, 480, 65, mapNub.getWH(true) / 11, mapNub.getWH(false), 0, mapD, false, false, null);
            mapNub.brushDraw(c, 520, 65, mapNub.getWH(true) / 11, mapNub.getWH(false), 0, 10, false, false, null);
            // Level number within the chapter, 1 to 10. A single frame cannot show 10, so that
            // case draws frames 1 and 0 side by side; for example mapd = 19 with mapD = 2 gives
            // Nub = 10.
            int Nub = mapd - (mapD - 1) * 10 + 1;
            if (Nub != 10) {
                mapNub.brushDraw(c, 560, 65, mapNub.getWH(true) / 11, mapNub.getWH(false), 0, Nub, false, false, null);
            } else {
                mapNub.brushDraw(c, 560, 65, mapNub.getWH(true) / 11, mapNub.getWH(false), 0, 1, false, false, null);
                mapNub.brushDraw(c, 585, 65, mapNub.getWH(true) / 11, mapNub.getWH(false), 0, 0, false, false, null);
            }
        }
    }

    /**
     * Alchemy panel, drawn under its own setMaxS and also advancing the spin and result animations
     * each frame, so it is both view and tick. Button states mirror the conditions that onDown
     * checks before acting on a tap.
     */
    public void drawAlchemy(Canvas c) {
        MyGameCanvas.setMaxS(c);
        background_.drawTexture(c, 0, 0, null);
        /*背包*/
        packages.drawTexture(c, 870, 45, null);
        /*炼丹炉*/
        stove.drawTexture(c, 221, 38, null);
        /*冥王殿*/
        palace.drawTexture(c, 10, 50, null);
        xxx.drawTexture(c, 850, 441, null);
        /*炼妖丹*/
        pelletBox.drawTexture(c, 235, 480, null);
        /*太极*/
        taiji.drawTexture_(c, 335, 302, R);
        /*炼炼妖*/
        if (!(MyScene.data.nd >= 10 && isAlcStart && !isAlcing)) {
            refine_.drawTexture(c, 327, 396, null);
        } else {
            if (refine.isDispose()) {
                refine.drawTexture(c, 327, 396, null);
            }
        }
        /*接收*/
        if (isAlcStart || isAlcing || !isAlcSucs) {
            receive_.drawTexture(c, 574, 396, null);
        } else {
            receive.drawTexture(c, 574, 396, null);
        }
        /*是否画篮色*/
        if ((isAlcing || isAlcSucs) && !isAlcStart) {
            blue.drawTexture(c, 413, 263, null);
            Alc_s[alc_index].drawTexture(c, 412, 266, null);
            Alc[alc_index].drawTexture(c, 572, 293, null);
        }
        /*失败*/
        if (!(isAlcSucs || isAlcing) && isAlcStart) {
            fail.drawTexture(c, 390, 200, null);
        }
        /*成功*/
        if (isFire) {
            Suc[fire_index].drawTexture(c, 540, 255, null);
        }
        // The success effect steps through frames 0 to 6 of Suc and then stops and resets, so it
        // lasts seven frames.
        if (isFire) {
            if (fire_index < 6) {
                fire_index++;
            } else {
                isFire = false;
                fire_index = 0;
            }
        }
        // Spin: R grows by r each frame. Each time R passes 360 it wraps and r drops by 30, so
        // with r at 60 the spin makes one turn at 60, one at 30, and ends at 0. Random then
        // decides the result and r is set back to 60 for the next run.
        if (isAlcing) {
            R += r;
            if (R > 360) {
                r -= 30;
                R -= 360;
            }
            if (r == 0) {
                isAlcing = false;
                Random();
                r = 60;
            }
        }
        // While spinning, alc_index cycles through the eleven results as a flicker: every frame at
        // r = 60 or 50, every second frame at 40 or 30, every third at 20 or 10, wrapping to 0
        // after 10. Random overwrites it with the real result when the spin ends.
        if (isAlcing) {
            if (alc_index < 10) {
                count_r++;
                switch (r) {
                    case 60:
                    case 50:
                        alc_index++;
                        break;
                    case 40:
                    case 30:
                        if (count_r % 2 == 0) {
                            alc_index++;
                        }
                        break;
                    case 20:
                    case 10:
                        if (count_r % 3 == 0) {
                            alc_index++;
                        }
                        break;
                }
            } else {
                alc_index = 0;
            }
        }
        c.restore();
        // Bag overlay: the frame kuang marks the selected slot and the entry Nub_dev is shown
        // large, then the Props counts are written in a grid. Trace: entries 0 to 4 sit at y 196
        // with x from 221 to 545, entries 5 to 9 at y 288 with x from 216 to 540, entry 10 at
        // (216, 375); while y stays above 350 each later entry moves up another 5.
        if (isPac) {
            MyGameCanvas.setMaxS(c);
            pacGroud.drawTexture(c, 123, 100, null);
            kuang.drawTexture(c, K_x, K_y, null);
            Alc_[Nub_dev].drawTexture(c, 612, 207, null);
            c.restore();
            int x = 221;
            int y = 196;
            for (int i = 0; i < MyScene.data.Props.length; i++) {
                ts.draw(c, "" + MyScene.data.Props[i], x, y);
                if (x < 520) {
                    x += 81;
                } else {
                    x = 216;
                    y += 92;
                }
                if (y > 350) {
                    y = y - 5;
                }
            }
        }
        MyGameCanvas.setMaxS(c);
        if (isFlicker) {
            flicker.drawTexture(c, F_x, F_y, null);
        }
        // The three numbers are the current yb, the constant 10 (the amount of nd that one refine
        // consumes in onDown) and the current nd.
        liandanYuanbao.drawTexture(c, 300, 422, null);
        DataDraw.drawData(c,700,440, MyScene.data.yb,-11,1,TdBitData.hpBrushT[5],3,2);
        DataDraw.drawData(c,391,496,10,-11,1,TdBitData.hpBrushT[5],3,2);
        DataDraw.drawData(c,638,496,MyScene.data.nd,-11,1,TdBitData.hpBrushT[5],3,2);
        c.restore();

    }

    /**
     * Decides a finished refine from Utils.getRandom(0, 100). Values up to 50 fail (isAlcSucs
     * false, isAlcStart true). 51 to 90 give results 0 to 7 in bands of five, 91 to 92 give 8, 93
     * to 96 give 9, and 97 to 100 give 10; for example 73 gives 4. Every success also starts the
     * fire effect.
     */
    public void Random() {
        int R = Utils.getRandom(0, 100);
        if (R <= 50) {
            isAlcSucs = false;
            isAlcStart = true;
        } else if (R > 50 && R <= 55) {
            alc_index = 0;
            isAlcSucs = true;
            isFire = true;
        } else if (R > 55 && R <= 60) {
            alc_index = 1;
            isAlcSucs = true;
            isFire = true;
        } else if (R > 60 && R <= 65) {
            alc_index = 2;
            isAlcSucs = true;
            isFire = true;
        } else if (R > 65 && R <= 70) {
            alc_index = 3;
            isAlcSucs = true;
            isFire = true;
        } else if (R > 70 && R <= 75) {
            alc_index = 4;
            isAlcSucs = true;
            isFire = true;
        } else if (R > 75 && R <= 80) {
            alc_index = 5;
            isAlcSucs = true;
            isFire = true;
        } else if (R > 80 && R <= 85) {
            alc_index = 6;
            isAlcSucs = true;
            isFire = true;
        } else if (R > 85 && R <= 90) {
            alc_index = 7;
            isAlcSucs = true;
            isFire = true;
        } else if (R > 90 && R <= 92) {
            alc_index = 8;
            isAlcSucs = true;
            isFire = true;
        } else if (R > 92 && R <= 96) {
            alc_index = 9;
            isAlcSucs = true;
            isFire = true;
        } else if (R > 96 && R <= 100) {
            alc_index = 10;
            isAlcSucs = true;
            isFire = true;
        }
    }

    /**
     * Compendium with two tabs chosen by isDev. The monster tab shows 16 entries, each only when
     * its showNpcBook flag is 1, plus details for Nub_dev. The tower tab shows 20 entries: slot 0
     * is always drawn, slots 1 to 17 follow isTdType[slot / 3], slot 18 uses isTdType[6] and slot
     * 19 uses isTdType[7].
     */
    public void drawDevil(Canvas c) {
        background_.drawTexture(c, 0, 0, null);
        if (isDev) {
            devil.drawTexture(c, 34, 48, null);
            if (MyScene.data.showNpcBook[Nub_dev] == 1) {
                kuang.drawTexture(c, K_x, K_y, null);
            }
            if (MyScene.data.showNpcBook[0] == 1) {
                Devil[0].drawTexture(c, 120, 105, null);
            }
            if (MyScene.data.showNpcBook[1] == 1) {
                Devil[1].drawTexture(c, 206, 104, null);
            }
            if (MyScene.data.showNpcBook[2] == 1) {
                Devil[2].drawTexture(c, 293, 96, null);
            }
            if (MyScene.data.showNpcBook[3] == 1) {
                Devil[3].drawTexture(c, 358, 105, null);
            }
            if (MyScene.data.showNpcBook[4] == 1) {
                Devil[4].drawTexture(c, 453, 100, null);
            }
            /*第2行*/
            if (MyScene.data.showNpcBook[5] == 1) {
                Devil[5].drawTexture(c, 128, 194, null);
            }
            if (MyScene.data.showNpcBook[6] == 1) {
                Devil[6].drawTexture(c, 204, 188, null);
            }
            if (MyScene.data.showNpcBook[7] == 1) {
                Devil[7].drawTexture(c, 284, 193, null);
            }
            if (MyScene.data.showNpcBook[8] == 1) {
                Devil[8].drawTexture(c, 365, 200, null);
            }
            if (MyScene.data.showNpcBook[9] == 1) {
                Devil[9].drawTexture(c, 455, 190, null);
            }
            /*第3行*/
            if (MyScene.data.showNpcBook[10] == 1) {
                Devil[10].drawTexture(c, 117, 288, null);
            }
            if (MyScene.data.showNpcBook[11] == 1) {
                Devil[11].drawTexture(c, 194, 284, null);
            }
            if (MyScene.data.showNpcBook[12] == 1) {
                Devil[12].drawTexture(c, 281, 278, null);
            }
            if (MyScene.data.showNpcBook[13] == 1) {
                Devil[13].drawTexture(c, 361, 280, null);
            }
            if (MyScene.data.showNpcBook[14] == 1) {
                Devil[14].drawTexture(c, 444, 278, null);
            }
            /*第4行*/
            if (MyScene.data.showNpcBook[15] == 1) {
                Devil[15].drawTexture(c, 121, 366, null);
            }
            // NPC data is looked up from 1, so the selected slot Nub_dev maps to drawNpcE argument
            // Nub_dev + 1.
            if (MyScene.data.showNpcBook[Nub_dev] == 1) {
                Devil_[Nub_dev].drawTexture(c, 538, 71, null);
                drawNpcE(c, 538, 71, Nub_dev + 1);
            }
            dev_text[1].drawTexture(c, 54, 66, null);
            td_text[0].drawTexture(c, 54, 226, null);
        } else {
            tower.drawTexture(c, 34, 48, null);
            // Slots 18 and 19 use a different caption texture from the grouped towers.
            if (Nub_dev < 18) {
                towerText.drawTexture(c, 546, 403, null);
            } else {
                towerText_.drawTexture(c, 546, 403, null);
            }
            // The selection frame appears only if the selected tower is unlocked; slot 19 needs
            // its own case because 19 / 3 = 6 would read the wrong flag.
            switch (Nub_dev) {
                case 18:
                    if (MyScene.data.isTdType[6] == 1) {
                        kuang.drawTexture(c, K_x, K_y, null);
                    }
                    break;
                case 19:
                    if (MyScene.data.isTdType[7] == 1) {
                        kuang.drawTexture(c, K_x, K_y, null);
                    }
                    break;
                default:
                    if (MyScene.data.isTdType[Nub_dev / 3] == 1) {
                        kuang.drawTexture(c, K_x, K_y, null);
                    }
                    break;
            }
            Tower[0].drawTexture(c, 125, 103, null);
            if (MyScene.data.isTdType[0] == 1) {
                Tower[1].drawTexture(c, 204, 104, null);
            }
            if (MyScene.data.isTdType[0] == 1) {
                Tower[2].drawTexture(c, 288, 103, null);
            }
            if (MyScene.data.isTdType[1] == 1) {
                Tower[3].drawTexture(c, 368, 101, null);
            }
            if (MyScene.data.isTdType[1] == 1) {
                Tower[4].drawTexture(c, 453, 101, null);
            }
            /*第2行*/
            if (MyScene.data.isTdType[1] == 1) {
                Tower[5].drawTexture(c, 128, 190, null);
            }
            if (MyScene.data.isTdType[2] == 1) {
                Tower[6].drawTexture(c, 199, 204, null);
            }
            if (MyScene.data.isTdType[2] == 1) {
                Tower[7].drawTexture(c, 281, 200, null);
            }
            if (MyScene.data.isTdType[2] == 1) {
                Tower[8].drawTexture(c, 363, 201, null);
            }
            if (MyScene.data.isTdType[3] == 1) {
                Tower[9].drawTexture(c, 454, 192, null);
            }
            /*第3行*/
            if (MyScene.data.isTdType[3] == 1) {
                Tower[10].drawTexture(c, 119, 286, null);
            }
            if (MyScene.data.isTdType[3] == 1) {
                Tower[11].drawTexture(c, 199, 292, null);
            }
            if (MyScene.data.isTdType[4] == 1) {
                Tower[12].drawTexture(c, 281, 284, null);
            }
            if (MyScene.data.isTdType[4] == 1) {
                Tower[13].drawTexture(c, 361, 283, null);
            }
            if (MyScene.data.isTdType[4] == 1) {
                Tower[14].drawTexture(c, 442, 282, null);
            }
            /*第4行*/
            if (MyScene.data.isTdType[5] == 1) {
                Tower[15].drawTexture(c, 121, 377, null);
            }
            if (MyScene.data.isTdType[5] == 1) {
                Tower[16].drawTexture(c, 201, 372, null);
            }
            if (MyScene.data.isTdType[5] == 1) {
                Tower[17].drawTexture(c, 284, 376, null);
            }
            if (MyScene.data.isTdType[6] == 1) {
                Tower[18].drawTexture(c, 369, 374, null);
            }
            if (MyScene.data.isTdType[7] == 1) {
                Tower[19].drawTexture(c, 443, 378, null);
            }
            switch (Nub_dev) {
                case 18:
                    if (MyScene.data.isTdType[6] == 1) {
                        Tower_[Nub_dev].drawTexture(c, 538, 65, null);
                        drawTdE(c, 538, 65, Nub_dev);
                    }
                    break;
                case 19:
                    if (MyScene.data.isTdType[7] == 1) {
                        Tower_[Nub_dev].drawTexture(c, 538, 65, null);
                        drawTdE(c, 538, 65, Nub_dev);
                    }
                    break;
                default:
                    if (MyScene.data.isTdType[Nub_dev / 3] == 1) {
                        Tower_[Nub_dev].drawTexture(c, 538, 65, null);
                        drawTdE(c, 538, 65, Nub_dev);
                    }
                    break;
            }
            dev_text[0].drawTexture(c, 54, 66, null);
            td_text[1].drawTexture(c, 54, 226, null);
        }
        xxx.drawTexture(c, 850, 441, null);
    }

    /**
     * Writes the stats of tower slot card. It restores the canvas so the text is drawn outside the
     * setMaxS state, then saves and calls setMaxS again so drawDevil continues as before. Slot 18
     * reads only the limit with type 7 and level 0, slot 19 writes a fixed label, and other slots
     * use type = card / 3 + 1 and level = card % 3; for example card 7 gives type 3, level 1.
     */
    private void drawTdE(Canvas c, float x, float y, int card) {
        c.restore();
        // lv starts at 0 because case 18 reads it without assigning it.
        int type, lv = 0;
        switch (card) {
            case 18:
                type = 7;
                tsp.drawLine(c, "" + MyTdData.getTowerLimit(lv, type), x + 74 - 20, y + 355);
                break;
            case 19:
                tsp.drawLine(c, "全屏", x + 74 - 20, y + 355);
                break;
            default:
                type = card / 3 + 1;
                lv = card % 3;
                tsp.drawLine(c, "" + MyTdData.getAtk(lv, type), x + 74 - 20, y + 357);
                tsp.drawLine(c, "" + MyTdData.getTowerLimit(lv, type), 157 + x - 10, y + 357);
                tsp.drawLine(c, "" + MyTdData.getTowerSp(lv, type), 241 + x, y + 357);
                break;
        }
        c.save();
        MyGameCanvas.setMaxS(c);
    }

    /**
     * Writes the selected NPC's two defence values and hp below its portrait; like drawTdE it
     * restores before the text and saves and re-applies setMaxS after. A defence value of exactly
     * 1 is displayed as 0.
     */
    private void drawNpcE(Canvas c, float x, float y, int npcName) {
        towerText1.drawTexture(c, 30 + x, 272 + y, null);
        c.restore();
        int pd = (int) NpcBaseData.getPD(npcName);
        int md = (int) NpcBaseData.getMD(npcName);
        int hp = (int) NpcBaseData.gethp(npcName);
        tsp.drawLine(c, "" + (pd == 1 ? 0 : pd), 74 + x, y + 291);
        tsp.drawLine(c, "" + (md == 1 ? 0 : md), 158 + x, y + 291);
        tsp.drawLine(c, "" + hp, 236 + x, y + 291);
        c.save();
        MyGameCanvas.setMaxS(c);
    }

    /**
     * deal
     */
    public void dealInterface() {
        if (cloud_x < 900) {
            cloud_x += 0.4;
        } else {
            cloud_x = -1200;
        }
        if (title_y < 30) {
            title_y += 4;
        }
        if (button1_x > 380) {
            button1_x -= 8;
        }
        if (button2_x > 380) {
            button2_x -= 8;
        }
        if (button3_x > 380) {
            button3_x -= 8;
        }
        ebMenu.dealLastBuffer(4, 4, true);
        change();
    }

    /**
     * The chapter picker only needs the fade and the flying-icon animation each tick.
     */
    public void deal_1() {
        change();
        flicker();
    }

    /**
     * Level index last processed by flog. onDown ignores MENU2 taps until it equals mapd, and a
     * change resets the difficulty to easy.
     */
    private static int mapd_;

    /**
     * Carousel tick. For card i, d = map_x + i*350 - 265 + move_x is its distance from the centre
     * slot, and Sc[i] = 0.5 * (350 - |d|) / 350 within 350, else 0; d = 175 gives 0.25 and a drawn
     * scale of 0.75. After the loop, flog turns the position into a level index.
     */
    public void deal_2() {
        for (int i = 0; i < Sc.length; i++) {
            if (Math.abs(map_x + i * 350 - 265 + move_x) < 350) {
                Sc[i] = (0.5f * ((350 - Math.abs(map_x + i * 350 - 265 + move_x)) / 350));
            } else {
                Sc[i] = 0;
            }
            // Settling after a release with no fling: the card with Sc + 0.5 >= 0.75 (|d| <= 175)
            // is the nearest, and map_x moves 10 per pass toward putting it at d = 0, then jumps
            // exactly onto 265 - i*350 and re-enables the labels. For example d = 37 steps through
            // 27, 17 and 7, then snaps.
            if (!isMove) {
                if (Sc[i] + 0.5 >= 0.75 && isUp) {
                    if (map_x + i * 350 - 265 + move_x > 10) {
                        map_x = map_x - 10;
                    } else {
                        if (map_x + i * 350 - 265 + move_x > 0) {
                            map_x = 265 - i * 350;
                            isFlag = true;
                        }
                    }
                    if (map_x + i * 350 - 265 + move_x < -10) {
                        map_x = map_x + 10;
                    } else {
                        if (map_x + i * 350 - 265 + move_x < 0) {
                            map_x = 265 - i * 350;
                            isFlag = true;
                        }
                    }
                }
            } else {
                // Fling after a release: move_x keeps growing by 2 per pass in its own sign until
                // it reaches 348 to 350 in size, then a full card width is folded into map_x and
                // move_x returns to 0. The step sits inside the per-card loop, so it can run once
                // per card in a tick.
                if (isUp) {
                    if (move_x > 0 && move_x < 348) {
                        move_x += 2;
                    } else {
                        if (move_x >= 348 && move_x < 350) {
                            move_x = 0;
                            map_x += 350;
                            isFlag = true;
                        }
                    }
                    if (move_x < 0 && move_x > -348) {
                        move_x -= 2;
                    } else {
                        if (move_x <= -348 && move_x > -350) {
                            move_x = 0;
                            map_x -= 350;
                            isFlag = true;
                        }
                    }
                }
            }
        }
        // flog must run after the position update so that mapd, and the difficulty reset it may
        // trigger, reflect this tick's carousel position.
        flog();
        startPlan();
        change();
        flicker();
    }

    /**
     * load.deal() animates the loading screen every tick, while progress keeps advancing only
     * until isEnd is set.
     */
    public void deal_r() {
        load.deal();
        if (!isEnd) {
            dealData();
        }
    }

    private static boolean isEnd = false;
    /**
     * Bar progress from 0 to DATA; dealData raises it and loadToPlay sets it back to 0 for the
     * next load.
     */
    private static int data = 0;
    private static final int DATA = 1000;
    private static int onData = 100;

    /**
     * The bar value moves toward the reported progress (scaled to 0..1000) by at most 4 per tick,
     * so a full load takes at least 250 ticks. Reaching 1000 sets isEnd and marks the loader full.
     * isEnd stays set until setBackState, replay or a new menu clears it.
     */
    private void dealData() {
        if (data < DATA) {
            onData = (int) (DataGet.getData(mapD) * DATA);
            if (onData > data + 4) {
                data += 4;
            } else {
                data = onData;
            }
        } else {
            isEnd = true;
            load.setFull(true);
        }
    }

    /**
     * Map levels are numbered from 1, so mapd 12 loads level 13 at the chosen difficulty. data is
     * reset before MyScene.setPlay so the next load starts with an empty bar.
     */
    private void loadToPlay() {
        Map.init();
        Map.loadMap(mapd + 1, Nub_Difficulty);
        MyScene.loadScreen();
        data = 0;
        MyScene.setPlay();
    }

    /**
     * Zero-based index of the selected level across all chapters, 0 to 29 from the carousel, or 30
     * when setTjPlay starts chapter 4.
     */
    private static int mapd = 0;

    /**
     * Turns the carousel position into mapd for chapters 1 to 3; chapter 4 has no carousel. A
     * positive map_x means card 0; otherwise the card is (int)(map_x / -350) + 1. For example
     * map_x = -85 (card 1 centred) gives 0 + 1 = 1, and -2885 (card 9) gives 8 + 1 = 9, each plus
     * (mapD - 1)*10.
     */
    public void flog() {
        if (mapD > 0 && mapD != 4) {
            if (map_x > 0) {
                mapd = (mapD - 1) * 10;
            } else {
                mapd = (int) (map_x / -350) + 1 + (mapD - 1) * 10;
            }
        }
        if (mapd_ != mapd) {
            Nub_Difficulty = 1;
            mapd_ = mapd;
        }
    }

    /**
     * Moves the carousel toward level pass, counted from 1, when that level lies in the chapter
     * already shown. For pass = 13 the chapter is 2 and map_x = -700; flog then reads mapd 13 and
     * deal_2 slides the remaining 85 to centre card 3 at -785. If the level is in a later chapter
     * than mapD, nothing moves.
     */
    public static void setFlog(int pass) {
        int chapter = pass / 10 + 1;
        if (mapD >= chapter) {
            isMove = false;
            map_x = (pass - 1 - (chapter - 1) * 10) * (-350);
        }
    }

    /**
     * True after a release that should fling to the neighbouring card; deal_2 then animates move_x
     * instead of settling, and onUp or setFlog clear it.
     */
    private static boolean isMove = false;

    public void startPlan() {
        if (isStartNub) {
            if (start_Nub < 50) {
                start_Nub++;
            } else {
                start_Nub = 0;
                isStartNub = false;
            }
        }
    }

    /**
     * Flies the reward icon from (578, 300) by +6 x and -5 y per tick; after 48 steps F_y reaches
     * 60, the flight ends near where packages is drawn (870, 45), and the position is reset for
     * the next reward.
     */
    public void flicker() {
        if (isFlicker) {
            if (F_y > 60) {
                F_x += 6;
                F_y -= 5;
            } else {
                isFlicker = false;
                F_x = 578;
                F_y = 300;
            }
        }
    }

    /**
     * Fade-in raises alpha by 0.01 per tick until it passes 0.95, about 95 ticks, then sets it to
     * 1, switches MENU according to isOrder and starts the fade-out, which lowers alpha to 0 and
     * returns isChange to 0. isOrder must be 1, 2 or 3 for the fade-in to finish.
     */
    public void change() {
        if (isChange == 1) {
            if (alpha < 0.95) {
                alpha += 0.01;
            } else {
                alpha = 1.0f;
                if (isOrder == 2) {
                    MENU = MENU1;
                    isChange = 2;
                } else if (isOrder == 1) {
                    MENU = MENU0;
                    isChange = 2;
                } else if (isOrder == 3) {
                    MENU = MENU2;
                    isChange = 2;
                }
            }
        } else if (isChange == 2) {
            if (alpha > 0.05) {
                alpha -= 0.01;
            } else {
                alpha = 0;
                isChange = 0;
            }
        }
    }

    /**
     * Dispatches drawing by MENU. MENU2 shows the PassState screen with the chapter image in a
     * 320x320 box at (607, 37) while PassState.isPass() holds, otherwise the difficulty screen,
     * which chapter 4 never shows. RETURN draws the loading bar under setMaxS.
     */
    public void drawMenu(Canvas c) {
        switch (MENU) {
            case MENU0:
                MyGameCanvas.setMaxS(c);
                drawInterface(c);
                c.restore();
                break;
            case MENU1:
                draw_1(c);
                break;
            case MENU2:
                if (PassState.isPass()) {
                    PassState.drawP(c);
                    MyGameCanvas.setMaxS(c);
                    switch (mapD) {
                        case 1:
                            map1.drawTextureOf_(c, 607, 37, 320, 320, null);
                            break;
                        case 2:
                            map2_.drawTextureOf_(c, 607, 37, 320, 320, null);
                            break;
                        case 3:
                            map3_.drawTextureOf_(c, 607, 37, 320, 320, null);
                            break;
                        case 4:
                            map4_.drawTextureOf_(c, 607, 37, 320, 320, null);
                            break;
                    }
                    c.restore();
                } else {
                    if (mapD != 4) {
                        draw_2(c);
                    }
                }
                break;
            case RETURN:
                MyGameCanvas.setMaxS(c);
                draw_r(c);
                c.restore();
                break;
        }
    }

    /**
     * Picks the music for the screen and then ticks it. In MENU2 the PassState screen plays a
     * track chosen by chapter, while the carousel pauses music; an open alchemy panel switches to
     * its own track afterwards, and an open compendium pauses it.
     */
    @Override
    public void dealMenu() {
        switch (MENU) {
            case MENU0:
                MusicPlay.play(sr.xixi.tdhj.R.raw.sound_02);
                dealInterface();
                break;
            case MENU1:
                if (isDrawPic) {
                    MusicPlay.pause();
                } else if (isDrawAlc) {
                    MusicPlay.play(sr.xixi.tdhj.R.raw.sound_06);
                } else {
                    MusicPlay.play(sr.xixi.tdhj.R.raw.sound_02);
                }
                deal_1();
                break;
            case MENU2:
                if (PassState.isPass()) {
                    PassState.dealP();
                    switch (mapD) {
                        case 1:
                            MusicPlay.play(sr.xixi.tdhj.R.raw.sound_03);
                            break;
                        case 2:
                            MusicPlay.play(sr.xixi.tdhj.R.raw.sound_04);
                            break;
                        case 3:
                            MusicPlay.play(sr.xixi.tdhj.R.raw.sound_05);
                            break;
                        case 4:
                            MusicPlay.play(sr.xixi.tdhj.R.raw.sound_56);
                            break;
                    }
                } else {
                    deal_2();
                    MusicPlay.pause();
                }
                if (isDrawAlc) {
                    MusicPlay.play(sr.xixi.tdhj.R.raw.sound_06);
                } else {
                    if (isDrawPic) {
                        MusicPlay.pause();
                    }
                }
                break;
            case RETURN:
                MusicPlay.pause();
                deal_r();
                break;
        }
    }

    /**
     * Handles a press in design coordinates for the current screen. Title buttons only highlight
     * here and act in onUp, but the sound icon toggles on the press itself. In MENU1 a chapter
     * card only responds when pass exceeds 10, 20 or 30 for chapters 2, 3 and 4.
     */
    @Override
    public void onDown(int x, int y) {
        if (MENU == MENU0) {
            if (!isWith) {
                if (R_starting.contains(x, y)) {
                    MyTD.tdPlay(10);
                    isButton1 = true;
                } else if (R_withing.contains(x, y)) {
                    MyTD.tdPlay(10);
                    isButton2 = true;
                } else if (R_quiting.contains(x, y)) {
                    MyTD.tdPlay(10);
                    isButton3 = true;
                } else if (tSoundON.getRectF(5).contains(x, y)) {
                    SoundClock.setIsClose();
                }
            }
        } else if (MENU == MENU1) {
            // The overlays take all taps while open: the compendium switches tabs or selects
            // entries, and the alchemy panel handles close, refine, collect and bag; close also
            // needs isAlcStart, so it is refused while a spin is running or a result is waiting.
            if (!(isDrawPic || isDrawAlc)) {
                if (R_map1.contains(x, y)) {
                    MyTD.tdPlay(10);
                    isBig1 = true;
                    mapD = 1;
                } else if (R_map2.contains(x, y) && MyScene.data.pass > 10) {
                    MyTD.tdPlay(10);
                    isBig2 = true;
                    mapD = 2;
                } else if (R_map3.contains(x, y) && MyScene.data.pass > 20) {
                    MyTD.tdPlay(10);
                    isBig3 = true;
                    mapD = 3;
                } else if (R_map4.contains(x, y) && MyScene.data.pass > 30) {
                    MyTD.tdPlay(10);
                    isBig4 = true;
                } else if (R_pic.contains(x, y)) {
                    MyTD.tdPlay(10);
                    K_x = 115;
                    K_y = 99;
                    getDevil();
                } else if (R_pra.contains(x, y)) {
                    MyTD.tdPlay(10);
                    K_x = 169;
                    K_y = 147;
                    getAlc();
                }
            } else {
                if (isDrawPic) {
                    if (R_x.contains(x, y)) {
                        MyTD.tdPlay(10);
                        isDrawPic = false;
                        Nub_dev = 0;
                        isDev = true;
                        disDevil();
                    } else if (R_choose[0].contains(x, y)) {
                        MyTD.tdPlay(10);
                        if (!isDev) {
                            isDev = true;
                            K_x = 115;
                            K_y = 99;
                            Nub_dev = 0;
                        }
                    } else if (R_choose[1].contains(x, y)) {
                        MyTD.tdPlay(10);
                        if (isDev) {
                            isDev = false;
                            K_x = 114;
                            K_y = 96;
                            Nub_dev = 0;
                        }
                    } else {
                        DevDown(x, y);
                    }
                } else if (isDrawAlc) {
                    if (!isPac) {
                        if (R_x.contains(x, y) && isAlcStart) {//关
                            MyTD.tdPlay(10);
                            synchronized (mDrawAlcLock) {
                                isDrawAlc = false;
                                isAlcSucs = true;
                                disAlc();
                            }
                        } else if (MyScene.data.nd >= 10 && isAlcStart && R_alc.contains(x, y)) {//炼
                            MyTD.tdPlay(10);
                            // A refine needs at least 10 nd (checked above) and 2 yb; with fewer
                            // than 2 yb a toast is shown and nothing is charged, otherwise both
                            // costs are taken and the spin starts.
                            if (MyScene.data.yb < 2) {
                                Toast.makeText(AAndroidLibgdxActivity.context, "元宝不足！", Toast.LENGTH_SHORT).show();
                            } else {
                                MyScene.data.nd -= 10;
                                MyScene.data.yb -= 2;
                                isAlcing = true;
                                isAlcStart = false;
                            }
                        } else if (isAlcSucs && R_get.contains(x, y) && !isAlcing && !isAlcStart) {//接收
                            MyTD.tdPlay(10);
                            isAlcStart = true;
                            isFlicker = true;
                            // Collecting adds one to the result's prop count, capped at 99, and
                            // starts the flying-icon effect.
                            if (MyScene.data.Props[alc_index] < 99) {
                                MyScene.data.Props[alc_index] = MyScene.data.Props[alc_index] + 1;
                            }
                        } else if (!isAlcSucs && !isAlcing) {//失败 重新来过
                            MyTD.tdPlay(10);
                            isAlcStart = true;
                        }
                        // Checked as a separate if, not part of the chain above, so the bag opens
                        // on any tap inside R_pac while isAlcStart is set, even when an earlier
                        // branch also ran.
                        if (R_pac.contains(x, y) && isAlcStart) {//包
                            MyTD.tdPlay(10);
                            isPac = true;
                        }
                    } else {
                        if (R_x.contains(x, y)) {
                            MyTD.tdPlay(10);
                            isPac = false;
                            Nub_dev = 0;
                        } else {
                            AlcDown(x, y);
                        }
                    }
                }
            }
        } else if (MENU == MENU2 && mapd_ == mapd) {
            if (!(isDrawPic || isDrawAlc)) {
                if (R_easy.contains(x, y)) {
                    // Easy needs the level to be unlocked; normal needs getPassHard(mapd) at least
                    // 1 and hard needs it equal to 2, the same rules dealDrawFlog uses for the
                    // locks.
                    if (MyScene.data.pass > mapd) {
                        MyTD.tdPlay(10);
                        if (Nub_Difficulty != 1) {
                            Nub_Difficulty = 1;
                        }
                    }
                } else if (R_normal.contains(x, y)) {
                    if (Nub_Difficulty != 2) {
                        if (MyScene.data.getPassHard(mapd) >= 1) {
                            MyTD.tdPlay(10);
                            Nub_Difficulty = 2;
                        }
                    }
                } else if (R_hard.contains(x, y)) {
                    if (Nub_Difficulty != 3) {
                        if (MyScene.data.getPassHard(mapd) == 2) {
                            MyTD.tdPlay(10);
                            Nub_Difficulty = 3;
                        }
                    }
                } else if (R_start.contains(x, y)) {
                    MyTD.tdPlay(10);
                    // Start only works on an unlocked level; it loads the bitmaps and goes
                    // straight to RETURN without a fade.
                    if (mapd < MyScene.data.pass) {
                        inItGame();
                        MENU = RETURN;
                    }
                } else if (R_back.contains(x, y)) {
                    MyTD.tdPlay(10);
                    isOrder = 2;
                    isChange = 1;
                } else if (R_pic.contains(x, y)) {
                    MyTD.tdPlay(10);
                    skillButton.down(x, y);
                    MagicTree.initBit(true);
                } else if (isShop.down(x, y)) {
                    MyTD.tdPlay(10);
                    yb.loading();
                } else if (R_pra.contains(x, y)) {
                    MyTD.tdPlay(10);
                    K_x = 169;
                    K_y = 147;
                    getAlc();
                } else if (y > 100 && y < 400) {
                    MyTD.tdPlay(10);
                    down_x = x;
                    isUp = false;
                    if (x > 260 && x < 700) {
                        if (!isStartNub) {
                            isStartNub = true;
                        }
                    }
                }
            } else {
                if (isDrawPic) {
                    if (R_x.contains(x, y)) {
                        MyTD.tdPlay(10);
                        isDrawPic = false;
                        Nub_dev = 0;
                        isDev = true;
                        disDevil();
                    } else if (R_choose[0].contains(x, y)) {
                        MyTD.tdPlay(10);
                        if (!isDev) {
                            isDev = true;
                        }
                    } else if (R_choose[1].contains(x, y)) {
                        MyTD.tdPlay(10);
                        if (isDev) {
                            isDev = false;
                        }
                    } else {
                        DevDown(x, y);
                    }
                } else if (isDrawAlc) {
                    if (!isPac) {
                        if (R_x.contains(x, y) && isAlcStart) {//关
                            MyTD.tdPlay(10);
                            synchronized (mDrawAlcLock) {
                                isDrawAlc = false;
                                isAlcSucs = true;
                                disAlc();
                            }
                        } else if (MyScene.data.nd >= 10 && isAlcStart && R_alc.contains(x, y)) {//炼
                            MyTD.tdPlay(10);
                            if (MyScene.data.yb < 2) {
                                Toast.makeText(AAndroidLibgdxActivity.context, "元宝不足！", Toast.LENGTH_SHORT).show();
                            } else {
                                MyScene.data.nd -= 10;
                                MyScene.data.yb -= 2;
                                isAlcing = true;
                                isAlcStart = false;
                            }
                        } else if (isAlcSucs && R_get.contains(x, y) && !isAlcing && !isAlcStart) {//接收
                            MyTD.tdPlay(10);
                            isAlcStart = true;
                            isFlicker = true;
                            if (MyScene.data.Props[alc_index] < 99) {
                                MyScene.data.Props[alc_index] = MyScene.data.Props[alc_index] + 1;
                            }
                        } else if (!isAlcSucs && !isAlcing) {//失败 重新来过
                            MyTD.tdPlay(10);
                            isAlcStart = true;
                        }
                        if (R_pac.contains(x, y) && isAlcStart) {//包
                            MyTD.tdPlay(10);
                            isPac = true;
                        }
                    } else {
                        if (R_x.contains(x, y)) {
                            MyTD.tdPlay(10);
                            isPac = false;
                            Nub_dev = 0;
                        } else {
                            AlcDown(x, y);
                        }
                    }
                }
            }
        }
    }

    /**
     * During a MENU2 drag, move_x follows half the finger travel and hides the labels. A move is
     * ignored if map_x plus the new offset would go above 330 or below -2950, so the carousel
     * stretches at most 65 past card 0 (265) or card 9 (-2885). In MENU1, moves update the chapter
     * highlight and mapD.
     */
    @Override
    public void onMove(int x, int y) {
        if (MENU == MENU2) {
            if (!isUp) {
                if (!((x - down_x) / 2 + map_x > 330) && !((x - down_x) / 2 + map_x < -2950)) {
                    move_x = (x - down_x) / 2;
                    isFlag = false;
                }
            }
        } else if (MENU == MENU1) {
            if (!(isDrawPic || isDrawAlc)) {
                if (R_map1.contains(x, y)) {
                    isBig1 = true;
                    isBig2 = false;
                    isBig3 = false;
                    isBig4 = false;
                    mapD = 1;
                } else if (R_map2.contains(x, y) && MyScene.data.pass > 10) {
                    isBig1 = false;
                    isBig2 = true;
                    isBig3 = false;
                    isBig4 = false;
                    mapD = 2;
                } else if (R_map3.contains(x, y) && MyScene.data.pass > 20) {
                    isBig1 = false;
                    isBig2 = false;
                    isBig3 = true;
                    isBig4 = false;
                    mapD = 3;
                } else if (R_map4.contains(x, y) && MyScene.data.pass > 30) {
                    isBig1 = false;
                    isBig2 = false;
                    isBig3 = false;
                    isBig4 = true;
                    mapD = 4;
                } else {
                    isBig1 = false;
                    isBig2 = false;
                    isBig3 = false;
                    isBig4 = false;
                }
            }
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onUp(int x, int y) {
        if (MENU == MENU0) {
            isButton1 = false;
            isButton2 = false;
            isButton3 = false;
            isButton4 = false;
            if (!isWith) {
                if (R_starting.contains(x, y)) {
                    isOrder = 2;
                    isChange = 1;
                } else if (R_withing.contains(x, y)) {
                    isWith = true;
                } else if (R_quiting.contains(x, y)) {
                    AAndroidLibgdxActivity.context.GameExit();
                }
            } else {
                isWith = false;
            }
        } else if (MENU == MENU1) {
            if (!(isDrawPic || isDrawAlc)) {
                isBig1 = false;
                isBig2 = false;
                isBig3 = false;
                isBig4 = false;
                // Choosing chapter 1 to 3 fills the card list with getMap_c1, c2 or c3, records
                // Check, puts card 0 in the centre and fades to MENU2.
                if (R_map1.contains(x, y)) {
                    mapD = 1;
                    getMap_c1();
                    isOrder = 3;
                    isChange = 1;
                    Check = 1;
                    map_x = 265;
                } else if (R_map2.contains(x, y) && MyScene.data.pass > 10) {
                    mapD = 2;
                    getMap_c2();
                    isOrder = 3;
                    isChange = 1;
                    Check = 2;
                    map_x = 265;
                } else if (R_map3.contains(x, y) && MyScene.data.pass > 20) {
                    mapD = 3;
                    getMap_c3();
                    isOrder = 3;
                    isChange = 1;
                    Check = 3;
                    map_x = 265;
                } else if (R_map4.contains(x, y) && MyScene.data.pass > 30) {
                    mapD = 4;
                    Nub_Difficulty = 1;
                    if (!PassState.isPass()) {
                        setTjPlay();
                    } else {
                        MENU = MENU2;
                    }
                } else if (R_return.contains(x, y)) {
                    MyTD.tdPlay(10);
                    isOrder = 1;
                    isChange = 1;
                }
            }
        } else if (MENU == MENU2) {
            if (!(isDrawPic || isDrawAlc)) {
                // A release commits the drag and lets deal_2 settle when the drag was short (under
                // 30 either way), pulled past card 0 or card 9, or longer than a full card.
                // Otherwise isMove makes deal_2 fling one card; for example move_x = 120 flings
                // until map_x has grown by 350.
                if (move_x < 30 && move_x > -30 || (map_x == 265 && move_x > 0) || (map_x == -2885 && move_x < 0) || move_x > 350 || move_x < -350) {
                    map_x = map_x + move_x;
                    move_x = 0;
                    isUp = true;
                    isMove = false;
                } else {
                    isUp = true;
                    isMove = true;
                }
            }
        }
    }

    /**
     * Chapter 4's level has index 30 and loads as map level 31; nothing happens unless chapter 4
     * is selected.
     */
    public static void setTjPlay() {
        if (mapD == 4) {
            mapd = 30;
            inItGame();
            MENU = RETURN;
        }
    }

    /**
     * Ignores all touches on the loading screen. Raw coordinates are scaled to 960x540; the
     * PassState screen gets presses before the fade check, while onDown, onUp and onMove only run
     * with signBtn 0 and no fade. signTouch 0 is down, 1 up and 2 move.
     */
    @Override
    public void touch(int X, int Y, int signBtn, byte signTouch) {
        if (MENU != RETURN) {
            int x = getW960(X);
            int y = getH540(Y);
            if (MENU == MENU2 && signTouch == 0 && PassState.isPass()) {
                PassState.downPass(x, y);
            }
            if (signBtn == 0 && isChange == 0) {
                switch (signTouch) {
                    case 0://按下
                        onDown(x, y);
                        break;
                    case 1://抬起
                        onUp(x, y);
                        skillButton.up(x, y);
                        break;
                    case 2://移动
                        onMove(x, y);
                        break;
                }
            }
        }
    }

    /**
     * Maps a tap in the bag grid to the selection frame position and the entry index: columns at x
     * 169, 250, 331, 414 and 494, rows at y 147, 239 and 326, for entries 0 to 10 in row order.
     */
    public void AlcDown(int x, int y) {
        if (R_Alc[0].contains(x, y)) {//1,1
            MyTD.tdPlay(10);
            K_x = 169;
            K_y = 147;
            Nub_dev = 0;
        } else if (R_Alc[1].contains(x, y)) {//1,2
            MyTD.tdPlay(10);
            K_x = 250;
            K_y = 147;
            Nub_dev = 1;
        } else if (R_Alc[2].contains(x, y)) {//1,3
            MyTD.tdPlay(10);
            K_x = 331;
            K_y = 147;
            Nub_dev = 2;
        } else if (R_Alc[3].contains(x, y)) {//1,4
            MyTD.tdPlay(10);
            K_x = 414;
            K_y = 147;
            Nub_dev = 3;
        } else if (R_Alc[4].contains(x, y)) {//1,5
            MyTD.tdPlay(10);
            K_x = 494;
            K_y = 147;
            Nub_dev = 4;
        } else if (R_Alc[5].contains(x, y)) {//2,1
            MyTD.tdPlay(10);
            K_x = 169;
            K_y = 239;
            Nub_dev = 5;
        } else if (R_Alc[6].contains(x, y)) {//2,2
            MyTD.tdPlay(10);
            K_x = 250;
            K_y = 239;
            Nub_dev = 6;
        } else if (R_Alc[7].contains(x, y)) {//2,3
            MyTD.tdPlay(10);
            K_x = 331;
            K_y = 239;
            Nub_dev = 7;
        } else if (R_Alc[8].contains(x, y)) {//2,4
            MyTD.tdPlay(10);
            K_x = 414;
            K_y = 239;
            Nub_dev = 8;
        } else if (R_Alc[9].contains(x, y)) {//2,5
            MyTD.tdPlay(10);
            K_x = 494;
            K_y = 239;
            Nub_dev = 9;
        } else if (R_Alc[10].contains(x, y)) {//3,1
            MyTD.tdPlay(10);
            K_x = 169;
            K_y = 326;
            Nub_dev = 10;
        }
    }

    /**
     * Maps a tap in the compendium grid to a selection, accepted only when that entry is unlocked:
     * showNpcBook[n] on the monster tab, and on the tower tab the same groups of three used by
     * drawDevil (isTdType[n / 3], with cells 18 and 19 using flags 6 and 7). Cells 16 to 19 only
     * respond on the tower tab.
     */
    public void DevDown(int x, int y) {
        if (R_devil[0].contains(x, y)) {//1,1
            MyTD.tdPlay(10);
            if (isDev) {
                if (MyScene.data.showNpcBook[0] == 1) {
                    K_x = 115;
                    K_y = 99;
                    Nub_dev = 0;
                }
            } else {
                if (MyScene.data.isTdType[0] == 1) {
                    K_x = 114;
                    K_y = 96;
                    Nub_dev = 0;
                }
            }
        } else if (R_devil[1].contains(x, y)) {//1,2
            MyTD.tdPlay(10);
            if (isDev) {
                if (MyScene.data.showNpcBook[1] == 1) {
                    K_x = 196;
                    K_y = 99;
                    Nub_dev = 1;
                }
            } else {
                if (MyScene.data.isTdType[0] == 1) {
                    K_x = 195;
                    K_y = 96;
                    Nub_dev = 1;
                }
            }
        } else if (R_devil[2].contains(x, y)) {//1,3
            MyTD.tdPlay(10);
            if (isDev) {
                if (MyScene.data.showNpcBook[2] == 1) {
                    K_x = 277;
                    K_y = 99;
                    Nub_dev = 2;
                }
            } else {
                if (MyScene.data.isTdType[0] == 1) {
                    K_x = 276;
                    K_y = 96;
                    Nub_dev = 2;
                }
            }
        } else if (R_devil[3].contains(x, y)) {//1,4
            MyTD.tdPlay(10);
            if (isDev) {
                if (MyScene.data.showNpcBook[3] == 1) {
                    K_x = 360;
                    K_y = 99;
                    Nub_dev = 3;
                }
            } else {
                if (MyScene.data.isTdType[1] == 1) {
                    K_x = 359;
                    K_y = 96;
                    Nub_dev = 3;
                }
            }
        } else if (R_devil[4].contains(x, y)) {//1,5
            MyTD.tdPlay(10);
            if (isDev) {
                if (MyScene.data.showNpcBook[4] == 1) {
                    K_x = 441;
                    K_y = 99;
                    Nub_dev = 4;
                }
            } else {
                if (MyScene.data.isTdType[1] == 1) {
                    K_x = 440;
                    K_y = 96;
                    Nub_dev = 4;
                }
            }
        } else if (R_devil[5].contains(x, y)) {//2,1
            MyTD.tdPlay(10);
            if (isDev) {
                if (MyScene.data.showNpcBook[5] == 1) {
                    K_x = 115;
                    K_y = 191;
                    Nub_dev = 5;
                }
            } else {
                if (MyScene.data.isTdType[1] == 1) {
                    K_x = 114;
                    K_y = 189;
                    Nub_dev = 5;
                }
            }
        } else if (R_devil[6].contains(x, y)) {//2,2
            MyTD.tdPlay(10);
            if (isDev) {
                if (MyScene.data.showNpcBook[6] == 1) {
                    K_x = 196;
                    K_y = 191;
                    Nub_dev = 6;
                }
            } else {
                if (MyScene.data.isTdType[2] == 1) {
                    K_x = 195;
                    K_y = 189;
                    Nub_dev = 6;
                }
            }
        } else if (R_devil[7].contains(x, y)) {//2,3
            MyTD.tdPlay(10);
            if (isDev) {
                if (MyScene.data.showNpcBook[7] == 1) {
                    K_x = 277;
                    K_y = 191;
                    Nub_dev = 7;
                }
            } else {
                if (MyScene.data.isTdType[2] == 1) {
                    K_x = 276;
                    K_y = 189;
                    Nub_dev = 7;
                }
            }
        } else if (R_devil[8].contains(x, y)) {//2,4
            MyTD.tdPlay(10);
            if (isDev) {
                if (MyScene.data.showNpcBook[8] == 1) {
                    K_x = 360;
                    K_y = 191;
                    Nub_dev = 8;
                }
            } else {
                if (MyScene.data.isTdType[2] == 1) {
                    K_x = 359;
                    K_y = 189;
                    Nub_dev = 8;
                }
            }
        } else if (R_devil[9].contains(x, y)) {//2,5
            MyTD.tdPlay(10);
            if (isDev) {
                if (MyScene.data.showNpcBook[9] == 1) {
                    K_x = 441;
                    K_y = 191;
                    Nub_dev = 9;
                }
            } else {
                if (MyScene.data.isTdType[3] == 1) {
                    K_x = 440;
                    K_y = 189;
                    Nub_dev = 9;
                }
            }
        } else if (R_devil[10].contains(x, y)) {//3,1
            MyTD.tdPlay(10);
            if (isDev) {
                if (MyScene.data.showNpcBook[10] == 1) {
                    K_x = 115;
                    K_y = 282;
                    Nub_dev = 10;
                }
            } else {
                if (MyScene.data.isTdType[3] == 1) {
                    K_x = 114;
                    K_y = 280;
                    Nub_dev = 10;
                }
            }
        } else if (R_devil[11].contains(x, y)) {//3,2
            MyTD.tdPlay(10);
            if (isDev) {
                if (MyScene.data.showNpcBook[11] == 1) {
                    K_x = 196;
                    K_y = 282;
                    Nub_dev = 11;
                }
            } else {
                if (MyScene.data.isTdType[3] == 1) {
                    K_x = 195;
                    K_y = 280;
                    Nub_dev = 11;
                }
            }
        } else if (R_devil[12].contains(x, y)) {//3,3
            MyTD.tdPlay(10);
            if (isDev) {
                if (MyScene.data.showNpcBook[12] == 1) {
                    K_x = 277;
                    K_y = 282;
                    Nub_dev = 12;
                }
            } else {
                if (MyScene.data.isTdType[4] == 1) {
                    K_x = 276;
                    K_y = 280;
                    Nub_dev = 12;
                }
            }

        } else if (R_devil[13].contains(x, y)) {//3,4
            MyTD.tdPlay(10);
            if (isDev) {
                if (MyScene.data.showNpcBook[13] == 1) {
                    K_x = 360;
                    K_y = 282;
                    Nub_dev = 13;
                }
            } else {
                if (MyScene.data.isTdType[4] == 1) {
                    K_x = 359;
                    K_y = 280;
                    Nub_dev = 13;
                }
            }
        } else if (R_devil[14].contains(x, y)) {//3,5
            MyTD.tdPlay(10);
            if (isDev) {
                if (MyScene.data.showNpcBook[14] == 1) {
                    K_x = 441;
                    K_y = 282;
                    Nub_dev = 14;
                }
            } else {
                if (MyScene.data.isTdType[4] == 1) {
                    K_x = 440;
                    K_y = 280;
                    Nub_dev = 14;
                }
            }
        } else if (R_devil[15].contains(x, y)) {//4,1
            MyTD.tdPlay(10);
            if (isDev) {
                if (MyScene.data.showNpcBook[15] == 1) {
                    K_x = 115;
                    K_y = 375;
                    Nub_dev = 15;
                }
            } else {
                if (MyScene.data.isTdType[5] == 1) {
                    K_x = 114;
                    K_y = 373;
                    Nub_dev = 15;
                }
            }
        } else if (R_devil[16].contains(x, y)) {//4,2
            MyTD.tdPlay(10);
            if (!isDev) {
                if (MyScene.data.isTdType[5] == 1) {
                    K_x = 195;
                    K_y = 373;
                    Nub_dev = 16;
                }
            }
        } else if (R_devil[17].contains(x, y)) {//4,3
            MyTD.tdPlay(10);
            if (!isDev) {
                if (MyScene.data.isTdType[5] == 1) {
                    K_x = 276;
                    K_y = 373;
                    Nub_dev = 17;
                }
            }
        } else if (R_devil[18].contains(x, y)) {//4,4
            MyTD.tdPlay(10);
            if (!isDev) {
                if (MyScene.data.isTdType[6] == 1) {
                    K_x = 359;
                    K_y = 373;
                    Nub_dev = 18;
                }
            }
        } else if (R_devil[19].contains(x, y)) {//4,5
            MyTD.tdPlay(10);
            if (!isDev) {
                if (MyScene.data.isTdType[7] == 1) {
                    K_x = 440;
                    K_y = 373;
                    Nub_dev = 19;
                }
            }
        }
    }

    /**
     * Scales a raw x to the 960-wide design space; for example with a 1920-pixel screen, x = 960
     * becomes 480.
     */
    private int getW960(float x) {
        return (int) (960 * x / MyGameCanvas.SCREEN_WIDTH);
    }

    /**
     * Scales a raw y to the 540-high design space in the same way.
     */
    private int getH540(float y) {
        return (int) (540 * y / MyGameCanvas.SCREEN_HEIGHT);
    }

    /**
     * Returns from play to the menus. isEnd is cleared so the next load can advance again. After
     * chapter 4 (mapd 30) it shows the chapter picker; otherwise it shows the carousel, first
     * moving it one level on through setFlog(mapd + 1) when isNext is true. PassState is reset in
     * both cases.
     */
    public static void setBackState(boolean isNext) {
        isEnd = false;
        if (mapd == 30) {
            MENU = MENU1;
        } else {
            if (isNext) {
                setFlog(mapd + 1);
            }
            MENU = MENU2;
        }
        PassState.initP();
    }

    /**
     * Reloads the same level and difficulty: mapd and Nub_Difficulty are unchanged, data was reset
     * by loadToPlay, and clearing isEnd lets the bar fill again.
     */
    public static void replay() {
        isEnd = false;
        MENU = RETURN;
    }

    /**
     * Back key steps out one layer: closes the about panel or exits on the title screen; in MENU1
     * closes the compendium, the bag or the alchemy panel, or fades to the title; in MENU2 leaves
     * the skill tree first, then the bag or alchemy, then fades to the picker. The loading screen
     * ignores it.
     */
    @Override
    public void keyBack() {
        switch (MENU) {
            case MENU0:
                if (isWith) {
                    isWith = false;
                } else {
                    AAndroidLibgdxActivity.context.GameExit();
                }
                break;
            case MENU1:
                if (isDrawPic) {
                    MyTD.tdPlay(10);
                    isDrawPic = false;
                    Nub_dev = 0;
                    isDev = true;
                    disDevil();
                } else if (isDrawAlc) {
                    if (!isPac) {//关
                        MyTD.tdPlay(10);
                        synchronized (mDrawAlcLock) {
                            isDrawAlc = false;
                            isAlcSucs = true;
                            disAlc();
                        }
                    } else {
                        MyTD.tdPlay(10);
                        isPac = false;
                        Nub_dev = 0;
                    }
                } else {
                    isOrder = 1;
                    isChange = 1;
                }
                break;
            case MENU2:
                if (MagicTree.isOk) {
                    MagicTree.treeBack();
                } else {
                    if (isDrawAlc) {
                        if (!isPac) {//关
                            MyTD.tdPlay(10);
                            synchronized (mDrawAlcLock) {
                                isDrawAlc = false;
                                isAlcSucs = true;
                                disAlc();
                            }
                        } else {
                            MyTD.tdPlay(10);
                            isPac = false;
                            Nub_dev = 0;
                        }
                    } else {
                        isOrder = 2;
                        isChange = 1;
                    }
                }
                break;
            case RETURN:
                break;
            default:
                break;
        }
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {
        // Sets the shared MyGameCanvas.isCome flag to 1 on resume; onPause does nothing.
        MyGameCanvas.isCome = 1;
    }
}

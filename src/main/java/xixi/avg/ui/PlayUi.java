/*
 * Draws the in-game top bar and maps touches on it to actions. The static flags isUpPlay and
 * isPlayGame pick which toggle sprites drawUi shows, and every change to them is mirrored into
 * MyScene.setSp or MyGameCanvas.ismove. Four rectangles across the top strip are tested on the
 * first pointer's type-0 event: a paid-bonus zone, a speed toggle, a pause toggle and a settings
 * zone. Settings opens a dialog holding two volume sliders prepared by dealPre, and its first
 * button opens the pause menu built by setPass. resPlay returns both flags and the speed to their
 * starting state.
 */
package xixi.avg.ui;

import android.graphics.Canvas;
import android.graphics.RectF;

import cn.cmgame.billing.api.GameInterface;

import sr.xixi.tdhj.AAndroidLibgdxActivity;
import sr.xixi.tdhj.MyGameCanvas;
import sr.xixi.tdhj.MyScene;

import xixi.avg.Map;
import xixi.avg.MyTD;
import xixi.avg.TDEff.TdBitData;
import xixi.avg.add.DataDraw;
import xixi.avg.add.dialog.OnDialogClick;
import xixi.avg.add.dialog.OnKeyBack;
import xixi.avg.add.dialog.ProgressClick;
import xixi.avg.add.dialog.ProgressDialog;
import xixi.avg.add.dialog.SimpleDialog;
import xixi.avg.add.dialog.SimpleDialogS;
import xixi.utlis.MusicPlay;
import xixi.utlis.SoundClock;

public class PlayUi {
	/** 快进 暂停 按键事件 */
	public static boolean isUpPlay, isPlayGame;
	/**
	 * Hot zones in screen pixels along y 0-50: three adjacent ones at the right (x 710-960) and
	 * one at the left (x 0-73).
	 */
	private static final RectF upR = new RectF(710, 0, 800, 50);
	private static final RectF playR = new RectF(801, 0, 882, 50);
	private static final RectF setR = new RectF(883, 0, 960, 50);
	private static final RectF moodsR=new RectF(0,0,73,50);

	/**
	 * Slider positions come from the settings panel texture playUi[6] in a static initializer, so
	 * TdBitData.playUi must be loaded before PlayUi is first used.
	 */
	private static final ProgressDialog pre1 = new ProgressDialog(TdBitData.playUi[6].tx + 160, TdBitData.playUi[6].ty + 96);
	private static final ProgressDialog pre2 = new ProgressDialog(TdBitData.playUi[6].tx + 160, TdBitData.playUi[6].ty + 171);

	private static ProgressClick pc1 = new ProgressClick() {

		@Override
		public void up(int x, int y, float v) {
			// Volume is applied only on release, since move and down do nothing; this slider also
			// refreshes the music volume.
			SoundClock.setVolume1(v);
			MusicPlay.setVoulume();
		}

		@Override
		public void move(int x, int y, float v) {
		}

		@Override
		public void down(int x, int y, float v) {
		}
	};
	private static ProgressClick pc2 = new ProgressClick() {

		@Override
		public void up(int x, int y, float v) {
			// This slider only stores the second volume and does not call MusicPlay.
			SoundClock.setVolume2(v);
		}

		@Override
		public void move(int x, int y, float v) {
		}

		@Override
		public void down(int x, int y, float v) {
		}
	};

	public static void dealPre() {
		// Reloads the saved volumes each time settings opens, so the sliders start at the current
		// values.
		pre1.setProgress(TdBitData.playUi[7], SoundClock.getVolume1());
		pre2.setProgress(TdBitData.playUi[7], SoundClock.getVolume2());
		pre1.setProgressClick(pc1);
		pre2.setProgressClick(pc2);
	}

	public static void drawUi(Canvas c) {
		TdBitData.playUi[0].drawTexture(c, null);
		TdBitData.playUi[1].drawTexture(c, null);
		if (isUpPlay)
			TdBitData.playUi[2].drawTexture(c, null);
		else
			TdBitData.playUi[3].drawTexture(c, null);
		if (isPlayGame)
			TdBitData.playUi[5].drawTexture(c, null);
		else
			TdBitData.playUi[4].drawTexture(c, null);
	
		DataDraw.drawData(c, 62, 17, Map.opd.moods, 11, 1,TdBitData.hpBrushT[3], 6, 1);
		DataDraw.drawData(c, 207, 17, Map.opd.ND, 11, 1,TdBitData.hpBrushT[3], 3, 1);
		DataDraw.drawData(c, 312, 17, Map.opd.lifeS, 11, 1,TdBitData.hpBrushT[3], 2, 1);

		DataDraw.drawData(c, 655, 17, Map.opd.each, 11, 1,TdBitData.hpBrushT[3], 2, 1);
		// The -1 value at x 670 is drawn between the each and maxEach counters.
		DataDraw.drawData(c, 670, 17, -1, 11, 1,TdBitData.hpBrushT[3], 2, 1);
		DataDraw.drawData(c, 688, 17, Map.opd.maxEach, 11, 1,TdBitData.hpBrushT[3], 2, 1);
	}

	public static void touch(int x, int y, int point, byte type) {
		// Only pointer 0 with event type 0 is handled; the zones are tested independently, but
		// they do not overlap, so one touch triggers at most one action.
		if (point == 0)
			switch (type) {
			case 0:
				if(moodsR.contains(x, y)){
					MyTD.tdPlay(10); 
					// The bonus of 1000 is added only when the callback reports resultCode 1; any
					// other result leaves moods unchanged.
					GameInterface.doBilling(AAndroidLibgdxActivity.context, true, true, "009", null,  
							new GameInterface.IPayCallback() { 
						public void onResult(int resultCode, String billingIndex, Object obj) {   
							switch (resultCode) { 
							case 1:
								Map.opd.moods+=1000; 
								break;  
							default:
								break;
							}    
						}  
					});   
					// Unpausing happens at once, without waiting for the billing result.
					isPlayGame=false;MyGameCanvas.ismove=true;
				}
				if (upR.contains(x, y)) {
					MyTD.tdPlay(10); 
					// Flipping speed: true gives setSp(2) and false gives setSp(1).
					isUpPlay = !isUpPlay;
					if (isUpPlay)
						MyScene.setSp(2);
					else
						MyScene.setSp(1);
				}
				if (playR.contains(x, y)) {
					MyTD.tdPlay(10); 
					isPlayGame = !isPlayGame;
					MyGameCanvas.ismove=!isPlayGame;
				}
				if (setR.contains(x, y)) {
					MyTD.tdPlay(10); 
					dealPre();
					// Button rectangles are offsets from the settings panel origin: button 1 spans
					// x 28-152 and button 2 spans x 294-426, both over y 210-314.
					float x1 = TdBitData.playUi[6].tx;
					float y1 = TdBitData.playUi[6].ty;
					new SimpleDialogS(TdBitData.playUi[6].setT2(MyScene.backBG), 0, 0).//
							setButton1(null, new RectF(28 + x1, 210 + y1, 152 + x1, 314 + y1), new OnDialogClick() {
										public void onclick(SimpleDialog dia, byte type) {
											// Acts only on type 1, the same event that triggers
											// the actions in setPass; button 1 closes settings and
											// opens the pause menu.
											if (type == 1) {
												dia.disMiss();
												setPass();
											}
										}
									})//
							.setButton2(null, new RectF(294 + x1, 210 + y1, 426 + x1, 314 + y1),
									new OnDialogClick() {
										public void onclick(SimpleDialog dia, byte type) {
											if (type == 1) {
												dia.disMiss();
											}
										}
										})//
							.addView(pre1)//
							.addView(pre2)//
							.setKeyBack(new OnKeyBack() {
								public boolean keyBack(SimpleDialog dia) {// 返回键
									dia.disMiss();
									return false;
								}
							}).show();
					// Opening settings clears the pause flag and re-enables movement, as the bonus
					// zone does.
					isPlayGame=false;MyGameCanvas.ismove=true;
				}
				break;
			default:
				break;
			}
	}

	/** 暂停选项页 */
	public static SimpleDialog setPass() {
		// Each button swaps to its alternate texture on type 0 and restores it on type 1 before
		// acting: button 1 only closes, button 2 calls setMenu(false) and button 3 calls
		// MyScene.resPlay. A type-1 event that reaches no button restores all three textures. The
		// shown dialog is returned to the caller.
		SimpleDialog s = new SimpleDialogS(TdBitData.continueUi[2].setT2(MyScene.backBG), 0, 0).//
				setButton1(TdBitData.continueUi[0], null, new OnDialogClick() {
					public void onclick(SimpleDialog dia, byte type) {
						switch (type) {
						case 0:
							dia.setButton1(TdBitData.continueUi[1]);
							break;
						case 1:
							dia.setButton1(TdBitData.continueUi[0]);
							dia.disMiss();
							break;
						}
					}
				})//
				.setButton2(TdBitData.continueUi[3], null, new OnDialogClick() {
					public void onclick(SimpleDialog dia, byte type) {
						switch (type) {
						case 0:
							dia.setButton2(TdBitData.continueUi[4]);
							break;
						case 1:
							dia.setButton2(TdBitData.continueUi[3]);
							MyScene.setMenu(false);
							dia.disMiss();
							break;
						}
					}
				})//
				.setButton3(TdBitData.continueUi[6], null, new OnDialogClick() {
					public void onclick(SimpleDialog dia, byte type) {
						switch (type) {
						case 0:
							dia.setButton3(TdBitData.continueUi[5]);
							break;
						case 1:
							dia.setButton3(TdBitData.continueUi[6]);
							MyScene.resPlay();
							dia.disMiss();
							break;

						}
					}
				})//
				.setButtonNone(null, null, new OnDialogClick() {
					public void onclick(SimpleDialog dia, byte type) {
						if (type == 1) {
							dia.setButton1(TdBitData.continueUi[0]);
							dia.setButton2(TdBitData.continueUi[3]);
							dia.setButton3(TdBitData.continueUi[6]);
						}
					}
				}).setKeyBack(new OnKeyBack() {
					public boolean keyBack(SimpleDialog dia) {
						dia.disMiss();
						return false;
					}
				}).setOnClickType((byte) -1);
		s.show();
		return s;
	}

	public static void resPlay() {
		// Returns both toggles to off with movement enabled, matching speed 1.
		isPlayGame = false;isUpPlay=false;MyGameCanvas.ismove=true;
		MyScene.setSp(1);
	}
}

/*
 * Runs an in-game shop screen drawn on an Android Canvas inside a SimpleDialog. init() registers
 * load and clean callbacks, and loading() starts the loader. initBitmaps() builds every texture
 * and hit rectangle and then shows the dialog. stateShop chooses between the pack catalogue
 * (STATE1) and the currency panel (STATE2), and it drives both draw() and touch routing. A
 * purchase-result overlay (buyState) and a confirm prompt (isButLb) sit above either state and
 * take input first. deal() advances animations and the overlay pop-in each tick, and every
 * purchase changes MyScene.data and then saves it.
 */
package xixi.avg.shop;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;

import sr.xixi.tdhj.AAndroidLibgdxActivity;
import sr.xixi.tdhj.MyScene;

import xixi.avg.MyTD;
import xixi.avg.add.DataDraw;
import xixi.avg.add.EffBuffer;
import xixi.avg.add.dialog.AndroidDialog;
import xixi.avg.add.dialog.DialogView;
import xixi.avg.add.dialog.OnKeyBack;
import xixi.avg.add.dialog.SimpleDialog;
import xixi.avg.sprite.ImageSprite;
import xixi.avg.sprite.TextTureSp;
import xixi.utlis.MusicPlay;
import xixi.utlis.Utils;

public class YbShop extends DialogView {
	/**
	 * STATE1 shows the pack tabs, STATE2 the currency panel, and STATE3 draws only textures[16].
	 */
	private static final byte STATE1 = 0;
	private static final byte STATE2 = 1;
	private static final byte STATE3 = 2;

	/**
	 * Indexes 2 to 6 are the five pack tabs, 7 and 8 are the two highlight frames drawn over the
	 * selected tab, and 9 to 13 are the pack detail panels. Index 14 is the buy button, 17 the
	 * currency panel, and 20 the confirm prompt.
	 */
	private TextTureSp[] textures = new TextTureSp[21];

	/**
	 * Eight frames played once after each currency purchase while isBuyYb is set.
	 */
	private TextTureSp[] buyYbEff = new TextTureSp[8];

	/**
	 * Result images; drawBuyOk picks entry buyState - 1.
	 */
	private TextTureSp[] buyPackOk = new TextTureSp[5];

	private TextTureSp[] ybEffects = new TextTureSp[6];

	/**
	 * isShow gates all drawing, so nothing is drawn before initBitmaps() has run.
	 */
	private ThBitmapLoading bitmapLoading = new ThBitmapLoading();
	/**
	 * effBuffer's index (0 or 1) picks the tab highlight frame; buyYbEffBuffer steps through the
	 * one-shot purchase frames.
	 */
	private EffBuffer effBuffer = new EffBuffer();
	private EffBuffer effBuffer1 = new EffBuffer();
	private EffBuffer buyYbEffBuffer = new EffBuffer();
	private ImageSprite isBuy1 = new ImageSprite();
	private ImageSprite isBuy2 = new ImageSprite();
	private ImageSprite isBuy3 = new ImageSprite();
	private ImageSprite isBuy4 = new ImageSprite();
	private ImageSprite isBuy5 = new ImageSprite();
	/**
	 * rBuy and rCan are the confirm-prompt buttons, and rCloseShop closes the shop from STATE1.
	 */
	private RectF rBuy = new RectF(349.0F, 367.0F, 449.0F, 410.0F);
	private RectF rCan = new RectF(500.0F, 367.0F, 603.0F, 410.0F);
	private RectF rCloseYb = new RectF();
	private RectF rCloseShop = new RectF(0.0F, 437.0F, 104.0F, 540.0F);
	/**
	 * Dismiss area of the result overlay, offset by the position of the result image.
	 */
	private RectF okRect = new RectF();

	/**
	 * Skill purchase button; it reuses the buy button bitmap, placed higher at y 235.
	 */
	private ImageSprite isBuySkillBtn = new ImageSprite();
	private TextTureSp buySkillTextureRes;

	/**
	 * Set by the constructor, so other code can reach the most recently constructed shop.
	 */
	public static YbShop shop;
	private byte stateShop;
	/**
	 * Once set, touch() ignores input and the next draw() cleans up and dismisses the dialog.
	 */
	private boolean isBack;

	public YbShop() {
		shop = this;
	}

	/**
	 * Selected pack, 0 to 4. It picks the detail panel, the highlight position and the price.
	 */
	private int seeLb;

	/**
	 * Starts the loader, which runs the callbacks registered in init().
	 */
	public void loading() {
		bitmapLoading.isLoading(true);

	}

	public void init() {
		bitmapLoading.setThBitmapI(new ThBitmapI() {
			@Override
			public void initBitmaps() {
				// Each opening resets the selection, the highlight frame, the close flag and the
				// purchase animation.
				initMap();
				effBuffer.setIndex(0);
				seeLb = 0;
				isView = true;
				isBack = false;
				isBuyYb = false;
				buyYbEffBuffer.setIndex(0);
			}

			@Override
			public void clean() {
				// Recycling the four arrays also frees the bitmap shared by buySkillTextureRes,
				// which is the same bitmap as textures[14].
				stateShop = STATE1;
				seeLb = 0;
				Utils.bitmapRecycle(textures);
				Utils.bitmapRecycle(buyYbEff);
				Utils.bitmapRecycle(ybEffects);
				Utils.bitmapRecycle(buyPackOk);
			}
		});

	}

	private void initMap() {
		textures[0] = new TextTureSp(Utils.getTosdcardImage("imgs/ybsz2"), 67.0F, 31.0F);
		textures[1] = new TextTureSp(Utils.getTosdcardImage("imgs/sc2"));
		textures[2] = new TextTureSp(Utils.getTosdcardImage("imgs/sc3"), 168.0F, 98.0F);
		textures[3] = new TextTureSp(Utils.getTosdcardImage("imgs/sc4"), 293.0F, 98.0F);
		textures[4] = new TextTureSp(Utils.getTosdcardImage("imgs/sc5"), 432.0F, 98.0F);
		textures[5] = new TextTureSp(Utils.getTosdcardImage("imgs/sc6"), 566.0F, 98.0F);
		textures[6] = new TextTureSp(Utils.getTosdcardImage("imgs/sc7"), 698.0F, 98.0F);
		textures[7] = new TextTureSp(Utils.getTosdcardImage("imgs/sc8"), -10.0F, -13.0F);
		textures[8] = new TextTureSp(Utils.getTosdcardImage("imgs/sc9"), -10.0F, -13.0F);
		textures[9] = new TextTureSp(Utils.getTosdcardImage("imgs/sc10"), 155.0F,
				329.0F);
		textures[10] = new TextTureSp(Utils.getTosdcardImage("imgs/sc11"), 155.0F,
				329.0F);
		textures[11] = new TextTureSp(Utils.getTosdcardImage("imgs/sc12"), 155.0F,
				329.0F);
		textures[12] = new TextTureSp(Utils.getTosdcardImage("imgs/sc13"), 155.0F,
				329.0F);
		textures[13] = new TextTureSp(Utils.getTosdcardImage("imgs/sc14"), 155.0F,
				329.0F);
		Bitmap quedingBitmap = Utils.getTosdcardImage("imgs/sc15");
		textures[14] = new TextTureSp(quedingBitmap,
				688.0F, 358.0F);

		textures[15] = new TextTureSp(Utils.getTosdcardImage("imgs/sc19"),
				825.0F, 43.0F);

		textures[16] = new TextTureSp(Utils.getTosdcardImage("imgs/sc17"))
				.setTextTureSpCXY();
		textures[17] = new TextTureSp(Utils.getTosdcardImage("imgs/sc18"))
				.setTextTureSpCXY();
		textures[18] = new TextTureSp(Utils.getTosdcardImage("imgs/ybsz1"));
		textures[19] = new TextTureSp(Utils.getTosdcardImage("imgs/ybsz3"),
				0.0F, 0.0F);
		textures[20] = new TextTureSp(Utils.getTosdcardImage("imgs/lbgmts"));
		// Loads gmyb1 through gmyb8, one for each frame of buyYbEff.
		for (int i = 0, len = buyYbEff.length; i < len; i++) {
			buyYbEff[i] = new TextTureSp(Utils.getTosdcardImage("imgs/gmyb"
					+ (i + 1))).setTextTureSpCXY();
		}

		for (int i = 0, len = buyPackOk.length; i < len; i++) {
			buyPackOk[i] = new TextTureSp(Utils.getTosdcardImage("imgs/gmcg"
					+ (i + 1))).setTextTureSpCXY();
		}

		// 0cion1,1cion2,2cion1,3cion2,4cion1,5cion2
		ybEffects[0] = new TextTureSp(Utils.getTosdcardImage("imgs/cion1"),
				872.0F, 42.0F);
		ybEffects[1] = new TextTureSp(Utils.getTosdcardImage("imgs/cion2"),
				872.0F, 42.0F);

		// Entries 2 to 5 are built from entries 0 and 1 and placed at other positions.
		ybEffects[2] = new TextTureSp(ybEffects[0], 890.0F,
				55.0F);
		ybEffects[3] = new TextTureSp(ybEffects[1], 890.0F,
				55.0F);

		ybEffects[4] = new TextTureSp(ybEffects[0], 827.0F,
				65.0F);
		ybEffects[5] = new TextTureSp(ybEffects[1], 827.0F,
				65.0F);

		// If buyPackOk[0] sits at (100, 50), okRect becomes 590,307 to 680,400.
		float offsetX = buyPackOk[0].tx;
		float offsetY = buyPackOk[0].ty;
		okRect.set(490 + offsetX, 257 + offsetY, 580
				+ offsetX, 350 + offsetY);
		isBuy1.setRectf(textures[14].getRectF());
		buySkillTextureRes = new TextTureSp(quedingBitmap,
				688.0F, 235.0F);
		isBuySkillBtn.setRectf(buySkillTextureRes.getRectF());
		// The three amount areas are each 186 by 107 and start 228 or 227 apart inside the panel.
		// They line up with the 100/300/500 labels drawn in draw().
		float x = textures[17].tx;
		float y = textures[17].ty;
		isBuy3.setRectf(111 + x, 150 + y, 297 + x, 257
				+ y);
		isBuy4.setRectf(339 + x, 150 + y, 524 + x, 257
				+ y);
		isBuy5.setRectf(566 + x, 150 + y, 751 + x, 257
				+ y);
		// The close box is 87 by 98, at offset (771, 11) from the panel's corner.
		x = textures[17].tx + 771;
		y = textures[17].ty + 11;
		rCloseYb.set(x, y, x + 87, y
				+ 98);
		// The dialog is created and shown here, only after every bitmap exists. In STATE1 the back
		// key closes an open result overlay, but only once its pop-in has settled at scale 1.
		// Otherwise it closes the shop, unless the confirm prompt is open. In STATE2 it returns to
		// STATE1.
		dialog = new SimpleDialog(null).addView(this)
				.setKeyBack(new OnKeyBack() {

					@Override
					public boolean keyBack(SimpleDialog dia) {
						switch (stateShop) {
						case STATE1:
							if (buyState != 0) {
								if (scale == 1) {
									buyState = 0;
								}
							} else {
								if (isButLb == 0) {
									isBack = true;
								}
							}
							break;
						case STATE2:
							stateShop = STATE1;
							break;
						default:
							break;
						}

						return false;
					}
				});
		dialog.show();
	}

	private SimpleDialog dialog;

	/**
	 * Draws in layers: the tabs and buttons, then the current state's layer, then the purchase
	 * animation. The result overlay and confirm prompt come last, so they cover everything
	 * beneath.
	 */
	@Override
	public void draw(Canvas c, float x, float y) {
		if (bitmapLoading.isShow) {
			textures[1].drawTexture(c, null);
			textures[2].drawTexture(c, null);
			textures[3].drawTexture(c, null);
			textures[4].drawTexture(c, null);
			textures[5].drawTexture(c, null);
			textures[6].drawTexture(c, null);

			textures[14].drawTexture(c, null);
			buySkillTextureRes.drawTexture(c, null);
			switch (stateShop) {
			case STATE1:
				drawSeeLb(c);
				break;
			case STATE2:
				MyScene.backBG.drawTexture(c, null);
				textures[17].drawTexture(c, null);
				// Draws the amounts 100, 300 and 500 above the three areas set on isBuy3 to
				// isBuy5.
				DataDraw.drawData(c, textures[17].tx + 185.0F,
						222.0F + textures[17].ty, 100, 10, 0,
						textures[18], 4, 3);
				DataDraw.drawData(c, textures[17].tx + 411.0F,
						222.0F + textures[17].ty, 300, 10, 0,
						textures[18], 4, 3);
				DataDraw.drawData(c, textures[17].tx + 641.0F,
						222.0F + textures[17].ty, 500, 10, 0,
						textures[18], 4, 3);

				break;
			case STATE3:
				textures[16].drawTexture(c, null);
				break;
			}

			if(isBuyYb){
				buyYbEff[buyYbEffBuffer.getIndex()].drawTexture(c, null);
			}

			// The close request from touch or the back key is handled here on the draw pass.
			if (isBack) {
				bitmapLoading.clean();
				if (dialog != null) {
					dialog.disMiss();
				}
			}

			drawBuyOk(c);
			drawBuyLb(c);

		}
	}

	/**
	 * While the prompt is open it dims the screen and draws the prompt at (276, 227).
	 */
	private void drawBuyLb(Canvas c) {
		if (isButLb != 0) {
			MyScene.backBG.drawTexture(c, null);
			textures[20].drawTexture(c, 276.0F,
					227.0F, null);
		}
	}

	/**
	 * buyState 1 to 5 dims the screen and draws the matching result image at the pop-in scale; 0
	 * draws nothing.
	 */
	private void drawBuyOk(Canvas c) {
		switch (buyState) {
		case 1:
			MyScene.backBG.drawTexture(c, null);
			buyPackOk[0].setScale1(scale);
			buyPackOk[0].drawTexture(c, null);
			break;
		case 2:
			MyScene.backBG.drawTexture(c, null);
			buyPackOk[1].setScale1(scale);
			buyPackOk[1].drawTexture(c, null);
			break;
		case 3:
			MyScene.backBG.drawTexture(c, null);
			buyPackOk[2].setScale1(scale);
			buyPackOk[2].drawTexture(c, null);
			break;
		case 4:
			MyScene.backBG.drawTexture(c, null);
			buyPackOk[3].setScale1(scale);
			buyPackOk[3].drawTexture(c, null);
			break;
		case 5:
			MyScene.backBG.drawTexture(c, null);
			buyPackOk[4].setScale1(scale);
			buyPackOk[4].drawTexture(c, null);
			break;
		default:
			break;
		}
	}

	/**
	 * Pop-in scale. A purchase sets it to 0, and deal() then adds 0.04 per tick. From 1.08 it
	 * overshoots to 1.12, and the next tick snaps it to exactly 1.
	 */
	private float scale;
	/**
	 * 0 means no result overlay; 1 to 5 means pack seeLb + 1 is shown.
	 */
	private int buyState;
	private static final int x = 50;
	/**
	 * Prices in the shop currency for seeLb 0 to 4: 50, 100, 200, 100, 200.
	 */
	private static final int[] buyLb = { x, x * 2, x * 4, x * 2, x * 4 };

	/**
	 * Per-tick update. It keeps music paused while the shop is active and loops the two highlight
	 * buffers.
	 */
	@Override
	public void deal() {
		MusicPlay.pause();
		effBuffer.dealLastBuffer(2, 3, true);
		effBuffer1.dealLastBuffer(6, 3, true);
		if (isBuyYb) {
			// The non-looping buffer returns -1 after its last frame, and that ends the animation.
			if (buyYbEffBuffer.dealLastBuffer(8, 3, false) == -1) {
				isBuyYb = false;
			}
		}

		if (scale != 1) {
			if (scale < 1.1f) {
				scale += 0.04f;
			} else {
				scale = 1;
			}
		}
	}

	/**
	 * Shows the selected pack's panel and draws highlight frame 7 or 8 at that tab's position.
	 * seeLb 3 uses panel 13 and seeLb 4 uses panel 12.
	 */
	private void drawSeeLb(Canvas c) {
		switch (seeLb) {
		case 0:
			textures[9].drawTexture(c, null);
			textures[effBuffer.getIndex() + 7].drawTexture(c,
					textures[2].tx, textures[2].ty, null);
			break;
		case 1:
			textures[10].drawTexture(c, null);
			textures[effBuffer.getIndex() + 7].drawTexture(c,
					textures[3].tx, textures[3].ty, null);
			break;
		case 2:
			textures[11].drawTexture(c, null);
			textures[effBuffer.getIndex() + 7].drawTexture(c,
					textures[4].tx, textures[4].ty, null);
			break;
		case 3:
			textures[13].drawTexture(c, null);
			textures[effBuffer.getIndex() + 7].drawTexture(c,
					textures[5].tx, textures[5].ty, null);
			break;
		case 4:
			textures[12].drawTexture(c, null);
			textures[effBuffer.getIndex() + 7].drawTexture(c,
					textures[6].tx, textures[6].ty, null);
			break;

		default:
			break;
		}
	}

	private boolean isBuyYb;

	private static final String moonTreasureText = "月光宝盒:是否购买月光宝盒（体验）?";
	private static final String highGiftText = "高级礼包:是否购买高级礼包（体验）?";
	private static final String trialSoulText = "初试魂魄:是否购买月光宝盒（体验）?";

	/**
	 * Only pointer 0 is handled. Type 0 is press and type 1 is release. An open overlay takes
	 * input first, then the prompt, and only then the current state's buttons.
	 */
	@Override
	public boolean touch(int x, int y, int point, byte type) {

		if (point != 0 || !isView || isBack) {
			return false;
		}
		if (buyState != 0) {
			if (type == 1) {
				if (okRect.contains(x, y)) {
					buyState = 0;
				}
			}
		} else {
			if (isButLb != 0) {
				if (type == 1) {
					if (rBuy.contains(x, y)) {
						// Whether it succeeds or fails, the purchase sets buyState and closes the
						// prompt, so the result image is shown both times.
						if (isBuyLb(seeLb)) {
							buyState = (seeLb + 1);
							scale = 0;
							AndroidDialog.Toast("礼包" + buyState + "购买成功");
						} else {
							buyState = (seeLb + 1);
							AndroidDialog.Toast("金钱不足,礼包" + buyState + "购买失败");
						}

						isButLb = 0;
					} else if (rCan.contains(x, y)) {
						isButLb = 0;
					}
				}
			} else {
				switch (type) {
				case 0:
					down(x, y, point);
					break;
				case 1:
					up(x, y, point);
					break;
				default:
					break;
				}
			}
		}
		return true;
	}

	/**
	 * In STATE1 the close area is checked after tab selection, so a single press can do both.
	 */
	private void down(int x, int y, int point) {
		switch (stateShop) {
		case STATE1:
			downState1(x, y, point);
			if (rCloseShop.contains(x, y)) {
				isBack = true;
			}
			break;
		case STATE2:
			isBuy3.down(x, y);
			isBuy4.down(x, y);
			isBuy5.down(x, y);
			break;
		default:
			break;
		}
	}

	/**
	 * A tab tap selects its pack and calls MyTD.tdPlay(10). A press anywhere else is passed to the
	 * buy and skill buttons so that up() can test them.
	 */
	private void downState1(int x, int y, int point) {
		if (textures[2].getRectF().contains(x, y)) {
			seeLb = 0;
			MyTD.tdPlay(10);
		} else if (textures[3].getRectF().contains(x, y)) {
			seeLb = 1;
			MyTD.tdPlay(10);
		} else if (textures[4].getRectF().contains(x, y)) {
			seeLb = 2;
			MyTD.tdPlay(10);
		} else if (textures[5].getRectF().contains(x, y)) {
			seeLb = 3;
			MyTD.tdPlay(10);
		} else if (textures[6].getRectF().contains(x, y)) {
			seeLb = 4;
			MyTD.tdPlay(10);
		} else {
			isBuy1.down(x, y);
			isBuySkillBtn.down(x, y);
		}
	}

	/**
	 * Buttons pressed in down() are tested on release here. In STATE2 the close box is checked
	 * after the amount buttons.
	 */
	private void up(int x, int y, int point) {
		switch (stateShop) {
		case STATE1:
			upState1(x, y, point);
			break;
		case STATE2:
			upState2(x, y, point);
			if (rCloseYb.contains(x, y)) {
				MyTD.tdPlay(10);
				stateShop = STATE1;
			}
			break;
		default:
			break;
		}

	}

	/**
	 * Each amount button opens a confirm dialog, and its positive button credits that amount.
	 */
	private void upState2(int x, int y, int point) {
		if (isBuy3.up(x, y)) {
			AndroidDialog
					.getDialog("是否购买100YB")
					.setPositiveButton("确定", new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							AndroidDialog.Toast("购买成功");
							buyYbTrue(100);
						}
					}).setNegativeButton("取消", null).show();
		} else if (isBuy4.up(x, y)) {
			AndroidDialog
					.getDialog("是否购买300YB")
					.setPositiveButton("确定", new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							AndroidDialog.Toast("购买成功");
							buyYbTrue(300);
						}
					}).setNegativeButton("取消", null).show();
		} else if (isBuy5.up(x, y)) {
			AndroidDialog
					.getDialog("是否购买500YB")
					.setPositiveButton("确定", new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							AndroidDialog.Toast("购买成功");
							buyYbTrue(500);
						}
					}).setNegativeButton("取消", null).show();
		}
	}

	private void upState1(int x, int y, int point) {
		if (isBuy1.up(x, y)) {
			dealBuyLb();
			MyTD.tdPlay(10);
		} else if (isBuy2.up(x, y)) {
			stateShop = STATE2;
			MyTD.tdPlay(10);
		} else if (isBuySkillBtn.up(x, y)) {
			dealBuySkill();
			MyTD.tdPlay(10);

		}
	}

	/**
	 * For seeLb 0 to 4 it hands pack number 1 to 5 to the activity's buyGJLB. The prompt is opened
	 * only when seeLb is outside that range.
	 */
	private void dealBuyLb() {
		int num = seeLb + 1;
		if (num == 1) {
			AAndroidLibgdxActivity.context.buyGJLB(num);
		} else if (num == 2) {
			AAndroidLibgdxActivity.context.buyGJLB(num);
		} else if (num == 3) {
			AAndroidLibgdxActivity.context.buyGJLB(num);
		} else if (num == 4) {
			AAndroidLibgdxActivity.context.buyGJLB(num);
		} else if (num == 5) {
			AAndroidLibgdxActivity.context.buyGJLB(num);
		} else {
			isButLb = 1;
		}

	}

	private void dealBuySkill() {
		AAndroidLibgdxActivity.context.buyJND();
	}

	/**
	 * Completes a pack purchase: shows the overlay for the selected pack, grants pack num, calls
	 * MyTD.tdPlay(14) and saves.
	 */
	public void buyGJLbOp(int num) {
		buyState = (seeLb + 1);
		scale = 0;
		buyLb(num);
		MyTD.tdPlay(14);
		MyScene.saveGameData();
	}

	/**
	 * Grants the skill purchase and saves. It resets scale but leaves buyState unchanged.
	 */
	public void buyJND() {
		scale = 0;
		MyScene.data.buyJND();
		MyScene.saveGameData();
	}

	private String getString(int num) {
		String s = null;
		switch (num) {
		case 3:
			s = highGiftText;
			break;
		case 4:
			s = moonTreasureText;
			break;
		case 5:
			s = trialSoulText;
			break;
		default:
			break;
		}
		return s;
	}

	/**
	 * Credits yb and saves. The animation restarts from frame 0 only when it is not already
	 * playing, so a second purchase during playback does not restart it.
	 */
	private void buyYbTrue(int yb) {
		MyScene.data.chageYb(yb);
		MyScene.saveGameData();
		MyTD.tdPlay(14);
		if(!isBuyYb){
			buyYbEffBuffer.setIndex(0);
			isBuyYb = true;
		}
	}

	/**
	 * Nonzero opens the confirm prompt and sends releases to rBuy and rCan.
	 */
	private int isButLb;

	/**
	 * Deducts the price and grants pack type + 1 only when the balance covers it. For example,
	 * with type 2 (price 200), a balance of 250 becomes 50 and buyLb(3) runs. Otherwise it changes
	 * nothing and returns false.
	 */
	private boolean isBuyLb(int type) {
		boolean b = false;
		if (MyScene.data.yb >= buyLb[type]) {
			MyScene.data.yb -= buyLb[type];
			buyLb(type + 1);
			MyTD.tdPlay(14);
			MyScene.saveGameData();
			b = true;
		}
		return b;
	}

	/**
	 * Maps pack numbers 1 to 5 to their grants on MyScene.data; any other number does nothing.
	 */
	public void buyLb(int type) {
		switch (type) {
		case 1:
			MyScene.data.buyLb1();
			break;
		case 2:
			MyScene.data.buyLb2();
			break;
		case 3:
			MyScene.data.buyLb3();
			break;
		case 4:
			MyScene.data.reUsePoint();
			break;
		case 5:
			MyScene.data.isBuy4++;
			break;
		default:
			break;
		}
	}
}

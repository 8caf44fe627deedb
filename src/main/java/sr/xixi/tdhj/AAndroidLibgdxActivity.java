/*
 * Hosts the game in an Android activity. onCreate publishes the activity through static context
 * fields, resets sound volume and installs a MyGameCanvas as the content view; pause, resume and
 * the back key are then forwarded to that canvas. Each billing method calls
 * GameInterface.doBilling with a fixed item code. It acts only when the asynchronous callback
 * reports result code 1, by unlocking the full game or by granting a gift pack or skill points
 * through YbShop.shop.
 */
package sr.xixi.tdhj;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;

import cn.cmgame.billing.api.GameInterface;
import xixi.avg.add.dialog.AndroidDialog;
import xixi.avg.shop.YbShop;
import xixi.utlis.SoundClock;

public class AAndroidLibgdxActivity extends Activity {

	public static AAndroidLibgdxActivity context;
	private MyGameCanvas canvas;
	/** 正版激活 */
	private boolean official;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Both static fields are set before the canvas is built, because other game code reaches
		// the activity and context through them.
		context = this;
		MyGameCanvas.context = this;
		SoundClock.resetVolume();
		canvas = new MyGameCanvas(this);
		setContentView(canvas);
	}

	@Override
	protected void onPause() {
		super.onPause();
		canvas.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		canvas.onResume();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			canvas.keyBack(keyCode);
			// Returning true consumes back, so the default handler never finishes the activity;
			// the canvas decides what back means.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/** 激活正版; isShow为false时只返回激活状态 */
	public boolean openOfficial(boolean isShow) {
		if (isShow && !official) {
			GameInterface.doBilling(this, true, false, "007", null, new GameInterface.IPayCallback() {
				public void onResult(int resultCode, String billingIndex, Object obj) {
					// The callback runs after doBilling returns, so the openOfficial call that
					// started billing still returns the old false; only a later call sees the
					// unlocked state.
					official = resultCode == 1;
					if (!official) AndroidDialog.Toast("激活失败");
				}
			});
		}
		return official;
	}

	/** 购买礼包1-5 */
	public void buyGJLB(final int num) {
		GameInterface.doBilling(this, true, true, "00" + num, null, new GameInterface.IPayCallback() {
			public void onResult(int resultCode, String billingIndex, Object obj) {
				if (resultCode == 1) YbShop.shop.buyGJLbOp(num);
				else AndroidDialog.Toast("礼包" + num + "购买失败");
			}
		});
	}

	/** 购买技能点 */
	public void buyJND() {
		GameInterface.doBilling(this, true, true, "006", null, new GameInterface.IPayCallback() {
			public void onResult(int resultCode, String billingIndex, Object obj) {
				if (resultCode == 1) YbShop.shop.buyJND();
				else AndroidDialog.Toast("技能点购买失败");
			}
		});
	}

	public void GameExit() {
		finish();
	}
}

/*
 * Loads and frees a set of bitmaps through a ThBitmapI on background threads, tracking progress in
 * isDownLoading. The states are TYPEDISPOSS when idle, TYPELODING while loading, TYPELODINGOK when
 * loaded, and TYPEDISPOSSING while clean runs. isLoading starts a load and shows a progress dialog
 * until initBitmaps returns. clean acts only after a finished load and returns the state to idle.
 */
package xixi.avg.shop;

import android.app.ProgressDialog;

import sr.xixi.tdhj.MyGameCanvas;

import xixi.utlis.DialogUtlis;

/**@category 下载导图资源的辅助类*/
public class ThBitmapLoading {
	
	/**是否绘制..*/
	public boolean isShow;
	/**是否结束显示*/
	public boolean isDisposs = true;
	
	public static final byte TYPEDISPOSS = 0,TYPELODING = 1,TYPEDISPOSSING = 2,
		TYPELODINGOK = 10;
	
	private ThBitmapI bitI;
	/**
	 * Volatile because worker threads write it while the caller's wait loop reads it.
	 */
	public volatile int isDownLoading = TYPEDISPOSS;
	private ProgressDialog waitDialog;
	public int downCount;
	
	public ThBitmapLoading(){
	}
	
	/**载入图片*/
	public void isLoading(final boolean is){
		switch(isDownLoading){
		case TYPELODINGOK:
		case TYPELODING:return;
		case TYPEDISPOSSING:
			// Only the first call during a cleanup opens the wait dialog and waits. Later calls
			// return at once until the load resets downCount to 0.
			if(downCount==0){
				downCount++;
				if(waitDialog==null){
					waitDialog = DialogUtlis.getDialog(MyGameCanvas.context, "加载中请稍候......", "确定");
					waitDialog.show();
				}
			}else return;
			break;
		case TYPEDISPOSS:break;
		}
		// wait until a running clean() has finished
		while(isDownLoading!=TYPEDISPOSS){
			try {
				// Blocks the calling thread in 60 ms steps; an interrupt only cuts one sleep
				// short.
				Thread.sleep(60);
			} catch (InterruptedException e) {
			}
		}
		if(isDownLoading!=TYPEDISPOSS) return;
		isDownLoading = TYPELODING;
		// Reuses the dialog opened while waiting for clean, and otherwise creates a new one.
		final ProgressDialog d = waitDialog!=null ? waitDialog : DialogUtlis.getDialog(MyGameCanvas.context, "加载中请稍候......", "等待");
		if(!d.isShowing()) d.show();
	new Thread(){
			public void run() {
				if(bitI!=null) bitI.initBitmaps();
				d.dismiss();
				if(waitDialog!=null){
					if(waitDialog.isShowing()) waitDialog.dismiss();
					waitDialog = null;
				}
				// Set only after the dialogs are dismissed, so isLoading keeps returning early
				// until then.
				isDownLoading = TYPELODINGOK;
				downCount = 0;
				// isShow becomes true only when the caller asked for it.
				if(is) isShow = true;
			};
		}.start();
	
	}
	/**清理所有图片*/
	public void clean(){
		// Calls made in any other state are ignored.
		if(isDownLoading==TYPELODINGOK){
			isDownLoading = TYPEDISPOSSING;
			isShow = false;
		new Thread(){
				public void run() {
					bitI.clean();
					isDownLoading = TYPEDISPOSS;
				};
			}.start();
		}
	}

	public void setThBitmapI(ThBitmapI bit) {
		bitI = bit;
	}
}

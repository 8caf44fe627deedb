package xixi.utlis;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import sr.xixi.tdhj.AAndroidLibgdxActivity;

public class DialogUtlis {
	/**
	 * A spinner dialog with the message and one button that closes it. It is built on the UI
	 * thread, and its show() runs there (dismiss() already does), so any thread may use it.
	 */
	public static ProgressDialog getDialog(final Context context, final String message, final String button) {
		FutureTask<ProgressDialog> f = new FutureTask<ProgressDialog>(new Callable<ProgressDialog>() {
			public ProgressDialog call() {
				ProgressDialog d = new ProgressDialog(context) {
					public void show() {
						AAndroidLibgdxActivity.context.runOnUiThread(new Runnable() {
							public void run() {
								showNow();
							}
						});
					}

					void showNow() {
						super.show();
					}
				};
				d.setMessage(message);
				d.setButton(DialogInterface.BUTTON_NEGATIVE, button, (DialogInterface.OnClickListener) null);
				return d;
			}
		});
		AAndroidLibgdxActivity.context.runOnUiThread(f);
		try {
			return f.get();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}

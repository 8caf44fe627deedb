package xixi.avg.add.dialog;

import android.app.AlertDialog;
import android.widget.Toast;

import sr.xixi.tdhj.AAndroidLibgdxActivity;

/** Android's own toasts and alert dialogs, shown on the UI thread. */
public class AndroidDialog {
	public static void Toast(final String s) {
		AAndroidLibgdxActivity.context.runOnUiThread(new Runnable() {
			public void run() {
				Toast.makeText(AAndroidLibgdxActivity.context, s, Toast.LENGTH_SHORT).show();
			}
		});
	}

	/** A builder with the message whose show() runs on the UI thread (and returns null). */
	public static AlertDialog.Builder getDialog(String message) {
		return new AlertDialog.Builder(AAndroidLibgdxActivity.context) {
			public AlertDialog show() {
				AAndroidLibgdxActivity.context.runOnUiThread(new Runnable() {
					public void run() {
						create().show();
					}
				});
				return null;
			}
		}.setMessage(message);
	}
}

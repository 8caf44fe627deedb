package cn.cmgame.billing.api;

import android.content.Context;

/**
 * Stand-in for the billing SDK's GameInterface (the SDK and its payment service are not part of
 * this project). Every payment is answered unpaid (result code 2); only a test's own call to
 * {@link #setPaid(boolean)} makes it answer paid (result code 1).
 */
public class GameInterface {

	public interface IPayCallback {
		void onResult(int resultCode, String billingIndex, Object obj);
	}

	private static boolean paid;

	/** For tests only. */
	public static void setPaid(boolean isPaid) {
		paid = isPaid;
	}

	public static void doBilling(Context context, boolean useSms, boolean isRepeated,
			String billingIndex, String cpParam, IPayCallback callback) {
		callback.onResult(paid ? 1 : 2, billingIndex, null);
	}
}

package com.minelor.kings_empire.payment;

import android.app.Activity;

import com.rentevo.kingsempire.google.R;
import com.minelor.kings_empire.utils.AppUtils;
import com.minelor.kings_empire.utils.CustomDialog;

/**
 * Purchase state of the store: whether buying is offered, and the prompt that reports how a
 * purchase ended.
 */
public final class PaymentDialog {
	/**
	 * Whether the billing service can sell. Nothing turns it on, since the billing service here
	 * never can, so the store shows "billing not supported".
	 */
	public static boolean purchaseEnabled;

	public static void showPurchaseResult(String itemCount, boolean purchased) {
		Activity activity = AppUtils.currentActivity;
		CustomDialog dialog = purchased
				? CustomDialog.createPromptDialog(activity, activity.getString(R.string.buy_success),
						activity.getString(R.string.you_obtain_gems, itemCount))
				: CustomDialog.createPromptDialog(activity, activity.getString(R.string.can_not_make_purchases),
						activity.getString(R.string.can_not_make_purchases_content));
		dialog.show();
	}
}

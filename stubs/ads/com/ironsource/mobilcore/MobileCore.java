// Stand-in for the MobileCore ad SDK: it only lets the app's calls run, and shows no ad.
package com.ironsource.mobilcore;

import android.app.Activity;

public class MobileCore {
	public enum LOG_TYPE {
		DEBUG
	}

	public enum AD_UNITS {
		INTERSTITIAL
	}

	public static void init(Activity activity, String devHash, LOG_TYPE logType,
			AD_UNITS... adUnits) {
	}

	public static void refreshOffers() {
	}

	/** There is no ad to show: a given callback is told so at once. */
	public static void showInterstitial(Activity activity, CallbackResponse callback) {
		if (callback != null)
			callback.onConfirmation(CallbackResponse.TYPE.INTERSTITIAL_NOT_SHOWN);
	}
}

// Stand-in for the MobileCore ad SDK: it only lets the app's calls run, and shows no ad.
package com.ironsource.mobilcore;

/** Told when an interstitial is done, or when there was none to show. */
public interface CallbackResponse {
	enum TYPE {
		INTERSTITIAL_NOT_SHOWN
	}

	void onConfirmation(TYPE type);
}

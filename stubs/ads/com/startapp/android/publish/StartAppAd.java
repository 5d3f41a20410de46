// Stand-in for the StartApp ad SDK: it only lets the app's calls run, and shows no ad.
package com.startapp.android.publish;

import android.app.Activity;
import android.os.Bundle;

public class StartAppAd {
	/** Shows no splash ad. */
	public static void showSplash(Activity activity, Bundle savedInstanceState) {
	}
}

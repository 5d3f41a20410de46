// Stand-in for the StartApp ad SDK: it only lets the app's calls run, and shows no ad.
package com.startapp.android.publish;

import android.app.Activity;

public class StartAppSDK {
	public static void init(Activity activity, String developerId, String appId,
			boolean returnAds) {
	}
}

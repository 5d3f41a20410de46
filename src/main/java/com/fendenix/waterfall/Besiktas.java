/*
 * Main screen of the wallpaper app. onCreate starts the StartApp and MobileCore ad SDKs, shows a
 * splash and inflates the layout, then init binds four buttons to the single onClick handler. The
 * buttons open the system live-wallpaper chooser with Servis as the component extra, open the set
 * settings screen, open a store developer page, or share a store link built from this package.
 * Back presses go through a MobileCore interstitial, which closes the activity from its callback.
 */
package com.fendenix.waterfall;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.ironsource.mobilcore.CallbackResponse;
import com.ironsource.mobilcore.MobileCore;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

public class Besiktas extends Activity implements View.OnClickListener {
	Button b, b2, secim, extra;

	protected void onCreate(Bundle savedInstanceState) {
		StartAppSDK.init(this, "YOUR_DEVELOPER_ID", "YOUR_APP_ID", true);
		super.onCreate(savedInstanceState);

		SharedPreferences mSharedPrefs;
		SharedPreferences.Editor mPrefsEditor;

		mSharedPrefs = getSharedPreferences("xmlFile", MODE_PRIVATE);
		mPrefsEditor = mSharedPrefs.edit();

		mSharedPrefs.getInt("counter", 1);
		mPrefsEditor.commit();

		StartAppAd.showSplash(this, savedInstanceState);
		MobileCore.init(this, "MOBILECORE_DEV_HASH", MobileCore.LOG_TYPE.DEBUG,
				MobileCore.AD_UNITS.INTERSTITIAL);
		MobileCore.refreshOffers();
		setContentView(R.layout.new_activity_main);
		init();
	}

	/**
	 * super.onBackPressed() is never called, so the activity closes only when the interstitial
	 * reports a confirmation; finish() runs for every TYPE passed in.
	 */
	public void onBackPressed() {
		MobileCore.showInterstitial(Besiktas.this,
				new CallbackResponse() {
					public void onConfirmation(
							com.ironsource.mobilcore.CallbackResponse.TYPE type) {
						finish();
					}
				});

	}

	/**
	 * Must run after setContentView, because each findViewById looks up its view in the inflated
	 * new_activity_main layout; an id absent from that layout would leave the field null and make
	 * setOnClickListener throw.
	 */
	private void init() {
		b = findViewById(R.id.set_wallpaper);
		b2 = findViewById(R.id.app_wasabi);
		secim = findViewById(R.id.wallpaper_setting);
		extra = findViewById(R.id.app_wall);

		b.setOnClickListener(this);
		b2.setOnClickListener(this);
		secim.setOnClickListener(this);
		extra.setOnClickListener(this);
	}

	public void onClick(View v) {
		Intent i;

		switch (v.getId()) {
		case R.id.set_wallpaper:
			i = new Intent(
					WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
			// The wallpaper button in set builds this same intent, so a change to the target
			// service has to be made in both places.
			i.putExtra(
					WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
					new ComponentName(Besiktas.this, Servis.class));
			startActivity(i);

			break;
		case R.id.wallpaper_setting:
			// Opens the settings screen that writes the counter Servis uses to pick its animation.
			Intent a = new Intent(Besiktas.this, set.class);
			startActivity(a);
			break;
		case R.id.app_wasabi:

			i = new Intent(Intent.ACTION_VIEW);
			i.setData(Uri
					.parse("https://play.google.com/store/apps/developer?id=ExampleDeveloper"));
			startActivity(i);
			break;

		case R.id.app_wall:
			// The link is built from this app's own package name, so "com.fendenix.waterfall"
			// gives ".../details?id=com.fendenix.waterfall".
			final String appPackageName = getApplicationContext()
					.getPackageName();
			String strAppLink = "https://play.google.com/store/apps/details?id="
					+ appPackageName;

			// create the send intent
			Intent shareIntent = new Intent(
					android.content.Intent.ACTION_SEND);

			// set the type
			shareIntent.setType("text/plain");

			// add the message
			shareIntent.putExtra(android.content.Intent.EXTRA_TEXT,
					strAppLink);

			// start the chooser for sharing
			startActivity(Intent.createChooser(shareIntent, "Bununla Paylas"));
			break;

		}
	}

}

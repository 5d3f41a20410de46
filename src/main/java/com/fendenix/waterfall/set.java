/*
 * Settings screen for the wallpaper. Six buttons each commit a fixed int under "counter" in the
 * "xmlFile" preferences, which Servis reads to choose its animation. Each of them also marks the
 * pressed button with the custom drawable and clears the other five. The remaining buttons open
 * the live-wallpaper chooser for Servis, a store developer page, or a social page. Each time the
 * activity is created, init starts the ad SDKs and requests an interstitial.
 */
package com.fendenix.waterfall;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.ironsource.mobilcore.MobileCore;
import com.startapp.android.publish.StartAppSDK;

public class set extends Activity implements View.OnClickListener {
	Button secim, b2, b, secim2, secim3, secim4, secim5, secim6, face;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting);
		SharedPreferences mSharedPrefs;
		SharedPreferences.Editor mPrefsEditor;

		mSharedPrefs = getSharedPreferences("xmlFile", MODE_PRIVATE);
		mPrefsEditor = mSharedPrefs.edit();

		mSharedPrefs.getInt("counter", 1);
		mPrefsEditor.commit();

		init();
	}

	private void init() {
		// Called after setContentView, which every findViewById below depends on.
		StartAppSDK.init(this, "YOUR_DEVELOPER_ID", "YOUR_APP_ID", true);
		MobileCore.init(this, "*MOBILECORE_DEV_HASH*",
				MobileCore.LOG_TYPE.DEBUG, MobileCore.AD_UNITS.INTERSTITIAL);
		MobileCore.showInterstitial(this, null);
		MobileCore.refreshOffers();

		face = findViewById(R.id.share);
		b = findViewById(R.id.canli);
		b2 = findViewById(R.id.uyg);
		secim = findViewById(R.id.sec);
		secim2 = findViewById(R.id.sec2);
		secim3 = findViewById(R.id.sec3);
		secim4 = findViewById(R.id.sec4);
		secim5 = findViewById(R.id.sec5);
		secim6 = findViewById(R.id.sec6);

		face.setOnClickListener(this);
		b.setOnClickListener(this);
		b2.setOnClickListener(this);
		secim.setOnClickListener(this);
		secim2.setOnClickListener(this);

		secim3.setOnClickListener(this);
		secim4.setOnClickListener(this);
		secim5.setOnClickListener(this);
		secim6.setOnClickListener(this);
		// Every choice starts cleared; the stored counter is not used to highlight the current
		// selection when the screen opens.
		secim.setBackgroundColor(Color.TRANSPARENT);
		secim2.setBackgroundColor(Color.TRANSPARENT);
		secim3.setBackgroundColor(Color.TRANSPARENT);
		secim4.setBackgroundColor(Color.TRANSPARENT);
		secim5.setBackgroundColor(Color.TRANSPARENT);
		secim6.setBackgroundColor(Color.TRANSPARENT);

	}

	public void onClick(View v) {
		Intent i;
		final SharedPreferences mSharedPrefs;
		final SharedPreferences.Editor mPrefsEditor;

		// This is the same file that Servis and Besiktas open by name. commit() writes
		// synchronously, and the change notifies listeners registered on it, such as the one
		// Servis adds in onSurfaceChanged.
		mSharedPrefs = getSharedPreferences("xmlFile", MODE_MULTI_PROCESS);
		mPrefsEditor = mSharedPrefs.edit();

		switch (v.getId()) {

		case R.id.canli:

			// Same chooser intent as in Besiktas; both have to change together if the target
			// service changes.
			i = new Intent(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
			i.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
					new ComponentName(set.this, Servis.class));
			startActivity(i);

			break;
		case R.id.uyg:
			i = new Intent(Intent.ACTION_VIEW);
			i.setData(Uri
					.parse("https://play.google.com/store/apps/developer?id=ExampleDeveloper"));
			startActivity(i);
			break;

		// Button number and stored value differ: sec2 writes 3, which Servis maps to amblem3. The
		// second put and commit store the same value again.
		case R.id.sec2:

			mPrefsEditor.putInt("counter", 3);
			mPrefsEditor.commit();

			mSharedPrefs.getInt("counter", 3);

			mPrefsEditor.putInt("counter", 3);
			mPrefsEditor.commit();

			secim2.setBackgroundResource(R.drawable.custom);
			secim.setBackgroundColor(Color.TRANSPARENT);

			secim3.setBackgroundColor(Color.TRANSPARENT);
			secim4.setBackgroundColor(Color.TRANSPARENT);
			secim5.setBackgroundColor(Color.TRANSPARENT);
			secim6.setBackgroundColor(Color.TRANSPARENT);

			break;

		// sec writes 2, which maps to amblem2; that is also the resource Servis falls back to for
		// values outside 1 to 6.
		case R.id.sec:
			mPrefsEditor.putInt("counter", 2);
			mPrefsEditor.commit();

			mSharedPrefs.getInt("counter", 2);

			mPrefsEditor.putInt("counter", 2);
			mPrefsEditor.commit();

			secim.setBackgroundResource(R.drawable.custom);
			secim2.setBackgroundColor(Color.TRANSPARENT);

			secim3.setBackgroundColor(Color.TRANSPARENT);
			secim4.setBackgroundColor(Color.TRANSPARENT);
			secim5.setBackgroundColor(Color.TRANSPARENT);
			secim6.setBackgroundColor(Color.TRANSPARENT);

			break;

		// sec3 writes 4 (amblem4); sec4 and sec5 below follow the same pattern, storing one above
		// the button number, 5 and 6.
		case R.id.sec3:
			mPrefsEditor.putInt("counter", 4);
			mPrefsEditor.commit();

			mSharedPrefs.getInt("counter", 4);

			mPrefsEditor.putInt("counter", 4);
			mPrefsEditor.commit();

			secim3.setBackgroundResource(R.drawable.custom);
			secim.setBackgroundColor(Color.TRANSPARENT);

			secim2.setBackgroundColor(Color.TRANSPARENT);
			secim4.setBackgroundColor(Color.TRANSPARENT);
			secim5.setBackgroundColor(Color.TRANSPARENT);
			secim6.setBackgroundColor(Color.TRANSPARENT);

			break;

		case R.id.sec4:
			mPrefsEditor.putInt("counter", 5);
			mPrefsEditor.commit();

			mSharedPrefs.getInt("counter", 5);

			mPrefsEditor.putInt("counter", 5);
			mPrefsEditor.commit();

			secim4.setBackgroundResource(R.drawable.custom);
			secim.setBackgroundColor(Color.TRANSPARENT);

			secim3.setBackgroundColor(Color.TRANSPARENT);
			secim2.setBackgroundColor(Color.TRANSPARENT);
			secim5.setBackgroundColor(Color.TRANSPARENT);
			secim6.setBackgroundColor(Color.TRANSPARENT);

			break;

		case R.id.sec5:
			mPrefsEditor.putInt("counter", 6);
			mPrefsEditor.commit();

			mSharedPrefs.getInt("counter", 6);

			mPrefsEditor.putInt("counter", 6);
			mPrefsEditor.commit();

			secim5.setBackgroundResource(R.drawable.custom);
			secim.setBackgroundColor(Color.TRANSPARENT);

			secim3.setBackgroundColor(Color.TRANSPARENT);
			secim4.setBackgroundColor(Color.TRANSPARENT);
			secim2.setBackgroundColor(Color.TRANSPARENT);
			secim6.setBackgroundColor(Color.TRANSPARENT);

			break;

		// sec6 wraps to 1, the same value Servis assumes when no counter is stored, so it selects
		// amblem.
		case R.id.sec6:
			mPrefsEditor.putInt("counter", 1);
			mPrefsEditor.commit();

			mSharedPrefs.getInt("counter", 1);

			mPrefsEditor.putInt("counter", 1);
			mPrefsEditor.commit();

			// Only the pressed button gets the custom drawable, so at most one of the six is
			// highlighted at a time.
			secim6.setBackgroundResource(R.drawable.custom);
			secim.setBackgroundColor(Color.TRANSPARENT);

			secim3.setBackgroundColor(Color.TRANSPARENT);
			secim4.setBackgroundColor(Color.TRANSPARENT);
			secim5.setBackgroundColor(Color.TRANSPARENT);
			secim2.setBackgroundColor(Color.TRANSPARENT);

			break;

		case R.id.share:
			// open the page in the Facebook app, fall back to the browser
			try {
			  // The fallback depends on startActivity throwing ActivityNotFoundException when no
			  // installed app handles the fb: scheme; the catch takes any Exception.
			  Intent i_fan_page = new Intent(Intent.ACTION_VIEW,  Uri.parse("fb://page/100000000000000"));
			  startActivity(i_fan_page);
			} catch(Exception e) {
			  startActivity(new Intent(Intent.ACTION_VIEW,  Uri.parse("https://www.facebook.com/pages/ExamplePage/100000000000000")));
			}
			break;
		}
	}
}

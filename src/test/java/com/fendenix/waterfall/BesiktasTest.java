/*
 * Robolectric tests for the home activity Besiktas, each checking the intent that one button
 * starts. start() builds the activity from the package's launch intent, so every test also checks
 * that the manifest makes Besiktas the launcher entry. click() clicks one view on a fresh instance
 * and returns the first intent it started. Back is expected to finish the activity, which the
 * test's name ties to the interstitial callback that the MobileCore stub answers at once.
 */
package com.fendenix.waterfall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BesiktasTest {
	/** Starts the app as a launcher does: the package's launch intent, resolved by the manifest. */
	private Besiktas start() {
		Application app = RuntimeEnvironment.getApplication();
		// getLaunchIntentForPackage gives null when no activity is declared for the launcher, so
		// the next line would then end in a NullPointerException rather than a failed assertion.
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertEquals(Besiktas.class.getName(), launch.getComponent().getClassName());
		// setup() runs create, start, postCreate, resume and visible, so the views are inflated
		// and clickable once this returns.
		return Robolectric.buildActivity(Besiktas.class, launch).setup().get();
	}

	private Intent click(int id) {
		Besiktas home = start();
		home.findViewById(id).performClick();
		// This is the oldest intent the activity started, or null if the click started none, in
		// which case the caller's next call throws.
		return shadowOf(home).getNextStartedActivity();
	}

	@Test
	public void launcherStartsHomeScreenWithItsFourButtons() {
		Besiktas home = start();
		assertEquals("Set Wallpaper", ((Button) home.findViewById(R.id.set_wallpaper)).getText());
		assertEquals("More Apps", ((Button) home.findViewById(R.id.app_wasabi)).getText());
		assertEquals("Settings", ((Button) home.findViewById(R.id.wallpaper_setting)).getText());
		assertEquals("Share", ((Button) home.findViewById(R.id.app_wall)).getText());
	}

	@Test
	public void setWallpaperOpensTheChooserWithServis() {
		Intent i = click(R.id.set_wallpaper);
		assertEquals(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER, i.getAction());
		ComponentName servis = i.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT);
		assertEquals(Servis.class.getName(), servis.getClassName());
	}

	@Test
	public void appWasabiOpensTheDeveloperPage() {
		Intent i = click(R.id.app_wasabi);
		assertEquals(Intent.ACTION_VIEW, i.getAction());
		assertEquals("https://play.google.com/store/apps/developer?id=ExampleDeveloper",
				i.getDataString());
	}

	@Test
	public void wallpaperSettingStartsTheSettingsScreen() {
		assertEquals(set.class.getName(), click(R.id.wallpaper_setting).getComponent().getClassName());
	}

	@Test
	public void appWallSharesTheStoreLink() {
		Intent chooser = click(R.id.app_wall);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser carries the actual SEND intent in EXTRA_INTENT, as Intent.createChooser
		// builds it.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertEquals("https://play.google.com/store/apps/details?id=com.fendenix.waterfall",
				send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void backFinishesThroughTheInterstitialCallback() {
		Besiktas home = start();
		home.onBackPressed();
		assertTrue(home.isFinishing());
	}
}

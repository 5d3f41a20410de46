/*
 * Robolectric tests for the settings activity set, which is opened with the very intent the home
 * screen's wallpaper_setting button starts. The six choice views store a counter in the "xmlFile"
 * preferences, and only the last one clicked shows the custom drawable, while the rest keep a
 * ColorDrawable of colour 0. The remaining buttons are checked by the intent they start: the
 * wallpaper chooser, the developer page, and a page link that falls back from the fb: app URI to
 * the web address when no app takes it.
 */
package com.fendenix.waterfall;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SetTest {
	/**
	 * The order matches the counters in choiceStoresItsCounterAndHighlightsOnlyItself: sec stores
	 * 2, sec2 stores 3 and so on, and sec6 stores 1.
	 */
	private static final int[] CHOICES = { R.id.sec, R.id.sec2, R.id.sec3, R.id.sec4, R.id.sec5,
			R.id.sec6 };

	/** Opens the settings screen as the home screen's wallpaper_setting button does. */
	private set open() {
		Besiktas home = Robolectric.buildActivity(Besiktas.class).setup().get();
		home.findViewById(R.id.wallpaper_setting).performClick();
		// The screen is built with the intent the click recorded, so its getIntent() is what
		// Besiktas sent.
		return Robolectric.buildActivity(set.class, shadowOf(home).getNextStartedActivity())
				.setup().get();
	}

	private Intent click(set screen, int id) {
		screen.findViewById(id).performClick();
		return shadowOf(screen).getNextStartedActivity();
	}

	/** Checks that only the given choice shows the custom drawable; 0 for none. */
	private void assertHighlighted(set screen, int chosen) {
		for (int id : CHOICES) {
			Drawable background = screen.findViewById(id).getBackground();
			// Resource ids are never 0, so a chosen value of 0 leaves every view on the
			// unhighlighted branch, where a background that is not a ColorDrawable fails the cast.
			if (id == chosen)
				assertEquals(R.drawable.custom, shadowOf(background).getCreatedFromResId());
			else
				assertEquals(0, ((ColorDrawable) background).getColor());
		}
	}

	/** Opening shows the interstitial with no callback, which must not stop the screen. */
	@Test
	public void opensWithTheInterstitialAndNoChoiceHighlighted() {
		// A stored counter of 4 is expected not to highlight sec3 when the screen opens.
		RuntimeEnvironment.getApplication().getSharedPreferences("xmlFile", 0).edit()
				.putInt("counter", 4).commit();
		assertHighlighted(open(), 0);
	}

	@Test
	public void choiceStoresItsCounterAndHighlightsOnlyItself() {
		int[] counters = { 2, 3, 4, 5, 6, 1 };
		set screen = open();
		for (int k = 0; k < CHOICES.length; k++) {
			screen.findViewById(CHOICES[k]).performClick();
			// A missing key would read as 0, which no choice stores.
			assertEquals(counters[k], screen.getSharedPreferences("xmlFile", 0).getInt("counter", 0));
			assertHighlighted(screen, CHOICES[k]);
		}
	}

	@Test
	public void canliOpensTheChooserWithServis() {
		Intent i = click(open(), R.id.canli);
		assertEquals(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER, i.getAction());
		ComponentName servis = i.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT);
		assertEquals(Servis.class.getName(), servis.getClassName());
	}

	@Test
	public void uygOpensTheDeveloperPage() {
		Intent i = click(open(), R.id.uyg);
		assertEquals(Intent.ACTION_VIEW, i.getAction());
		assertEquals("https://play.google.com/store/apps/developer?id=ExampleDeveloper",
				i.getDataString());
	}

	@Test
	public void shareOpensThePageAppOrElseTheBrowser() {
		set screen = open();
		// checkActivities is off by default, so Robolectric records the fb: intent even though
		// nothing resolves it.
		assertEquals("fb://page/100000000000000", click(screen, R.id.share).getDataString());

		String page = "https://www.facebook.com/pages/ExamplePage/100000000000000";
		ResolveInfo browser = new ResolveInfo();
		browser.activityInfo = new ActivityInfo();
		browser.activityInfo.packageName = "browser";
		browser.activityInfo.name = "browser.Page";
		// Only the web page resolves now; with checkActivities on, starting the fb: intent throws
		// ActivityNotFoundException, and share is expected to catch that and start the page
		// instead.
		shadowOf(screen.getPackageManager())
				.addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(page)), browser);
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		assertEquals(page, click(screen, R.id.share).getDataString());
	}
}

/*
 * Robolectric tests for the live wallpaper's engine, karEngine. start() stores "counter" in the
 * "xmlFile" preferences and then runs onCreate and onSurfaceChanged at 720x1440 as the system
 * would, so the counter picks which test movie the engine loads. draw() sets mWhen and reads the
 * pixel that drawMovie leaves at (10,10). With the 30x40 scale, that pixel falls on movie pixel
 * (0,0), which is the bar's colour at 0 ms and black at 100 ms. show() fakes the system's
 * visibility report.
 */
package com.fendenix.waterfall;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.os.Looper;
import android.os.SystemClock;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ServisTest {
	// The movies are 24x36, each a bar of its own colour on black, at the top for the first 100 ms
	// and at the bottom for the next 100 ms.
	private static final int AMBLEM = 0xFF1E88E5, AMBLEM2 = 0xFF00ACC1, AMBLEM3 = 0xFF43A047,
			AMBLEM4 = 0xFFFDD835, AMBLEM6 = 0xFF8E24AA, BLACK = 0xFF000000;

	/** Starts the wallpaper's engine as the system does, on a 720x1440 surface. */
	private Servis.karEngine start(int counter) {
		// commit() writes synchronously, so the engine created below already sees the value; mode
		// 0 is MODE_PRIVATE.
		RuntimeEnvironment.getApplication().getSharedPreferences("xmlFile", 0).edit()
				.putInt("counter", counter).commit();
		Servis.karEngine engine = (Servis.karEngine) Robolectric.setupService(Servis.class)
				.onCreateEngine();
		// onCreateEngine only builds the engine; nothing attaches it, so onCreate has to be called
		// by hand before the surface is set.
		engine.onCreate(engine.getSurfaceHolder());
		engine.onSurfaceChanged(engine.getSurfaceHolder(), PixelFormat.RGBA_8888, 720, 1440);
		return engine;
	}

	/** The system reports the wallpaper shown or hidden. */
	private void show(Servis.karEngine engine, boolean visible) {
		// Engine.isVisible() reads this field, and onVisibilityChanged alone leaves it unchanged,
		// so it is set first to keep the two in step.
		ReflectionHelpers.setField(engine, "mReportedVisible", visible);
		engine.onVisibilityChanged(visible);
	}

	/** Draws the movie's frame at the given time and gives the colour at the surface's corner. */
	private int draw(Servis.karEngine engine, int when) {
		Bitmap surface = Bitmap.createBitmap(720, 1440, Bitmap.Config.ARGB_8888);
		engine.mWhen = when;
		engine.drawMovie(new Canvas(surface));
		return surface.getPixel(10, 10);
	}

	@Test
	public void counterChoosesTheMovieScaledToFillTheSurface() {
		Servis.karEngine amblem = start(1);
		// 720 / 24 = 30 and 1440 / 36 = 40: each axis is stretched on its own to fill the surface.
		assertEquals(30f, amblem.mScaleX, 0);
		assertEquals(40f, amblem.mScaleY, 0);
		assertEquals(AMBLEM, draw(amblem, 0));
		assertEquals(AMBLEM4, draw(start(4), 0));
		// A counter with no movie of its own, such as 9, is expected to get the same movie as
		// counter 2.
		assertEquals(AMBLEM2, draw(start(9), 0));
	}

	@Test
	public void visibleEngineDrawsAFrameEvery40msUntilHidden() {
		Servis.karEngine engine = start(3);
		show(engine, true);
		ShadowLooper looper = shadowOf(Looper.getMainLooper());
		// The first frame is queued 40 ms ahead on the paused main looper.
		assertEquals(SystemClock.uptimeMillis() + 40, looper.getNextScheduledTaskTime().toMillis());
		looper.idleFor(Duration.ofMillis(240));
		// 240 ms gives six 40 ms frames; mWhen is expected to be the elapsed time wrapped by the
		// 200 ms movie, that is 40.
		assertEquals(240 % 200, engine.mWhen);
		show(engine, false);
		// Duration.ZERO means nothing is queued, so hiding must remove the pending frame.
		assertEquals(Duration.ZERO, looper.getNextScheduledTaskTime());
		assertEquals(AMBLEM3, draw(engine, 0));
		// At 100 ms the bar has moved to the bottom, so the corner is black.
		assertEquals(BLACK, draw(engine, 100));
	}

	@Test
	public void choiceOnTheSettingsScreenReloadsTheMovie() {
		Servis.karEngine engine = start(3);
		set screen = Robolectric.buildActivity(set.class).setup().get();
		screen.findViewById(R.id.sec5).performClick();
		// sec5 stores counter 6, and the running engine is expected to switch to that movie
		// without being created again.
		assertEquals(AMBLEM6, draw(engine, 0));
	}
}

/*
 * A live wallpaper that loops an animated Movie decoded from a raw resource, stretched to the full
 * surface. The engine reads the int "counter" from the "xmlFile" preferences, which the set screen
 * writes, to pick one of six resources, and decodes again when a preference change is reported.
 * Drawing is a self-posting loop: drawFrame calls tick to turn elapsed uptime into a position,
 * paints through drawMovie, and re-posts karyagis while the wallpaper is visible. onCreate must
 * have decoded kar before onSurfaceChanged computes the scale factors from its size.
 */
package com.fendenix.waterfall;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.Handler;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;

@SuppressWarnings("deprecation")
public class Servis extends WallpaperService {

	public Engine onCreateEngine() {
		return new karEngine();
	}

	class karEngine extends Engine implements SharedPreferences.OnSharedPreferenceChangeListener {

		final static String TAG = "KAR";

		/**
		 * Decoded animation; it stays null until onCreate decodes a stream, and both
		 * onSurfaceChanged and drawMovie dereference it.
		 */
		private Movie kar;
		/**
		 * Animation length in ms from Movie.duration(); from the second tick on it is used as a
		 * modulus, so it must be above zero.
		 */
		private int karDuration;

		/**
		 * Built with no looper argument, so it posts to the thread that constructs the engine;
		 * drawFrame keeps at most one karyagis pending on it.
		 */
		final Handler karHandler = new Handler();
		private Runnable karyagis;

		float mScaleX;
		float mScaleY;

		/**
		 * mStart holds the uptime of the first tick; mWhen is the playback position in ms, with -1
		 * meaning playback has not started.
		 */
		long mStart;
		int mWhen;
		ImageView i;
		int mCounter;
		SharedPreferences.Editor mPrefsEditor;
		int deger;
		private SharedPreferences mSharedPrefs;
		InputStream is;
		SharedPreferences preferences;
		SharedPreferences.Editor editor;

		karEngine() {
			super();

		}

		public void onCreate(SurfaceHolder surfaceHolder) {
			super.onCreate(surfaceHolder);

			mSharedPrefs = PreferenceManager
					.getDefaultSharedPreferences(getApplicationContext());
			mSharedPrefs
					.registerOnSharedPreferenceChangeListener(this);
			mSharedPrefs = PreferenceManager
					.getDefaultSharedPreferences(getApplicationContext());

			mSharedPrefs = getSharedPreferences("xmlFile",
					Context.MODE_PRIVATE);
			mPrefsEditor = mSharedPrefs.edit();

			// The default 1 applies when set has never stored a counter.
			deger = mSharedPrefs.getInt("counter", 1);
			mPrefsEditor.commit();
			// A resource is opened only when no stream is held yet. Counter 1 maps to amblem, 2 to
			// amblem2, and 3 to 6 map to amblem3 to amblem6. Any other value opens amblem2.
			if (is == null) {
				if (deger < 1 || deger > 6)
					is = getResources().openRawResource(R.raw.amblem2);

				if (deger == 2) {
					is = getResources().openRawResource(R.raw.amblem2);

					Toast.makeText(getApplicationContext(),
							Integer.toString(deger) + "if", Toast.LENGTH_SHORT)
							.show();
				}
				if (deger == 3) {
					Toast.makeText(getApplicationContext(),
							Integer.toString(deger) + "if", Toast.LENGTH_SHORT)
							.show();
					is = getResources().openRawResource(R.raw.amblem3);

				}
				if (deger == 4) {
					Toast.makeText(getApplicationContext(),
							Integer.toString(deger) + "if", Toast.LENGTH_SHORT)
							.show();
					is = getResources().openRawResource(R.raw.amblem4);
				}
				if (deger == 5) {
					Toast.makeText(getApplicationContext(),
							Integer.toString(deger) + "if", Toast.LENGTH_SHORT)
							.show();
					is = getResources().openRawResource(R.raw.amblem5);
				}
				if (deger == 6) {
					Toast.makeText(getApplicationContext(),
							Integer.toString(deger) + "if", Toast.LENGTH_SHORT)
							.show();
					is = getResources().openRawResource(R.raw.amblem6);
				}
				if (deger == 1) {
					Toast.makeText(getApplicationContext(),
							Integer.toString(deger) + "if", Toast.LENGTH_SHORT)
							.show();
					is = getResources().openRawResource(R.raw.amblem);
				}
				if (is != null) {
					try {
						kar = Movie.decodeStream(is);
						karDuration = kar.duration();
					} finally {
						try {
							is.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				} else {
					try {
						throw new IOException("R.raw.a adresindeki resim bulunamad\u0131");
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
			mWhen = -1;

			karyagis = new Runnable() {
				public void run() {
					drawFrame();
				}
			};
		}

		/**
		 * Removing the queued frame stops the loop after teardown; both preference objects are
		 * unregistered because the listener may have been added to either one.
		 */
		public void onDestroy() {
			super.onDestroy();
			mSharedPrefs
					.unregisterOnSharedPreferenceChangeListener(this);
			PreferenceManager.getDefaultSharedPreferences(getApplicationContext())
					.unregisterOnSharedPreferenceChangeListener(this);
			karHandler.removeCallbacks(karyagis);
		}

		public void onVisibilityChanged(boolean visible) {
			super.onVisibilityChanged(visible);

			drawFrame();
			// drawFrame() re-posts itself only while isVisible(), so the loop stops once hidden. This
			// also removes a frame that is already queued.
			if (visible) {
				drawFrame();
			} else {
				karHandler.removeCallbacks(karyagis);
			}
		}

		public void onSurfaceChanged(SurfaceHolder holder, int format,
				int width, int height) {
			super.onSurfaceChanged(holder, format, width, height);

			// Each axis is scaled on its own, so the movie is stretched to fill: a 360x640 movie
			// on a 1080x2400 surface gives mScaleX 3.0 and mScaleY 3.75.
			mScaleX = width / (1.f * kar.width());
			mScaleY = height / (1.f * kar.height());
			// mSharedPrefs now points at "xmlFile", so this registration is what lets counter
			// writes from set reach onSharedPreferenceChanged.
			mSharedPrefs
					.registerOnSharedPreferenceChangeListener(this);
			drawFrame();
		}

		public void onOffsetsChanged(float xOffset, float yOffset,
				float xStep, float yStep, int xPixels, int yPixels) {

			super.onOffsetsChanged(xOffset, yOffset, xStep, yStep, xPixels,
					yPixels);
			drawFrame();

		}

		/**
		 * lockCanvas returns null while no surface is available; then nothing is drawn, but the
		 * next frame is still scheduled if the wallpaper is visible.
		 */
		void drawFrame() {
			tick();

			final SurfaceHolder surfaceHolder = getSurfaceHolder();
			Canvas c = null;
			try {
				c = surfaceHolder.lockCanvas();
				if (c != null)
					drawMovie(c);
			} finally {
				if (c != null)
					surfaceHolder.unlockCanvasAndPost(c);
			}
			// Clearing first keeps a single pending frame even when several callbacks call
			// drawFrame back to back; 1000 / 25 is integer division, so frames are 40 ms apart.
			karHandler.removeCallbacks(karyagis);
			if (isVisible())
				karHandler.postDelayed(karyagis, 1000 / 25); // 25 fps olarak
		}

		/**
		 * Playback loops on elapsed time: with karDuration 2000 and 5300 ms since mStart, mWhen
		 * becomes 5300 % 2000 = 1300.
		 */
		void tick() {
			if (mWhen == -1) {
				// ilk kez akstarma
				mWhen = 0;
				mStart = SystemClock.uptimeMillis();
			} else {
				long diff = SystemClock.uptimeMillis() - mStart;
				mWhen = (int) (diff % karDuration);
			}

		}

		/**
		 * save and restore confine the scale to this draw, and the movie is positioned at mWhen
		 * before it is drawn.
		 */
		void drawMovie(Canvas c) {
			c.save();
			c.scale(mScaleX, mScaleY);
			kar.setTime(mWhen);
			kar.draw(c, 0, 0);
			c.restore();
		}

		/**
		 * The key is ignored, so any change in a watched preference file re-reads the counter and
		 * decodes a new movie; unlike onCreate, a stream is opened whether or not is already holds
		 * one.
		 */
		public void onSharedPreferenceChanged(
				SharedPreferences sharedPreferences, String key) {

			mSharedPrefs
					.registerOnSharedPreferenceChangeListener(this);
			mSharedPrefs = PreferenceManager
					.getDefaultSharedPreferences(getApplicationContext());

			mSharedPrefs = getSharedPreferences("xmlFile",
					Context.MODE_PRIVATE);
			mPrefsEditor = mSharedPrefs.edit();

			deger = mSharedPrefs.getInt("counter", 1);
			mPrefsEditor.commit();

			if (deger < 1 || deger > 6)
				is = getResources().openRawResource(R.raw.amblem2);

			if (deger == 2) {
				is = getResources().openRawResource(R.raw.amblem2);

				Toast.makeText(getApplicationContext(),
						Integer.toString(deger) + "if", Toast.LENGTH_SHORT)
						.show();
			}
			if (deger == 3) {
				Toast.makeText(getApplicationContext(),
						Integer.toString(deger) + "if", Toast.LENGTH_SHORT)
						.show();
				is = getResources().openRawResource(R.raw.amblem3);

			}
			if (deger == 4) {
				Toast.makeText(getApplicationContext(),
						Integer.toString(deger) + "if", Toast.LENGTH_SHORT)
						.show();
				is = getResources().openRawResource(R.raw.amblem4);
			}
			if (deger == 5) {
				Toast.makeText(getApplicationContext(),
						Integer.toString(deger) + "if", Toast.LENGTH_SHORT)
						.show();
				is = getResources().openRawResource(R.raw.amblem5);
			}
			if (deger == 6) {
				Toast.makeText(getApplicationContext(),
						Integer.toString(deger) + "if", Toast.LENGTH_SHORT)
						.show();
				is = getResources().openRawResource(R.raw.amblem6);
			}
			if (deger == 1) {
				Toast.makeText(getApplicationContext(),
						Integer.toString(deger) + "if", Toast.LENGTH_SHORT)
						.show();
				is = getResources().openRawResource(R.raw.amblem);
			}
			// This frame still shows the previous movie, and the new one appears from the next
			// posted frame. mStart is not reset, so the new movie starts at the elapsed time
			// modulo its own duration, drawn with the scale factors from the last
			// onSurfaceChanged.
			drawFrame();
			if (is != null) {
				try {
					kar = Movie.decodeStream(is);
					karDuration = kar.duration();
				} finally {
					try {
						is.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			} else {
				try {
					throw new IOException("R.raw.a adresindeki resim bulunamad\u0131");
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
}

/*
 * Live wallpaper service that draws a background stretched to the surface with an animated Movie
 * over it near the top. onCreateEngine records the display density in service fields, the engine
 * constructor decodes the mask resource as a Movie, and onSurfaceChanged sizes the background
 * before the first draw. While the wallpaper is visible, drawFrame repeats through a Handler: tick
 * maps elapsed uptime onto the movie's loop, drawBackground paints both layers, and the next frame
 * is posted.
 */
package com.lanlara.boishakhiwallpaper.service;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.graphics.Paint;
import android.os.Handler;
import android.os.SystemClock;
import android.service.wallpaper.WallpaperService;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.WindowManager;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public class ShadhinotaWallpaper extends WallpaperService {

	private Display display;

	private double density;
	private Bitmap bitmapBackGround;
	private Movie movie;
	private int mMovieDuration;
	private int mWhen;
	private long mStart;

	@Override
	public Engine onCreateEngine() {
		WindowManager window = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		
			display = window.getDefaultDisplay();
		
		// getCreateScaledBitmap reads this value to choose its scale factor.
		density = getApplicationContext().getResources().getDisplayMetrics().density;
		Log.d("D", "density" + density);

		return new SMCustomEngine();
	}

	class SMCustomEngine extends Engine {

		private final Handler mHandler = new Handler();

		private final Runnable mDrawFrame = new Runnable() {
			public void run() {
				drawFrame();
			}
		};

		private boolean mVisible;
		
		private int height;
		private int width;
		float bgHeight;

		AtomicBoolean mIsNeedToAnimateFlower = new AtomicBoolean(false);
		AtomicBoolean mIsNeedToAnimateAlphabet = new AtomicBoolean(false);

		ArrayList<Integer> mRemovePos = new ArrayList<Integer>();

		SMCustomEngine() {

			// Each engine created overwrites the service-level movie and mMovieDuration.
			InputStream is = getResources().openRawResource(R.drawable.mask);
			if (is != null) {
				movie = Movie.decodeStream(is);
				mMovieDuration = movie.duration();
				try {
					is.close();
				} catch (IOException e) {
					Log.d("ss", "cant close the file");
				}
			} else {
				Log.d("ss", "cant open the file");
			}

			// -1 marks that the clock has not started yet; the first tick sets mStart.
			mWhen = -1;
		}

		@Override
		public void onCreate(SurfaceHolder surfaceHolder) {
			super.onCreate(surfaceHolder);
			setTouchEventsEnabled(true);

		}

		@Override
		public void onDestroy() {
			super.onDestroy();
			// Removes any pending frame so that the runnable does not run after the engine is
			// destroyed.
			mHandler.removeCallbacks(mDrawFrame);
		}

		@Override
		public void onVisibilityChanged(boolean visible) {
			mVisible = visible;
			if (visible) {
				// Draws at once; drawFrame then keeps posting itself for as long as mVisible is
				// true.
				drawFrame();
			} else {
				mHandler.removeCallbacks(mDrawFrame);
			}
		}

		@Override
		public void onSurfaceCreated(SurfaceHolder holder) {
			super.onSurfaceCreated(holder);
		}

		// Scales a bitmap according to the screen density
		Bitmap getCreateScaledBitmap(Bitmap b) {
			Bitmap temp;
			// Density below 1 multiplies the size by the density, density between 1 and 2 divides
			// by it, and any other value (exactly 1, or 2 and above) divides by 1.5. A 300 px
			// bitmap becomes 225 px at 0.75, 200 px at 1.5 and 200 px at 3.
			if (density < 1) {
                temp = Bitmap.createScaledBitmap(b,
                        (int) (b.getWidth() * density), (int) (b.getHeight() * density),
                        false);
            } else if (density > 1 && density < 2) {
                temp = Bitmap.createScaledBitmap(b,
                        (int) (b.getWidth() / density), (int) (b.getHeight() / density),
                        false);
            } else {
                temp = Bitmap.createScaledBitmap(b,
                        (int) (b.getWidth() / 1.5), (int) (b.getHeight() / 1.5),
                        false);
            }
			return temp;
		}

		public void initResource() {
			bitmapBackGround = BitmapFactory.decodeResource(getResources(),
					R.drawable.bg);
			// Stretched to the full surface size without keeping the aspect ratio; drawBackground
			// depends on this having run.
			bitmapBackGround = Bitmap.createScaledBitmap(bitmapBackGround,
					width, height, false);

		bgHeight = bitmapBackGround.getHeight();

		}

		@Override
		public void onSurfaceChanged(SurfaceHolder holder, int format,
				int width, int height) {
			super.onSurfaceChanged(holder, format, width, height);

			this.height = height;
			this.width = width;
			
			initResource();
			drawFrame();
		}

		@Override
		public void onSurfaceDestroyed(SurfaceHolder holder) {
			super.onSurfaceDestroyed(holder);
			// Clearing mVisible stops drawFrame from posting another frame.
			mVisible = false;
			mHandler.removeCallbacks(mDrawFrame);
		}

		@Override
		public void onOffsetsChanged(float xOffset, float yOffset,
				float xOffsetStep, float yOffsetStep, int xPixelOffset,
				int yPixelOffset) {
			drawFrame();
		}

		@Override
		public void onTouchEvent(MotionEvent event) {
			super.onTouchEvent(event);

		}

		void drawFrame() {
			tick();
			final SurfaceHolder holder = getSurfaceHolder();

			Canvas c = null;
			try {
				c = holder.lockCanvas();
				if (c != null) {

					drawBackground(c);
				}
			} finally {
				// Unlocking in finally releases the surface even if drawing throws.
				if (c != null)
					holder.unlockCanvasAndPost(c);
			}

			// Reschedule the next redraw
			mHandler.removeCallbacks(mDrawFrame);

			// The removeCallbacks just above keeps only one frame queued, because drawFrame is
			// also entered from visibility, offset and surface callbacks. The delay is 400 ms when
			// the flower flag is set, 1 ms when the alphabet flag is set, and 40 ms otherwise
			// (about 25 frames a second).
			if (mVisible) {
				if (mIsNeedToAnimateFlower.get()) {
					mHandler.postDelayed(mDrawFrame, 400);
				} else if (mIsNeedToAnimateAlphabet.get()) {
					mHandler.postDelayed(mDrawFrame, 1);
				} else
					mHandler.postDelayed(mDrawFrame, 40);
			}
		}

		// Advances the movie time, looping over its duration
		void tick() {
			if (mWhen == -1) {
				mWhen = 0;
				mStart = SystemClock.uptimeMillis();
			} else {
				long elapsed = SystemClock.uptimeMillis() - mStart;
				// mMovieDuration must be nonzero, or the modulo throws ArithmeticException.
				// Example: duration 2000 ms, elapsed 4500 ms gives mWhen 500.
				mWhen = (int) (elapsed % mMovieDuration);
			}
		}

		void drawBackground(Canvas c) {
			c.drawBitmap(bitmapBackGround, 0, 0, new Paint());

			movie.setTime(mWhen);
			// Centers the movie horizontally and puts its top at 20% of the height. On a 1080x1920
			// surface with a 400 px wide movie, xPos is 340 and yPos is 384.
			int xPos = width/2-movie.width()/2;
			int yPos = height*2/10;
			movie.draw(c,xPos,yPos);
		}

		boolean isNeedToDrawAlphabet(float y) {
			// Returns true for any y up to and including bgHeight.
			if (y > bgHeight) {
				return false;
			}

			return true;
		}
	}

}

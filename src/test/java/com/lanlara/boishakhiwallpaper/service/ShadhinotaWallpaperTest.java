/*
 * Runs the engine through Start.attach and reads back the pixels and post count that the surface
 * holder stub records, to check what is drawn, how often it is posted and when drawing stops. It
 * also checks bitmap scaling for each screen density and the bottom limit for drawing the
 * alphabet.
 */
package com.lanlara.boishakhiwallpaper.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.service.wallpaper.WallpaperService;

import com.lanlara.boishakhiwallpaper.stubs.ShadowSurfaceHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ShadhinotaWallpaperTest {

	// The colours of res/drawable: bg, and mask's two 200x100 frames, shown 300 ms and 700 ms.
	private static final int BACKGROUND = 0xFF006A4E;
	private static final int FIRST_FRAME = 0xFFF42A41;
	private static final int SECOND_FRAME = 0xFFFFD700;

	@Test
	public void drawsBackgroundAndLoopingGifWhileVisible() {
		WallpaperService.Engine engine = Start.attach();
		ShadowSurfaceHolder screen = Shadow.extract(engine.getSurfaceHolder());
		// The GIF's 200x100 frame is expected centred across and a fifth of the way down, at 440,
		// 384 on the 1080x1920 screen.
		int x = Start.WIDTH / 2 - 100;
		int y = Start.HEIGHT * 2 / 10;
		assertEquals(BACKGROUND, screen.frame.getPixel(0, 0));
		assertEquals(BACKGROUND, screen.frame.getPixel(Start.WIDTH - 1, Start.HEIGHT - 1));
		// Pixels one step outside each corner check the frame's exact bounds.
		assertEquals(BACKGROUND, screen.frame.getPixel(x - 1, y));
		assertEquals(BACKGROUND, screen.frame.getPixel(x, y - 1));
		assertEquals(FIRST_FRAME, screen.frame.getPixel(x, y));
		assertEquals(FIRST_FRAME, screen.frame.getPixel(x + 199, y + 99));
		assertEquals(BACKGROUND, screen.frame.getPixel(x + 200, y + 100));

		int posted = screen.posted;
		ShadowLooper.idleMainLooper(320, TimeUnit.MILLISECONDS);
		// Eight posts in 320 ms means one post every 40 ms, and 320 ms is past the end of the
		// first frame at 300 ms.
		assertEquals(posted + 8, screen.posted);
		assertEquals(SECOND_FRAME, screen.frame.getPixel(x, y));
		// At 1000 ms the GIF starts again.
		ShadowLooper.idleMainLooper(680, TimeUnit.MILLISECONDS);
		assertEquals(FIRST_FRAME, screen.frame.getPixel(x, y));

		engine.onVisibilityChanged(false);
		posted = screen.posted;
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		// Once the engine is hidden, no frame is posted for a whole second.
		assertEquals(posted, screen.posted);
	}

	@Test
	public void scalesBitmapsByTheDensityThatOnCreateEngineReads() {
		ShadhinotaWallpaper service = Robolectric.setupService(ShadhinotaWallpaper.class);
		Bitmap bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
		// Densities 0.75, 1.75, 1 and 2.
		String[] qualifiers = { "ldpi", "280dpi", "mdpi", "xhdpi" };
		int[] widths = { 225, 171, 200, 200 };
		for (int i = 0; i < qualifiers.length; i++) {
			// The qualifiers are set before onCreateEngine because the test expects the engine to
			// read the density when it is created.
			RuntimeEnvironment.setQualifiers(qualifiers[i]);
			ShadhinotaWallpaper.SMCustomEngine engine = (ShadhinotaWallpaper.SMCustomEngine) service.onCreateEngine();
			assertEquals(qualifiers[i], widths[i], engine.getCreateScaledBitmap(bitmap).getWidth());
		}
	}

	@Test
	public void drawsAlphabetDownToTheScaledBackgroundsBottom() {
		ShadhinotaWallpaper.SMCustomEngine engine = (ShadhinotaWallpaper.SMCustomEngine) Start.attach();
		// The limit is inclusive: exactly the screen height still draws, and one more does not.
		assertTrue(engine.isNeedToDrawAlphabet(Start.HEIGHT));
		assertFalse(engine.isNeedToDrawAlphabet(Start.HEIGHT + 1));
	}
}

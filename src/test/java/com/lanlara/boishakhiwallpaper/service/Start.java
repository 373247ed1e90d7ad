/*
 * Shared by the service tests: attach returns a visible engine on a WIDTH x HEIGHT surface, and
 * start advances the main looper by one second so the engine can draw.
 */
package com.lanlara.boishakhiwallpaper.service;

import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import com.android.internal.view.BaseSurfaceHolder;
import com.lanlara.boishakhiwallpaper.stubs.ShadowSurfaceHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

/**
 * Starts the wallpaper as the system does, with Robolectric as its host: lets the engine draw on a
 * 1080x1920 screen for a second, writes the last posted frame to target/wallpaper.png and prints
 * how many frames were posted.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	static final int WIDTH = 1080;
	static final int HEIGHT = 1920;

	// The system's part: creates the service and its engine and calls the engine's callbacks in order.
	static WallpaperService.Engine attach() {
		WallpaperService.Engine engine = Robolectric.setupService(ShadhinotaWallpaper.class).onCreateEngine();
		SurfaceHolder holder = engine.getSurfaceHolder();
		// The frame size has to be set before onSurfaceCreated and onSurfaceChanged, because the
		// surface holder stub sizes every locked bitmap from getSurfaceFrame.
		engine.onCreate(holder);
		((BaseSurfaceHolder) holder).setSurfaceFrameSize(WIDTH, HEIGHT);
		engine.onSurfaceCreated(holder);
		engine.onSurfaceChanged(holder, PixelFormat.RGBX_8888, WIDTH, HEIGHT);
		// Turning visibility on is what starts drawing, and the wallpaper test shows that posting
		// stops again when it turns off.
		engine.onVisibilityChanged(true);
		return engine;
	}

	@Test
	public void start() throws Exception {
		WallpaperService.Engine engine = attach();
		// Runs the main looper's tasks that fall due within one second, which is when the engine's
		// timed redraws happen.
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		ShadowSurfaceHolder screen = Shadow.extract(engine.getSurfaceHolder());
		// The target folder must already exist, or FileOutputStream throws FileNotFoundException.
		FileOutputStream out = new FileOutputStream("target/wallpaper.png");
		screen.frame.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("frames posted: " + screen.posted);
	}
}

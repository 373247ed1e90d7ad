/*
 * Every lockCanvas starts a new transparent bitmap, and unlockCanvasAndPost ignores its argument
 * and keeps the bitmap from the latest lock.
 */
package com.lanlara.boishakhiwallpaper.stubs;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.android.internal.view.BaseSurfaceHolder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

/**
 * Stand-in for the screen behind a wallpaper engine's surface holder, which nothing attaches under
 * Robolectric: lockCanvas gives a Canvas over a Bitmap of the surface frame's size, and
 * unlockCanvasAndPost keeps that Bitmap as the posted frame.
 */
@Implements(BaseSurfaceHolder.class)
public class ShadowSurfaceHolder {

	@RealObject
	private BaseSurfaceHolder holder;

	private Bitmap drawing;

	// The last posted frame, and how many were posted.
	public Bitmap frame;
	public int posted;

	@Implementation
	protected Canvas lockCanvas() {
		Rect size = holder.getSurfaceFrame();
		drawing = Bitmap.createBitmap(size.width(), size.height(), Bitmap.Config.ARGB_8888);
		return new Canvas(drawing);
	}

	@Implementation
	protected void unlockCanvasAndPost(Canvas canvas) {
		frame = drawing;
		posted++;
	}
}

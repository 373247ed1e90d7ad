/*
 * Checks, frame by frame, how a MyObject built from a 20x20 bitmap moves and fades as its getters
 * are called.
 */
package com.lanlara.boishakhiwallpaper.object;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyObjectTest {

	private final Bitmap bitmap = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);

	@Test
	public void fallsSwaysLeftAndFadesPastHalfTheScreen() {
		MyObject sprite = new MyObject(bitmap, 1000, 500, 250, 10);
		// Each getPosY call moves it 10 down from -1, and posX drops 1.25 per frame, so frame 32
		// gives 319 and 210.
		for (int frame = 1; frame <= 32; frame++) {
			assertEquals(-1 + 10 * frame, sprite.getPosY(), 0);
			assertEquals(250 - 1.25f * frame, sprite.getPosX(), 0);
		}
		for (int frame = 0; frame < 18; frame++) {
			sprite.getPosY();
		}
		// posY is now 499, then 509, past half the screen.
		assertEquals(255, sprite.getAlpha());
		// Fifty calls leave posY at 499. This 51st call reaches 509, and from then on each
		// getAlpha call takes 5 off.
		sprite.getPosY();
		assertEquals(250, sprite.getAlpha());
		assertEquals(245, sprite.getAlpha());
		// From 245 it takes 49 steps to reach 0, so the extra calls show that alpha stops at 0.
		for (int frame = 0; frame < 60; frame++) {
			sprite.getAlpha();
		}
		assertEquals(0, sprite.getAlpha());
	}

	@Test
	public void swaysOnlyMoreThanABitmapsWidthFromEitherEdge() {
		assertEquals(20, new MyObject(bitmap, 1000, 500, 20, 10).getPosX(), 0);
		assertEquals(480, new MyObject(bitmap, 1000, 500, 480, 10).getPosX(), 0);
		// At 20 and at 480 the x is exactly one bitmap width from 0 or from 500, so it stays put.
		// At 21 it moves by 1.25.
		assertEquals(19.75f, new MyObject(bitmap, 1000, 500, 21, 10).getPosX(), 0);
	}
}

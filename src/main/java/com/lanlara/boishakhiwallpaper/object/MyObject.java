/*
 * Models one falling sprite whose getters also advance it: getPosY moves it down by speedY,
 * getPosX steps a sideways sway, and getAlpha fades it once it is below mid-screen. Because each
 * read changes state, each getter should be called once per frame.
 */
package com.lanlara.boishakhiwallpaper.object;

import android.graphics.Bitmap;
import android.util.Log;

import java.util.concurrent.atomic.AtomicBoolean;

public class MyObject
{

	private Bitmap bitmap;
	private float posX = 0;
	private float posY = 0;
	private float speedY = 5;
	int screenHeight;
	int screenWidth;
	int bitmapWidth;
	int alpha = 255;
	 AtomicBoolean mIsNeedToSway = new AtomicBoolean(true);


	 int swayStep=0,returnStep = 0,restStep = 0;

	/**
	 * Sway is enabled only when posX lies strictly between bitmapWidth and screenWidth - bitmapWidth.
	 */
	public MyObject(Bitmap bitmap, int screenHeight, int screenWidth, float posX, float speedY)
	{
		this.posX = posX;
		this.posY = -1;
		this.bitmap = bitmap;
		this.speedY = speedY;
		alpha = 255;
		this.screenHeight = screenHeight;
		this.screenWidth = screenWidth;
		bitmapWidth = bitmap.getWidth();
		if (posX > bitmapWidth && posX < screenWidth - bitmapWidth)
		{
			mIsNeedToSway.set(true);
		}
		else
		{
			mIsNeedToSway.set(false);
		}
	}

	public Bitmap getBitmap()
	{
		return bitmap;
	}

	public float getPosY()
	{
		posY += this.speedY;
		return posY;
	}

	public float getPosX()
	{

		if (mIsNeedToSway.get())
		{
			// Sway cycle counted in calls: swayStep 0–31 moves 1.25 px left each (40 px in all),
			// step 32 does nothing, and steps 33–63 wait 5 calls and then move back 1.25 px each
			// (32.5 px).
			if (swayStep < 32)
			{
				posX -= 1.25;
				returnStep = 0;
			}
			else if (swayStep > 32 && swayStep < 64)
			{

				if (returnStep >= 5)
				{
					posX += 1.25;
				}

				returnStep++;
			}

			swayStep++;
			// restStep is never reset, so only the first cycle waits until restStep reaches 5;
			// later cycles restart as soon as swayStep passes 64.
			if (swayStep > 64)
			{
				if (restStep >= 5)
				{
					swayStep = 0;
					restStep++;
				}

				restStep++;
			}
		}

		return posX;
	}
	
	public int getAlpha(){
		Log.i("hh", "alpha = "+alpha);
		// Starting from 255, alpha reaches 0 after 51 calls made below mid-screen.
		if(posY>screenHeight/2){
			alpha-=5;
			if(alpha<0){
				alpha = 0;
			}
		}
		
		return alpha;
	}


}

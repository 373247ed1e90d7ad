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
	int screenWeidth;
	int bitmapWidth;
	int alpha = 255;
	 AtomicBoolean mIsneedToDole = new AtomicBoolean(true);


	 int i=0,j = 0,k = 0;

	/**
	 * Sway is enabled only when l lies strictly between bitmapWidth and sw - bitmapWidth.
	 */
	public MyObject(Bitmap b, int sh, int sw, float l, float speedY)
	{
		this.posX = l;
		this.posY = -1;
		bitmap = b;
		this.speedY = speedY;
		alpha = 255;
		screenHeight = sh;
		screenWeidth = sw;
		bitmapWidth = bitmap.getWidth();
		if (l > bitmapWidth && l < sw - bitmapWidth)
		{
			mIsneedToDole.set(true);
		}
		else
		{
			mIsneedToDole.set(false);
		}
	}

	public Bitmap getBitmap()
	{
		return bitmap;
	}

	/**
	 * Each call advances posY by speedY, so call once per frame.
	 */
	public float getPosY()
	{
		posY += this.speedY;
		return posY;
	}

	/**
	 * Each call is one sway step: the first 32 calls move left 1.25 px each, 40 px in all.
	 */
	public float getPosX()
	{

		if (mIsneedToDole.get())
		{
			if (i < 32)
			{
				posX -= 1.25;
				j = 0;
			}
			else if (i > 32 && i < 64)
			{

				if (j >= 5)
				{
					posX += 1.25;
				}

				j++;
			}

			i++;
			if (i > 64)
			{
				if (k >= 5)
				{
					i = 0;
					k++;
				}

				k++;
			}
		}

		return posX;
	}
	
	/**
	 * Past half the screen height, alpha drops by 5 per call and is clamped at 0, so 255 reaches 0
	 * after 51 calls.
	 */
	public int getAlpha(){
		Log.i("hh", "alpha = "+alpha);
		if(posY>screenHeight/2){
			alpha-=5;
			if(alpha<0){
				alpha = 0;
			}
		}
		
		return alpha;
	}


}

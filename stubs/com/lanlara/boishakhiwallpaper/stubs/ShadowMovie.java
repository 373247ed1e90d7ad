/*
 * Decodes the whole GIF once, up front, into composed ARGB bitmaps and their end times, which
 * width, duration, setTime and draw then read.
 */
package com.lanlara.boishakhiwallpaper.stubs;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Movie;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.w3c.dom.NodeList;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.metadata.IIOMetadata;
import javax.imageio.metadata.IIOMetadataNode;

/**
 * Stand-in for android.graphics.Movie, whose native GIF decoder Robolectric lacks: decodes the GIF
 * with the JDK's javax.imageio reader, each frame drawn over the last on the GIF's logical screen,
 * and draws the frame that the set time falls in.
 */
@Implements(Movie.class)
public class ShadowMovie {

	private final List<Bitmap> frames = new ArrayList<Bitmap>();
	// The time in ms at which each frame ends.
	private final List<Integer> ends = new ArrayList<Integer>();
	private int width;
	private int duration;
	private int time;

	@Implementation
	protected static Movie decodeStream(InputStream is) {
		try {
			ImageReader reader = ImageIO.getImageReadersByFormatName("gif").next();
			reader.setInput(ImageIO.createImageInputStream(is));
			Movie movie = Shadow.newInstance(Movie.class, new Class[] { long.class }, new Object[] { 1L });
			ShadowMovie shadow = Shadow.extract(movie);
			IIOMetadata stream = reader.getStreamMetadata();
			shadow.width = attribute(stream, "LogicalScreenDescriptor", "logicalScreenWidth");
			int height = attribute(stream, "LogicalScreenDescriptor", "logicalScreenHeight");
			BufferedImage screen = new BufferedImage(shadow.width, height, BufferedImage.TYPE_INT_ARGB);
			for (int i = 0; i < reader.getNumImages(true); i++) {
				IIOMetadata image = reader.getImageMetadata(i);
				// Each frame is painted over the whole previous picture and the GIF's disposal
				// method is ignored, unlike Android's Movie, which clears or restores areas as the
				// disposal method asks.
				screen.getGraphics().drawImage(reader.read(i), attribute(image, "ImageDescriptor", "imageLeftPosition"),
						attribute(image, "ImageDescriptor", "imageTopPosition"), null);
				shadow.frames.add(Bitmap.createBitmap(screen.getRGB(0, 0, shadow.width, height, null, 0, shadow.width),
						shadow.width, height, Bitmap.Config.ARGB_8888));
				// GIF delays are in hundredths of a second.
				shadow.duration += 10 * attribute(image, "GraphicControlExtension", "delayTime");
				shadow.ends.add(shadow.duration);
			}
			return movie;
		} catch (IOException e) {
			return null;
		}
	}

	// An attribute of the GIF metadata's first node of that name, 0 where there is none.
	private static int attribute(IIOMetadata metadata, String node, String name) {
		NodeList nodes = ((IIOMetadataNode) metadata.getAsTree(metadata.getNativeMetadataFormatName()))
				.getElementsByTagName(node);
		return nodes.getLength() == 0 ? 0 : Integer.parseInt(((IIOMetadataNode) nodes.item(0)).getAttribute(name));
	}

	@Implementation
	protected int width() {
		return width;
	}

	@Implementation
	protected int duration() {
		return duration;
	}

	@Implementation
	protected boolean setTime(int relativeMilliseconds) {
		Bitmap before = frame();
		time = relativeMilliseconds;
		return frame() != before;
	}

	@Implementation
	protected void draw(Canvas canvas, float x, float y) {
		canvas.drawBitmap(frame(), x, y, null);
	}

	private Bitmap frame() {
		int i = 0;
		while (i < ends.size() - 1 && ends.get(i) <= time) {
			i++;
		}
		return frames.get(i);
	}
}

// Stand-in for android.graphics.Movie under Robolectric, which has no decoder behind it: a shadow,
// registered for every test in src/test/resources/robolectric.properties, that decodes the GIF with
// javax.imageio and draws its frames. Each frame is laid over the ones before it (no disposal).
package com.fendenix.waterfall;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Movie;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.metadata.IIOMetadataNode;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;
import org.w3c.dom.Node;

@Implements(Movie.class)
public class ShadowMovie {
	private final List<Bitmap> frames = new ArrayList<>();
	/** The time, in ms from the start, at which each frame ends. */
	private final List<Integer> ends = new ArrayList<>();
	private int width, height, frame;

	@Implementation
	protected static Movie decodeStream(InputStream is) {
		Movie movie = ReflectionHelpers.callConstructor(Movie.class,
				ClassParameter.from(long.class, 1L));
		ShadowMovie shadow = Shadow.extract(movie);
		try {
			shadow.decode(is);
		} catch (IOException | RuntimeException e) {
			return null;
		}
		return shadow.frames.isEmpty() ? null : movie;
	}

	private void decode(InputStream is) throws IOException {
		ImageReader reader = ImageIO.getImageReadersByFormatName("gif").next();
		reader.setInput(ImageIO.createImageInputStream(is));
		IIOMetadataNode screen = node(reader.getStreamMetadata()
				.getAsTree("javax_imageio_gif_stream_1.0"), "LogicalScreenDescriptor");
		width = Integer.parseInt(screen.getAttribute("logicalScreenWidth"));
		height = Integer.parseInt(screen.getAttribute("logicalScreenHeight"));
		BufferedImage picture = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
		int time = 0;
		for (int i = 0; i < reader.getNumImages(true); i++) {
			Node tree = reader.getImageMetadata(i).getAsTree("javax_imageio_gif_image_1.0");
			IIOMetadataNode image = node(tree, "ImageDescriptor");
			IIOMetadataNode control = node(tree, "GraphicControlExtension");
			picture.createGraphics().drawImage(reader.read(i),
					Integer.parseInt(image.getAttribute("imageLeftPosition")),
					Integer.parseInt(image.getAttribute("imageTopPosition")), null);
			if (control != null)
				time += 10 * Integer.parseInt(control.getAttribute("delayTime"));
			frames.add(Bitmap.createBitmap(picture.getRGB(0, 0, width, height, null, 0, width),
					width, height, Bitmap.Config.ARGB_8888));
			ends.add(time);
		}
	}

	private static IIOMetadataNode node(Node tree, String name) {
		return (IIOMetadataNode) ((IIOMetadataNode) tree).getElementsByTagName(name).item(0);
	}

	@Implementation
	protected int width() {
		return width;
	}

	@Implementation
	protected int height() {
		return height;
	}

	@Implementation
	protected int duration() {
		return ends.get(ends.size() - 1);
	}

	/** Picks the frame shown at the given time; true when that is another frame. */
	@Implementation
	protected boolean setTime(int time) {
		int before = frame;
		frame = 0;
		while (frame < ends.size() - 1 && time >= ends.get(frame))
			frame++;
		return frame != before;
	}

	@Implementation
	protected void draw(Canvas canvas, float x, float y) {
		canvas.drawBitmap(frames.get(frame), x, y, null);
	}
}

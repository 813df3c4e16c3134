package ph.norsatra.customim.core;

import android.graphics.Bitmap;

import com.bumptech.glide.gifdecoder.GifDecoder;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Decodes every frame of a GIF stream up front, using Glide's GIF decoder. A stream that is not a
 * GIF gives no frames.
 */
public class GifFrameDecoder implements GifDecoder.BitmapProvider {
	private GifDecoder decoder = new GifDecoder(this);
	private List<Bitmap> frames = new ArrayList<Bitmap>();

	public void setInput(InputStream in) {
		decoder.read(in, 0);
		decoder.resetFrameIndex();
		frames.clear();
		// Every frame is held at once, so memory grows with frame count times frame size.
		for (int i = 0; i < decoder.getFrameCount(); i++) {
			decoder.advance();
			// advance moves on from the reset index before each frame is rendered.
			frames.add(decoder.getNextFrame());
		}
	}

	public int getFrameCount() {
		return frames.size();
	}

	public Bitmap getFrame(int index) {
		return frames.get(index);
	}

	/**
	 * Delay of the frame in milliseconds.
	 */
	public int getDelay(int index) {
		return decoder.getDelay(index);
	}

	@Override
	public Bitmap obtain(int width, int height, Bitmap.Config config) {
		// A fresh bitmap every time; release keeps nothing back because each frame stays in
		// frames.
		return Bitmap.createBitmap(width, height, config);
	}

	@Override
	public void release(Bitmap bitmap) {
	}
}

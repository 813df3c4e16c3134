package ph.norsatra.customim.core;

import android.graphics.Bitmap;

/**
 * GIF decoder read frame by frame: getFirstFrame, then getNextFrame for each further frame.
 */
public class GifStreamDecoder extends GifFrameDecoder {
	/**
	 * Index of the frame last returned; getFirstFrame does not reset it.
	 */
	private int frameIndex = 0;

	public Bitmap getFirstFrame() {
		return getFrame(0);
	}

	public Bitmap getNextFrame() {
		frameIndex++;
		return getFrame(frameIndex);
	}
}

/*
 * AnimationDrawable built from a GIF stream, each decoded frame bounded to 80x80 with its own
 * delay. The frame shown is tracked in its own frameIndex and moved only by nextFrame, which also
 * notifies the listener.
 */
package ph.norsatra.customim.core;

import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.InputStream;

public class FrameAnimationDrawable extends AnimationDrawable {
	private int frameIndex = 0;
	private FrameListener listener;
	
	public FrameAnimationDrawable(InputStream in, FrameListener l) {
		listener = l;
		final GifFrameDecoder decoder = new GifFrameDecoder();
		decoder.setInput(in);
		for (int i = 0; i < decoder.getFrameCount(); i++) {
			Bitmap bitmap = decoder.getFrame(i);
			Drawable frame = new BitmapDrawable(bitmap);
			frame.setBounds(0, 0, 80, 80);
			addFrame(frame, decoder.getDelay(i));
			if(i==0){
				setBounds(0, 0, 80, 80);
			}
		}
	}
	public void nextFrame() {
		// Wraps around: with 3 frames, index 2 goes to 0. With no decoded frames, the modulo by
		// zero throws ArithmeticException.
		frameIndex = (frameIndex + 1) % getNumberOfFrames();
		if (listener!=null) {
			listener.onFrameChanged();
		}
	}
	public int getCurrentDuration() {
		return getDuration(frameIndex);
	}
	public Drawable getCurrentFrame() {
		return getFrame(frameIndex);
	}
}

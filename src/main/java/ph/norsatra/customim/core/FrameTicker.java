/*
 * Runnable that advances the span's animation one frame, then reposts itself after the new frame's
 * delay, ticking for as long as the handler's looper runs.
 */
package ph.norsatra.customim.core;

import android.os.Handler;

class FrameTicker implements Runnable {
	final EmoticonSpan span;
	final Handler handler;
	FrameTicker(EmoticonSpan span, Handler handler) {
		this.span = span;
		this.handler = handler;
	}
	@Override
	public void run() {
		((FrameAnimationDrawable) span.drawable).nextFrame();
		handler.postDelayed(this, ((FrameAnimationDrawable) span.drawable).getCurrentDuration());
	}
}

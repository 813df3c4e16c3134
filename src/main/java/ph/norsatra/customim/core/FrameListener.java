/*
 * Callback run by FrameAnimationDrawable.nextFrame after each frame advance.
 */
package ph.norsatra.customim.core;

public interface FrameListener {
	public void onFrameChanged();
}

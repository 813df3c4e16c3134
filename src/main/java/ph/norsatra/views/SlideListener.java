package ph.norsatra.views;

import android.view.View;

/**
 * Told when a sliding item opens or closes.
 */
public interface SlideListener {
    /**
     * These are the values passed as slideState. START_SCROLL is sent when a drag begins.
     */
    int SLIDE_STATUS_OFF = 0;
    int SLIDE_STATUS_START_SCROLL = 1;
    int SLIDE_STATUS_ON = 2;

    void onSlideStateChanged(View view, int slideState);
}

package ph.norsatra.views;

/**
 * Told which entry a WheelView settled on: its index in the items and its text.
 */
public class OnWheelViewListener {
    /**
     * Does nothing unless overridden. WheelView calls it only with an index of 0 or more.
     */
    public void onDateSelected(int index, String item) {
    }
}

/*
 * Callback that receives the letter currently being touched, as a string.
 */
package ph.norsatra.views;

public interface OnTouchingLetterChangedListener {
    void onTouchingLetterChanged(String letter);
}

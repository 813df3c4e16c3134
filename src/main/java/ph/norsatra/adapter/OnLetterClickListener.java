/*
 * Receives the list position of the tapped row in the letter-sorted list.
 */
package ph.norsatra.adapter;

public interface OnLetterClickListener {

    void onLetterClick(int position);

}

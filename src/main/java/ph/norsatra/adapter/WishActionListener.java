/*
 * Two row actions on a wish list, each given the row position.
 */
package ph.norsatra.adapter;

public interface WishActionListener {

    void onPrimaryAction(int position);

    void onSecondaryAction(int position);
}

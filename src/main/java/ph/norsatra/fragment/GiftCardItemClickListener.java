/*
 * Item click listener for a gift card fragment's list. It keeps a reference to that fragment, and
 * its handler body is empty, so a tap runs no code.
 */
package ph.norsatra.fragment;

import android.view.View;
import android.widget.AdapterView;

class GiftCardItemClickListener implements AdapterView.OnItemClickListener{
    final GiftCardFancyFragment giftCardFragment;

    GiftCardItemClickListener(GiftCardFancyFragment fragment) {
        giftCardFragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
    }
}

/*
 * Caches a suggestion row's picture view and its delete icon so recycled rows skip lookups.
 */
package ph.norsatra.adapter;

import android.widget.ImageView;

class PicViewHolder {
    ImageView picView;
    ImageView deleteView;
}

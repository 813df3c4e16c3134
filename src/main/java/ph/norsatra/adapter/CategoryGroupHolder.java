/*
 * Caches one group row's title and expand-state icon in its tag.
 */
package ph.norsatra.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class CategoryGroupHolder {
	TextView title;
	ImageView stateIcon;
}

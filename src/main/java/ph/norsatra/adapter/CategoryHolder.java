/*
 * Caches a category row's name, check, image and color-layout views for reuse.
 */
package ph.norsatra.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class CategoryHolder {
	public TextView name;
	public TextView check;
	public ImageView image;
	public LinearLayout colorLayout;
}

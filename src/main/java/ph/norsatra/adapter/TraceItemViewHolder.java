/*
 * Caches the accept time and remark text views of one trace step row.
 */
package ph.norsatra.adapter;

import android.widget.TextView;

class TraceItemViewHolder {

  TextView timeView;
  TextView remarkView;
}

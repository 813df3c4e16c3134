/*
 * Caches the text views, fold icon, delivery-step list and picture strip of one TraceAdapter row.
 * FoldClickListener shows and hides the step list through this holder.
 */
package ph.norsatra.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import ph.norsatra.views.HorizontalListView;
import ph.norsatra.entity.CustomHeigtLV;

class TraceViewHolder {

  TextView trackingNoView;
  TextView itemsView;
  TextView dateView;
  TextView acceptTimeView;
  TextView remarkView;
  ImageView foldIcon;
  CustomHeigtLV deliverList;
  HorizontalListView picList;
}

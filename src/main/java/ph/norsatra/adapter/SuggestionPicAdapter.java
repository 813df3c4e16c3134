/*
 * Shows chosen pictures from local file paths, each row with a delete icon. A non-empty path is
 * loaded as a file URI through ImageCompressor and shows the delete icon. A null or empty path
 * shows the add_pic image and hides the delete icon. Delete taps reach the listener set by
 * setOnPicDeleteListener with the row position.
 */
package ph.norsatra.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

import ph.norsatra.R;
import ph.norsatra.utils.ImageCompressor;

/**
 * Just a simple ListViewAdapter
 */
public class SuggestionPicAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<String> pics = new ArrayList<String>();
	private LayoutInflater inflater;
	private boolean editable = false;
	OnPicDeleteListener listener;

	public void setOnPicDeleteListener(OnPicDeleteListener listener) {
		this.listener = listener;
	}

	public SuggestionPicAdapter(Context context, ArrayList<String> pics) {
		// A null list is ignored and the empty list stays, so getCount returns 0.
		if (pics != null) {
			this.pics = pics;
		}
		this.context = context;

		inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return this.pics.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		PicViewHolder holder = null;

		if (convertView == null) {
			holder = new PicViewHolder();
			convertView = inflater.inflate(R.layout.item_suggestion_pic, null);
			holder.picView = (ImageView) convertView.findViewById(R.id.iv_pic);
			holder.deleteView = (ImageView) convertView
					.findViewById(R.id.iv_delete);

			convertView.setTag(holder);
		} else {
			holder = (PicViewHolder) convertView.getTag();
		}

		try {
			if (pics.size() != 0 && pics.get(position) != null
					&& !pics.get(position).toString().equals("")) {

				Uri uri = Uri.parse("file://"
						+ pics.get(position).toString());
				ImageCompressor.loadIntoView(context, holder.picView, uri);
				holder.deleteView.setVisibility(View.VISIBLE);

			} else {
				holder.picView.setImageResource(R.drawable.add_pic);
				holder.deleteView.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			// Any load error is printed and swallowed, and the row is still returned.
			e.printStackTrace();
		}

		// The listener is attached even on placeholder rows, but their delete icon is GONE, so it
		// cannot be tapped there.
		holder.deleteView.setOnClickListener(new PicDeleteClickListener(this,
				position));
		
		return convertView;
	}

}

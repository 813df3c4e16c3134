/*
 * Shows brand logos in a list. Each row is item_brand with one ImageView, and getView loads the
 * brand's image URL into it through Utils.loadimg. Rows are recycled through an ImageHolder tag,
 * so only the image changes per position.
 */
package ph.norsatra.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.List;

import ph.norsatra.R;
import ph.norsatra.entity.Brand;
import ph.norsatra.utils.Utils;

/**
 * Just a simple ListViewAdapter
 */
public class BrandAdapter extends BaseAdapter {
	private Context context;
	private List<Brand> brands;
	private int selectedPosition = -1;// 选中的位置
	private LayoutInflater inflater;

	public BrandAdapter(Context context, List<Brand> brands) {
		this.context = context;
		this.brands = brands;
		inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return brands.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself rather than the Brand, so callers must index the brand list
		// themselves.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageHolder holder = null;

		// A fresh row is inflated and tagged with its holder only when no recycled view is
		// offered. Otherwise the tag spares repeated findViewById lookups.
		if (convertView == null) {
			holder = new ImageHolder();

			convertView = inflater.inflate(R.layout.item_brand, null);
			holder.image = (ImageView) convertView.findViewById(R.id.img);
			convertView.setTag(holder);
		} else {
			holder = (ImageHolder) convertView.getTag();
		}

		Brand item = brands.get(position);
		Utils.loadimg(item.getImageUrl(), holder.image);
		return convertView;
	}

}

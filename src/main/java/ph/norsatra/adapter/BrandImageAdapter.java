/*
 * Shows one image per URL string in the given array, and the array length sets the row count. Each
 * row's ImageView is loaded through Utils.loadimg. Row views are reused through a BrandViewHolder
 * kept in the view tag.
 */
package ph.norsatra.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import ph.norsatra.R;
import ph.norsatra.utils.Utils;

public class BrandImageAdapter extends BaseAdapter {

  private String[] imageUrls;
  private Context context;
  private LayoutInflater inflater;
  private int selectedPosition = -1;

  public BrandImageAdapter(Context context, String[] imageUrls) {
    this.context = context;
    this.imageUrls = imageUrls;
    inflater = (LayoutInflater) this.context
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
  }

  @Override
  public int getCount() {
    return imageUrls.length;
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
  public View getView(int position, View convertView, ViewGroup parent) {
    BrandViewHolder holder;
    View view = convertView;
    // Inflate and tag a new holder only when no recycled view is supplied.
    if (view == null) {
      holder = new BrandViewHolder();
      view = inflater.inflate(R.layout.item_brand, null);
      holder.imageView = (ImageView) view.findViewById(R.id.img);
      view.setTag(holder);
    } else {
      holder = (BrandViewHolder) view.getTag();
    }
    String url = imageUrls[position];
    // Loaded on every bind so a reused view gets the image for its new position.
    Utils.loadimg(url, holder.imageView);
    return view;
  }

}

/*
 * Shows customer reviews, one row per Reviews entry. Each row has the author, subject, message, a
 * shortened date and a score passed to the project's RatingBar view. getCount treats a null list
 * as empty, while getItem and getView need a non-null list. Views are cached in ReviewViewHolder.
 */
package ph.norsatra.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import ph.norsatra.R;
import ph.norsatra.entity.RatingBar;
import ph.norsatra.entity.Reviews;

public class ReviewAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private Context context;
    private List<Reviews> reviews;

    public ReviewAdapter(Context context, List<Reviews> reviews) {
        this.context = context;
        this.reviews = reviews;
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the list can be attached before the reviews arrive.
        return reviews == null ? 0 : reviews.size();
    }

    @Override
    public Object getItem(int position) {
        return reviews.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ReviewViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_review, null);
            holder = new ReviewViewHolder(this);
            holder.customerText = (TextView) convertView.findViewById(R.id.tv_customername);
            holder.subjectText = (TextView) convertView.findViewById(R.id.tv_subject);
            holder.messageText = (TextView) convertView.findViewById(R.id.message);
            holder.dateText = (TextView) convertView.findViewById(R.id.tv_data);
            holder.ratingBar = (RatingBar) convertView.findViewById(R.id.ratingbar);
            convertView.setTag(holder);
        } else {
            holder = (ReviewViewHolder) convertView.getTag();
        }

        // The author name is prefixed with "by ".
        holder.customerText.setText("by " + reviews.get(position).getCustomerName());
        holder.subjectText.setText(reviews.get(position).getSubject());
        holder.messageText.setText(reviews.get(position).getMessage());
        // substring(0, 13) keeps only the first 13 characters of the time, so the time must be at
        // least 13 long or substring throws; a 19-character time keeps its first 13.
        holder.dateText.setText("on " + reviews.get(position).getCreateTime().substring(0, 13));
        // The score text is parsed as a float, so "4.5" passes 4.5f to setStar; non-numeric text
        // throws NumberFormatException.
        holder.ratingBar.setStar(Float.parseFloat(reviews.get(position).getScore()));
        return convertView;
    }

}

/*
 * Shows brands grouped by sort letter, with a letter header above the first row of each group. To
 * decide where headers go, getSectionForPosition takes a row's first sort character as its section
 * number. getPositionForSection then finds the first row whose upper-cased first letter equals
 * that number. Taps on a title go through LetterClickListener to the listener set by
 * setOnLetterClickListener.
 */
package ph.norsatra.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import java.util.List;

import ph.norsatra.R;
import ph.norsatra.entity.SortModel;

public class SortAdapter extends BaseAdapter implements SectionIndexer {
    @Override
    public int getCount() {
        return this.sortModels.size();
    }

    @Override
    public Object getItem(int position) {
        return sortModels.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public Object[] getSections() {
        return null;
    }

    /**
     * Scans from the top and returns the earliest matching row, or -1 when none matches. For
     * example, section 66 ('B') finds the first row whose letters start with b or B.
     */
    public int getPositionForSection(int section) {
        for (int i = 0; i < getCount(); i++) {
            String sortStr = sortModels.get(i).getSortLetters();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The section is the character's numeric code, so "A" gives 65.
     */
    public int getSectionForPosition(int position) {
        return sortModels.get(position).getSortLetters().charAt(0);
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        final SortModel model = sortModels.get(position);
        final SortViewHolder holder;
        if (view == null) {
            holder = new SortViewHolder();
            view = LayoutInflater.from(context)
                    .inflate(R.layout.item_sort_listview, null);
            holder.titleText = (TextView) view.findViewById(R.id.title);
            holder.catalogText = (TextView) view.findViewById(R.id.catalog);
            view.setTag(holder);
        } else {
            holder = (SortViewHolder) view.getTag();
        }
        final int section = getSectionForPosition(position);

        // Only a letter's earliest row equals the position found for its section, so each letter's
        // header appears once, above that row. All other rows hide the header with GONE.
        if (position == getPositionForSection(section)) {
            holder.catalogText.setVisibility(View.VISIBLE);
            holder.catalogText.setText(model.getSortLetters());
        } else {
            holder.catalogText.setVisibility(View.GONE);
        }

        holder.titleText.setText(this.sortModels.get(position).getBrandName());
        holder.titleText.setOnClickListener(new LetterClickListener(this,
                position));
        return view;
    }

    private List<SortModel> sortModels = null;
    private Context context;
    OnLetterClickListener listener;

    public void setOnLetterClickListener(OnLetterClickListener listener) {
        this.listener = listener;
    }

    public SortAdapter(Context context, List<SortModel> data) {
        this.context = context;
        this.sortModels = data;

    }
}

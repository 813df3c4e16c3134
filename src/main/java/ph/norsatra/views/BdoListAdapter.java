/*
 * Adapter that reads the popup's items list and inflater directly, so it always shows the list the
 * popup holds now. Each row shows only the plan's installment description.
 */
package ph.norsatra.views;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import ph.norsatra.R;

/**
 * Rows of the BDO installment popup, one description per plan.
 */
class BdoListAdapter extends BaseAdapter {
    final BdoPopWindow<?> popWindow;

    BdoListAdapter(BdoPopWindow<?> popWindow) {
        this.popWindow = popWindow;
    }

    @Override
    public int getCount() {
        return popWindow.items.size();
    }

    @Override
    public Object getItem(int position) {
        return popWindow.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused when the list passes one, and a new row is inflated only
        // otherwise. The text is set in both cases, so a reused row never keeps another plan's
        // description.
        if (convertView == null) {
            convertView = popWindow.inflater.inflate(R.layout.listview_popwindow_item, null);
        }
        ((TextView) convertView.findViewById(R.id.tv_title)).setText(popWindow.items.get(position).getInstallmentDesc());
        return convertView;
    }
}

/*
 * Builds a full-width popup in code, without a layout file. Its vertical layout stacks a centered
 * title, a list that PopupListAdapter fills from the given items, and a centered bottom text. A
 * row click passes the clicked view and its position to the item listener, and a tap on the bottom
 * text calls the bottom listener. The constructor only builds the window, so the caller still has
 * to show it.
 */
package ph.norsatra.entity;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.List;

import ph.norsatra.adapter.PopupListAdapter;

/**
 * Bottom sheet with a title, a list of choices and a bottom text (e.g. "Cancel"). Row clicks and
 * the bottom text go to their listeners, which dismiss the window.
 */
public class ListPopWindow extends PopupWindow {

    public interface OnPopItemClickListener {
        void onPopItemClick(View view, int position);
    }

    public interface OnBottomTextviewClickListener {
        void onBottomClick();
    }

    public ListPopWindow(Context context, final OnPopItemClickListener itemClickListener,
                         final OnBottomTextviewClickListener bottomClickListener, View parent,
                         List<PopBean> items, String bottomText, String title) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(0xffffffff);
        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setGravity(Gravity.CENTER);
        // setPadding takes pixels, not density-independent units, so this spacing does not scale
        // with screen density.
        titleView.setPadding(0, 20, 0, 20);
        layout.addView(titleView);
        ListView listView = new ListView(context);
        listView.setAdapter(new PopupListAdapter(context, items, true));
        // Both listeners are called without a null check, so each must be non-null for its click
        // to be handled.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                itemClickListener.onPopItemClick(view, position);
            }
        });
        layout.addView(listView);
        TextView bottomView = new TextView(context);
        bottomView.setText(bottomText);
        bottomView.setGravity(Gravity.CENTER);
        bottomView.setPadding(0, 20, 0, 20);
        bottomView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomClickListener.onBottomClick();
            }
        });
        layout.addView(bottomView);
        setContentView(layout);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable, so the popup takes key events, including back, while it is shown.
        setFocusable(true);
        // A non-null background, here fully transparent, lets older platform versions dismiss a
        // focusable popup on an outside touch or the back key.
        setBackgroundDrawable(new ColorDrawable(0));
    }
}

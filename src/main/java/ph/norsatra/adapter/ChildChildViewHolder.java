/*
 * Caches the child row's TextView so each bind only sets text and padding. The padding is applied
 * in pixels as left 20, top 10, right 5 and bottom 10.
 */
package ph.norsatra.adapter;

import android.view.View;
import android.widget.TextView;

import ph.norsatra.R;

class ChildChildViewHolder {

        private TextView textView;
        final CategoryExpandableAdapter2 adapter;

        public ChildChildViewHolder(CategoryExpandableAdapter2 arg1, View view) {
            super();
            this.adapter = arg1;
            textView = (TextView) view.findViewById(R.id.childChildTV);
        }

        public void setText(String text) {
            textView.setText(text);
            textView.setPadding(20, 10, 5, 10);

        }

    }

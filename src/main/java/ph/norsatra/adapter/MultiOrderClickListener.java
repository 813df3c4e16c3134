/*
 * Forwards a click to the adapter's OrderActionCallback with the row position captured at
 * construction. The callback must be non-null when the button is tapped.
 */
package ph.norsatra.adapter;

import android.view.View;

class MultiOrderClickListener implements View.OnClickListener {
        final MyOrdersAdapter adapter;
        final int position;

        MultiOrderClickListener(MyOrdersAdapter arg1, int arg2) {
            super();
            this.adapter = arg1;
            this.position = arg2;
        }

        public void onClick(View view) {
            adapter.listener.onOrderButtonClick(position);
        }
    }

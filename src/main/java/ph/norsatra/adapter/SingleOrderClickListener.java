/*
 * Forwards a one-product order row's button click to the adapter's OrderActionCallback with the
 * captured position. The callback must be set before the button is tapped.
 */
package ph.norsatra.adapter;

import android.view.View;

class SingleOrderClickListener implements View.OnClickListener {
        final MyOrdersAdapter adapter;
        final int position;

        SingleOrderClickListener(MyOrdersAdapter arg1, int arg2) {
            super();
            this.adapter = arg1;
            this.position = arg2;
        }

        public void onClick(View view) {
            adapter.listener.onOrderButtonClick(position);
        }
    }

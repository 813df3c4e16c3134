/*
 * Refresh listener for MyGoodsFragment whose only action, on onClick, is to hide the fragment's
 * guide view.
 */
package ph.norsatra.fragment;

import ph.norsatra.views.OnRefreshListener;

class MyGoodsRefreshListener implements OnRefreshListener {
    final MyGoodsFragment fragment;

    MyGoodsRefreshListener(MyGoodsFragment fragment) {
        this.fragment = fragment;
    }

        @Override
        public void onClick() {
            fragment.guideView.hide();
        }
    }

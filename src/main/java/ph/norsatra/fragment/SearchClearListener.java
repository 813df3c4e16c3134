/*
 * Clear button handler for SearchFragment that empties the search input and hides the clear
 * layout.
 */
package ph.norsatra.fragment;

import android.view.View;

class SearchClearListener implements View.OnClickListener {
    final SearchFragment fragment;

    SearchClearListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

        @Override
        public void onClick(View v) {
            fragment.searchInput.setText("");
            fragment.clearLayout.setVisibility(View.GONE);
        }
    }

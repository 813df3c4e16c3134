/*
 * Handles taps on third-level category items by showing only a fixed long toast; there is no
 * navigation.
 */
package ph.norsatra.activity;

import android.view.View;
import android.widget.AdapterView;

import ph.norsatra.utils.ToastUtils;

class ThirdLevelClickListener implements AdapterView.OnItemClickListener {
    final CategoriesActivity activity;

    ThirdLevelClickListener(CategoriesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        ToastUtils.showToastLong("三级目录点击事件");
    }
}

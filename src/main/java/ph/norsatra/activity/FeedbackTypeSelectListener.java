/*
 * Handles a pick from the feedback type list by closing the picker, showing the chosen type's name
 * and storing its number as the suggestion type.
 */
package ph.norsatra.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * 反馈类型列表的点击事件
 */
class FeedbackTypeSelectListener implements AdapterView.OnItemClickListener {

	final SuggestionActivity activity;

	FeedbackTypeSelectListener(SuggestionActivity a) {
		activity = a;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.typePicker.dismiss();
		// position indexes feedbackTypes directly, so the rows must keep that list's order.
		activity.typeTextView.setText(activity.feedbackTypes.get(position).getFeedbackType());
		activity.suggestionType = activity.feedbackTypes.get(position).getFeedbackNum();
	}
}

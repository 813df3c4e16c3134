/*
 * Receives the option picked in the dialog opened by BasicInfoEditClickListener, copies that
 * button's text into the activity's sex field, then shows loading and starts BasicInfoSaveTask.
 */
package ph.norsatra.activity;

import android.widget.RadioButton;

import ph.norsatra.views.ChoiceDialogCallback;

class BasicInfoDialogCallback implements ChoiceDialogCallback {

	final BasicInfoEditClickListener editListener;

	BasicInfoDialogCallback(BasicInfoEditClickListener i) {
		editListener = i;
	}

	@Override
	public void onSelected(RadioButton radioButton) {
		editListener.activity.sexInput.setText(radioButton.getText());
		editListener.activity.showLoading();
		new BasicInfoSaveTask(editListener.activity).execute();
	}
}

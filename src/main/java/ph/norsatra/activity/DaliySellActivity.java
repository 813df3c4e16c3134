/*
 * Shows today's sale products in a list under a countdown view, with a back button that closes the
 * screen with a slide animation. The loading indicator is turned on before DaliySellLoadTask
 * starts, and the task is given this activity.
 */
package ph.norsatra.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import java.util.List;

import ph.norsatra.R;
import ph.norsatra.entity.Goods;
import ph.norsatra.utils.CommonUtils;
import ph.norsatra.views.CountdownView;

/**
 * Today's daily sale: the products of DaliySellLoadTask under a countdown to offPublishTime.
 */
public class DaliySellActivity extends Activity {
	/**
	 * Null until assigned; nothing in this class fills it.
	 */
	List<Goods> goodsList;
	CountdownView datePicker;
	ListView listView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_daliy_sell);
		datePicker = (CountdownView) findViewById(R.id.tv_countdown);
		listView = (ListView) findViewById(R.id.listView);
		listView.setOnItemClickListener(new DaliySellItemClickListener(this));
		findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
				overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
			}
		});
		// Shown before execute so the indicator is already up while the task runs.
		CommonUtils.showLoading(this, true);
		new DaliySellLoadTask(this).execute();
	}
}

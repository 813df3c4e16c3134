/*
 * Shows the product being reviewed and lets the user submit a rating, a subject and text. onCreate
 * reads the product JSON passed in the "result" extra. initViews then binds the views, wires both
 * buttons and the rating bar, and calls loadGoodsInfo to fill in the name, prices and discount.
 * Clicking submit starts ReviewSubmitTask on the thread pool; clicking back just finishes.
 */
package ph.norsatra.activity;

import android.app.Activity;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import org.json.JSONException;
import org.json.JSONObject;

import ph.norsatra.R;
import ph.norsatra.entity.RatingBar;
import ph.norsatra.utils.MoneyFormat;
import ph.norsatra.utils.Utils;
import ph.norsatra.views.ClearEditText;

/**
 * Write a review
 */
public class WriteReviewActivity extends Activity implements View.OnClickListener {
	private Button btnBack;
	Button btnSubmit;

	private TextView tvGoodsName;
	private TextView tvPrice;
	private TextView tvListPrice;
	private TextView tvPriceOff;

	private RatingBar ratingBar;
	String resultJson;
	String productId;
	/**
	 * Rating score; starts at 0.
	 */
	int score = 0;
	ClearEditText etReviewContent;
	ClearEditText etReviewSubject;
	Handler handler = new ReviewHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_write_review);
		resultJson = getIntent().getStringExtra("result");
		initViews();
	}



	private void initViews() {
		tvGoodsName = (TextView) findViewById(R.id.tv_goods_name);
		tvPrice = (TextView) findViewById(R.id.tv_price);
		tvListPrice = (TextView) findViewById(R.id.tv_listprice);
		tvPriceOff = (TextView) findViewById(R.id.tv_priceoff);
		btnSubmit = (Button) findViewById(R.id.btn_submit);
		btnSubmit.setOnClickListener(this);

		btnBack = (Button) findViewById(R.id.btn_back);
		btnBack.setOnClickListener(this);

		etReviewContent = (ClearEditText) findViewById(R.id.et_review_content);

		etReviewSubject = (ClearEditText) findViewById(R.id.et_review_subject);

		ratingBar = (RatingBar) findViewById(R.id.ratingbar);

		ratingBar.setOnRatingChangeListener(new ReviewRatingChangeListener(this));

		loadGoodsInfo();
	}

	public void loadGoodsInfo() {
		try {
			// The product fields sit under body. If any field is missing, the JSON error is
			// swallowed, later views keep their layout text and productId may stay null.
			JSONObject obj = new JSONObject(resultJson);
			JSONObject jsonObject = obj.getJSONObject("body");
			String name = jsonObject.getString("productName");
			String price = jsonObject.getString("price");
			String listPrice = jsonObject.getString("listPrice");
			productId = jsonObject.getString("productId");

			tvGoodsName.setText(name);
			tvPrice.setText(MoneyFormat.formatPeso(price));
			tvListPrice.setText(MoneyFormat.formatPeso(listPrice));
			// The list price is drawn struck through, beside the current price.
			tvListPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
			
			// getOffPrice returns a percent string; exactly "0%" means no discount, and the badge
			// is hidden instead of showing -0%.
			String priceOff = Utils.getOffPrice(Double.parseDouble(listPrice),
					Double.parseDouble(price));
			if (!priceOff.equals("0%")) {
				tvPriceOff.setText("-" + priceOff);
			} else {
				tvPriceOff.setVisibility(View.GONE);
				tvPriceOff.setVisibility(View.GONE);
			}
		} catch (JSONException ignored) {
		}

	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.btn_submit:
			ReviewSubmitTask reviewTask = new ReviewSubmitTask(this);
			// The task gets an empty parameter array and runs on the thread pool rather than the
			// serial executor.
			reviewTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
			break;
		}
	}
}

/*
 * Shows a product's review page. onCreate reads a JSON string from the "result" extra, and
 * initViews binds the views and registers a load-more listener on the list. bindProductInfo fills
 * the header from that JSON's "body": name, sale price, struck-through list price, score stars and
 * a discount label. It then starts ReviewsLoadTask, whether or not parsing succeeded. The write
 * button passes the same JSON to WriteReviewActivity and closes this screen.
 */
package ph.norsatra.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import ph.norsatra.R;
import ph.norsatra.entity.RatingBar;
import ph.norsatra.entity.Reviews;
import ph.norsatra.utils.MoneyFormat;
import ph.norsatra.utils.Utils;
import ph.norsatra.views.LoadingMoreRefreshListView;

/**
 * 评论列表
 *
 */
public class ReviewsActivity extends Activity implements View.OnClickListener{
	
	/**
	 * Raw JSON from the intent, parsed for the header and forwarded unchanged to
	 * WriteReviewActivity.
	 */
	private String  resultJson;
	private TextView goodsNameView;
	private TextView priceView;
	private TextView listPriceView;
	private TextView priceOffView;
	private TextView starView;
	private RatingBar ratingBar;

	private Button writeButton;
	

	private Button backButton;
	

	LoadingMoreRefreshListView reviewListView;
	boolean isLoading;
	RelativeLayout reviewsLayout;


	/**
	 * Set from the JSON; stays null if parsing fails before "productId" is read.
	 */
	String productId;
    /**
     * Paging state starts at offset 0, page 1 and no further pages.
     */
    private  int offset = 0;
    boolean hasMore = false;

	ImageView progressView;
	int pageNumber = 1;
	List<Reviews> reviews = new ArrayList<>();

	private void initViews() {
		reviewsLayout = (RelativeLayout) findViewById(R.id.rl_reviews);
		progressView = (ImageView) findViewById(R.id.iv_reviews_progress);
		goodsNameView = (TextView) findViewById(R.id.tv_goods_name);
		priceView = (TextView) findViewById(R.id.tv_price);
		listPriceView = (TextView) findViewById(R.id.tv_listprice);
		priceOffView = (TextView) findViewById(R.id.tv_priceoff);
		
		writeButton = (Button) findViewById(R.id.btn_write);
		writeButton.setOnClickListener(this);
		
		backButton = (Button) findViewById(R.id.btn_back);
		backButton.setOnClickListener(this);
		
		starView = (TextView) findViewById(R.id.tv_star);
		ratingBar = (RatingBar) findViewById(R.id.ratingbar);

		reviewListView = (LoadingMoreRefreshListView) findViewById(R.id.lv_reviews);
		reviewListView.setOnLoadingMoreListener(new ReviewsLoadMoreListener(this));
		bindProductInfo();
	}
	
	public void bindProductInfo() {
		try {
			// Entire product header is parsed from the JSON passed in the "result" extra. A
			// JSONException or a non-numeric score or price silently skips the rest of the
			// binding, but the review load below still runs.
			JSONObject resultObject = new JSONObject(resultJson);
			resultObject = resultObject.getJSONObject("body");
			boolean allowReview = resultObject.getBoolean("allowReviewProduct");
			// Hides the write button when the body does not allow reviewing.
			if(!(Boolean)allowReview)
			{
				writeButton.setVisibility(View.GONE);
			}
			String goodsName = resultObject.getString("productName");
			String salePrice = resultObject.getString("price");
			String listPrice = resultObject.getString("listPrice");
			productId = resultObject.getString("productId");
			String star = resultObject.getString("score");
            starView.setText(star);
			// A non-numeric "score" throws NumberFormatException, which is handled by the catch
			// below.
			float score = Float.parseFloat(star);
			ratingBar.setStar(score);
			goodsNameView.setText(goodsName);
			priceView.setText(MoneyFormat.formatPeso(salePrice));
			listPriceView.setText(MoneyFormat.formatPeso(listPrice));
			listPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); 
			// The discount text comes from Utils.getOffPrice on list and sale price; "0%" hides
			// the label and anything else shows it prefixed with a minus sign.
			String offPrice = Utils.getOffPrice(Double.parseDouble(listPrice),  Double.parseDouble(salePrice));
			if(!offPrice.equals("0%"))
			{
				priceOffView.setText("-"+offPrice);
			}
			else
			{
				priceOffView.setVisibility(View.GONE);
				priceOffView.setVisibility(View.GONE);	
			}
		} catch (JSONException | NumberFormatException e) {
			// 解析失败时忽略
		}
        ReviewsLoadTask reviewsLoadTask = new ReviewsLoadTask(this);
        reviewsLoadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			ReviewsActivity.this.finish();
			break;
			
		case R.id.btn_write:

			Intent intent = new Intent(ReviewsActivity.this, WriteReviewActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("result", resultJson);
			intent.putExtras(bundle);
			ReviewsActivity.this.startActivity(intent);
			// This screen finishes after launching the writer, so going back from the writer does
			// not return here.
			overridePendingTransition(R.anim.in_from_right,R.anim.out_to_left);
			ReviewsActivity.this.finish();
			
			break;


		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_reviews);
		
		// Must be read before initViews, because bindProductInfo parses it during view setup.
		resultJson = this.getIntent().getStringExtra("result");
		initViews();

	}

}

package ph.norsatra.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import ph.norsatra.R;
import ph.norsatra.adapter.GoodsDetailGiftCardAdapter;
import ph.norsatra.entity.Goodsdetails_giftcard;

/**
 * Shows the gift cards passed in the "list" extra in a ListView with a back button. onCreate reads
 * the extra before bindViews, because bindViews builds the GoodsDetailGiftCardAdapter from
 * giftCards. The field's initial empty list is replaced by whatever the extra holds, and that is
 * null when no extra was put.
 */
public class GoodsGiftCardActivity extends Activity {
	private Button backButton;
	private ImageView progressBar;
	private ListView giftList;
	List<Goodsdetails_giftcard> giftCards = new ArrayList<Goodsdetails_giftcard>();

	@Override
	@SuppressLint("NewApi")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_goodsdetails_gift_card);
		
		// The cast is unchecked, so element types are checked only when the adapter reads each
		// item.
		giftCards = (List<Goodsdetails_giftcard>) getIntent().getSerializableExtra("list");

		bindViews();
		setListeners();

		
	}

	private void bindViews() {
		backButton = (Button) findViewById(R.id.btn_back);
		progressBar = (ImageView) findViewById(R.id.progressBar_gift_card);
		giftList = (ListView) findViewById(R.id.lv_gift_card);
		// The adapter is given the list as it stands when bindViews runs, so the list must be
		// assigned before this call.
		GoodsDetailGiftCardAdapter adapter = new GoodsDetailGiftCardAdapter(this,giftCards);
		giftList.setAdapter(adapter);

	}

	private void setListeners() {
		// The back listener is built with this activity.
		backButton.setOnClickListener(new GiftCardBackClickListener(this));
	}

}

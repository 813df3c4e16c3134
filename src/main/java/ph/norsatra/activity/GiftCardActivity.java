/*
 * Lists gift cards loaded in the background. initViews finds the views and calls loadGiftCards,
 * which first hides every placeholder. With a network connection it shows one placeholder and
 * starts GiftCardLoadTask; without one it stops the progress animation and shows the empty and
 * no-network views.
 */
package ph.norsatra.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import ph.norsatra.R;
import ph.norsatra.adapter.GiftCardAdapter;
import ph.norsatra.entity.GiftCard;
import ph.norsatra.utils.CommonUtils;
import ph.norsatra.utils.Utils;

public class GiftCardActivity extends Activity{
	private Button backButton;
	
	ImageView progressImage;
	ListView giftCardListView;
	GiftCardAdapter adapter;
	List<GiftCard> giftCards=new ArrayList<GiftCard>();
	View emptyView;
	private void initViews(){
		backButton = (Button) findViewById(R.id.btn_back);
		progressImage = (ImageView) findViewById(R.id.progressBar_gift_card);
		giftCardListView = (ListView) findViewById(R.id.lv_gift_card);
		emptyView = findViewById(R.id.view_empty);
		// Runs last, because loadGiftCards uses progressImage and emptyView, which are assigned
		// just above.
		loadGiftCards();
	}
	
	private void setListeners() {
		backButton.setOnClickListener(new GiftCardBackListener(this));

	}
	/**
	 * Public and self-resetting: every call hides all placeholders first and reattaches the click
	 * listeners, so repeat calls start from the same state.
	 */
	public void loadGiftCards() {
		View empty1 = findViewById(R.id.enpty_iv1);
		View empty2 = findViewById(R.id.enpty_iv2);
		empty1.setOnClickListener(new GiftCardLoadListener(this));
		View empty3 = findViewById(R.id.enpty_iv3);
		View empty4 = findViewById(R.id.enpty_iv4);
		View empty = findViewById(R.id.empty);
		View no_network = findViewById(R.id.no_network);
		no_network.setOnClickListener(new GiftCardRefreshListener(this));
		empty1.setVisibility(View.GONE);
		empty2.setVisibility(View.GONE);
		empty3.setVisibility(View.GONE);
		empty4.setVisibility(View.GONE);
		empty.setVisibility(View.GONE);
		no_network.setVisibility(View.GONE);
		if (Utils.isNetworkConnected(this)) {
			empty2.setVisibility(View.VISIBLE);
			// Runs on the shared thread pool rather than AsyncTask's default serial executor.
			new GiftCardLoadTask(this)
					.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[] {});
		} else {
			CommonUtils.setAnimationPlaying(progressImage, false);
			emptyView.setVisibility(View.VISIBLE);
			no_network.setVisibility(View.VISIBLE);
		}

	}
	
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gift_card);
		
		initViews();
		setListeners();
	}
}

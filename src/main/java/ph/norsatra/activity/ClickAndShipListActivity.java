/*
 * A list of click-and-ship goods with load-more paging. Each time the screen resumes, goodsList is
 * reset and ClickAndShipLoadTask is started on the thread pool with the argument "10". Item
 * clicks, the back button, load-more and the empty-state icon each use their own listener class
 * that receives this activity. A "close" message on EventBus finishes the screen.
 */
package ph.norsatra.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

import de.greenrobot.event.EventBus;
import ph.norsatra.R;
import ph.norsatra.entity.Goods;
import ph.norsatra.views.LoadingMoreRefreshListView;

@SuppressLint("NewApi")
public class ClickAndShipListActivity extends Activity implements
		OnClickListener {	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_clickandshiplist);
		initViews();
	}
	
	LoadingMoreRefreshListView goodsListView;
	/*view*/
	private ImageView searchIcon, progressView;
	View emptyView;//empty
	/**
	 * Apart from the goodsList resets, these package-visible fields are not changed in this class.
	 * pageIndex starts at 0 and isLoading starts false.
	 */
	List<Goods> goodsList = new ArrayList<Goods>();
	int pageIndex =0;
	JSONArray goodsArray = new JSONArray();
	boolean isLoading=false;
	
	private void initViews(){
		// Registered here and unregistered in onDestroy.
		EventBus.getDefault().register(this);
		goodsListView = (LoadingMoreRefreshListView) findViewById(R.id.lv_clickship_gl);	
		Button btn_back=(Button) findViewById(R.id.btn_back);
		btn_back.setOnClickListener(new ClickAndShipHomeListener(this));		
		emptyView=findViewById(R.id.view_empty);
		// Fully opaque white behind the empty-state view.
		emptyView.setBackgroundColor(Color.parseColor("#FFFFFFFF"));
		showEmptyIcon();
		goodsListView.setOnItemClickListener(new ClickAndShipItemClickListener(this));
		searchIcon = (ImageView) findViewById(R.id.iv_search);
		searchIcon.setOnClickListener(this);
		progressView = (ImageView) findViewById(R.id.progressBar);
		// setting on loading more listener
		goodsListView.setOnLoadingMoreListener(new ClickAndShipLoadMoreListener(this));
	}
	/**
	 * Of the empty-state views, only enpty_iv2 is shown. It also gets ClickAndShipMoreListener,
	 * and the other icons and R.id.empty are hidden.
	 */
	public void showEmptyIcon() {
		View iv1=findViewById(R.id.enpty_iv1);
		View iv2=findViewById(R.id.enpty_iv2);
		iv2.setOnClickListener(new ClickAndShipMoreListener(this));
		View iv3=findViewById(R.id.enpty_iv3);
		View iv4=findViewById(R.id.enpty_iv4);
		View v=findViewById(R.id.empty);
		iv1.setVisibility(View.GONE);
		iv2.setVisibility(View.VISIBLE);
		iv3.setVisibility(View.GONE);
		iv4.setVisibility(View.GONE);
		v.setVisibility(View.GONE);
	}

	@Override
	public void onClick(View v) {
		// Runs for every click, before the view id is checked.
		goodsList = new ArrayList<Goods>();
		switch (v.getId()) {
			case R.id.iv_search:
				Intent i = new Intent(ClickAndShipListActivity.this,
						SearchActivity.class);
				startActivity(i);
				overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
				break;
			default:
				break;
		}
	}
	
	@Override
	protected void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}
	@Override
	protected void onResume() {
		super.onResume();
		// A fresh list on every resume, so returning to the screen reloads the goods from scratch.
		goodsList = new ArrayList<Goods>();
		new ClickAndShipLoadTask(ClickAndShipListActivity.this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "10");
	}	
	   /**
	    * Only the exact message "close" finishes the activity.
	    */
	   public void onEventMainThread(String msg) {
		 if("close".equals(msg))
		 {
			 finish();
		 }
	 }
}

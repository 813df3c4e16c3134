/*
 * Lists gift cards for the key taken from the fragment's "key" argument, with paging and item
 * clicks handled by listener objects that hold this fragment. onCreateView inflates or reuses the
 * root view and finds the list, progress image and empty view. onActivityCreated then wires the
 * listeners, clears cards and runs checkNetworkState, which starts GiftCardListTask only when the
 * network is connected. The host activity must implement GoodsLoadListener.
 */
package ph.norsatra.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

import ph.norsatra.R;
import ph.norsatra.adapter.GiftCardAdapter;
import ph.norsatra.callback.GoodsLoadListener;
import ph.norsatra.entity.GiftCard;
import ph.norsatra.utils.CommonUtils;
import ph.norsatra.utils.Utils;
import ph.norsatra.views.LoadingMoreRefreshListView;

public class GiftCardFancyFragment extends Fragment {
	public static List<String> keyList;

	private View rootView;
	private GoodsLoadListener loadListener;

	
	/**
	 * Static, so it is shared by all instances; each onCreate overwrites it from the "key"
	 * argument.
	 */
	public static String giftCardKey;

	private List<GiftCard> giftCards;
	LoadingMoreRefreshListView listView;

	GiftCardAdapter giftCardAdapter;
	ImageView progressBar;

	/**
	 * Paging starts at page 1 (as both pageNo and pageNumber), with no load running and no more
	 * pages known.
	 */
	Boolean loading = false;
	boolean hasMore = false;

	String pageNo = "1";
	List<GiftCard> cards = new ArrayList<GiftCard>();
	int pageNumber = 1;
	View emptyView;

	/**
	 * 创建视图时后台通知网络
	 */
	public void checkNetworkState() {
		// Both layouts are hidden first, and then one is shown based on connectivity.
		RelativeLayout rl_networmEmpty = (RelativeLayout) rootView.findViewById(R.id.rl_gc_empty);
		RelativeLayout rl_noNet = (RelativeLayout) rootView.findViewById(R.id.rl_no_network);
		rl_networmEmpty.setVisibility(View.GONE);
		rl_noNet.setVisibility(View.GONE);
		rl_networmEmpty.setOnClickListener(new GiftCardRefreshClickListener(this));
		rl_noNet.setOnClickListener(new GiftCardRetryClickListener(this));
		boolean netWorkConnected = Utils.isNetworkConnected(getActivity());
		if(netWorkConnected){
			rl_networmEmpty.setVisibility(View.VISIBLE);
			// The load task is started only when connected, with "5" as its parameter.
			new GiftCardListTask(GiftCardFancyFragment.this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "5");
		}else{
			// When offline, the progress animation stops and the empty view and no-network layout
			// are shown.
			CommonUtils.setAnimationPlaying(progressBar,false);
			emptyView.setVisibility(View.VISIBLE);
			rl_noNet.setVisibility(View.VISIBLE);
		}
	}


	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// This runs after onCreateView, so listView is already assigned here.
		listView.setOnItemClickListener(new GiftCardItemClickListener(this));
		// cards is cleared before checkNetworkState may start a load, so a reload doesn't add to
		// old entries.
		cards.clear();
		checkNetworkState();
		listView.setOnLoadingMoreListener(new GiftCardLoadListener(this));
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		if (loadListener == null) {
			loadListener = (GoodsLoadListener) activity;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Falls back to an empty string when no arguments were set.
		giftCardKey = getArguments() != null ? getArguments().getString("key")
				: "";

		giftCards = new ArrayList<GiftCard>();
	}

	@SuppressLint("NewApi") @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);

		// The root view is reused and, if still attached to an earlier container, detached, since
		// a view can have only one parent.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_giftcard, container, false);
		}

		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (parent != null) {
			parent.removeView(rootView);
		}

		listView = (LoadingMoreRefreshListView) rootView.findViewById(R.id.listView);
		progressBar = (ImageView) rootView.findViewById(R.id.progressBar_gift_card);

		emptyView = rootView.findViewById(R.id.view_empty);
		emptyView.setBackgroundColor(Color.parseColor("#FFFFFFFF"));
		emptyView.setVisibility(View.GONE);
		return rootView;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

}

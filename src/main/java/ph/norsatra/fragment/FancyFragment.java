/*
 * Shows a paged list of goods for a category name, with load-more and item clicks handled by
 * listener objects that hold this fragment. getInstance keeps one static instance and a static
 * list of category names it has seen, and it rewrites the arguments and the static categoryId on
 * every call. onCreateView reuses the root view across calls, builds a new goods list and adapter,
 * starts FancyLoadTask, and then runs checkNetworkState. The host activity must implement
 * GoodsLoadListener.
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

import org.json.JSONArray;

import ph.norsatra.R;
import ph.norsatra.adapter.SearchGoodsAdapter;
import ph.norsatra.callback.GoodsLoadListener;
import ph.norsatra.entity.Goods;
import ph.norsatra.utils.CommonUtils;
import ph.norsatra.utils.Utils;
import ph.norsatra.views.LoadingMoreRefreshListView;

public class FancyFragment extends Fragment {
	/**
	 * Never assigned here, so it must be set before getInstance is first called, or contains()
	 * throws NullPointerException.
	 */
	public static List<String> categoryIds;
	/**
	 * A single instance shared across categories: only a name not seen before creates a new
	 * fragment.
	 */
	private static FancyFragment instance;

	private View rootView;
	GoodsLoadListener loadListener;

	public static FancyFragment getInstance(String categoryName) {
		// A repeated name gets the latest instance: "A", then "B", then "A" again returns the
		// fragment created for "B", with its arguments changed to "A".
		if (!categoryIds.contains(categoryName)) {
			instance = new FancyFragment();
			// 初始化，如果没有则添加进去
			categoryIds.add(categoryName);
		}

		Bundle bundle = new Bundle();
		bundle.putString("categoryId", categoryName);
		instance.setArguments(bundle);

		// The static categoryId is shared by every instance, and onCreate also overwrites it from
		// the arguments.
		categoryId = categoryName;
		return instance;
	}

	public static String categoryId;
	LoadingMoreRefreshListView listView;
	List<Goods> goodsList;
	JSONArray jsonItems;

	SearchGoodsAdapter goodsAdapter;
	ImageView progressBar;

	View emptyView;

	/**
	 * 创建视图时后台通知网络
	 */
	public void checkNetworkState() {
		// Both layouts are hidden first, so each call leaves exactly one of them visible.
		RelativeLayout rl_networmEmpty = (RelativeLayout) rootView.findViewById(R.id.rl_nodata);
		RelativeLayout rl_noNet = (RelativeLayout) rootView.findViewById(R.id.rl_no_network);
		rl_networmEmpty.setVisibility(View.GONE);
		rl_noNet.setVisibility(View.GONE);
		rl_networmEmpty.setOnClickListener(new FancyRefreshClickListener(this));
		rl_noNet.setOnClickListener(new FancyRetryClickListener(this));
		boolean netWorkConnected = Utils.isNetworkConnected(getActivity());
		// When connected, the empty-result layout is shown; when offline, the progress animation
		// stops and the white empty view and the no-network layout appear.
		if(netWorkConnected){
			rl_networmEmpty.setVisibility(View.VISIBLE);
		}else{
			CommonUtils.setAnimationPlaying(progressBar,false);
			emptyView.setVisibility(View.VISIBLE);
			rl_noNet.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Only the first attach assigns the listener, and the cast fails if the activity doesn't
		// implement GoodsLoadListener.
		if (loadListener == null) {
			loadListener = (GoodsLoadListener) activity;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Falls back to an empty string when no arguments were set.
		categoryId = getArguments() != null ? getArguments().getString("categoryId")
				: "";
	}

	Boolean loaded;

	@SuppressLint("NewApi") @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);

		// rootView survives view recreation, and a reused view may still sit in its old container.
		// Since a view can have only one parent, it is detached before being returned.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_sale, container, false);
		}

		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (parent != null) {
			parent.removeView(rootView);
		}

		progressBar = (ImageView) rootView.findViewById(R.id.fragment_progressBar);

		listView = (LoadingMoreRefreshListView) rootView.findViewById(R.id.listView);
		listView.setOnLoadingMoreListener(new FancyLoadMoreListener(this));
		
		// The list and adapter are rebuilt on each call, so items loaded into an earlier list are
		// not shown.
		goodsList = new ArrayList<Goods>();
		jsonItems = new JSONArray();

		goodsAdapter = new SearchGoodsAdapter(getActivity(), goodsList);
		listView.setAdapter(goodsAdapter);

		// The load task starts when the new list is empty, with "10" as its parameter.
		if (goodsList.size() == 0) {
			new FancyLoadTask(this)
					.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "10");
		}

		listView.setOnItemClickListener(new FancyItemClickListener(this));

		// The empty view is white and hidden until checkNetworkState decides.
		emptyView = rootView.findViewById(R.id.view_empty);
		emptyView.setBackgroundColor(Color.parseColor("#FFFFFFFF"));
		emptyView.setVisibility(View.GONE);
	
		// Must run after progressBar and emptyView are assigned, because the offline branch uses
		// both.
		checkNetworkState();

		return rootView;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

	}

	boolean loading = false;

}

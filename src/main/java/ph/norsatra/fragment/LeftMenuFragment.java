/*
 * Shows the category menu in an expandable list and starts loading categories in the background
 * each time its view is requested. The layout is inflated once and then reused. setupEmptyViews
 * prepares the empty state with only the retry image visible, and tapping that image starts a
 * reload through CategoryLoadClickListener.
 */
package ph.norsatra.fragment;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;

import java.util.ArrayList;

import ph.norsatra.R;
import ph.norsatra.adapter.CategoryAdapter2;
import ph.norsatra.adapter.OnMenuCountListener;
import ph.norsatra.entity.Category;
import ph.norsatra.utils.ToastUtils;

/**
 * 分类
 * 
 * @ClassName: LeftMenuFragment
 * 
 */
public class LeftMenuFragment extends Fragment implements OnMenuCountListener
{

	ExpandableListView categoryList;

	/** 选择商品分类的适配器 */
	CategoryAdapter2 categoryAdapter;

	ArrayList<Category> categories;
	ImageView progressView;
	private View rootView;

	private View iconView;

	View emptyView;

	private View emptyRetryView;
	private int[] icons = { R.drawable.ico01, R.drawable.ico02,
			R.drawable.ico03, R.drawable.ico04, R.drawable.ico05,
			R.drawable.ico06, R.drawable.ico07 };

	/**
	 * 配置空页面
	 */
	public void setupEmptyViews()
	{
		// Of the four images, only enpty_iv2 stays visible and gets the reload listener, and the
		// empty container itself starts hidden. rootView must already be inflated.
		View iv1 = (View) rootView
				.findViewById(R.id.enpty_iv1);
		View iv2 = (View) rootView
				.findViewById(R.id.enpty_iv2);
		iv2.setOnClickListener(new CategoryLoadClickListener(this));
		View iv3 = (View) rootView
				.findViewById(R.id.enpty_iv3);
		View iv4 = (View) rootView
				.findViewById(R.id.enpty_iv4);
		View s = (View) rootView
				.findViewById(R.id.empty);
		iv1.setVisibility(View.GONE);
		iv2.setVisibility(View.VISIBLE);
		iv3.setVisibility(View.GONE);
		iv4.setVisibility(View.GONE);
		s.setVisibility(View.GONE);
	}

	@Override
	public void onChildItemClick(int num1, int num2, int num3)
	{
		// Shows the sum of the three numbers as a long toast; for example, 1, 2 and 3 give "6".
		String sum = (num1 + num2 + num3) + "";
		ToastUtils.showToastLong(sum);
	}

	@SuppressLint("NewApi")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		// Inflated only once; later calls reuse the same view.
		if (rootView == null)
		{
			rootView = inflater
					.inflate(R.layout.left_menu, container, false);
		}
		
		setupEmptyViews();
		categoryList = (ExpandableListView) rootView
				.findViewById(R.id.elv_list);
		emptyView = (View) rootView.findViewById(R.id.view_empty);
		emptyRetryView = (View) rootView
				.findViewById(R.id.enpty_iv2);

		iconView = (View) rootView.findViewById(R.id.iv);
		emptyView.setBackgroundColor(Color.parseColor("#FFFFFFFF"));
		progressView = (ImageView) rootView.findViewById(R.id.progressBar);

		// Runs on every onCreateView, even when rootView is reused, so the categories load again
		// each time.
		new CategoryLoadTask(this)
				.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
		return rootView;
	}
}

/*
 * A two-pane category browser: a ListView of top-level categories and an ExpandableListView of the
 * selected category's children. bindViews registers the activity with EventBus, bindListeners
 * starts CategoryLoadTask on the thread pool and attaches the click listeners, and onDestroy
 * unregisters. showChildren selects the first category and fills the right pane. A
 * "close_CategoriesActivity" message posted on EventBus finishes the screen.
 */
package ph.norsatra.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;
import ph.norsatra.R;
import ph.norsatra.adapter.CategoryAdapter4;
import ph.norsatra.adapter.CategoryExpandableAdapter;
import ph.norsatra.entity.Category;
import ph.norsatra.utils.CommonUtils;
import ph.norsatra.views.TopLayout;
import ph.norsatra.views.TopLayoutListener;

public class CategoriesActivity extends Activity
	implements TopLayoutListener
{
		private TopLayout topLayout;
		
		/*第一列表*/
		CategoryAdapter4 groupAdapter;
		ListView categoryListView;
		/*第二列表*/
		ExpandableListView expandableList;
		CategoryExpandableAdapter childAdapter;
		ImageView progressView;
		/**
		 * Top-level categories. showChildren reads element 0, so this list must be non-empty by
		 * then.
		 */
		List<Category> categories = new ArrayList<Category>();
		List<Category> pendingCategories = new ArrayList<Category>();
		
		
		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.activity_categories);
			/* 查找控件 */
			bindViews();
			/* 注册监听器 */
			bindListeners();
			
			
			
		}

		/**
		 * 查找控件
		 */
		private void bindViews() {
			topLayout = (TopLayout) findViewById(R.id.toplayout_categories);
			topLayout.setTitle("Categories");
			topLayout.setViewOnclickLisneter(this);
			progressView = (ImageView) findViewById(R.id.progressBar);
			CommonUtils.setAnimationPlaying(progressView, true);
			categoryListView = (ListView) findViewById(R.id.lv_categories);
			expandableList = (ExpandableListView) findViewById(R.id.elv_categories);
			// Registration here is paired with the unregister in onDestroy.
			EventBus.getDefault().register(this);
		}
		
		/**
		 * 注册事件
		 */
		private void bindListeners() {
			/* 加载分类列表 */
			new CategoryLoadTask(this).runOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
			/* 注册分类项事件 */
			categoryListView.setOnItemClickListener(new CategoryItemClickListener(this));
			
			// This item listener is replaced by ThirdLevelClickListener once showChildren runs.
			expandableList.setOnItemClickListener(new ChildItemClickListener(this));
			
			expandableList.setOnChildClickListener(new ChildExpandClickListener(this));
		}
		/**
		 * Preconditions: groupAdapter is set and categories has at least one entry. It highlights
		 * position 0, builds the child adapter from that category's children, and removes the
		 * default group arrow with setGroupIndicator(null).
		 */
		final void showChildren(){
			groupAdapter.setSelectedPosition(0);
		    groupAdapter.notifyDataSetInvalidated();
		    childAdapter = new CategoryExpandableAdapter(getApplicationContext(),categories.get(0).getListchild());	
		    expandableList.setGroupIndicator(null);
		    expandableList.setAdapter(childAdapter);
		    expandableList.setOnItemClickListener(new ThirdLevelClickListener(this));
		}

		@Override
		public void onTopLayoutClick(int action) {
			switch (action) {
				// Opens MainActivity with a slide animation without finishing this screen.
				case R.id.bt_left:
					this.startActivity(new Intent(this, MainActivity.class));
					this.overridePendingTransition(R.anim.in_from_right,
							R.anim.out_to_left);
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
		   /**
		    * EventBus calls this method on the main thread for every posted String, and only the
		    * exact text "close_CategoriesActivity" finishes the activity.
		    */
		   public void onEventMainThread(String msg) {
			 if("close_CategoriesActivity".equals(msg))
				{
				 finish();
				}
		 }

}

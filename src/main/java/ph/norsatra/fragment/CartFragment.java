/*
 * Shows the shopping cart as an expandable list, with one group per partner and one child per
 * product, plus a footer that holds the total price and the checkout count. onActivityCreated
 * first looks the views up and then builds the adapter over the parentData and childData fields.
 * It also attaches many listener objects, each holding this fragment, so they can reach its fields
 * and methods. Each onResume resets the selection and the totals, then starts LoadCartTask to
 * fetch the cart. The host activity must implement Refreshable, because updateTotalCount reports
 * the summed quantity through it.
 */
package ph.norsatra.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import ph.norsatra.R;
import ph.norsatra.adapter.CartExpandableAdapter;
import ph.norsatra.application.AppContext;
import ph.norsatra.entity.CartProducts;
import ph.norsatra.entity.PartnerCarts;
import ph.norsatra.entity.Payment;
import ph.norsatra.entity.ShoppingCart;
import ph.norsatra.manager.AppConfig;
import ph.norsatra.utils.MoneyFormat;
import ph.norsatra.views.ConfirmDialogBuilder;
import ph.norsatra.views.CountInputDialog;

@SuppressLint("NewApi")
public class CartFragment extends Fragment{
	
	//宿主Activity，购物车数量变化时刷新
	private Refreshable hostListener;
	
	//购物车列表适配器
	CartExpandableAdapter cartAdapter;
	
	//购物车item列表
	List<Map<String,Object>> parentData=new ArrayList<Map<String,Object>>();
	
	//购物车子item列表
	List<List<Map<String,Object>>> childData=new ArrayList<List<Map<String,Object>>>();
	/**
	 * Its bottom margin is set in initViews so the footer and radio group don't cover the last
	 * rows.
	 */
	ExpandableListView expandableListView;
	List<ShoppingCart> cartList;
	/**
	 * Cleared on every onResume, together with the select-all box.
	 */
	boolean allSelected =false;//是否全选
	CheckBox selectAllCheckBox;
	TextView totalPriceView,checkoutCountView;
	RelativeLayout footerLayout,noDataLayout;
	String label;
	CountInputDialog dialog;
	ArrayList<Payment> payments;
	private ImageView emptyView;
	ImageView progressBar;
	private Button shoppingButton;
	/**
	 * Views are looked up through getActivity(), so this must run once the activity's hierarchy
	 * contains the fragment view, which is why it is called from onActivityCreated.
	 */
	private void initViews() {
		expandableListView = (ExpandableListView) getActivity().findViewById(R.id.elv_shippingcart);
		selectAllCheckBox=(CheckBox) getActivity().findViewById(R.id.id_cb_select_all);		
		totalPriceView=(TextView) getActivity().findViewById(R.id.id_tv_totalPrice);
		checkoutCountView=(TextView) getActivity().findViewById(R.id.id_tv_totalCount_jiesuan);
		footerLayout=(RelativeLayout) getActivity().findViewById(R.id.id_rl_foot);
		
		RadioGroup radioGroup=(RadioGroup) getActivity().findViewById(R.id.radioGroup1);
		
		// An UNSPECIFIED spec with size 0 lets each view report its natural size, whatever its
		// parent allows.
		int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        
        footerLayout.measure(w, h);
        radioGroup.measure(w, h);
        
        // The width is only logged; the two heights drive the margin below.
        int r_width=footerLayout.getMeasuredWidth();
        int r_height=footerLayout.getMeasuredHeight();
        int r_bottom=radioGroup.getMeasuredHeight();
        
        Log.i("MeasureSpec", "MeasureSpec r_width = "+r_width);
        Log.i("MeasureSpec", "MeasureSpec r_height = "+r_height);
        RelativeLayout.LayoutParams margin_params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        dpToPx(getActivity(), 48);
        // The bottom margin is the radio group height plus the footer height, so a footer of 120
        // px and a group of 150 px give a margin of 270 px.
        margin_params.setMargins(0, 0, 0, r_bottom+r_height);
		expandableListView.setLayoutParams(margin_params);//根据底部总高度动态设置margin_bottom
		
		noDataLayout=(RelativeLayout) getActivity().findViewById(R.id.rl_spot_nodata);
		progressBar=(ImageView) getActivity().findViewById(R.id.progressBar_cart);
		emptyView=(ImageView) getActivity().findViewById(R.id.iv_empty);
		// Both the empty image and the shopping button get listeners that hold this fragment.
		emptyView.setOnClickListener(new CartClickListener(CartFragment.this));
		shoppingButton=(Button) getActivity().findViewById(R.id.bt_shopping);
		shoppingButton.setOnClickListener(new CartShoppingClickListener(CartFragment.this));
	}
	
	/**
	 * 是否能显示购物车信息
	 * @param appear
	 */
	final void setContentVisible(boolean appear){
		// true shows the list and footer and hides the no-data layout; false does the reverse.
		if(appear){
			expandableListView.setVisibility(View.VISIBLE);
			footerLayout.setVisibility(View.VISIBLE);
			noDataLayout.setVisibility(View.GONE);
		}else{
			expandableListView.setVisibility(View.GONE);
			footerLayout.setVisibility(View.GONE);
			noDataLayout.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * 设置适配器和各控件的监听
	 */
	private void initAdapter(){		
		 // Must run after initViews, since it sets the adapter on expandableListView and adds
		 // click listeners to selectAllCheckBox and checkoutCountView.
		 cartAdapter=new CartExpandableAdapter(getActivity(), parentData, childData);
		 expandableListView.setAdapter(cartAdapter);
		 
		 // Every adapter callback gets its own listener object that holds this fragment.
		 cartAdapter.setAllCheckedListener(new CartSelectAllListener(CartFragment.this));
		 //全选
		 selectAllCheckBox.setOnClickListener(new CartCheckBoxListener(CartFragment.this));
		 
		 cartAdapter.setTotalListener(new CartTotalListener(CartFragment.this));
		 
		 cartAdapter.setDataListener(new CartDataListener(CartFragment.this));
		 
		 
		 /************************* 去结算 *************************/
		 checkoutCountView.setOnClickListener(new CheckoutClickListener(CartFragment.this));
		 
		 cartAdapter.setSelectionListener(new CartEmptyListener(CartFragment.this));
		 
		 cartAdapter.setDeleteListener(new CartCountListener(CartFragment.this));
		 cartAdapter.setCartStateListener(new CartCheckListener(CartFragment.this));
		 cartAdapter.setStarListener(new CartQuantityListener(CartFragment.this));
		 cartAdapter.setQuantityListener(new CartItemUpdateListener(CartFragment.this));
		 cartAdapter.setCountListener(new CartEditListener(CartFragment.this));
		 cartAdapter.setRemoveAllListener(new CartItemSelectListener(CartFragment.this));
	}
	
	/**
	 * 更新数量
	 */
	final void updateTotalCount(){
		// childData is indexed in step with parentData, so it needs at least parentData.size()
		// entries, and each child map must hold a CartProducts under "childName". Groups with
		// quantities [2,1] and [3] give 6, which is stored as "6".
		int totalCount =0;
		for(int i=0;i<parentData.size();i++){
			List<Map<String, Object>> childList = childData.get(i);
			for(int k=0;k<childList.size();k++){
				Map<String, Object> childMap = childList.get(k);
				CartProducts product=(CartProducts) childMap.get("childName");
				totalCount+=product.getQuantity();
			}
		}
		AppConfig.setCartNum(""+totalCount);
		// refresh is called after the count is stored, so the host reads the new value.
		hostListener.refresh();
	}
	
	/**
	 * dp转像素
	 */
	public  int dpToPx(Context context, float dpValue) {
	    // For example, a density of 2.0 turns 48 dp into 96.5, which the int cast truncates to 96;
	    // adding 0.5 makes positive values round to the nearest pixel.
	    float scale = context.getResources().getDisplayMetrics().density;
	    return (int) (dpValue * scale + 0.5f);
	}
	/**
	 * 删除商品Dialig提示框
	 */
	public void showRemoveDialog(final int groupPosition,final int childPosition,final boolean isParent){
		// For a group removal the title is the partner name; for a single child it is the product
		// name.
		String title;
		if(isParent){
			PartnerCarts parent = (PartnerCarts) parentData.get(groupPosition).get("parentName");
			title=parent.getPartnerName();
		}else{
			List<Map<String, Object>> childList = childData.get(groupPosition);
			Map<String, Object> childMap = childList.get(childPosition);
			CartProducts product=(CartProducts) childMap.get("childName");
			title=product.getProductName();
		}
		
		ConfirmDialogBuilder dialog = new ConfirmDialogBuilder(getActivity());
		dialog.setMessage("Are you sure you want to remove "+title+" From your cart?");
		dialog.setTitle("Remove From Cart");
		// The positive listener gets the same positions and isParent flag, so the removal targets
		// the entry named in the message.
		dialog.setPositiveButton("REMOVE", new CartConfirmDialogListener(CartFragment.this, groupPosition, childPosition, isParent));
		dialog.setNegativeButton("CANCEL", new DismissDialogListener(CartFragment.this));
		dialog.create().show();
		}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The order matters: initAdapter uses views that initViews assigns.
		initViews();
		initAdapter();
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Only the first attach assigns the listener, and the cast throws ClassCastException if
		// the activity doesn't implement Refreshable.
		if (hostListener == null) {
			hostListener = (Refreshable) activity;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false, so the fragment manager adds the view to the container itself.
		return inflater.inflate(R.layout.fragment_spot, container, false);
	}

	@SuppressLint("NewApi")
	@Override
	public void onResume() {
		super.onResume();
		// Marks tab index 2 as the current tab in the app-wide context.
		AppContext.getInstance().setCurrentTab(2);
		allSelected=false;
		//取消全选
		selectAllCheckBox.setChecked(true);
		selectAllCheckBox.setChecked(false);
		// Price and count read zero until LoadCartTask fills the cart.
		totalPriceView.setText(String.format(MoneyFormat.formatPeso("0")));
		checkoutCountView.setText(String.format(getString(R.string.jiesuan), 0));
		// executeOnExecutor with THREAD_POOL_EXECUTOR lets this load run in parallel with other
		// AsyncTasks instead of waiting in the default serial queue.
		new LoadCartTask(CartFragment.this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}
}

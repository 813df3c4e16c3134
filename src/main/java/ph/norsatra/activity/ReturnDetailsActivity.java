/*
 * Shows one return order whose id comes from the "grfOrderId" extra. onCreate stores the id, then
 * initViews looks up the views, sets up the top bar, hides the scroll area and header, and starts
 * ReturnDetailsTask with this activity. The top bar's left button closes the page and its right
 * button opens a popup menu with four entries. The cancel button asks for confirmation using
 * grfOrder's number, so grfOrder must be set before it is tapped. The shipment bill button passes
 * the same id to ShipmentsBillActivity and closes this page.
 */
package ph.norsatra.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import ph.norsatra.R;
import ph.norsatra.adapter.ActionMenuAdapter;
import ph.norsatra.entity.GrfOrder;
import ph.norsatra.entity.CustomHeigtLV;
import ph.norsatra.http.core.AsyncTask;
import ph.norsatra.views.ConfirmDialogBuilder;
import ph.norsatra.views.TopLayout;
import ph.norsatra.views.TopLayoutListener;

public class ReturnDetailsActivity extends Activity implements View.OnClickListener,TopLayoutListener {
    /**正在加载的标志*/
    ImageView progressBar;
    /** 状态图片*/
    ImageView stateIcon;
    /** 状态*/
    TextView stateView;
    /** 时间提示词*/
    TextView timeTipsView;
    /** 时间*/
    TextView timeView;
    /** 金额提示词*/
    TextView moneyTipView;
    /** 金额*/
    TextView moneyView;
    /** 订单编号提示词*/
    TextView numberTipsView;
    /** 订单编号*/
    TextView numberView;
    /** 理由提示词*/
    TextView returnReasonTipView;
    /** 理由*/
    TextView returnReasonView;
    /** 订单主页面scrollView*/
    ScrollView detailScroll;
    /** 取消退货按钮*/
    Button cancelButton;
    /** 查看发货单*/
    Button shipmentBillButton;
    /**
     * Read in onCreate before initViews and passed again to the shipment bill page.
     */
    String grfOrderId;
    /** 退货地址*/
    LinearLayout returnAddressLayout;
    /** 收货人*/
    TextView nameView;
    /** 收货人电话*/
    TextView phoneView;
    /** 详细地址*/
    TextView detailsAddressView;
    /** 拒绝原因提示词*/
    TextView rejectTipsView;
    /** 拒绝原因*/
    TextView rejectView;
    /** 拒绝原因布局*/
    LinearLayout rejectLayout;
    /** 商店名称*/
    TextView shopNameView;
    /** 退换货操作记录*/
    CustomHeigtLV returnRecordList;
    /** 退货商品信息*/
    CustomHeigtLV returnList;
    /** 头部布局*/
    RelativeLayout headLayout;

    /** 当前页label*/
    private TopLayout topLayout;
    /** 弹出菜单popup*/
    PopupWindow actionPopup;
    /** 弹出列表布局*/
    private LinearLayout popupLayout;
    /** 弹出后点击返回上一页,首页等功能按钮*/
    private Button rightButton;
    /** 弹出后点击的列表view*/
    private ListView popupListView;

    /**
     * Parallel to menuIcons: entry i pairs with icon i, so both arrays must keep the same length
     * and order.
     */
    private String[] menuItems = { "Home", "Cart", "MyGoods", "Message" };
    private int[] menuIcons = { R.drawable.action_home ,
            R.drawable.action_cart, R.drawable.action_my_goods,
            R.drawable.action_message };
    /** 退换货详细信息 */
    GrfOrder grfOrder;

    /**  初始化view*/
    private void initViews() {
        headLayout = (RelativeLayout) findViewById(R.id.rl_orderhead);
        detailScroll = (ScrollView) findViewById(R.id.sl_orderdetail);

        stateIcon = (ImageView) findViewById(R.id.iv_state);
        stateView = (TextView) findViewById(R.id.tv_state);

        timeTipsView = (TextView) findViewById(R.id.tv_time_tips);
        timeView     = (TextView) findViewById(R.id.tv_time);

        moneyTipView = (TextView) findViewById(R.id.tv_money_tip);
        moneyView = (TextView) findViewById(R.id.tv_money);

        numberTipsView = (TextView) findViewById(R.id.tv_number_tips);
        numberView = (TextView) findViewById(R.id.tv_number);

        returnReasonTipView = (TextView) findViewById(R.id.tv_return_reason_tip);
        returnReasonView = (TextView) findViewById(R.id.tv_return_reason);

        returnAddressLayout = (LinearLayout) findViewById(R.id.ll_return_address);
        nameView             = (TextView) findViewById(R.id.tv_name);
        phoneView            = (TextView) findViewById(R.id.tv_phone);
        detailsAddressView   = (TextView) findViewById(R.id.tv_details_address);

        cancelButton = (Button) findViewById(R.id.bt_cancel_return);
        cancelButton.setOnClickListener(this);

        shipmentBillButton = (Button) findViewById(R.id.bt_shipment_bill);
        shipmentBillButton.setOnClickListener(this);

        rejectTipsView  = (TextView) findViewById(R.id.tv_reject_tips);
        rejectView = (TextView) findViewById(R.id.tv_reject);
        rejectLayout = (LinearLayout) findViewById(R.id.ll_reject);

        shopNameView = (TextView) findViewById(R.id.tv_shopname);

        returnRecordList = (CustomHeigtLV) findViewById(R.id.lv_return_record);
        returnList = (CustomHeigtLV) findViewById(R.id.lv_return_list);

        topLayout = (TopLayout) findViewById(R.id.toplayout_return_detail);
        // The top bar reports clicks to onTopLayoutClick through TopLayoutListener.
        topLayout.setTitle("Return Details");
        topLayout.setViewOnclickLisneter(this);
        topLayout.setRightButtonBackGround(R.drawable.more_menu);
        topLayout.setRightButtonVisiable(true);
        // Looked up from the activity root by bt_right; it is used only as the anchor for the
        // popup.
        rightButton = (Button) findViewById(R.id.bt_right);

        progressBar = (ImageView) findViewById(R.id.orderdetails_progressBar);
        // Both start hidden; this method does not show them again.
        detailScroll.setVisibility(View.GONE);
        headLayout.setVisibility(View.GONE);

        // This AsyncTask is the project's ph.norsatra.http.core class, not android.os.AsyncTask;
        // the task gets this activity and an empty argument array.
        new ReturnDetailsTask(this).executeOnExecutor(AsyncTask.DEFAULT_EXECUTOR, new String[0]);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_return_details);
        // Assigned before initViews, so the id is already set when the task starts.
        grfOrderId = getIntent().getStringExtra("grfOrderId");
        initViews();
    }
    /**  弹出的菜单*/
    private void showActionMenu(View view) {
        // get popup layout
        popupLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.action_dialog, null);
        // A new layout, adapter and popup are built on every call; the fields keep only the latest
        // ones.
        popupListView = (ListView) popupLayout.findViewById(R.id.lv_dialog);
        // get menu item data
        ActionMenuAdapter adapter = new ActionMenuAdapter(this, menuItems, menuIcons);
        popupListView.setAdapter(adapter);
        // The 400 by 500 size is replaced by WRAP_CONTENT on the next two lines, so getWidth()
        // then returns WRAP_CONTENT (-2).
        actionPopup = new PopupWindow(popupLayout, 400, 500);
        actionPopup.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        actionPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable with a non-null background, so the popup takes key and touch focus and can be
        // dismissed by touching outside it.
        actionPopup.setFocusable(true);
        actionPopup.setBackgroundDrawable(new BitmapDrawable(null, ""));
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        int width=display.getWidth(); // 屏幕宽度
        // With getWidth() at -2, a 1080-pixel screen gives 540 - (-1) = 541, so the popup's left
        // edge is placed near the middle of the screen rather than the popup being centred.
        int menuPopupXoff = width / 2 - actionPopup.getWidth() / 2;
        // Dropped 20 pixels below the right button, shifted by the offset above.
        actionPopup.showAsDropDown(view,menuPopupXoff, 20);
        // The listener is given this activity to handle the menu entries.
        popupListView.setOnItemClickListener(new ReturnMenuItemClickListener(this));
    }

    @Override
    public void onTopLayoutClick(int id) {
        // Ids come from TopLayout: bt_left closes the page and bt_right opens the menu.
        switch (id){
            case R.id.bt_left:
                finish();
                break;
            case R.id.bt_right:
                showActionMenu(rightButton);
                break;
        }
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_cancel_return:
                ConfirmDialogBuilder dialog = new ConfirmDialogBuilder(this);
                // grfOrder must be loaded first; if it is still null, this line throws.
                dialog.setMessage("Are you sure you want to cancel return No." + grfOrder.getGrfOrderNo() + "?");
                dialog.setTitle("Cancel the Request?");
                // Yes goes to CancelReturnConfirmListener and No goes to CloseDialogListener; both
                // are given this activity.
                dialog.setPositiveButton("Yes", new CancelReturnConfirmListener(this));
                dialog.setNegativeButton("No", new CloseDialogListener(this));
                dialog.create().show();
                break;
            case R.id.bt_shipment_bill:
                Intent intent = new Intent(this, ShipmentsBillActivity.class);
                intent.putExtra("grfOrderId", grfOrderId);
                startActivity(intent);
                // Unlike the list page, which opens the bill without finishing, this page leaves
                // the back stack.
                finish();
                break;
        }
    }
}

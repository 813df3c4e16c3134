/*
 * Collects a return or refund request for one order: the items to send back, the refund amount for
 * the checked items, a reason, written details, up to five photos, a pickup or self-ship return
 * method and a refund method. initViews binds the form, fills five empty photo slots and starts
 * ReturnInfoLoader on a thread pool. onClick handles select-all (recomputing the amount), the
 * pickup-date wheel and address picking, which opens ReturnAddressActivity with request code 1.
 * onActivityResult sends request 0 (chosen gallery pictures) through addPictures and request 1
 * into the contact fields. The strings returnMethod and refundMethod ("0" or "1") decide which
 * fields validateInput requires.
 */
package ph.norsatra.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import ph.norsatra.R;
import ph.norsatra.base.BaseActivity;
import ph.norsatra.adapter.ReturnSkuAdapter;
import ph.norsatra.adapter.SuggestionPicAdapter;
import ph.norsatra.entity.Address;
import ph.norsatra.entity.InitReturn;
import ph.norsatra.entity.CustomHeigtLV;
import ph.norsatra.entity.OrdersSku;
import ph.norsatra.http.core.AsyncTask;
import ph.norsatra.utils.AppConfig;
import ph.norsatra.utils.ImageUtils;
import ph.norsatra.utils.MoneyFormat;
import ph.norsatra.utils.StringUtils;
import ph.norsatra.utils.ToastUtils;
import ph.norsatra.utils.Utils;
import ph.norsatra.views.ClearEditText;
import ph.norsatra.entity.MyGridView;
import ph.norsatra.views.TopLayout;
import ph.norsatra.views.TopLayoutListener;
import ph.norsatra.views.WheelDialog;
import ph.norsatra.views.WheelView;

/**
 * 退货或退款
 *
 */
public class Return_Submit_Activity extends BaseActivity implements
        View.OnClickListener, TopLayoutListener {

    ScrollView scrollView;

    // 订单ID
    String orderId;

    CustomHeigtLV returnListView;    //退货商品列表
    CheckBox selectAllCheckBox;    //全选按钮

    /**
     * Replaced by a fresh instance in initViews; select-all reads its SKU list and the address
     * click passes its address on, so both use whatever the loader has stored here.
     */
    InitReturn initReturn;
    ReturnSkuAdapter returnSkuAdapter;
    List<OrdersSku> orderSkuList;
    Address address;

    String selectedDate;

    private RadioGroup returnTypeGroup;        //邮寄类型组
    private RadioGroup refundTypeGroup;    //支付类型组

    RadioButton pickupRadio;    //上门退货
    RadioButton expressRadio;    //自寄退货

    RadioButton refundYzfRadio;    //原账户退款
    RadioButton refundBankRadio;    //银行卡退款

    LinearLayout addressLayout;    //上门退货时，显示上门地址的部分

    LinearLayout dateLayout;

    LinearLayout refundBankLayout;    //银行卡退款的部分，包括银行、支行与卡号等

    LinearLayout pickUpTipsLayout;

    TextView returnTextView;

    TextView refundTipsView;

    /**
     * Read from the "position" intent extra, defaulting to 0 when absent.
     */
    private int position;

    TextView chooseReasonView;    //选择原因！
    TextView fontCountView;    //输入文字数字显示！
    TextView partnerNameView;
    TextView moneyView;
    TextView dateView;
    TextView addressView;
    ClearEditText nameEdit;
    ClearEditText phoneEdit;

    List<InitReturn.GrfReason> reasons;

    /**
     * The date click reads index 0, so this list must hold at least one entry before the date row
     * is tapped.
     */
    List<String> dateOptions;
    /**
     * validateInput requires at least one entry; it calls size() on this list, so it must be
     * non-null by then.
     */
    List<File> pictureFiles;

    WheelDialog wheelDialog;
    ImageUtils imageCompressor;

    String reason;    //用户退货或退款的原因
    private RelativeLayout suggestionLayout;

    private MyGridView picGridView;

    private EditText detailEdit;

    EditText bankEdit;
    EditText cardEdit;

    EditText bankNameEdit;
    private Button submitButton;

    ArrayList<String> selectedPaths;	//选中的图片
    ImageView progressView;

    SuggestionPicAdapter picAdapter;
    /**
     * Five fixed slots where an empty string marks an unfilled one; the adapter is built on this
     * same list, so set() followed by notifyDataSetChanged redraws the grid.
     */
    ArrayList<String> picPaths;
    protected int state = 0;
    protected int maxPicCount = 5;
    private File cacheDir;    //照片存储目录

    /**
     * Number of filled photo slots, so the next picture goes at index picCount.
     */
    int picCount;    //照片数量
    /**
     * validateInput treats "0" as pickup, which also needs a date; any other value skips the date
     * check.
     */
    String returnMethod;
    /**
     * validateInput requires bank, bank name and card number only when this is "0".
     */
    String refundMethod;

    /**
     * Runs before onCreate, so cacheDir points at AppConfig.CAMERA_DIR only after AppConfig.init()
     * has run; the two method defaults match those initViews sets again.
     */
    public Return_Submit_Activity() {
        AppConfig appConfig = AppConfig.getInstance();
        AppConfig.init();
        cacheDir = new File(AppConfig.CAMERA_DIR);
        picCount = 0;    //照片数量
        returnMethod = "0";    //退货方式，0为上门退货
        refundMethod = "1";    //退款方式，0为银行卡退款
    }

    /**
     * 计算退货或退款金额
     *
     * @param orderSkuArrayList SKU列表
     */
    Double calculateRefundAmount(List<OrdersSku> orderSkuArrayList) {
        Double amount = 0.00;
        for (int i = 0; i < orderSkuArrayList.size(); i++) {
            if (orderSkuArrayList.get(i).isChecked()) {
                Double gcPaidAmount = (Double.parseDouble(orderSkuArrayList.get(i).getGcPaidAmount()) * Double.parseDouble(orderSkuArrayList.get(i).getReturnQty()))
                        / Double.parseDouble((orderSkuArrayList.get(i).getQuantity()));//扣去的礼券价格

                Double discount = (Double.parseDouble(orderSkuArrayList.get(i).getDiscount()) * Double.parseDouble(orderSkuArrayList.get(i).getReturnQty()))
                        / Double.parseDouble((orderSkuArrayList.get(i).getQuantity()));//平摊的折扣
                amount = amount
                        + Double.parseDouble(orderSkuArrayList.get(i).getPrice())
                        * Double.parseDouble(orderSkuArrayList.get(i)
                        .getReturnQty()) - gcPaidAmount - discount;    //得出退货或退款金额
            }
        }
        return amount;
    }

    /**
     * 添加上门退货的照片
     */
    private void addPictures(int resultCode, ArrayList<String> paths,
                             int copyCount) {
        int totalPicCount = paths.size() + copyCount;
        ArrayList<String> compressedPaths = new ArrayList<>();    //准备缩放后的图片所在地址数组

        imageCompressor = new ImageUtils();        //准备对图片进行压缩的方法对象
        // Result codes other than RESULT_OK add nothing. paths.size()
        // has already run above, so a null paths would throw before this check is reached.
        if (resultCode == RESULT_OK && paths != null) {
            for (int i = 0; i < paths.size(); i++) {
                // Timestamp plus loop index keeps names distinct within one batch, even when the
                // millisecond value repeats.
                String compressedImagePath = "Crop_UserIcon"
                        + String.valueOf(System.currentTimeMillis()) + "_" + i + ".jpg";

                File compressedImageFile = new File(cacheDir,
                        compressedImagePath);    //创建待压缩图片文件

                try {
                    imageCompressor.compressFile(paths.get(i)
                                    .toString(), compressedImageFile.getPath(),
                            100, false);    //根据图片位置对图片进行压缩
                    // Only successfully compressed pictures are appended, so an IOException
                    // leaves the list shorter than paths.
                    compressedPaths.add(
                            new File(compressedImageFile.getPath()).toString());    //把压缩图片所在路径释放到一个文件数组中
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // Bounded by both copyCount and the number of successful compressions. Example:
            // picCount 2, three pictures chosen, one fails; slots 2 and 3 are filled and picCount
            // becomes 4.
            for (int j = 0; j < copyCount && j < compressedPaths.size(); j++) {
                // picPaths holds 5 slots, and picCount is the number already filled. j + picCount
                // beyond 4 throws, so copyCount plus picCount must stay within 5.
                // Only as many entries as actually compressed are copied.
                picPaths.set(j + picCount, compressedPaths.get(j).toString());

            }
            picAdapter.notifyDataSetChanged();
            // Advances by the compressed count rather than copyCount, so failed pictures leave no
            // gap in the slots.
            picCount += compressedPaths.size();
        }
    }

    /**
     * 验证用户输入
     */
    final boolean validateInput() {
        // Compares the displayed text with the formatted zero, so it depends on
        // MoneyFormat.formatPeso producing exactly "₱0.00" for a zero amount.
        if (moneyView.getText().toString().equals("₱0.00")) {
            ToastUtils.showToastLong("Please select item to be returned");
            return false;
        } else if (!StringUtils.isNotEmpty(reason)) {
            ToastUtils.showToastLong("Please select return reason");
            return false;
        } else if (!StringUtils.isNotEmpty(detailEdit.getText().toString())) {
            ToastUtils.showToastLong("Please fill in return details");
            return false;
        } else if (pictureFiles.size() == 0) {
            ToastUtils.showToastLong("Please select item pictures.");
            return false;
        } else {
            if (returnMethod.equals("0")) {
                if (!StringUtils.isNotEmpty(selectedDate) || !StringUtils.isNotEmpty(nameEdit.getText().toString()) || !StringUtils.isNotEmpty(phoneEdit.getText().toString()) || !StringUtils.isNotEmpty(addressView.getText().toString())) {
                    ToastUtils.showToastLong("Please input return method.");
                    return false;
                }
            } else if (!StringUtils.isNotEmpty(nameEdit.getText().toString()) || !StringUtils.isNotEmpty(phoneEdit.getText().toString()) || !StringUtils.isNotEmpty(addressView.getText().toString())) {
                ToastUtils.showToastLong("Please input return method.");
                return false;
            }

            // Runs only after the presence checks pass; the number is trimmed before
            // Utils.isPhoneNumber sees it.
            if (!Utils.isPhoneNumber(phoneEdit.getText().toString().trim())) {
                ToastUtils.showToastLong("Invalidated Phone Number");
                return false;
            } else if (refundMethod.equals("0") && (!StringUtils.isNotEmpty(bankEdit.getText().toString()) || !StringUtils.isNotEmpty(bankNameEdit.getText().toString()) || !StringUtils.isNotEmpty(cardEdit.getText().toString()))) {
                ToastUtils.showToastLong("Please input refund method.");
                return false;
            } else {
                return true;
            }

        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_return_submit;
    }

    @Override
    public void onTopLayoutClick(int id) {
        switch (id) {
            case R.id.bt_left:
                finish();
                break;
        }
    }

    @Override
    public void initTopLayout() {
        TopLayout toplayout_suggestion = (TopLayout) findViewById(R.id.toplayout_suggestion);
        toplayout_suggestion.setTitle("Returns & Refunds");
        toplayout_suggestion.setViewOnclickLisneter(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Null when the caller passes no "orderId" extra.
        orderId = getIntent().getStringExtra("orderId");

        position = getIntent().getIntExtra("position", 0);

    }

    @Override
    public void initViews() {

        // 初始化控件
        returnMethod = "0";
        // Restores the same defaults the constructor set, pickup return and refund method "1",
        // each time the views are bound.
        refundMethod = "1";
        partnerNameView = (TextView) findViewById(R.id.tv_partner_name);
        moneyView = (TextView) findViewById(R.id.tv_money);
        addressView = (TextView) findViewById(R.id.tv_address);
        addressView.setOnClickListener(this);

        nameEdit = (ClearEditText) findViewById(R.id.et_name);
        phoneEdit = (ClearEditText) findViewById(R.id.et_phone);

        dateView = (TextView) findViewById(R.id.tv_date);
        dateView.setOnClickListener(this);

        returnListView = (CustomHeigtLV) findViewById(R.id.lv_return_list);

        selectAllCheckBox = (CheckBox) findViewById(R.id.id_cb_select_parent);
        selectAllCheckBox.setOnClickListener(this);

        suggestionLayout = (RelativeLayout) findViewById(R.id.suggestion);
        // 带ScrollView的Layout
        scrollView = (ScrollView) findViewById(R.id.slv_suggestion);

        chooseReasonView = (TextView) findViewById(R.id.tv_bug_choose);
        chooseReasonView.setOnClickListener(buttonClickListener);

        picGridView = (MyGridView) findViewById(R.id.gv_add_pic);

        detailEdit = (EditText) findViewById(R.id.et_return_detail);
        fontCountView = (TextView) findViewById(R.id.et_return_detail_font_count);
        detailEdit.addTextChangedListener(new ContentTextWatcher(fontCountView));
        submitButton = (Button) findViewById(R.id.btn_submit);
        submitButton.setOnClickListener(buttonClickListener);
        progressView = (ImageView) findViewById(R.id.progressBar);

        // 图片Adapter
        picPaths = new ArrayList<>();

        // Five empty strings size the list to the five photo slots before the adapter receives it.
        for (int i = 0; i < 5; i++) {
            picPaths.add(i, "");
        }

        picAdapter = new SuggestionPicAdapter(this, picPaths);    //设置UI图片状态适配器
        picAdapter.setOnPicDeleteListener(new PhotoRemoveListener(this));    //图片删除时的监听

        picGridView.setAdapter(picAdapter);
        picGridView.setOnItemClickListener(new PhotoAddClickListener(this));

        initReturn = new InitReturn();
        returnTypeGroup = (RadioGroup) findViewById(R.id.rg_return_type);
        returnTypeGroup.setOnCheckedChangeListener(new PickUpModeListener(this));
        pickupRadio = (RadioButton) findViewById(R.id.rb_smqj);
        expressRadio = (RadioButton) findViewById(R.id.rb_gex);
        dateLayout = (LinearLayout) findViewById(R.id.ll_date);
        dateLayout.setOnClickListener(this);
        pickUpTipsLayout = (LinearLayout) findViewById(R.id.ll_pick_up_tips);
        returnTextView = (TextView) findViewById(R.id.tv_return);

        addressLayout = (LinearLayout) findViewById(R.id.ll_address);

        refundTypeGroup = (RadioGroup) findViewById(R.id.rg_refund_type);
        refundTypeGroup.setOnCheckedChangeListener(new PaymentModeListener(this));
        refundYzfRadio = (RadioButton) findViewById(R.id.rb_yzf);
        refundBankRadio = (RadioButton) findViewById(R.id.rb_bank);
        refundBankLayout = (LinearLayout) findViewById(R.id.ll_refund_bank);
        refundTipsView = (TextView) findViewById(R.id.tv_refund_tips);
        bankEdit = (EditText) findViewById(R.id.et_bank);
        cardEdit = (EditText) findViewById(R.id.et_card);
        bankNameEdit = (EditText) findViewById(R.id.et_bank_name);

        // The form body is hidden while the views are bound, and the loader is started right
        // after.
        scrollView.setVisibility(View.GONE);
        ReturnInfoLoader reasonLoader = new ReturnInfoLoader(this);
        reasonLoader.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
    }

    /**
     * These listener fields are built at construction with this passed in, so they exist before
     * onCreate runs.
     */
    AdapterView.OnItemClickListener itemClickListener = new ReasonSelectListener(this);

    /**
     * 退货或退款按钮单击事件监听
     */
    private View.OnClickListener buttonClickListener = new SubmitClickListener(this);

    PopupWindow.OnDismissListener popupDismissListener = new ReasonPopupDismissListener(this);

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // The gallery returns its paths under "select_result", and the whole list size is
            // passed as copyCount so every compressed picture is copied. A null list would throw
            // at size().
            case 0:
                if (data != null) {
                    // 获取从相册返回的图片位置
                    ArrayList<String> selectedPaths = (ArrayList<String>) data
                            .getSerializableExtra("select_result");

                    // 要添加的图片数量
                    int addAt = selectedPaths.size();

                    addPictures(resultCode, selectedPaths, addAt);
                }
                break;
            case 1:
                // The returned Address is kept in the field, and its name, phone and full address
                // overwrite whatever the user typed.
                if (data != null) {
                    address = (Address) data.getSerializableExtra("address");
                    nameEdit.setText(address.getFirstname() + " "
                            + address.getLastname());
                    phoneEdit.setText(address.getTelephone());
                    addressView.setText(address.getDetailAddress() + " "
                            + address.getRegionFullName());
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            // Both branches differ only in the "is_pickup" flag; request code 1 sends the picked
            // address back to case 1 of onActivityResult.
            case R.id.tv_address:        //地址被点击！
                if (returnMethod.equals("0")) {
                    Intent intent = new Intent(Return_Submit_Activity.this,
                            ReturnAddressActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("address", initReturn.getGrfAddress());
                    bundle.putSerializable("is_pickup", true);
                    intent.putExtras(bundle);
                    startActivityForResult(intent, 1);
                } else {
                    Intent intent = new Intent(Return_Submit_Activity.this,
                            ReturnAddressActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("address", initReturn.getGrfAddress());
                    bundle.putSerializable("is_pickup", false);
                    intent.putExtras(bundle);
                    startActivityForResult(intent, 1);
                }
                break;

            case R.id.id_cb_select_parent:    //选中退款或退货total选项被点击！
                // Sets every SKU's checked state to match the box, refreshes the list and
                // recomputes the amount, so returnSkuAdapter must already be set.
                if (selectAllCheckBox.isChecked()) {
                    for (int n = 0; n < initReturn.getOrderSkuList().size(); n++) {
                        initReturn.getOrderSkuList().get(n).setChecked(true);
                    }
                } else {
                    for (int m = 0; m < initReturn.getOrderSkuList().size(); m++) {
                        initReturn.getOrderSkuList().get(m).setChecked(false);
                    }
                }
                returnSkuAdapter.notifyDataSetChanged();

                // The Double is turned into text by string concatenation before formatPeso formats
                // it.
                moneyView.setText(MoneyFormat
                        .formatPeso(""
                                + calculateRefundAmount(initReturn
                                .getOrderSkuList())));
                break;
            case R.id.ll_date:        //邮寄时间被点击！
                LayoutInflater inflater = LayoutInflater.from(this);
                View dialogView = inflater.inflate(R.layout.wheel_view, null);
                WheelView wheelView = (WheelView) dialogView
                        .findViewById(R.id.wheel_view_wv);
                // The first date, which the form shows by default, is preselected. It is stored
                // immediately, so pressing OK without scrolling still sets a date.
                wheelView.setItems(dateOptions);
                wheelView.setOffset(1);
                wheelView.setSeletion(0);
                selectedDate = dateOptions.get(0);
                // The wheel listener and the OK listener each receive this activity, so they can
                // read and change its fields.
                wheelView.setOnWheelViewListener(new PickUpDateSelectListener(
                        this));
                new AlertDialog.Builder(this).setTitle("").setView(dialogView)
                        .setPositiveButton("OK",
                                new PickUpDateConfirmListener(this)).show();
                break;
            default:
                break;
        }
    }

}

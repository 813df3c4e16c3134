/*
 * Lets the user pick a product's SKU options, see its stock and choose a quantity before adding it
 * to the cart or buying. onCreate takes the product JSON from the "result" extra and binds the
 * views and listeners. bindData then parses the "body": prices, the default image, the productSkus
 * list and up to two option groups. bindData posts a default-selection message to the handler,
 * which finds the matching SKU through findSelectedSku. The handler then enables or disables the
 * cart and buy buttons by that SKU's stock. Selection state sits in package-visible fields such as
 * colorInfo, sizeInfo and the selected keys and names. The listener classes each receive this
 * activity.
 */
package ph.norsatra.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import ph.norsatra.R;
import ph.norsatra.adapter.SkuImageAdapter;
import ph.norsatra.adapter.SkuTextAdapter;
import ph.norsatra.entity.GoodsDetail;
import ph.norsatra.entity.SkuOptionAndValues;
import ph.norsatra.entity.SkuOptionAndValues.optionValue;
import ph.norsatra.utils.DelayConstants;
import ph.norsatra.utils.MoneyFormat;
import ph.norsatra.utils.ToastUtils;
import ph.norsatra.utils.Utils;
import ph.norsatra.views.CountInputDialog;
import ph.norsatra.entity.MyGridView;

public class GoodsOptionsActivity extends Activity implements OnClickListener{
	private String productId;
	private Button backButton;
	ImageView productImage;
	private TextView productNameText,priceText,listPriceText,priceOffText;
	TextView colorTitleText,sizeTitleText;
	private MyGridView colorGrid,sizeGrid;
	private SkuImageAdapter optionImageAdapter;
	private SkuTextAdapter optionTextAdapter;
	TextView countText;
	private ImageView descButton,addButton;
	private Button addCartButton,checkoutButton;
	/**
	 * Raw JSON from the "result" extra. When it is null or empty, bindData fills none of the
	 * views.
	 */
	private String resultJson;
	private JSONArray skuOptionsJson;
	private List<SkuOptionAndValues> skuOptions;
	/**
	 * Every entry of productSkus, in JSON order. findSelectedSku scans it. The first entry
	 * supplies productId, and when there are no options it is the single SKU.
	 */
	private List<GoodsDetail.productSku> skuList = new ArrayList<GoodsDetail.productSku>();
	private TextView sizeLabel,colorLabel;
	private LinearLayout colorLayout,sizeLayout;
	/**
	 * In cases 0, 1 and 3 of the handler, these two end up holding the chosen SKU's id and its
	 * stock string rather than option keys.
	 */
	String selectedColorKey,selectedSizeKey,blankValue = "";
	CountInputDialog countInputDialog;
	TextView stockText;
	TextView noStockText;
	/**
	 * Display names of the chosen values. bindData seeds them with the first value of each group,
	 * and the handler shows them in the titles when they are non-empty.
	 */
	String selectedColorValue = "",selectedSizeValue = "",selectedColorName="";
	AlertDialog alertDialog = null;
	ImageView progressBar;
	 GoodsDetail goodsDetail = new GoodsDetail();
	/**
	 * Option info strings that findSelectedSku joins with ";" to build the SKU key. bindData sets
	 * them from the first value of each group.
	 */
	String colorInfo = ";",sizeInfo = ";";
	List<optionValue> colorOptions = new ArrayList<optionValue>();
	List<optionValue> sizeOptions = new ArrayList<optionValue>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_product_options);
		resultJson = getIntent().getStringExtra("result");
		bindViews();
		bindListeners();
		bindData();
	}
	/**
	 * Created on the main thread, so its messages are handled there and every lookup and view
	 * update runs on the UI thread. msg.what picks the branch: 0 for two groups, 1 for one group,
	 * 2 for a size-only update and 3 for no options.
	 */
	@SuppressWarnings("deprecation")
	Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			// Both color and size are not empty, or only the color
			case 0:
			case 1:
				// The default-selection messages from bindData carry an empty Bundle, so on that
				// path both keys read as null.
				selectedColorKey = msg.getData().getString("selectedColorKey");
				selectedSizeKey = msg.getData().getString("selectedSizeKey");
				if (selectedColorKey != blankValue&& selectedSizeKey != blankValue) {
					// The lookup uses colorInfo and sizeInfo, not the keys just read, so those
					// fields must already reflect the current choice.
					GoodsDetail.productSku bestsku = findSelectedSku();
					if (bestsku == null) {
						// The toast names both option groups when there are two, otherwise only
						// the first.
						if(skuOptions.size() == 2){
							ToastUtils.showToastShort(getString(R.string.no_sku, (skuOptions.get(0).getOptionName().toString()), (skuOptions.get(1).getOptionName().toString())));
						}else{
							ToastUtils.showToastShort(getString(R.string.no_sku, (skuOptions.get(0).getOptionName().toString()),""));
						}

					} else {
						// The found SKU is what the cart, buy-now and quantity code use.
						selectedColorKey = bestsku.getProductSkuId();
						selectedSizeKey = bestsku.getStock();
						// Stock must be a numeric string here. Zero or below counts as out of
						// stock and disables both purchase buttons.
						if (Integer.parseInt(bestsku.getStock()) <= 0) {
							stockText.setVisibility(View.GONE);
							noStockText.setVisibility(View.VISIBLE);
							addCartButton.setEnabled(false);
							checkoutButton.setEnabled(false);
						} else {
							stockText.setVisibility(View.VISIBLE);
							noStockText.setVisibility(View.GONE);
							addCartButton.setEnabled(true);
							checkoutButton.setEnabled(true);
							// The count is wrapped by two string resources. For example, stock "5"
							// shows shg_stocka + "5" + shg_stockb.
							stockText.setText(getString(R.string.shg_stocka)+ bestsku.getStock()+ getString(R.string.shg_stockb));
						}
						// Set the selected value
						if (selectedColorName.length() != 0) {
							colorTitleText.setText(getString(R.string.shg_selected,skuOptions.get(0).getOptionName(),selectedColorName));
						}
						if (selectedSizeValue.length() != 0) {
							sizeTitleText.setText(getString(R.string.shg_selected,skuOptions.get(1).getOptionName(),selectedSizeValue));
						}
					}
				}
				break;
			case 2:
				// Size-only updates leave selectedColorKey as it was. Unlike cases 0 and 1, this
				// case does not overwrite the keys with the SKU's id and stock.
				selectedSizeKey = msg.getData().getString("selectedSizeKey");
				GoodsDetail.productSku bestsku = findSelectedSku();
				if (bestsku == null) {
					// Reads the second option group, so this branch needs skuOptions to hold at
					// least two entries.
					ToastUtils.showToastShort(getString(R.string.no_sku, (skuOptions.get(1).getOptionName()), ""));
				} else {
					if (Integer.parseInt(bestsku.getStock()) <= 0) {
						stockText.setVisibility(View.GONE);
						noStockText.setVisibility(View.VISIBLE);
						addCartButton.setEnabled(false);
						checkoutButton.setEnabled(false);
					} else {
						stockText.setVisibility(View.VISIBLE);
						noStockText.setVisibility(View.GONE);
						addCartButton.setEnabled(true);
						checkoutButton.setEnabled(true);
						stockText.setText(getString(R.string.shg_stocka)+ bestsku.getStock()+ getString(R.string.shg_stockb));
					}
					// Set the selected value
					if (selectedSizeValue.length() != 0) {
						sizeTitleText.setText(getString(R.string.shg_selected,skuOptions.get(1).getOptionName(),selectedSizeValue));
					}
				}
				break;
			// Have no option
			case 3:
				String productSkuId = msg.getData().getString("productSkuId3");
				String stock= msg.getData().getString("stock");
				// An empty stock string shows a count of 0 and is treated as out of stock below.
				if ("".equals(stock)) {
					countText.setText("0");
				} else {
					countText.setText("1");
				}
				// The single SKU's id and stock are stored on goodsDetail as well as in the two
				// key fields.
				goodsDetail.setProductSkuId(productSkuId);
				goodsDetail.setStock(stock);
				selectedColorKey = productSkuId;
				selectedSizeKey = stock;
				// The empty check comes first, so parseInt is never given an empty string.
				if ("".equals(stock) || Integer.parseInt(goodsDetail.getStock()) <= 0) {
					stockText.setVisibility(View.GONE);
					noStockText.setVisibility(View.VISIBLE);
					addCartButton.setEnabled(false);
					checkoutButton.setEnabled(false);
				} else {
					stockText.setVisibility(View.VISIBLE);
					noStockText.setVisibility(View.GONE);
					addCartButton.setEnabled(true);
					checkoutButton.setEnabled(true);
					stockText.setText(getString(R.string.shg_stocka)+ goodsDetail.getStock()+ getString(R.string.shg_stockb));
				}
				break;
			}
		}
	};

	/** Binding data **/
	private void bindData() {
		try {
			// Everything below runs only when the extra held text. Any JSON or number failure
			// jumps to the catch at the end, leaving the views filled up to that point.
			if(resultJson != null && !resultJson.equals("")){
				JSONObject jsonObject = new JSONObject(resultJson).getJSONObject("body");
				productNameText.setText(jsonObject.getString("productName"));
				String price = jsonObject.getString("price");
				String listprice = jsonObject.getString("listPrice");
				priceText.setText(MoneyFormat.formatPeso(price));
				listPriceText.setText(MoneyFormat.formatPeso(listprice));
				// setFlags replaces all of the paint's flags with strike-through alone rather than
				// adding it to them.
				listPriceText.getPaint().setFlags(
						Paint.STRIKE_THRU_TEXT_FLAG);
				// getOffPrice receives the list price and then the sale price, both parsed as
				// doubles. A non-numeric price throws and ends bindData through the catch.
				priceOffText.setText("-"
						+ Utils.getOffPrice(
								Double.parseDouble(jsonObject.getString("listPrice")),
								Double.parseDouble(jsonObject.getString("price"))));
				// Prices are compared as raw strings. For example, "100" and "100.00" count as
				// different, so both labels stay visible.
				if (price.equals(listprice)) {
					listPriceText.setVisibility(View.GONE);
					priceOffText.setVisibility(View.GONE);
				} else {
					listPriceText.setVisibility(View.VISIBLE);
					priceOffText.setVisibility(View.VISIBLE);
				}
				String defimg = Utils.setImagerSize(
						DelayConstants.shortDelay,DelayConstants.shortDelay,jsonObject.getString("defproductSkuImg"));
				Utils.loadimg(defimg, productImage);
				// The buttons are enabled up front. The default-selection message, handled later,
				// may disable them again when stock is zero or below.
				addCartButton.setEnabled(true);
				checkoutButton.setEnabled(true);
				JSONArray productSkuJson = jsonObject
						.getJSONArray("productSkus");
				Gson gson = new Gson();
				// Parse the SKU list
				for (int i = 0; i < productSkuJson.length(); i++) {
					GoodsDetail.productSku productSku = new GoodsDetail.productSku();
					productSku = gson.fromJson(productSkuJson.getJSONObject(i).toString(),
							GoodsDetail.productSku.class);
					skuList.add(productSku);
				}
				// This reads entry 0, so an empty productSkus array throws here and the option
				// grids are never built.
				productId = skuList.get(0).getProductId();
				// Get the SKU selection
				skuOptionsJson = jsonObject.getJSONArray("skuOptionAndValues");
				// Zero groups means a product without options, handled by message 3. One or two
				// groups build the grids. Any other count builds nothing.
				if (skuOptionsJson.length() != 0) {
					skuOptions = new ArrayList<SkuOptionAndValues>();
					for (int i = 0; i < skuOptionsJson.length(); i++) {
						JSONObject jsonSku = skuOptionsJson.getJSONObject(i);
						SkuOptionAndValues skuOption = new SkuOptionAndValues();
						skuOption = gson.fromJson(jsonSku.toString(), SkuOptionAndValues.class);
						skuOptions.add(skuOption);
					}
					if (skuOptions.size() == 2) {// Color and size
						colorOptions = skuOptions.get(0).getOptionValues();
						sizeOptions = skuOptions.get(1).getOptionValues();
						// The value type of a group's first entry decides the adapter for the
						// whole group. "1" uses text cells, "2" or "3" use image cells, and
						// anything else sets no adapter.
						String colorValue = colorOptions.get(0).getSkuOptionValueType();
						if (colorValue.equals("1")) {// Color selection for text
							colorLabel.setText(skuOptions.get(0).getOptionName() + ":");
							optionTextAdapter = new SkuTextAdapter(GoodsOptionsActivity.this,skuOptions.get(0).getOptionValues());
							colorGrid.setAdapter(optionTextAdapter);
							optionTextAdapter.notifyDataSetChanged();
						} else if (colorValue.equals("2")|| colorValue.equals("3")) {
							// Color selection for the picture
							colorLabel.setText(skuOptions.get(0).getOptionName() + ":");
							optionImageAdapter = new SkuImageAdapter(GoodsOptionsActivity.this,skuOptions.get(0).getOptionValues());
							colorGrid.setAdapter(optionImageAdapter);
							optionImageAdapter.notifyDataSetChanged();
						}
						// colorValue is reused here to hold the size group's value type.
						colorValue = sizeOptions.get(0).getSkuOptionValueType();
						// Size select for the text
						if (colorValue.equals("1")) {
							sizeLabel.setText(skuOptions.get(1).getOptionName() + ":");
							optionTextAdapter = new SkuTextAdapter(
									GoodsOptionsActivity.this,skuOptions.get(1).getOptionValues());
							sizeGrid.setAdapter(optionTextAdapter);
							optionTextAdapter.notifyDataSetChanged();
						} else if (colorValue.equals("2")|| colorValue.equals("3")) {
							// Size select for the picture
							sizeLabel.setText(skuOptions.get(1).getOptionName() + ":");
							optionImageAdapter = new SkuImageAdapter(GoodsOptionsActivity.this,skuOptions.get(1).getOptionValues());
							sizeGrid.setAdapter(optionImageAdapter);
							optionImageAdapter.notifyDataSetChanged();
						}
						sizeLayout.setVisibility(View.VISIBLE);
						colorLayout.setVisibility(View.VISIBLE);
						selectedColorName = colorOptions.get(0).getSkuOptionValueName();
						selectedSizeValue = sizeOptions.get(0).getSkuOptionValueName();
						// Defult selection
						Message msg = Message.obtain();
						Bundle data = new Bundle();
						// Only the first values' info strings are set before sending, which makes
						// them the default match in findSelectedSku.
						colorInfo = skuOptions.get(0).getOptionValues().get(0).getSkuOptionInfo();
						sizeInfo = skuOptions.get(1).getOptionValues().get(0).getSkuOptionInfo();
						msg.setData(data);
						msg.what = 0;
						// sendMessage only queues the lookup. It runs after onCreate returns, once
						// the main thread is free.
						handler.sendMessage(msg);
					}else if(skuOptions.size() == 1){//Only for color type 
						colorOptions = skuOptions.get(0).getOptionValues();
						String colorValue = colorOptions.get(0).getSkuOptionValueType();
						if (colorValue.equals("1")) {//Text selection
							colorLabel.setText(skuOptions.get(0).getOptionName() + ":");
							optionTextAdapter = new SkuTextAdapter(GoodsOptionsActivity.this,colorOptions);
							colorGrid.setAdapter(optionTextAdapter);
							optionTextAdapter.notifyDataSetChanged();
						} else if (colorValue.equals("2")|| colorValue.equals("3")) {
							colorLabel.setText(skuOptions.get(0).getOptionName() + ":");
							optionImageAdapter = new SkuImageAdapter(GoodsOptionsActivity.this,colorOptions);
							colorGrid.setAdapter(optionImageAdapter);
							optionImageAdapter.notifyDataSetChanged();
						}
						colorLayout.setVisibility(View.VISIBLE);
						sizeLayout.setVisibility(View.GONE);
						selectedColorName = colorOptions.get(0).getSkuOptionValueName();
						// Defult selection
						Message message = Message.obtain();
						Bundle bundl = new Bundle();
						colorInfo = skuOptions.get(0).getOptionValues().get(0).getSkuOptionInfo();
						message.setData(bundl);
						message.what = 1;
						handler.sendMessage(message);
					}
				} else {//No SKU
					colorLayout.setVisibility(View.GONE);
					sizeLayout.setVisibility(View.GONE);
					Message message = Message.obtain();
					Bundle bundle = new Bundle();
					// With no options, the first SKU stands for the product. Its id and stock
					// travel in the bundle to case 3.
					bundle.putString("productSkuId3",skuList.get(0).getProductSkuId());
					bundle.putString("stock", skuList.get(0).getStock());
					message.setData(bundle);
					message.what = 3;
					handler.sendMessage(message);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** Binding controls **/
	private void bindViews() {
		backButton = (Button)findViewById(R.id.btn_back);
		productImage = (ImageView) findViewById(R.id.iv_pic);
		productNameText = (TextView) findViewById(R.id.tv_name);
		priceText = (TextView) findViewById(R.id.tv_price);
		listPriceText = (TextView) findViewById(R.id.tv_list_price);
		priceOffText = (TextView) findViewById(R.id.tv_price_off);
		colorTitleText = (TextView)findViewById(R.id.tv_color);
		sizeTitleText = (TextView)findViewById(R.id.tv_size);
		colorGrid = (MyGridView)findViewById(R.id.gv_color);
		sizeGrid = (MyGridView)findViewById(R.id.gv_size);
		countText = (TextView) findViewById(R.id.et_product_count);
		countText.setOnClickListener(this);
		descButton = (ImageView) findViewById(R.id.iv_product_des);
		addButton = (ImageView) findViewById(R.id.iv_product_add);
		sizeLabel = (TextView)findViewById(R.id.tv_option_size);
		colorLabel = (TextView)findViewById(R.id.tv_option_color);
		addCartButton = (Button) findViewById(R.id.btn_add_cart);
		checkoutButton = (Button) findViewById(R.id.btn_checkout);
		colorLayout = (LinearLayout)findViewById(R.id.ll_property_color);
		sizeLayout = (LinearLayout)findViewById(R.id.ll_property_size);
		stockText = (TextView)findViewById(R.id.tv_stock_num);
		noStockText = (TextView)findViewById(R.id.tv_nostock);
		progressBar = (ImageView) findViewById(R.id.progressBar);
	}

	/** Bind the listener events **/
	private void bindListeners() {
		backButton.setOnClickListener(new GoodsOptionsConfirmClickListener(GoodsOptionsActivity.this));
		// A transparent selector hides the grid's default pressed highlight.
		colorGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
		colorGrid.setOnItemClickListener(new GoodsOptionsItemClickListener(GoodsOptionsActivity.this));
		sizeGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
		sizeGrid.setOnItemClickListener(new  OptionItemClickListener(	GoodsOptionsActivity.this));
		addCartButton.setOnClickListener(new AddToCartClickListener(GoodsOptionsActivity.this));
		checkoutButton.setOnClickListener(new BuyNowClickListener(GoodsOptionsActivity.this));
		descButton.setOnClickListener(new QuantityMinusListener(GoodsOptionsActivity.this));
		addButton.setOnClickListener(new QuantityPlusListener(GoodsOptionsActivity.this));
	}
	/** Click the back button and remove animation**/
	final void  exitWithAnimation() {
		// overridePendingTransition must come right after finish so the slide animation replaces
		// the default exit transition.
		finish();
		overridePendingTransition(R.anim.in_from_left,R.anim.out_to_right);
	}
	/** Find the SKU**/
	 final GoodsDetail.productSku findSelectedSku() {
		// Builds the key in both orders so a SKU stored size-first also matches. For example,
		// colorInfo "A" and sizeInfo "B" give "A;B;" and "B;A;". With one group the second key
		// uses sizeInfo, which stays ";" unless set, giving ";;".
		String selectedKey = "";
		String selectedKeys = "";
		if(skuOptions.size() == 2){
			selectedKey = colorInfo + ";"+ sizeInfo + ";";
			 selectedKeys = sizeInfo + ";"+ colorInfo + ";";
		 }else{
			 selectedKey = colorInfo + ";";
			 selectedKeys = sizeInfo + ";";
		 }
		GoodsDetail.productSku bestSku = null;
		// The first matching SKU wins. The result is null when none matches, and the handler
		// reports that with a toast.
		for (int i = 0; i < skuList.size(); i++) {
			if (selectedKey.equals(skuList.get(i).getSkuOptionValueInfo())||selectedKeys.equals(skuList.get(i).getSkuOptionValueInfo())) {
				bestSku = skuList.get(i);
				break;
			}
		}
		return bestSku;
	}
	 @Override
	public boolean dispatchKeyEvent( KeyEvent event) {
		// Only key-down is handled, so each back press exits once with the slide animation.
		// Returning true skips the default back handling.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK&& event.getAction() == KeyEvent.ACTION_DOWN) {
			exitWithAnimation();
			return true;
		}
		return super.dispatchKeyEvent(event);
	}
	 @Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.et_product_count://Pop-up quantity input box  
			// A new dialog is built on each tap, prefilled with the current count. Numeric input
			// capped at three characters keeps the typed quantity at 999 or below.
			countInputDialog = new CountInputDialog(GoodsOptionsActivity.this,new QuantityInputListener(GoodsOptionsActivity.this));
			countInputDialog.editText.setText(countText.getText().toString());
			countInputDialog.editText.setInputType(InputType.TYPE_CLASS_NUMBER);
			countInputDialog.editText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(3) });//limit digits
			countInputDialog.editText.setSelection(countInputDialog.editText.getText().toString().length());//Cursor lies at the end
			break;
		default:
			break;
		}
	}
	
}

/*
 * Loads one product's details off the UI thread and binds them onto the owning
 * GoodsDetailsActivity, whose fields it reads and writes directly. doInBackground posts the
 * product id and user id from the shared manager config to the product-by-id URL and keeps the raw
 * reply on the activity. onPostExecute parses that reply and fills the banner pager, gift-card
 * rules, reviews, related items, prices and rating, and it updates the browsing history kept in
 * AppContext. onPreExecute starts the progress animation and hides the scroll view; the post step
 * stops the animation again, even after a JSON parse error. A response code other than "1" shows
 * the server message and the empty view instead.
 */
package ph.norsatra.activity;

import android.graphics.Paint;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ph.norsatra.R;
import ph.norsatra.adapter.GoodsAdapter3;
import ph.norsatra.adapter.ProductPageAdapter;
import ph.norsatra.adapter.ReviewAdapter;
import ph.norsatra.application.AppContext;
import ph.norsatra.entity.Adv;
import ph.norsatra.entity.Goods;
import ph.norsatra.entity.Goodsdetails_giftcard;
import ph.norsatra.entity.Reviews;
import ph.norsatra.utils.AppConfig;
import ph.norsatra.utils.CommonUtils;
import ph.norsatra.utils.MoneyFormat;
import ph.norsatra.utils.ToastUtils;
import ph.norsatra.utils.Utils;

class GoodsDetailsLoadTask extends AsyncTask<String, Integer, String> {

   
	/**
	 * Accumulates the SKU option names for the option label. An AsyncTask instance can execute
	 * only once, so every load starts from an empty string here.
	 */
	private String optionText = "";
	final GoodsDetailsActivity activity;

    GoodsDetailsLoadTask ( GoodsDetailsActivity goodsdetailsactivity) {
		activity = goodsdetailsactivity;
	}

    /**
     * Runs on the worker thread and ignores its params. It builds the form parameters and performs
     * the request through Utils.AsyncHttps. The reply is stored in activity.optionsResult as well
     * as returned, so it stays available on the activity after the task ends.
     */
    protected String fetchDetails(String... params) {
        String url = AppConfig.getInstance().productByIdUrl;
        List<NameValuePair> parameters = new ArrayList<NameValuePair>();
        parameters.add(new BasicNameValuePair("productId",
        		ph.norsatra.manager.AppConfig.getProductId()));
        parameters.add(new BasicNameValuePair("userId",
        		ph.norsatra.manager.AppConfig.getUserId()));

        activity.optionsResult = Utils.AsyncHttps(activity, url, parameters);
        return activity.optionsResult;
    }

    /**
     * Runs on the UI thread with the raw reply and expects a JSON object with a string "code". On
     * "1" every listed key of "body" is read with getString, getBoolean or getJSONArray. A single
     * missing key therefore throws JSONException, skips the rest of the binding and leaves the
     * screen partly filled, although the progress animation is still stopped afterwards.
     */
    protected void applyDetails(String result) {
        super.onPostExecute(result);
        try {
        	// The content layout is shown before parsing, so it stays visible even when the code
        	// is not "1".
        	activity.contentLayout.setVisibility(View.VISIBLE);
            JSONObject jo = new JSONObject(result);
            String code = jo.getString("code");
            if (code.equals("1")) {
                JSONObject body = new JSONObject(result).getJSONObject("body");
                activity.partnerText.setText(body.getString("partnerName"));
                activity.partnerName = body.getString("partnerName");
                activity.partnerId = body.getString("partnerId");
                activity.categoryId = body.getString("categoryId");
                // The short description is stripped of HTML tags. If nothing remains, the text
                // view is hidden rather than left blank.
                if (Utils.delHTMLTag(body.getString("shortDescription").toString()).equals("")) {
                    activity.goodsInfoText.setVisibility(View.GONE);
                } else {
                    activity.goodsInfoText.setText(Utils.delHTMLTag(body.getString("shortDescription").toString()));
                }
                Gson gson = new Gson();
                JSONArray jsonArray = body.getJSONArray("ruleList");
                // A fresh list replaces any earlier gift-card rules, and each rule is mapped by
                // Gson. The discount row is shown only when at least one rule exists.
                activity.giftCards = new ArrayList<Goodsdetails_giftcard>();
                for (int j = 0; j < jsonArray.length(); j++) {
                    JSONObject item = jsonArray.getJSONObject(j);
                    Goodsdetails_giftcard new1 = new Goodsdetails_giftcard();
                    new1 = gson.fromJson(item.toString(), Goodsdetails_giftcard.class);
                    activity.giftCards.add(new1);
                }
                if(activity.giftCards.size() == 0){
                	activity.discountLayout.setVisibility(View.GONE);
                }else{
                	activity.discountLayout.setVisibility(View.VISIBLE);
                }
                // Media URLs are appended to the activity's existing advs list, which this method
                // never clears, and each URL becomes one Adv page.
                JSONArray productMedias = body.getJSONArray("productMedias");
                for (int j = 0; j < productMedias.length(); j++) {
                    JSONObject item = productMedias.getJSONObject(j);
                    String url = item.getString("mediaUrl");
                    Adv adv = new Adv();
                    adv.setUrl(url);
                    activity.advs.add(adv);
                }

                JSONArray skuOptionAndValues = body.getJSONArray("skuOptionAndValues");
                for (int j = 0; j < skuOptionAndValues.length(); j++) {
                    JSONObject item = skuOptionAndValues.getJSONObject(j);
                    String optionName = item.getString("optionName");
                    // Names are joined with no separator; for example, "Color" followed by "Size"
                    // gives "ColorSize".
                    optionText = optionText + optionName;
                }
                // The pager and its dot indicator are set up only when at least one media item
                // arrived.
                if (activity.advs.size() > 0) {
                    activity.pageAdapter = new ProductPageAdapter(activity, activity.advs);
                    activity.productPager.setAdapter(activity.pageAdapter);
                    activity.setupDots();
                }
                activity.centerLayout.setVisibility(View.VISIBLE);
                activity.goods = new Goods();
                // The whole body is mapped into a Goods object, which also serves as the entry
                // added to the browsing history.
                activity.goods = gson.fromJson(body.toString(), Goods.class);
                activity.similarGoods =  AppContext.getHistoryGoods();
                // add the product to the browsing history unless it is already there
                if(activity.similarGoods.size() !=0 ){
					boolean isAdd = true;
					// Duplicates are detected by comparing product ids only, so a re-mapped Goods
					// for the same product is not added twice.
					for(int i = 0; i < activity.similarGoods.size(); i ++){
						if(activity.goods.getProductId().equals(((Goods) activity.similarGoods.get(i)).getProductId())){
							isAdd = false;
							break;
						}
					}
					if(isAdd){
						activity.similarGoods.add(activity.goods);
					}
				}else{
					// When the history was empty it now holds only this product, and in that case
					// the history section is hidden.
					activity.similarGoods.add(activity.goods);
					activity.historyLayout.setVisibility(View.GONE);
				}
                AppContext.setHistoryGoods(activity.similarGoods);
                activity.commendGoods = new ArrayList<Goods>();
                // show at most the 12 latest history entries, newest first
                if(activity.similarGoods.size() >=12 ){
                	// Index size-i-1 walks backwards from the end. For example, with 15 entries, i
                	// = 0..11 picks indexes 14 down to 3.
                	for(int i=0; i<12; i ++){
                		activity.commendGoods.add(activity.similarGoods.get(activity.similarGoods.size()-i-1));
                	}
                }else{
                	// With fewer than 12 entries, the history list itself is shown in insertion
                	// order (oldest first), and it is the same list object stored in AppContext.
                	activity.commendGoods = activity.similarGoods;
                }
                activity.historyAdapter = new GoodsAdapter3(activity, activity.commendGoods);
                activity.historyList.setAdapter(activity.historyAdapter);
                // Cart and checkout are enabled only after a response with code "1" has been
                // bound.
                activity.addCartButton.setEnabled(true);
                activity.checkoutButton.setEnabled(true);

                String productName = body.getString("productName");
                String price = body.getString("price");
                String listPrice = body.getString("listPrice");
                String score = body.getString("score");
                String buyCount = body.getString("buyCount");
                String wishlistCount = body.getString("wishlistCount");
                activity.orderNumText.setText(buyCount);
                activity.wishText.setText(wishlistCount);

                // The score arrives as a string. The literal "null" and a parsed score of 0 are
                // both shown as 5.0 on both rating bars, with "(5.0)" in place of the review
                // count. Any other value must parse as a float.
                if (!score.equals("null")) {
                    float scoreFloat = Float.parseFloat(score);
                    if (scoreFloat == 0) {
                        activity.starText.setText("5.0");
                        activity.ratingBar.setStar(5.0F);
                        activity.reviewStarText.setText("5.0");
                        activity.reviewRatingBar.setStar(5.0F);
                        activity.reviewsText.setText("(" + "5.0" + ")");
                    } else {
                        activity.starText.setText(score);
                        activity.ratingBar.setStar(scoreFloat);
                        activity.reviewStarText.setText(score);
                        activity.reviewRatingBar.setStar(scoreFloat);
                        activity.reviewsText.setText("(" + body.getString("reviewCount") + ")");
                    }
                } else {
                    activity.starText.setText("5.0");
                    activity.ratingBar.setStar(5.0F);
                    activity.reviewStarText.setText("5.0");
                    activity.reviewRatingBar.setStar(5.0F);
                    activity.reviewsText.setText("(" + "5.0" + ")");
                }
                // A hasFavorited value of true shows the wish_no drawable and false shows wish.
                // WishStatusTask switches to wish_no after a successful add.
                boolean hasFavorite = body.getBoolean("hasFavorited");
                if (hasFavorite) {
                    activity.wishIcon.setImageResource(R.drawable.wish_no);
                } else {
                    activity.wishIcon.setImageResource(R.drawable.wish);
                }
                // The default SKU id becomes the selected option, which WishStatusTask sends as
                // productSkuId.
                activity.selectedOption = body.getString("defProductSkuId");
               
                activity.cashOnDeliveryText.setText(body.getString("codNote"));
                activity.goodWowText.setText(body.getString("deliveryNote"));
                // isCashOnDelivery is read from allowReviewProduct. Below, it decides whether the
                // shipping layout is hidden and whether the write-review link is shown.
                activity.isCashOnDelivery = body.getBoolean("allowReviewProduct");
                JSONArray productReviews = body.getJSONArray("productReviews");
                // With more than two reviews, only the first two are added. With none and
                // isCashOnDelivery false, the shipping layout is hidden. Otherwise all zero to two
                // reviews are added. Reviews are appended to the activity's existing list.
                if (productReviews.length() > 2) {
                    for (int l = 0; l < 2; l++) {
                        Reviews re = new Reviews();
                        re = gson.fromJson(productReviews.get(l).toString(), Reviews.class);
                        activity.reviews.add(re);
                    }
                } else if (productReviews.length() == 0 && activity.isCashOnDelivery == false) {
                    activity.shippingLayout.setVisibility(View.GONE);
                } else {
                    for (int l = 0; l < productReviews.length(); l++) {
                        Reviews re = new Reviews();
                        re = gson.fromJson(productReviews.get(l).toString(), Reviews.class);
                        activity.reviews.add(re);
                    }
                }
                if(activity.isCashOnDelivery == false){
                	activity.writeReviewText.setVisibility(View.GONE);
                }else{
                	activity.writeReviewText.setVisibility(View.VISIBLE);
                }
                activity.reviewAdapter = new ReviewAdapter(activity, activity.reviews);
                activity.reviewList.setAdapter(activity.reviewAdapter);

                JSONArray relativeProducts = body.getJSONArray("relativeProducts");
                // Related products are appended to recentGoods. When there are none, the
                // recommendation section is hidden, but an adapter is still attached.
                if(relativeProducts.length() !=0){
                for (int l = 0; l < relativeProducts.length(); l++) {
                        Goods gd = new Goods();
                        gd = gson.fromJson(relativeProducts.get(l).toString(), Goods.class);
                        activity.recentGoods.add(gd);
                 }
                }else{
                	activity.commendLayout.setVisibility(View.GONE);
                }
                activity.commendAdapter = new GoodsAdapter3(activity, activity.recentGoods);
                activity.commendList.setAdapter(activity.commendAdapter);
                activity.productNameText.setText(productName);
                // Both prices are formatted from their string form, and the list price is drawn
                // struck through.
                activity.priceText.setText(MoneyFormat.formatPeso(price));
                activity.listPriceText.setText(MoneyFormat.formatPeso(listPrice));
                activity.listPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                // Both prices are parsed as doubles, so a non-numeric value throws
                // NumberFormatException, which the JSONException handler does not catch. When the
                // discount text equals "0%", the list price and the discount label are hidden;
                // otherwise the label shows the text with a leading minus sign.
                String offPrice = Utils.getOffPrice(Double.parseDouble(listPrice), Double.parseDouble(price));
                if (!offPrice.equals("0%")) {
                    activity.priceOffText.setText("-" + offPrice);
                } else {
                    activity.listPriceText.setVisibility(View.GONE);
                    activity.priceOffText.setVisibility(View.GONE);
                }
                if ("".equals("")) {
                    activity.divider.setVisibility(View.GONE);
                } else {
                    activity.divider.setVisibility(View.VISIBLE);
                }

                if ("".equals("")) {
                    activity.metaLayout.setVisibility(View.GONE);
                } else {
                    String[] info = "".split("\n");
                    for (int i = 0; i < info.length; i++) {
                        LinearLayout layout = new LinearLayout(activity);
                        ImageView imageView = new ImageView(activity);
                        imageView.setLayoutParams(new ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT));
                        imageView.setImageResource(R.drawable.dot_normal);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(12, 12);
                        params.setMargins(0, 8, 5, 0);
                        imageView.setLayoutParams(params);

                        TextView textView = new TextView(activity);
                        textView.setText(info[i]);
                        textView.setSingleLine();
                        textView.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
                        textView.setTextSize(10);
                        layout.addView(imageView);
                        layout.addView(textView);
                        layout.setPadding(0, 7, 0, 0);
                        activity.metaLayout.addView(layout);
                    }
                }

                // Without any option names, the label falls back to the word "options".
                if(optionText.equals("")){
                	activity.colorSizeText.setText("options");
                }else{
                	activity.colorSizeText.setText(optionText);
                }
                // allowReviewProduct is read again into isAbroad and mirrored into the
                // application-wide AppContext flag.
                activity.isAbroad = body.getBoolean("allowReviewProduct");
               
                if(activity.isAbroad) {
                	AppContext.getInstance();
					AppContext.setAllowReviewProduct(true);
                }else{
                	AppContext.getInstance();
					AppContext.setAllowReviewProduct(false);
                }
                activity.scrollView.setVisibility(View.VISIBLE);
            } else {
                // On any code other than "1", the server's msg is shown as a long toast and the
                // empty view replaces the scroll view.
                ToastUtils.showToastLong(jo.getString("msg"));
                activity.scrollView.setVisibility(View.GONE);
                activity.emptyView.setVisibility(View.VISIBLE);
            }
            
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Placed after the try block so the spinner also stops when parsing throws JSONException.
        CommonUtils.setAnimationPlaying(activity.productProgressBar,
                false);
    }

	@Override
	protected String doInBackground(String... params) {	
		// Delegates the network request to fetchDetails on the worker thread.
		return fetchDetails(params);
	}
	
	@Override
	protected void onPostExecute(String result) {
		// Delegates all view binding to applyDetails on the main thread.
		applyDetails(result);  
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// The scroll view stays hidden until applyDetails reveals it on a code of "1".
		CommonUtils.setAnimationPlaying(activity.productProgressBar, true);
		activity.scrollView.setVisibility(View.GONE);
	}
}

/*
 * Routes link loads in the hosted page either to native screens or to a new web view activity, and
 * tells the page's JavaScript bridge when a load has finished. A link's URL is decoded, and the
 * text after its first '=' is parsed as JSON with a name and an options object. onPageStarted sets
 * the activity's pageStarted flag, and onPageFinished checks it and then clears it, so bridge
 * setup follows only a load that was seen to start.
 */
package ph.norsatra.plugins;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.json.JSONObject;

import ph.norsatra.R;
import ph.norsatra.activity.ClickAndShipListActivity;
import ph.norsatra.activity.FancyActivity;
import ph.norsatra.activity.GoodsDetailsActivity;
import ph.norsatra.activity.GoodsListActivity;
import ph.norsatra.activity.PartnerGoodsListActivity;
import ph.norsatra.entity.Category;
import ph.norsatra.manager.AppConfig;
import ph.norsatra.utils.UrlUtils;

class LinkWebViewClient extends WebViewClient {
    final LDPBaseWebViewActivity activity;

    LinkWebViewClient(LDPBaseWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {

        super.onPageFinished(view, url);
        // init and the LDJSBridgeServiceReady event run once per started load; a further finish
        // callback with no new start does nothing.
        if (activity.pageStarted) {
            activity.jsBridge.init();
            activity.jsBridge.fireEvent("LDJSBridgeServiceReady");
        }
        activity.pageStarted = false;

    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {

        super.onPageStarted(view, url, favicon);
        activity.pageStarted = true;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // about: URLs are consumed here, so the WebView never navigates to them.
        if (url.startsWith("about:")) {
            return true;
        }
        String decodedUrl = UrlUtils.decodeUrl(url);
        String json = decodedUrl.substring(decodedUrl.indexOf("=") + 1);
        // Matched anywhere in the decoded URL, before the name field is looked at.
        if (decodedUrl.contains("openLinkInNewWebView")) {
            Intent intent = new Intent(activity, LDPBaseWebViewActivity.class);
            try {
                // If parsing fails, the new activity still starts, but without a URL extra.
                JSONObject jsonObject = new JSONObject(json).getJSONObject("options");
                intent.putExtra(ph.norsatra.utils.AppConfig.webViewLoadUrl, jsonObject.getString("url"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            activity.startActivity(intent);
            return true;
        } else {
            try {
                JSONObject jsonObject = new JSONObject(json);
                // Every name needs options here; without it getJSONObject throws, the catch logs
                // the error and the method returns false.
                JSONObject JsonItem= jsonObject.getJSONObject("options");
                if (jsonObject.getString("name").equals("product_detail")) {
                    Intent intent = new Intent();
                    // The product id is handed over through the stored manager AppConfig value,
                    // not as an intent extra.
                    AppConfig.setProductId(JsonItem.getString("productId"));
                    intent.setClass(activity, GoodsDetailsActivity.class);
                    activity.startActivity(intent);
                    activity.overridePendingTransition(R.anim.in_from_right,R.anim.out_to_left);
                }
                else if(jsonObject.getString("name").equals("category_detail")){
                    Intent intent = new Intent(activity,GoodsListActivity.class);
                    // A Category built from options is passed as a Serializable under the key
                    // "child".
                    Category deschild = new Category();
                    deschild.setCategoryId(JsonItem.getString("categoryId"));
                    deschild.setCategoryName(JsonItem.getString("categoryName"));
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("child", deschild);
                    intent.putExtras(bundle);
                    activity.startActivity(intent);
                    activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                }
                else if(jsonObject.getString("name").equals("wholes_sale")){
                    Intent intent = new Intent();
                    intent.setClass(activity, FancyActivity.class);
                    // This is ph.norsatra.utils.AppConfig, a different class from the imported
                    // manager AppConfig.
                    intent.putExtra("type", ph.norsatra.utils.AppConfig.getInstance().wowKey);
                    activity.startActivity(intent);
                    activity.overridePendingTransition(R.anim.in_from_right,R.anim.out_to_left);
                }
                else if(jsonObject.getString("name").equals("new_arrival")){
                    Intent intent = new Intent();
                    intent.setClass(activity, FancyActivity.class);
                    intent.putExtra("type", ph.norsatra.utils.AppConfig.getInstance().newArrivalKey);
                    activity.startActivity(intent);
                    activity.overridePendingTransition(R.anim.in_from_right,R.anim.out_to_left);
                }
                else if(jsonObject.getString("name").equals("groceries_sale")){
                    Intent intent = new Intent();
                    intent.setClass(activity, ClickAndShipListActivity.class);
                    activity.startActivity(intent);
                    activity.overridePendingTransition(R.anim.in_from_right,R.anim.out_to_left);
                }
                else if(jsonObject.getString("name").equals("partner_product")){
                    Intent intent = new Intent();
                    intent.setClass(activity, PartnerGoodsListActivity.class);
                    intent.putExtra("partnerId", jsonObject.getJSONObject("options").getString("partnerId"));
                    intent.putExtra("partnerName", jsonObject.getJSONObject("options").getString("partnerName"));
                    activity.startActivity(intent);
                    activity.overridePendingTransition(R.anim.in_from_right,R.anim.out_to_left);
                }
                else {
                    return false;
                }
                // Reached only after a matched name has opened its screen, so the WebView load is
                // cancelled.
                return true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Returns false when no screen was opened, so the WebView loads the URL itself.
        return false;
    }

}

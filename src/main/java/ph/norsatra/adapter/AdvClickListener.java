/*
 * Turns a tap on a banner ad into navigation. The ad's redirect URL is decoded, and everything
 * after its first '=' is parsed as JSON. Links containing openLinkInNewWebView open in a web view.
 * Any other link opens a native screen chosen by the JSON "name" field and filled from its nested
 * "options" object. The ad list and context come from the ViewPageAdapter, so the captured
 * position must still index that list when the tap arrives.
 */
package ph.norsatra.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import org.json.JSONObject;

import ph.norsatra.R;
import ph.norsatra.activity.FancyActivity;
import ph.norsatra.activity.GoodsDetailsActivity;
import ph.norsatra.activity.GoodsListActivity;
import ph.norsatra.activity.PartnerGoodsListActivity;
import ph.norsatra.entity.Adv;
import ph.norsatra.entity.Category;
import ph.norsatra.plugins.LDPBaseWebViewActivity;
import ph.norsatra.utils.AppConfig;
import ph.norsatra.utils.UrlUtils;

    class AdvClickListener implements View.OnClickListener {

        final ViewPageAdapter adapter;
        final int position;

        AdvClickListener(ViewPageAdapter adapter, int position) {
            this.adapter = adapter;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // The ad at the captured position supplies the redirect URL, which is URL-decoded
            // before parsing so the JSON after '=' is plain text.
            String redirectUrl = UrlUtils.decodeUrl(((Adv) adapter.ads.get(position))
                    .getRedirectUrl());
            // With no '=' in the URL, indexOf gives -1 and the substring starts at 0, so the whole
            // URL is parsed as JSON. For "...?p={...}" only "{...}" is kept.
            String option = redirectUrl.substring(redirectUrl.indexOf("=") + 1);
            if (redirectUrl.contains("openLinkInNewWebView")) {
                // open url
                Intent intent = new Intent(adapter.context, LDPBaseWebViewActivity.class);

                // A parse failure is only printed. The web view activity still starts, but without
                // the URL extra.
                try {
                    JSONObject urlObject = new JSONObject(option);
                    JSONObject optionObject = urlObject.getJSONObject("options");
                    intent.putExtra(AppConfig.webViewLoadUrl,
                            optionObject.getString("url"));

                } catch (Exception e) {
                    e.printStackTrace();
                }
                adapter.context.startActivity(intent);
            } else {
                // open native
                try {
                    JSONObject urlObject = new JSONObject(option);
                    JSONObject optionObject = urlObject.getJSONObject("options");
                    // A name that matches no branch starts nothing. A missing key throws into the
                    // catch below before that branch starts its activity.
                    if (urlObject.getString("name").equals("product_detail")) {
                        // The product id is stored through the manager AppConfig class, which is a
                        // different class from the utils AppConfig imported for the other keys
                        // here.
                        Intent mIntent = new Intent();
                        // The product id goes only through AppConfig; no intent extra is set
                        // here.
                        ph.norsatra.manager.AppConfig.setProductId(optionObject.getString("productId"));
                        mIntent.setClass(adapter.context, GoodsDetailsActivity.class);
                        // The slide-in transition that follows casts the context to Activity, so
                        // the context must be an Activity for the transition to apply.
                        adapter.context.startActivity(mIntent);
                        ((Activity) adapter.context).overridePendingTransition(
                                R.anim.in_from_right, R.anim.out_to_left);
                    } else if (urlObject.getString("name").equals(
                            "category_detail")) {
                        Intent mIntent = new Intent(adapter.context, GoodsListActivity.class);
                        // The category screen receives a Category built from the options'
                        // categoryId and categoryName, passed as a Serializable under the key
                        // "child".
                        Category mCategory = new Category();
                        mCategory.setCategoryId(optionObject
                                .getString("categoryId"));
                        mCategory.setCategoryName(optionObject
                                .getString("categoryName"));
                        Bundle mBundle = new Bundle();
                        mBundle.putSerializable("child", mCategory);
                        mIntent.putExtras(mBundle);
                        adapter.context.startActivity(mIntent);
                        ((Activity) adapter.context).overridePendingTransition(
                                R.anim.in_from_right, R.anim.out_to_left);
                    } else if (urlObject.getString("name").equals("wholes_sale")) {
                        // The wholes_sale, clear_out and new_arrival branches all open
                        // FancyActivity. They differ only in the "type" extra, taken from the
                        // utils AppConfig singleton, and clear_out also passes the options'
                        // defaultName.
                        Intent intent = new Intent();
                        intent.setClass(adapter.context, FancyActivity.class);
                        intent.putExtra("type",AppConfig.getInstance().wowKey);
                        adapter.context.startActivity(intent);
                        ((Activity) adapter.context).overridePendingTransition(
                                R.anim.in_from_right, R.anim.out_to_left);
                    } else if (urlObject.getString("name").equals("clear_out")) {
                        Intent intent = new Intent();
                        intent.setClass(adapter.context, FancyActivity.class);
                        intent.putExtra("type", AppConfig.getInstance().clickAndShipUrl);
                        String defaultName = urlObject.getJSONObject("options")
                                .getString("defaultName");
                        intent.putExtra("defaultName", defaultName);
                        adapter.context.startActivity(intent);
                        ((Activity) adapter.context).overridePendingTransition(
                                R.anim.in_from_right, R.anim.out_to_left);
                    } else if (urlObject.getString("name").equals("new_arrival")) {
                        Intent intent = new Intent();
                        intent.setClass(adapter.context, FancyActivity.class);
                        intent.putExtra("type", AppConfig.getInstance().newArrivalKey);
                        adapter.context.startActivity(intent);
                        ((Activity) adapter.context).overridePendingTransition(
                                R.anim.in_from_right, R.anim.out_to_left);
                    } else if (urlObject.getString("name").equals(
                            "partner_product")) {
                        Intent mIntent = new Intent();
                        // The partner screen gets partnerId and partnerName from the options
                        // object as string extras.
                        mIntent.setClass(adapter.context, PartnerGoodsListActivity.class);
                        mIntent.putExtra("partnerId", urlObject
                                .getJSONObject("options").getString("partnerId"));
                        mIntent.putExtra("partnerName",
                                urlObject.getJSONObject("options").getString(
                                        "partnerName"));
                        adapter.context.startActivity(mIntent);
                        ((Activity) adapter.context).overridePendingTransition(
                                R.anim.in_from_right, R.anim.out_to_left);
                    }
                } catch (Exception e) {
                    // Errors are printed and dropped, so a malformed ad does nothing when tapped.
                    e.printStackTrace();
                }
            }
        }
    }

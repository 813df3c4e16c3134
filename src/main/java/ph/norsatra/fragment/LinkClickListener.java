/*
 * Dialog button handler that follows a link attached to home content loaded by HomeDataLoadTask.
 * The link is URL-decoded, and everything after its first '=' is parsed as JSON. A link containing
 * openLinkInNewWebView opens options.url in a web view activity. Otherwise the JSON name field
 * selects one of several native screens, each fed from the options object. Unknown names and
 * malformed JSON open nothing; the exception is only printed.
 */
package ph.norsatra.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import org.json.JSONObject;

import ph.norsatra.R;
import ph.norsatra.activity.FancyActivity;
import ph.norsatra.activity.GoodsDetailsActivity;
import ph.norsatra.activity.GoodsListActivity;
import ph.norsatra.activity.PartnerGoodsListActivity;
import ph.norsatra.entity.Category;
import ph.norsatra.plugins.LDPBaseWebViewActivity;
import ph.norsatra.utils.AppConfig;
import ph.norsatra.utils.UrlUtils;

class LinkClickListener implements DialogInterface.OnClickListener {
    /**
     * Used only to reach its fragment, which supplies the activity that starts each screen.
     */
    final HomeDataLoadTask host;
    final String link;

    LinkClickListener(HomeDataLoadTask task, String link) {
        this.host = task;
        this.link = link;
    }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // A null or empty link makes the click a no-op.
            if (link != null && !link.equals("")) {
                String decoded = UrlUtils.decodeUrl(link);
                // the JSON payload follows the first '='
                String line = decoded.substring(decoded.indexOf("=") + 1);

                // The marker is searched for in the whole decoded text, not only in the JSON, so
                // it takes priority over any name value. If the text has no '=', indexOf returns
                // -1 and line is the whole string.
                if (decoded.contains("openLinkInNewWebView")) {
                    Intent intentDetail = new Intent(host.fragment.getActivity(), LDPBaseWebViewActivity.class);
                    // If the JSON or its url cannot be read, the exception is only printed and the
                    // web view activity still starts, just without the load-url extra.
                    try {
                        JSONObject jsonObject = new JSONObject(line);
                        jsonObject = jsonObject.getJSONObject("options");
                        intentDetail.putExtra(AppConfig.webViewLoadUrl, jsonObject.getString("url"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    host.fragment.getActivity().startActivity(intentDetail);
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(line);
                        JSONObject jsonChild = jsonObject.getJSONObject("options");
                        // options is read before name is compared, so a link without options
                        // throws and opens nothing for any name.
                        if (jsonObject.getString("name").equals("product_detail")) {
                            Intent intents = new Intent();
                            // The product id is handed over through the static manager AppConfig
                            // setter rather than as an Intent extra.
                            ph.norsatra.manager.AppConfig.setProductId(jsonChild.getString("productId"));
                            intents.setClass(host.fragment.getActivity(),
                                    GoodsDetailsActivity.class);
                            host.fragment.getActivity().startActivity(intents);
                            // Each native screen uses the same slide-in-from-right transition
                            // pair.
                            host.fragment.getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);

                        } else if (jsonObject.getString("name").equals("category_detail")) {
                            Intent intent = new Intent(host.fragment.getActivity(),
                                    GoodsListActivity.class);
                            Category child = new Category();
                            child.setCategoryId(jsonChild.getString("categoryId"));
                            child.setCategoryName(jsonChild.getString("categoryName"));
                            Bundle bundle = new Bundle();
                            // The Category is passed as a Serializable under the key child and
                            // carries only its id and name.
                            bundle.putSerializable("child", child);
                            intent.putExtras(bundle);
                            host.fragment.getActivity().startActivity(intent);
                            host.fragment.getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                        } else if (jsonObject.getString("name").equals("wholes_sale")) {
                            Intent intent = new Intent();
                            intent.setClass(host.fragment.getActivity(),
                                    FancyActivity.class);
                            intent.putExtra("type", AppConfig.getInstance().wowKey);
                            host.fragment.getActivity().startActivity(intent);
                            host.fragment.getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                        } else if (jsonObject.getString("name").equals("clear_out")) {
                            Intent intent = new Intent();
                            intent.setClass(host.fragment.getActivity(),
                                    FancyActivity.class);
                            intent.putExtra("type", AppConfig.getInstance().clickAndShipUrl);
                            jsonChild = jsonObject.getJSONObject("options");
                            // clear_out also needs options.defaultName. If it is missing, the
                            // JSONException is caught before startActivity and nothing opens.
                            intent.putExtra("defaultName", jsonChild.getString("defaultName"));
                            host.fragment.getActivity().startActivity(intent);
                            host.fragment.getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                        } else if (jsonObject.getString("name").equals("new_arrival")) {
                            Intent intent = new Intent();
                            intent.setClass(host.fragment.getActivity(),
                                    FancyActivity.class);
                            intent.putExtra("type", AppConfig.getInstance().newArrivalKey);
                            host.fragment.getActivity().startActivity(intent);
                            host.fragment.getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                        } else if (jsonObject.getString("name").equals("partner_product")) {
                            Intent intent = new Intent();
                            intent.setClass(host.fragment.getActivity(),
                                    PartnerGoodsListActivity.class);
                            jsonChild = jsonObject.getJSONObject("options");
                            // partner_product passes partnerId and partnerName as plain string
                            // extras.
                            intent.putExtra("partnerId", jsonChild.getString("partnerId"));
                            intent.putExtra("partnerName", jsonChild.getString("partnerName"));
                            host.fragment.getActivity().startActivity(intent);
                            host.fragment.getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

/*
 * Splash screen that runs full screen, waits three seconds and then hands off to the next screen.
 * handleDeepLink does the routing. When the launch intent has a URL, it opens MainActivity,
 * decodes the JSON after the first "=", and on top of MainActivity opens the screen that the JSON
 * "name" selects, using values from its "options" object. When there is no URL, it opens either
 * the guide or MainActivity. Both branches finish this activity so it is not left in the back
 * stack.
 */
package ph.norsatra.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.Window;
import android.view.WindowManager;

import org.json.JSONObject;

import ph.norsatra.R;
import ph.norsatra.manager.PrefsManager;
import ph.norsatra.entity.Category;
import ph.norsatra.utils.AppConfig;
import ph.norsatra.utils.UrlUtils;

/**
 * Start activity of the app
 */
public class StartActivity extends Activity {
    @SuppressWarnings("unused")
    private String tag = "StartActivity";

    /**
     * 延迟跳转
     */
    private void delayedJump() {
        // The posted runnable holds this activity. Its 3000 ms delay is the splash duration.
        new Handler().postDelayed(new StartDelayRunnable(this), 3000);
    }

    /**
     * Handle deep link data from any sites
     */
    final void handleDeepLink() {
        Uri incomManyUrl = getIntent().getData();
        if (incomManyUrl != null) {
            Intent intent = new Intent();
            intent.setClass(this, MainActivity.class);
            startActivity(intent);
            // indexOf returns -1 when there is no "=", so the substring then starts at 0 and the
            // whole decoded URL is parsed as JSON. Example:
            // "x?data={\"name\":\"new_arrival\",\"options\":{}}" parses to the JSON after "data=".
            String incomingUrl = UrlUtils.decodeUrl(incomManyUrl.toString());
            String str = incomingUrl.substring(incomingUrl.indexOf("=") + 1);
            {
                JSONObject json;
                try {
                    json = new JSONObject(str);
                    // A missing "options" object throws here, before any name is checked, so only
                    // MainActivity opens.
                    JSONObject jsonObject1 = json.getJSONObject("options");
                    if (json.getString("name").equals("product_detail")) {
                        Intent intent2 = new Intent();
                        // The product id goes into the static holder in the manager package, not
                        // into the intent. The other branches read keys from the utils AppConfig
                        // singleton.
                        ph.norsatra.manager.AppConfig.setProductId(jsonObject1.getString("productId"));
                        intent2.setClass(this, GoodsDetailsActivity.class);
                        startActivity(intent2);
                        this.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                    } else if (json.getString("name").equals("category_detail")) {
                        Intent intent2 = new Intent(this, GoodsListActivity.class);
                        Category category = new Category();
                        category.setCategoryId(jsonObject1.getString("categoryId"));
                        category.setCategoryName(jsonObject1.getString("categoryName"));
                        Bundle bundle = new Bundle();
                        // The Category is passed as a Serializable under "child".
                        bundle.putSerializable("child", category);
                        intent2.putExtras(bundle);
                        startActivity(intent2);
                        this.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                    } else if (json.getString("name").equals("clear_out")) {
                        Intent intent2 = new Intent();
                        intent2.setClass(this, FancyActivity.class);
                        // The clear_out, wholes_sale and new_arrival branches all open
                        // FancyActivity and differ only in the "type" extra.
                        intent2.putExtra("type", AppConfig.getInstance().clickAndShipUrl);
                        startActivity(intent2);
                        this.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                    } else if (json.getString("name").equals("wholes_sale")) {
                        Intent intent2 = new Intent();
                        intent2.putExtra("type", AppConfig.getInstance().wowKey);
                        intent2.setClass(this, FancyActivity.class);
                        startActivity(intent2);
                        this.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                    } else if (json.getString("name").equals("new_arrival")) {
                        Intent intent2 = new Intent();
                        intent2.setClass(this, FancyActivity.class);
                        intent2.putExtra("type", AppConfig.getInstance().newArrivalKey);
                        startActivity(intent2);
                        this.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                    } else if (json.getString("name").equals("partner_product")) {
                        Intent intent2 = new Intent();
                        intent2.setClass(this, PartnerGoodsListActivity.class);
                        intent2.putExtra("partnerId", json.getJSONObject("options").getString("partnerId"));
                        intent2.putExtra("partnerName", json.getJSONObject("options").getString("partnerName"));
                        startActivity(intent2);
                        this.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            finish();
        } else {
            // The guide shows until its start button clears "isfirstuse".
            startActivity(new Intent(this, PrefsManager.getInstance().getBoolean("isfirstuse", true)
                    ? GuideActivity.class : MainActivity.class));
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //全屏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_start);
        delayedJump();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }
}

/*
 * Lists the gift certificates from the checkout JSON passed in as an extra, marks the one already
 * in use, and returns the user's pick on confirm. Selection state lives in selectedRule, in each
 * rule's checked flag and in the no-certificate checkbox. The item and checkbox listeners receive
 * this activity and change that state.
 */
package ph.norsatra.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.google.gson.Gson;

import ph.norsatra.R;
import ph.norsatra.adapter.PromoRuleAdapter;
import ph.norsatra.entity.PromoRule;

/**
 * Picks one gift certificate of the checkout's promoRuleList (extra "cart_checkout_body"), or
 * none. The choice goes back to OrderPlaceActivity as result 0 with extra "promoRule" (null for
 * none).
 */
public class SelectGcActivity extends Activity implements View.OnClickListener {
	List<PromoRule> promoRules = new ArrayList<PromoRule>();
	PromoRuleAdapter promoAdapter;
	CheckBox noGcCheck;
	PromoRule selectedRule;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_gc);
		// Null when the checkout uses no certificate; then no rule matches, since equals(null) is
		// false.
		String usedNo = getIntent().getStringExtra("use_giftCertificateNo");
		try {
			// A parse error stops the loop, and the rules parsed before it are still shown.
			JSONArray list = new JSONObject(getIntent().getStringExtra("cart_checkout_body")).getJSONArray("promoRuleList");
			Gson gson = new Gson();
			for (int i = 0; i < list.length(); i++) {
				PromoRule rule = gson.fromJson(list.getJSONObject(i).toString(), PromoRule.class);
				// The certificate the checkout already applied starts checked.
				if (rule.getPromoCode() != null && rule.getPromoCode().equals(usedNo)) {
					rule.setChecked(true);
					selectedRule = rule;
				}
				promoRules.add(rule);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		noGcCheck = (CheckBox) findViewById(R.id.ck_no_gc);
		// Checked when nothing matched, so the screen never starts with neither option chosen.
		noGcCheck.setChecked(selectedRule == null);
		noGcCheck.setOnClickListener(new SelectGcClearClickListener(this));
		ListView listView = (ListView) findViewById(R.id.lv_gc);
		promoAdapter = new PromoRuleAdapter(this, promoRules);
		listView.setAdapter(promoAdapter);
		listView.setOnItemClickListener(new SelectGcItemClickListener(this));
		findViewById(R.id.btn_back).setOnClickListener(this);
		findViewById(R.id.btn_confirm).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_confirm) {
			Intent data = new Intent();
			// The no-certificate checkbox wins over any selected rule.
			data.putExtra("promoRule", noGcCheck.isChecked() ? null : selectedRule);
			// 0 equals RESULT_CANCELED, and back also ends with code 0 but no data, so the caller
			// tells a confirm from back by whether data is present.
			setResult(0, data);
		}
		finish();
		overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
	}
}

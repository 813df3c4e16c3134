/*
 * Carries out settings actions on the handler's looper, chosen by message code. Code 0 fills in
 * the version and cache size. Code 1 clears the cache and shows the new size. Codes 2 and 3 open
 * the web view screen with a page URL and title. Codes 0 and 1 also hide the loading indicator,
 * and any other code does nothing.
 */
package ph.norsatra.fragment;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import ph.norsatra.R;
import ph.norsatra.activity.SettingWebviewActivity;
import ph.norsatra.utils.CommonUtils;

class SettingHandler extends Handler {

	SettingHandler(SettingFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
			case 0:
				try {
					// The version is shown as "Ver" followed by the result of getAppVersion.
					fragment.versionText.setText("Ver" + fragment.getAppVersion());
					String cache = ph.norsatra.manager.CacheUtils.getCacheSize(fragment.getActivity());
					fragment.cacheSizeText.setText(cache);
					CommonUtils.showLoading(fragment.getActivity(), false);
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;

			case 1:
				try {
					// The size is read again after clearing so that the label shows what remains.
					ph.norsatra.manager.CacheUtils.clearCache(fragment.getActivity());
					String cachSize = ph.norsatra.manager.CacheUtils.getCacheSize(fragment.getActivity());
					fragment.cacheSizeText.setText(cachSize);

					CommonUtils.showLoading(fragment.getActivity(), false);

				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case 2:
				Intent intent = new Intent(fragment.getActivity(), SettingWebviewActivity.class);
				intent.putExtra("url", "https://mobile-shop.example/mobile/about-us.html");   //网页地址
				intent.putExtra("title","About-us");
				fragment.startActivity(intent);
				// This is called right after startActivity so that the slide animation applies to
				// that transition.
				fragment.getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
				break;
			case 3:
				// Works like case 2 but opens the policies page with its own title.
				Intent policyIntent = new Intent(fragment.getActivity(), SettingWebviewActivity.class);
				policyIntent.putExtra("url", "https://mobile-shop.example/mobile/policies.html");   //网页地址
				policyIntent.putExtra("title","Policies");
				fragment.startActivity(policyIntent);
				fragment.getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
				break;
		}
	}

	final SettingFragment fragment;
}

/*
 * Opens the policies page from the register screen. It starts SettingWebviewActivity with the
 * policies URL from the utils AppConfig singleton and the title Policies, then applies the
 * slide-in-from-right transition.
 */
package ph.norsatra.fragment;

import android.content.Intent;
import android.view.View;

import ph.norsatra.R;
import ph.norsatra.activity.SettingWebviewActivity;
import ph.norsatra.utils.AppConfig;

class PoliciesClickListener implements View.OnClickListener {
    final RegisterFragment fragment;

    PoliciesClickListener(RegisterFragment fragment) {
        this.fragment = fragment;
    }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(fragment.getActivity(), SettingWebviewActivity.class);
            intent.putExtra("url", AppConfig.getInstance().policiesUrl);
            intent.putExtra("title", "Policies");
            fragment.startActivity(intent);
            fragment.getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
        }
    }

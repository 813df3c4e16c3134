/*
 * Settings screen with cache cleaning, an about page and a policies page. Clicks become numbered
 * messages for a SettingHandler bound to this fragment. Cache cleaning first shows a loading
 * indicator and then starts a worker thread. The version and cache-size text views are exposed to
 * the helper classes, and a runnable fills them in while the views are bound.
 */
package ph.norsatra.fragment;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import ph.norsatra.R;
import ph.norsatra.utils.CommonUtils;

public class SettingFragment extends Fragment implements View.OnClickListener {

    /**
     * The what codes 0 to 3 are sent to the handler; the last two are private and used only in
     * onClick.
     */
    int MSG_CLEAN_CACHE = 0;
    int MSG_CACHE_CLEARED = 1;
    private int MSG_ABOUT_US = 2;
    private int MSG_POLICIES = 3;

    /**
     * Built with this fragment so its messages can act on the fragment's views.
     */
    Handler handler = new SettingHandler(this);

    TextView versionText;
    TextView cacheSizeText;
    private LinearLayout cleanCacheLayout;
    private LinearLayout aboutUsLayout;
    private LinearLayout policiesLayout;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews();
        // Shown after initViews has bound the views and run the setup runnable.
        CommonUtils.showLoading(getActivity(), Boolean.valueOf(true));

    }

    @Override
    public void onClick(View v) {
        Message message;
        switch (v.getId()) {
            case R.id.ll_clean_cache:
                CommonUtils.showLoading(getActivity(), Boolean.valueOf(true));
                // The work runs on a new background thread, so the click does not block the main
                // thread.
                new Thread(new DelayedMessageRunnable(this)).start();
                break;
            case R.id.ll_about_us:
                // A new Message per click; the handler receives it on the thread it is bound to.
                message = new Message();
                message.what = MSG_ABOUT_US;
                handler.sendMessage(message);
                break;
            case R.id.ll_policies:
                message = new Message();
                message.what = MSG_POLICIES;
                handler.sendMessage(message);
                break;
        }

    }


    /**
     * Views are found through the activity, so the fragment layout must already be attached.
     */
    private void initViews() {
        cleanCacheLayout = (LinearLayout) getActivity().findViewById(
                R.id.ll_clean_cache);
        cleanCacheLayout.setOnClickListener(this);
        aboutUsLayout = (LinearLayout) getActivity().findViewById(
                R.id.ll_about_us);
        aboutUsLayout.setOnClickListener(this);
        policiesLayout = (LinearLayout) getActivity().findViewById(
                R.id.ll_policies);
        policiesLayout.setOnClickListener(this);
        versionText = (TextView) getActivity().findViewById(R.id.ver);

        cacheSizeText = (TextView) getActivity()
                .findViewById(R.id.tv_CacheSize);
        // run() is called directly, so this runnable executes on the calling thread, not a new
        // one.
        new SettingMessageRunnable(this).run();
    }

    /**
     * Reads the installed package's versionName; NameNotFoundException is passed on to the caller.
     */
    final String getAppVersion() throws PackageManager.NameNotFoundException {
        PackageInfo info = getActivity().getPackageManager().getPackageInfo(
                getActivity().getPackageName(), 0);
        return info.versionName;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's layout parameters from XML are not applied
        // until the view is added.
        View view = inflater.inflate(R.layout.fragment_setting, null);
        return view;
    }

}

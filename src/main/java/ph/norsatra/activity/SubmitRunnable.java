/*
 * Runs the return upload: sends the form map and activity.pictureFiles to saveGrfApplyUrl through
 * ApiClient.upload, with SubmitCallback handling the reply.
 */
package ph.norsatra.activity;

import com.dalvolor.api.apiImpl.ApiClient;

import java.util.HashMap;

import ph.norsatra.utils.AppConfig;

class SubmitRunnable implements Runnable {
    final SubmitClickListener listener;
    final HashMap params;

    SubmitRunnable(SubmitClickListener listener, HashMap params) {
        this.listener = listener;
        this.params = params;
    }


    @Override
    public void run() {
        ApiClient.upload(listener.activity,
                AppConfig.getInstance().saveGrfApplyUrl, params,
                listener.activity.pictureFiles, new SubmitCallback(this, listener.activity));
    }

}

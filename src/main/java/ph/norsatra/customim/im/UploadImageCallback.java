package ph.norsatra.customim.im;

import android.util.Log;

import com.squareup.okhttp.Request;

import ph.norsatra.customim.bean.NetImg;
import ph.norsatra.customim.chat.ChatHelper;
import ph.norsatra.customim.chat.ResultCallback;

/**
 * Upload failures are only logged, so nothing appears in the chat for a failed image.
 */
class UploadImageCallback extends ResultCallback<NetImg> {
    final ChatActivity activity;

    UploadImageCallback(final ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Request request, Exception e) {
        Log.i("upload_pic", "requerest: " + request.toString() + "  e:" + e.toString());
    }

    @Override
    public void onSuccess(NetImg netImg) {
        String url = netImg.getImageUrl();
        Log.i("8888", url);
        try {
            // Type 1 sends the uploaded URL as an image message. On a send failure the user is
            // told, and no local copy is added.
            activity.chat.sendMessage(ChatHelper.buildMessage(1, url, ChatHelper.currentTime()));
        } catch (Exception e) {
            e.printStackTrace();
            ChatHelper.showToast(activity, "Message could not be sent.");
            return;
        }
        ChatHelper.runOnMainThread(new AppendImageMsgTask(this,url));
    }
}

/*
 * Shares the current product in the chat. The activity's goods fields are packed into JSON and
 * wrapped as a type-2 message. An unescaped copy is sent through the open chat, and the original
 * is posted to GoodsMsgRunnable for local storage and display. An exception before the post is
 * only printed and leaves no local record.
 */
package ph.norsatra.customim.im;

import android.view.View;

import org.json.JSONObject;

import ph.norsatra.customim.chat.ChatHelper;

class GoodsShareClickListener implements View.OnClickListener {
    final ChatActivity activity;

    GoodsShareClickListener(ChatActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        try {
            JSONObject goodsJson = new JSONObject();
            goodsJson.put("good_id", this.activity.goodId);
            goodsJson.put("goodsUrl", this.activity.productUrl);
            goodsJson.put("goodsPrice", this.activity.goodsPrice);
            goodsJson.put("goodsImg", this.activity.goodsPicUrl);
            goodsJson.put("goodsName", this.activity.goodsName);
            String message = ChatHelper.buildMessage(2, goodsJson.toString(), ChatHelper.currentTime());
            // Unescape the nested goods JSON so it is sent as an object rather than a quoted string
            String payload = message.replace("\\", "").toString().replace("\"{", "{").toString().replace("}\"", "}").toString();
            this.activity.chat.sendMessage(payload);
            // The local copy keeps the nested goods JSON as a string, which is the form
            // MsgAdapter's goods branch reads with getString("text") before parsing it again.
            ChatHelper.runOnMainThread(new GoodsMsgRunnable(this, message));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

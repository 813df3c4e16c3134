/*
 * Opens the chat screen for a tapped message-queue row. The row's jid is looked up as a Seller in
 * ChatDatabase, and that seller's product fields are packed into a ChatActivity intent. The
 * product id is stored globally through AppConfig. The seller's unread count is reset to zero and
 * saved before the chat starts.
 */
package ph.norsatra.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import ph.norsatra.customim.bean.Seller;
import ph.norsatra.customim.chat.ChatDatabase;
import ph.norsatra.customim.im.ChatActivity;
import ph.norsatra.manager.AppConfig;

class MessageQueueItemClickListener implements android.widget.AdapterView.OnItemClickListener {
	final MessageQueueActivity activity;

	MessageQueueItemClickListener(MessageQueueActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
							long id) {
		Seller seller = ChatDatabase.getSellerById(activity.msgList.get(position).getMsgWithJid());
		Intent intent = new Intent(activity, ChatActivity.class);
		intent.putExtra("good_id", seller.getGood_id());
		intent.putExtra("partnerName", seller.getSellid());
		intent.putExtra("goodsname", seller.getGoodsname());
		intent.putExtra("goodpic", seller.getGoodspic());
		intent.putExtra("partnerLogo", seller.getPartnerLogo());
		intent.putExtra("goodsprice", seller.getGoodsprice());
		intent.putExtra("productUrl", seller.getMyproductUrl());
		AppConfig.setProductId(seller.getProductid());

		// A second lookup by sellid fetches the record whose unread counter is cleared and written
		// back to ChatDatabase.
		Seller seller1 = ChatDatabase.getSellerById(seller.getSellid());
		seller1.setNew_msg_num(0);

		ChatDatabase.saveSeller(seller1);
		activity.startActivity(intent);
	}
}

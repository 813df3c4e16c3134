/*
 * Binds a list of chat messages to rows showing the partner's jid, a one-line preview, the time,
 * the partner logo and an unread badge. The preview comes from parsing the message content as JSON
 * and choosing the text by its type field. Rows are recycled through a MessageViewHolder kept in
 * the view tag.
 */
package ph.norsatra.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import ph.norsatra.R;
import ph.norsatra.customim.bean.Msg;
import ph.norsatra.utils.Utils;

public class MessageListAdapter extends BaseAdapter {
    private int selectedPosition = -1;
    private Context context;
    private List<Msg> messages;
    private LayoutInflater inflater;

    public MessageListAdapter(Context context, List<Msg> messages) {
        this.context = context;
        this.messages = messages;
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    @Override
    public int getCount() {
        // Requires a non-null message list; a null list throws NullPointerException here.
        return messages.size();
    }
    @Override
    public Object getItem(int position) {
        return position;
    }
    @Override
    public long getItemId(int position) {
        return position;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MessageViewHolder holder = null;
        if (convertView == null) {
           holder = new MessageViewHolder();
            convertView = inflater.inflate(R.layout.item_message_list, null);
            holder.icon = (ImageView) convertView.findViewById(R.id.iv_icon);
            holder.shopName = (TextView) convertView.findViewById(R.id.tv_shopname);
            holder.message = (TextView) convertView.findViewById(R.id.tv_msg);
            holder.time = (TextView) convertView.findViewById(R.id.tv_time);
            holder.msgCount = (TextView) convertView.findViewById(R.id.tv_msg_count);
            convertView.setTag(holder);
        } else {
            holder = (MessageViewHolder) convertView.getTag();
        }
        holder.shopName.setText(messages.get(position).getMsgWithJid());
        try {
            // Type 0 and any unknown type show the text field, while types 1 and 2 show fixed
            // placeholders. A missing or malformed field throws JSONException, which is only
            // logged. The preview then keeps whatever text a recycled row already held.
            JSONObject jsonObject = new JSONObject(messages.get(position).getMsgContent().toString());
            int type = jsonObject.getInt("type");
            if (type == 0) {
                holder.message.setText(jsonObject.getString("text"));
            } else if (type == 1) {
                holder.message.setText("[image]");
            } else if (type == 2) {
                holder.message.setText("[goods information]");
            } else {
                holder.message.setText(jsonObject.getString("text"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Without a logo the image is not reset, so a recycled row keeps its earlier icon.
        if (messages.get(position).getPartnerLogo() != null && !messages.get(position).getPartnerLogo().equals("")) {
            Utils.loadimg(messages.get(position).getPartnerLogo(), holder.icon);
        }
        holder.time.setText(Utils.formatDataForDisplay(messages.get(position).getMsgTime()));
        // Counts above 9 show "9+" and zero hides the badge. Any other count shows the number
        // itself, so 4 shows "4".
        if(messages.get(position).getMsg_num() > 9){
            holder.msgCount.setVisibility(View.VISIBLE);
            holder.msgCount.setText("9+");
        }else if(messages.get(position).getMsg_num() == 0){
            holder.msgCount.setVisibility(View.GONE);
        }else{
            holder.msgCount.setVisibility(View.VISIBLE);
            holder.msgCount.setText(""+ messages.get(position).getMsg_num());
        }

        return convertView;
    }


}

/*
 * Binds the chat message list to rows: the send layout is used for messages of type 0 and the
 * receive layout for type 1. Each row's content kind is read from the message body. It is either
 * plain or emoji text, an image that opens full size when tapped, or, for sent rows only, a goods
 * card. Avatars load through posted runnables. Each row compares its time with the message above
 * it to decide whether a timestamp is shown.
 */
package ph.norsatra.customim.im;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

import ph.norsatra.R;
import ph.norsatra.customim.bean.Msg;
import ph.norsatra.customim.chat.ChatHelper;
import ph.norsatra.customim.chat.CommonViewHolder;
import ph.norsatra.manager.AppConfig;
import ph.norsatra.utils.MoneyFormat;
import ph.norsatra.utils.Utils;
import ph.norsatra.views.CircleImageView;

import pl.droidsonroids.gif.GifImageView;

public class MsgAdapter extends BaseAdapter {
    /**
     * Package-private so BigImageClickListener can start BigImgActivity from it; that listener
     * casts it to Activity, so the adapter must be built with an Activity context.
     */
    Context context;
    /**
     * Stored as given; getCount tolerates null, but getItem and getView index it directly.
     */
    private List<Msg> messages;
    private LayoutInflater inflater;

    public MsgAdapter(Context context, List<Msg> data) {
        this.context = context;
        this.messages = data;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Each call installs a new listener that captures the URL, position and view, replacing any
     * earlier click listener on that view.
     */
    private void bindImageClick(ImageView imageView, String imgUrl, int position) {
        imageView.setOnClickListener(new BigImageClickListener(this, imgUrl, position, imageView));
    }

    public int getCount() {
        return this.messages == null ? 0 : this.messages.size();
    }

    public Object getItem(int position) {
        return this.messages.get(position);
    }

    /**
     * Every item reports ID 0, so IDs cannot tell rows apart.
     */
    public long getItemId(int position) {
        return 0L;
    }

    /**
     * The message type doubles as the view type; ListView expects it in the range 0 to
     * getViewTypeCount() minus 1, which with a count of 2 means 0 or 1.
     */
    public int getItemViewType(int position) {
        return this.messages.get(position).msgType;
    }

    public int getViewTypeCount() {
        return 2;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        CommonViewHolder holder = null;
        Msg msg = this.messages.get(position);
        SimpleDateFormat format;
        Date date;
        Date date2;
        long previousTime;
        // Every message must be type 0 or 1, the only cases that assign holder before the final
        // return.
        switch (msg.getMsgType()) {
            case 0:
                // Passes null rather than convertView, unlike the received branch, so no recycled
                // row is offered to the holder.
                holder = CommonViewHolder.obtain(this.context, R.layout.item_send_layout, position, null, parent);
                CircleImageView sendperson_img = holder.findView(R.id.activity_chat_send_person_img, CircleImageView.class);
                TextView sendperson_text = holder.findView(R.id.activity_chat_send_person_text, TextView.class);
                GifImageView sendperson_content_img = holder.findView(R.id.activity_chat_send_person_content_img, GifImageView.class);
                LinearLayout sendperson_text_img = holder.findView(R.id.activity_chat_send_person_text_img, LinearLayout.class);
                TextView tv_time = holder.findView(R.id.tv_send_time, TextView.class);

                // The avatar load is queued only for a non-null, non-empty icon URL.
                if (AppConfig.getUserIconUrl() != null && !AppConfig.getUserIconUrl().equals("")) {
                    ChatHelper.runOnMainThread(new LoadSelfAvatarRunnable(this, sendperson_img));
                }

                try {
                    // parseType is evaluated again for each branch; a type outside 0 to 2 leaves
                    // the text, image and card views as the layout sets them.
                    if (ChatHelper.parseType(msg.getMsgContent()) == 0) {
                        sendperson_text.setVisibility(View.VISIBLE);
                        sendperson_content_img.setVisibility(View.GONE);
                        ChatHelper.showEmojiText(this.context, sendperson_text, ChatHelper.parseText(msg.getMsgContent()));
                    } else if (ChatHelper.parseType(msg.getMsgContent()) == 1) {
                        sendperson_text.setVisibility(View.GONE);
                        sendperson_content_img.setVisibility(View.VISIBLE);
                        Utils.loadimg(ChatHelper.parseText(msg.getMsgContent()), sendperson_content_img);
                        this.bindImageClick(sendperson_content_img, ChatHelper.parseText(msg.getMsgContent()), position);
                    } else if (ChatHelper.parseType(msg.getMsgContent()) == 2) {
                        sendperson_text.setVisibility(View.GONE);
                        sendperson_content_img.setVisibility(View.GONE);
                        sendperson_text_img.setVisibility(View.VISIBLE);
                        // Goods content is nested: the message JSON's "text" field holds a JSON
                        // string, which is parsed a second time for image, name and price. A
                        // missing key or malformed JSON throws and skips the time handling below.
                        String goodDetailContent = (new JSONObject(msg.getMsgContent())).getString("text");
                        JSONObject goodJson = new JSONObject(goodDetailContent);
                        String goodsImg = goodJson.getString("goodsImg");
                        String goodsName = goodJson.getString("goodsName");
                        String goodsPrice = MoneyFormat.formatPeso(goodJson.getString("goodsPrice"));
                        ChatHelper.showGoodsCard(this.context, goodsImg, goodsName, goodsPrice, sendperson_text_img);
                    }

                    // Show the time only when more than five minutes passed since the previous message
                    if (position != 0) {
                        // Both stored times must match this pattern; otherwise parse throws and
                        // the catch skips the rest of the bind.
                        format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        // The message above may be either sent or received; the gap is measured to
                        // whichever it is.
                        date = format.parse(this.messages.get(position - 1).getMsgTime());
                        date2 = format.parse(msg.getMsgTime());
                        previousTime = date.getTime();
                        // Milliseconds are cut to whole seconds before the test, so the gap must
                        // reach 301 s. Example: 09:54:30 then 10:00:00 is 330 s and shows the
                        // time; 10:00:00 then 10:05:00 is exactly 300 s and hides it.
                        if ((date2.getTime() - previousTime) / 1000L > 300L) {
                            tv_time.setText(Utils.formatContentForDisplay(msg.getMsgTime()));
                        } else {
                            tv_time.setVisibility(View.GONE);
                        }
                    } else {
                        tv_time.setText(Utils.formatContentForDisplay(msg.getMsgTime()));
                    }
                } catch (Exception e) {
                    // On any exception the row is still returned with whatever was bound before
                    // the failure.
                    e.printStackTrace();
                }
                break;
            case 1:
                holder = CommonViewHolder.obtain(this.context, R.layout.item_receive_layout, position, convertView, parent);
                CircleImageView personr_img = holder.findView(R.id.activity_chat_receive_person_img, CircleImageView.class);
                TextView personr_text = holder.findView(R.id.activity_chat_receive_person_text, TextView.class);
                GifImageView personr_content_img = holder.findView(R.id.activity_chat_receive_person_content_img, GifImageView.class);
                TextView tv_receive_time = holder.findView(R.id.tv_receive_time, TextView.class);
                msg.getPartnerLogo();

                // The partner avatar loads only when the message carries a non-empty logo;
                // otherwise a recycled row's avatar view keeps the image it last showed.
                if (msg.getPartnerLogo() != null && !msg.getPartnerLogo().equals("")) {
                    ChatHelper.runOnMainThread(new LoadPartnerAvatarRunnable(this, msg, personr_img));
                }

                try {
                    if (ChatHelper.parseType(msg.getMsgContent()) == 0) {
                        personr_text.setVisibility(View.VISIBLE);
                        personr_content_img.setVisibility(View.GONE);
                        ChatHelper.showEmojiText(this.context, personr_text, ChatHelper.parseText(msg.getMsgContent()));
                    } else {
                        // Every parsed type other than 0, including 2, is shown here as an image
                        // loaded from the parsed text; received rows have no goods-card branch.
                        personr_text.setVisibility(View.GONE);
                        personr_content_img.setVisibility(View.VISIBLE);
                        Utils.loadimg(ChatHelper.parseText(msg.getMsgContent()), personr_content_img);
                        this.bindImageClick(personr_content_img, ChatHelper.parseText(msg.getMsgContent()), position);
                    }

                    tv_receive_time.setVisibility(View.VISIBLE);
                    if (position != 0) {
                        format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        date = format.parse(this.messages.get(position - 1).getMsgTime());
                        date2 = format.parse(msg.getMsgTime());
                        previousTime = date.getTime();
                        if ((date2.getTime() - previousTime) / 1000L > 300L) {
                            tv_receive_time.setText(Utils.formatContentForDisplay(msg.getMsgTime()));
                        } else {
                            // The received row is reused, so the time view is shown again
                            // before each bind and only hidden here.
                            tv_receive_time.setVisibility(View.GONE);
                        }
                    } else {
                        tv_receive_time.setText(Utils.formatContentForDisplay(msg.getMsgTime()));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
        }
        return holder.getItemView();
    }
}

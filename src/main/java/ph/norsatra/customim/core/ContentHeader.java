/*
 * Compound LinearLayout that inflates the chat content header layout into itself and exposes
 * setters for a time label, a product card (image, name, price) and two click targets. Binding
 * happens inside the constructor, so every other method can use the view fields as soon as the
 * object exists.
 */
package ph.norsatra.customim.core;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import ph.norsatra.R;
import ph.norsatra.customim.chat.ChatHelper;

public class ContentHeader extends LinearLayout {
    @Bind(R.id.activity_chat_content_time)
    TextView activityChatContentTime;
    @Bind(R.id.activity_chat_content_goods_img)
    RecyclerImageView activityChatContentGoodsImg;
    @Bind(R.id.activity_chat_content_goods_name)
    TextView activityChatContentGoodsName;
    @Bind(R.id.activity_chat_content_goods_price)
    TextView activityChatContentGoodsPrice;
    @Bind(R.id.activity_chat_content_goods_container)
    RelativeLayout activityChatContentGoodsContainer;
    @Bind(R.id.activity_chat_content_button)
    Button activity_chat_content_button;

    public ContentHeader(Context context) {
        this(context, null);
    }

    public ContentHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The two shorter constructors both delegate here, so inflation and binding run exactly once
     * per instance.
     */
    public ContentHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Passing this as root attaches the inflated children to the header itself.
        LayoutInflater.from(context).inflate(R.layout.content_hrader, this);
        // Must follow inflation, since binding finds the views among the children just added.
        ButterKnife.bind(this);
    }

    public void bindGoods(Context context, String pic, String name, String price) {
        ChatHelper.loadImage(context, pic, activityChatContentGoodsImg);
        activityChatContentGoodsName.setText(name);
        activityChatContentGoodsPrice.setText(price);
    }

    /**
     * The first listener goes to the product container, the second to the button.
     */
    public void setClickListeners(View.OnClickListener clickListener1, View.OnClickListener clickListener2) {
        activityChatContentGoodsContainer.setOnClickListener(clickListener1);
        activity_chat_content_button.setOnClickListener(clickListener2);
    }

    public void setContentTime(String time){
        activityChatContentTime.setText(time);
    }
}

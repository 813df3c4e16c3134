/*
 * Lists the user's chat conversations, one row per seller, each showing that seller's latest
 * message with its unread count. onCreate opens the per-user chat database named "DB_" plus the
 * username, then sets up the title bar, list and placeholder views. loadMessages rebuilds the list
 * from the database on every onResume and whenever a "refresh_msg_count" string arrives over
 * EventBus.
 */
package ph.norsatra.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.RelativeLayout;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import ph.norsatra.R;
import ph.norsatra.adapter.MessageListAdapter;
import ph.norsatra.application.AppContext;
import ph.norsatra.customim.bean.Msg;
import ph.norsatra.customim.bean.Seller;
import ph.norsatra.customim.chat.ChatDatabase;
import ph.norsatra.manager.AppConfig;
import ph.norsatra.utils.Utils;
import ph.norsatra.views.LoadingMoreRefreshListView;
import ph.norsatra.views.TopLayout;
import ph.norsatra.views.TopLayoutListener;

/**
 * 个人中心的消息
 * 
 */

@SuppressLint("NewApi")
public class MessageQueueActivity extends Activity implements TopLayoutListener {


    private View emptyView;
    LoadingMoreRefreshListView msgListView;
    List<Msg> msgList;
    
    private void initTopLayout() {
        TopLayout topLayout = (TopLayout) findViewById(R.id.toplayout_message_queue);
        topLayout.setTitle("My Messages");
        topLayout.setViewOnclickLisneter(this);
        msgListView = (LoadingMoreRefreshListView) findViewById(R.id.lv_msg);
        msgListView.setOnLoadingMoreListener(new MessageQueueCallbackAdapter(this));
        emptyView = findViewById(R.id.view_empty);

        emptyView.setBackgroundColor(Color.parseColor("#FFFFFFFF"));
        emptyView.setVisibility(View.GONE);

        showNoDataView();
    }
    
    /**
     * 加载消息队列
     */
    private void loadMessages() {
        
        // Sellers without an id or without a stored last message are skipped, so the list may be
        // shorter than the seller list; each kept message gets the seller's unread count before
        // display.
        List<Seller> mList = ChatDatabase.getAllSellers();
        msgList = new ArrayList<Msg>();
        if (mList == null || mList.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            for (int i = 0; i < mList.size(); i++) {
                String sellerId = mList.get(i).getSellid();
                int unread_count = mList.get(i).getNew_msg_num();
                if (sellerId != null && sellerId.length() != 0 
                        && ChatDatabase.getLastMsg(sellerId) != null) {
                    Msg msg = ChatDatabase.getLastMsg(sellerId);
                    msg.setMsg_num(unread_count);
                    msgList.add(msg);
                }
                // Re-evaluated after each seller, so the final visibility reflects whether any
                // message was collected; for example, three sellers with no stored messages leave
                // the empty view showing.
                if (msgList.size() == 0) {
                    emptyView.setVisibility(View.VISIBLE);
                } else {
                    emptyView.setVisibility(View.GONE);
                }
            }
            // A fresh adapter is built on each load; when the database returns no sellers this
            // step is skipped and the list keeps its previous adapter.
            MessageListAdapter mListAdapter = new MessageListAdapter(this, msgList);
            msgListView.setAdapter(mListAdapter);
            
            mListAdapter.notifyDataSetChanged();
        }
        msgListView.setOnItemClickListener(new MessageQueueItemClickListener(this));
    }
    
    /**
     * Both placeholder layouts start hidden; with a network connection only the no-message layout
     * appears, otherwise the empty view and the no-data layout are shown.
     */
    public void showNoDataView() {
        RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.rl_nodata);
        RelativeLayout message_num_layout = (RelativeLayout) findViewById(R.id.rl_no_message);

        relativeLayout.setVisibility(View.GONE);
        message_num_layout.setVisibility(View.GONE);

        relativeLayout.setOnClickListener(new MessageQueueEmptyClickListener(this));
        message_num_layout.setOnClickListener(new MessageQueueEmptyClickListener2(this));

        if (Utils.isNetworkConnected(this)) {
            message_num_layout.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
            relativeLayout.setVisibility(View.VISIBLE);
        }
    }
    
	@Override
	public void onTopLayoutClick(int id) {
		switch (id) {
		case R.id.bt_left:
			finish();
			break;
		default:
			break;
		}
	}
	
	@Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_queue);
        // Has to come before onResume, whose loadMessages call reads sellers and messages from
        // this database.
        ChatDatabase.initDatabase(AppContext.getInstance(), "DB_" + AppConfig.getUsername());
        initTopLayout();
		// Unregistered in onDestroy.
		EventBus.getDefault().register(this);
    }

	@Override
	protected void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}
	
	/**
	 * Reloads the list when another component posts "refresh_msg_count"; other strings are
	 * ignored.
	 */
	public void onEventMainThread(String message){
        if ("refresh_msg_count".equals(message)) {
            loadMessages();
        }
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		loadMessages(); 
	}
}

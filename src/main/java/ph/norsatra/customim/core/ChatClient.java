package ph.norsatra.customim.core;

import android.content.Context;

import org.jivesoftware.smack.Chat;
import org.jivesoftware.smack.ChatManager;
import org.jivesoftware.smack.ChatManagerListener;
import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.util.StringUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import de.greenrobot.event.EventBus;
import ph.norsatra.customim.bean.Msg;
import ph.norsatra.customim.bean.Seller;
import ph.norsatra.customim.chat.ChatDatabase;
import ph.norsatra.utils.AppConfig;

/**
 * The one XMPP connection of the app. Received messages are stored in ChatDatabase, counted as
 * unread on their seller, passed to the listener of their partner and announced with the
 * "refresh_msg_count" event.
 */
public class ChatClient implements ChatManagerListener, org.jivesoftware.smack.MessageListener {
    /**
     * Standard XMPP client port; the host comes from connect.
     */
    private static final int PORT = 5222;
    private static ChatClient instance;

    private XMPPConnection connection;
    /**
     * Keyed by (partner account + AppConfig.serverDomainSuffix), lower case, as ChatActivity.chatKey.
     */
    private Map<String, MessageListener> listeners = new ConcurrentHashMap<>();

    /**
     * Synchronized so that two threads cannot create two instances.
     */
    public static synchronized ChatClient getInstance() {
        if (instance == null) {
            instance = new ChatClient();
        }
        return instance;
    }

    /**
     * Connects to the chat server at host, replacing any earlier connection, and registers the
     * account in band; a refused registration (e.g. the account exists) is ignored.
     */
    public void connect(String host, String user, String password) throws XMPPException {
        if (connection != null) {
            // The earlier connection is closed first, so only one stays open.
            connection.disconnect();
        }
        ConnectionConfiguration config = new ConnectionConfiguration(host, PORT);
        config.setSecurityMode(ConnectionConfiguration.SecurityMode.disabled);
        connection = new XMPPConnection(config);
        connection.connect();
        try {
            connection.getAccountManager().createAccount(user, password);
        } catch (XMPPException e) {
            // already registered
        }
    }

    /**
     * Logs in on the connection made by connect and starts receiving messages.
     */
    public void login(Context context, String user, String password) throws XMPPException {
        // connect must have run first; with no connection this throws NullPointerException.
        connection.login(user, password);
        // chatCreated then adds this as the message listener of each new chat, local or incoming.
        connection.getChatManager().addChatListener(this);
    }

    public boolean isConnected() {
        return connection != null && connection.isAuthenticated();
    }

    public ChatManager getChatManager() {
        return connection.getChatManager();
    }

    public void addMessageListener(String account, MessageListener listener) {
        listeners.put(key(account), listener);
    }

    /**
     * Takes a key already built with key(), not an account, unlike addMessageListener.
     */
    public void removeChat(String key) {
        listeners.remove(key);
    }

    private static String key(String account) {
        // Lower-cased so the lookup ignores letter case in the sender address.
        return (account + AppConfig.getInstance().serverDomainSuffix).toLowerCase();
    }

    @Override
    public void chatCreated(Chat chat, boolean createdLocally) {
        chat.addMessageListener(this);
    }

    @Override
    public void processMessage(Chat chat, Message message) {
        // Skips packets with no body and error replies.
        if (message.getBody() == null || message.getType() == Message.Type.error) {
            return;
        }
        // The node of the sender's address is the account with "@" as "+40" and " " as "-40".
        String account = StringUtils.parseName(message.getFrom()).replace("+40", "@").replace("-40", " ");
        Seller seller = ChatDatabase.getSellerById(account);
        if (seller == null) {
            // An unknown sender gets a blank seller record to hold its unread count.
            seller = Seller.createSeller(account, "", "", "", "", "", "", "");
        }
        Msg msg = Msg.createMsg(1, account, message.getBody());
        msg.setPartnerLogo(seller.getPartnerlogo());
        // Stored before the listener and the event run, so both find it in the database.
        ChatDatabase.saveMsg(msg);
        // Counted as unread even when a listener is open for this partner.
        seller.setNew_msg_num(seller.getNew_msg_num() + 1);
        ChatDatabase.saveSeller(seller);
        MessageListener listener = listeners.get(key(account));
        if (listener != null) {
            listener.onMessage(msg);
        }
        // Posted for every message, whether or not a listener took it.
        EventBus.getDefault().post("refresh_msg_count");
    }
}

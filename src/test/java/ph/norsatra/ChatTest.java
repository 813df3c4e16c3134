/*
 * Tests chatting with the product's seller over a local XMPP server run by prosody, and the
 * message list that counts unread messages. Before the class runs, prosody is started if nothing
 * listens on port 5222, and a seller account logs in with Smack; the connection and a collector of
 * its Message packets sit in static fields that every test shares. buyerAtHome signs a buyer in
 * and waits for the app's ChatClient to connect, then empties the collector. Tests act on the chat
 * screens while the seller side reads JSON message bodies through sellerReceives and replies
 * through sellerSends with bodies built by ChatHelper.
 */
package ph.norsatra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.Socket;
import java.net.URL;
import java.nio.file.Files;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.PacketCollector;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.filter.PacketTypeFilter;
import org.jivesoftware.smack.packet.Message;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import ph.norsatra.activity.CompressPicPreviewActivity;
import ph.norsatra.activity.GoodsDetailsActivity;
import ph.norsatra.activity.LoginActivity;
import ph.norsatra.activity.MainActivity;
import ph.norsatra.activity.MessageQueueActivity;
import ph.norsatra.customim.chat.ChatHelper;
import ph.norsatra.customim.core.BigImgActivity;
import ph.norsatra.customim.core.ChatClient;
import ph.norsatra.customim.im.ChatActivity;
import ph.norsatra.manager.AppConfig;

/** Jobs 53-54: chat with a seller over the local XMPP server (prosody) and the message list. */
public class ChatTest extends AppTest {
    /**
     * Set only when this class started prosody; it stays null when a server was already listening.
     */
    static Process prosody;
    /**
     * Made once per JVM and kept for every later test; the null check in startXmppServer guards
     * it.
     */
    static XMPPConnection seller;
    /**
     * Collects every Message packet sent to the seller from login on; buyerAtHome drains it so
     * each test reads only its own messages.
     */
    static PacketCollector sellerInbox;

    /** Starts prosody with the project's config unless port 5222 already listens; it lives as long as the JVM. */
    public static void startProsody() throws Exception {
        if (!listening()) {
            // A fresh temporary directory holds this run's data and prosody.log, with stdout and
            // stderr merged into the log.
            File data = Files.createTempDirectory("prosody").toFile();
            ProcessBuilder pb = new ProcessBuilder("prosody", "--config",
                    new File("stubs/xmpp/prosody.cfg.lua").getAbsolutePath()).redirectErrorStream(true)
                    .redirectOutput(new File(data, "prosody.log"));
            pb.environment().put("PROSODY_DATA", data.getPath());
            prosody = pb.start();
            // The shutdown hook stops prosody when the JVM exits.
            Runtime.getRuntime().addShutdownHook(new Thread(() -> prosody.destroy()));
            // Polls up to 100 times at 100 ms, about ten seconds, then goes on even if nothing
            // listens, in which case seller.connect() fails.
            for (int i = 0; i < 100 && !listening(); i++) Thread.sleep(100);
        }
    }

    /** The seller of the products ("Norsatra Mall") logs in to the chat server with plain Smack. */
    @BeforeClass
    public static void startXmppServer() throws Exception {
        startProsody();
        if (seller == null) {
            ConnectionConfiguration config = new ConnectionConfiguration("localhost", 5222);
            // Plain connection with TLS turned off for the local server.
            config.setSecurityMode(ConnectionConfiguration.SecurityMode.disabled);
            seller = new XMPPConnection(config);
            seller.connect();
            try {
                seller.getAccountManager().createAccount("norsatra-40mall", "seller-pw");
            } catch (XMPPException e) {
                // registered by an earlier run
            }
            seller.login("norsatra-40mall", "seller-pw");
            // Created after login so it only sees messages delivered to the logged-in seller.
            sellerInbox = seller.createPacketCollector(new PacketTypeFilter(Message.class));
        }
    }

    static boolean listening() {
        // A successful TCP connect means a server is up; the socket is closed at once by the try
        // block.
        try (Socket s = new Socket("127.0.0.1", 5222)) {
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** Signs the buyer in and opens the home screen, which logs the buyer in to the chat server. */
    static ActivityController<MainActivity> buyerAtHome(String email) throws Exception {
        signIn(email, "secret1");
        // Drops the connection of an earlier test, so the wait below sees this buyer's.
        dropChatConnection();
        // setup() runs create, start and resume, which is what makes the app connect to the chat
        // server.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> ChatClient.getInstance().isConnected());
        while (sellerInbox.pollResult() != null) ;
        return main;
    }

    static void dropChatConnection() throws Exception {
        // The connection field is private, so it is read by reflection and disconnected only when
        // one exists.
        java.lang.reflect.Field f = ChatClient.class.getDeclaredField("connection");
        f.setAccessible(true);
        if (f.get(ChatClient.getInstance()) != null) ((XMPPConnection) f.get(ChatClient.getInstance())).disconnect();
    }

    static JSONObject sellerReceives() throws Exception {
        // Waits up to ten seconds; if no message comes, m is null and the next line throws.
        Message m = (Message) sellerInbox.nextResult(10000);
        // The body is the app's JSON message; the sender's address is added to it as "from".
        return new JSONObject(m.getBody()).put("from", m.getFrom());
    }

    static void sellerSends(String email, int type, String text) throws Exception {
        // The buyer's chat address is the e-mail with "@" replaced by "+40" at localhost, so
        // name@domain becomes name+40domain@localhost.
        seller.getChatManager().createChat(email.replace("@", "+40") + "@localhost", null)
                .sendMessage(ChatHelper.buildMessage(type, text, ChatHelper.currentTime()));
    }

    static ChatActivity openChatFromProduct(GoodsDetailsActivity details) {
        // The seller name loads asynchronously; the chat button is clicked only after it shows.
        waitFor(() -> "Norsatra Mall".equals(((TextView) details.findViewById(R.id.tv_partner)).getText().toString()));
        details.findViewById(R.id.btn_chat).performClick();
        return launch(shadowOf(details).getNextStartedActivity());
    }

    /** Clicks like a user: ButterKnife's listener takes the next click only after the main loop turns. */
    static void click(View view) {
        view.performClick();
        // Running the pending main-loop tasks lets the next click be taken.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    static ListView rows(Activity chat) {
        return (ListView) chat.findViewById(R.id.activity_chat_content_list);
    }

    static String rowText(ListView list, int i) {
        // Builds the row fresh from the adapter rather than reading the on-screen view, and
        // returns its texts as a list string such as "[a, b]".
        return visibleTexts(list.getAdapter().getView(i, null, list)).toString();
    }

    @Test
    public void chatWithSellerSendsTextEmojiAndPhotoAndKeepsThem() throws Exception {
        buyerAtHome("chat53@test.ph");
        AppConfig.setProductId("101");
        ChatActivity chat = openChatFromProduct(Robolectric.buildActivity(GoodsDetailsActivity.class).setup().get());
        // The chat screen shows both the seller's name and the product's name.
        assertTrue(visibleTexts(chat.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("Norsatra Mall", "Cotton Shirt")));

        // Empty text is refused; text with an emoji from the panel goes to the seller.
        EditText edit = (EditText) chat.findViewById(R.id.activity_chat_text_edit);
        // Whitespace-only text is refused with a toast.
        edit.setText(" ");
        click(chat.findViewById(R.id.activity_chat_text_edit_send));
        waitFor(() -> "Please input text.".equals(ShadowToast.getTextOfLatestToast()));
        edit.setText("Is it in stock? ");
        click(chat.findViewById(R.id.activity_chat_bottom_expression));
        GridView emojis = (GridView) chat.findViewById(R.id.activity_chat_expression);
        // The emoji is picked by its position in ChatHelper.emojiNames and lands in the text as
        // the [smile] token.
        emojis.performItemClick(null, ChatHelper.emojiNames.indexOf("smile"), 0);
        // A second click on the emoji button hides the panel again.
        click(chat.findViewById(R.id.activity_chat_bottom_expression));
        assertEquals(View.GONE, emojis.getVisibility());
        click(chat.findViewById(R.id.activity_chat_text_edit_send));
        JSONObject got = sellerReceives();
        // Type 0 is a text message; the sender address starts with the buyer's chat address, with
        // a resource possibly following.
        assertEquals(0, got.getInt("type"));
        assertEquals("Is it in stock? [smile]", got.getString("text"));
        assertTrue(got.getString("from").startsWith("chat53+40test.ph@localhost"));

        // The seller's reply shows.
        sellerSends("chat53@test.ph", 0, "Yes, 20 left [ok]");
        // Two rows: the buyer's message and the seller's reply.
        waitFor(() -> rows(chat).getAdapter().getCount() == 2);
        assertTrue(rowText(rows(chat), 1).contains("Yes, 20 left [ok]"));

        // A photo: camera -> compress preview -> upload to the stand-in -> the URL goes to the seller.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        click(chat.findViewById(R.id.rl_takepic));
        Intent camera = shadowOf(chat).getNextStartedActivity();
        assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The camera result carries no data, so the photo is written to CAMERA_DIR/temp.jpg before
        // the result is delivered.
        new File(ph.norsatra.utils.AppConfig.CAMERA_DIR).mkdirs();
        FileOutputStream out = new FileOutputStream(new File(ph.norsatra.utils.AppConfig.CAMERA_DIR, "temp.jpg"));
        Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        shadowOf(chat).receiveResult(camera, Activity.RESULT_OK, null);
        Intent previewIntent = shadowOf(chat).getNextStartedActivity();
        assertEquals(CompressPicPreviewActivity.class.getName(), previewIntent.getComponent().getClassName());
        CompressPicPreviewActivity preview = launch(previewIntent);
        // btn_right turns the picture and btn_crop_y confirms it.
        preview.findViewById(R.id.btn_right).performClick();
        preview.findViewById(R.id.btn_crop_y).performClick();
        // The saved photo is the one turned on the preview: 64x48 becomes upright.
        byte[] saved = shadowOf(preview).getResultIntent().getByteArrayExtra("bitmap");
        Bitmap turned = BitmapFactory.decodeByteArray(saved, 0, saved.length);
        assertTrue(turned.getHeight() > turned.getWidth());
        shadowOf(chat).receiveResult(previewIntent, shadowOf(preview).getResultCode(), shadowOf(preview).getResultIntent());
        // The photo becomes the third row once sent.
        waitFor(() -> rows(chat).getAdapter().getCount() == 3);
        got = sellerReceives();
        // Type 1 is a photo message whose text is the uploaded image URL, which must answer with
        // HTTP 200.
        assertEquals(1, got.getInt("type"));
        HttpURLConnection image = (HttpURLConnection) new URL(got.getString("text")).openConnection();
        assertEquals(200, image.getResponseCode());

        // The photo opens in the big-image view.
        View photo = rows(chat).getAdapter().getView(2, null, rows(chat)).findViewById(R.id.activity_chat_send_person_content_img);
        photo.performClick();
        Intent big = shadowOf(chat).getNextStartedActivity();
        assertEquals(got.getString("text"), big.getStringExtra("imgUrl"));
        assertTrue(!launch(big).isFinishing());

        // Reopening the chat shows the kept messages.
        click(chat.findViewById(R.id.activity_chat_back));
        // Relaunching the same intent must read back the three kept messages in their order.
        ChatActivity again = launch(chat.getIntent());
        waitFor(() -> rows(again).getAdapter() != null && rows(again).getAdapter().getCount() == 3);
        assertTrue(rowText(rows(again), 0).contains("Is it in stock? [smile]"));
        assertEquals(BigImgActivity.class.getName(), big.getComponent().getClassName());

        // A photo whose message can't go out is not shown as sent.
        dropChatConnection();
        click(again.findViewById(R.id.rl_takepic));
        // The camera intent is answered directly, reusing the temp.jpg already written.
        shadowOf(again).receiveResult(shadowOf(again).getNextStartedActivity(), Activity.RESULT_OK, null);
        previewIntent = shadowOf(again).getNextStartedActivity();
        CompressPicPreviewActivity unsent = launch(previewIntent);
        unsent.findViewById(R.id.btn_crop_y).performClick();
        shadowOf(again).receiveResult(previewIntent, shadowOf(unsent).getResultCode(), shadowOf(unsent).getResultIntent());
        AccountTest.waitForToast("Message could not be sent.");
        assertEquals(3, rows(again).getAdapter().getCount());
    }

    @Test
    public void chatNeedsLoginAndAChatConnection() throws Exception {
        // Without a session the chat button leads to the login screen instead of the chat.
        AppConfig.setIsLogin(false);
        AppConfig.setProductId("101");
        GoodsDetailsActivity details = Robolectric.buildActivity(GoodsDetailsActivity.class).setup().get();
        waitFor(() -> "Norsatra Mall".equals(((TextView) details.findViewById(R.id.tv_partner)).getText().toString()));
        details.findViewById(R.id.btn_chat).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(details).getNextStartedActivity().getComponent().getClassName());

        // Logged in but without a chat connection: the chat sends the buyer to log in again.
        signIn("chat53b@test.ph", "secret1");
        // Signed in but with the chat connection dropped, the chat screen shows the toast, starts
        // the login screen and finishes itself.
        dropChatConnection();
        details.findViewById(R.id.btn_chat).performClick();
        ChatActivity chat = launch(shadowOf(details).getNextStartedActivity());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Your account is currently logged in another device"));
        assertEquals(LoginActivity.class.getName(), shadowOf(chat).getNextStartedActivity().getComponent().getClassName());
        assertTrue(chat.isFinishing());
    }

    @Test
    public void messageListShowsUnreadConversationsAndOpensTheChat() throws Exception {
        ActivityController<MainActivity> home = buyerAtHome("chat54@test.ph");
        MainActivity main = home.get();
        AppConfig.setProductId("101");
        GoodsDetailsActivity details = Robolectric.buildActivity(GoodsDetailsActivity.class).setup().get();
        waitFor(() -> "Norsatra Mall".equals(((TextView) details.findViewById(R.id.tv_partner)).getText().toString()));
        details.findViewById(R.id.btn_chat).performClick();
        // The chat is opened and fully destroyed, so the seller's two messages arrive while no
        // chat screen is open.
        ActivityController<ChatActivity> first = Robolectric.buildActivity(ChatActivity.class, shadowOf(details).getNextStartedActivity()).setup();
        click(first.get().findViewById(R.id.activity_chat_back));
        first.pause().stop().destroy();
        sellerSends("chat54@test.ph", 0, "Hello from the mall");
        sellerSends("chat54@test.ph", 0, "Free shipping today");
        TextView badge = (TextView) main.findViewById(R.id.home_tv_msg_count);
        // The home badge must show 2 unread messages.
        waitFor(() -> badge.getVisibility() == View.VISIBLE && "2".equals(badge.getText().toString()));

        main.findViewById(R.id.iv_msg).performClick();
        MessageQueueActivity queue = launch(shadowOf(main).getNextStartedActivity());
        ListView list = (ListView) queue.findViewById(R.id.lv_msg);
        // The list holds one conversation once footer rows are left out.
        assertEquals(1, list.getCount() - list.getFooterViewsCount());
        String row = visibleTexts(list.getAdapter().getView(0, null, list)).toString();
        // The row shows the seller's name in lower case with the last message, and ends with the
        // unread count 2.
        assertTrue(row, row.contains("norsatra mall, Free shipping today") && row.endsWith(", 2]"));

        list.performItemClick(null, 0, 0);
        Intent open = shadowOf(queue).getNextStartedActivity();
        // Clicking the row opens the chat with that partner name, which shows both messages.
        assertEquals("norsatra mall", open.getStringExtra("partnerName"));
        ChatActivity chat = launch(open);
        waitFor(() -> rows(chat).getAdapter() != null && rows(chat).getAdapter().getCount() == 2);
        // Pausing and resuming the home screen refreshes the badge, which is hidden once the
        // messages have been read.
        home.pause().resume();
        assertEquals(View.GONE, badge.getVisibility());
    }
}

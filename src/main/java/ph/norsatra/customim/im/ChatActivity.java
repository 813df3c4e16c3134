/*
 * Runs a chat screen with one partner, whose name, goods details and logo arrive as intent extras.
 * onCreate opens the per-user chat database and binds the views, then initChatSession saves a
 * seller record, checks the shared ChatClient connection and sets up the input panel and the
 * optional goods header. Incoming messages reach onMessage and outgoing text leaves through
 * onViewClicked, and refreshMessageList shows the shared messages list through an adapter it
 * creates on first use. Images travel from the picker or the camera, through compression and, for
 * camera shots, a preview screen, to uploadImage, whose callback sends the returned URL as a
 * message. onActivityResult tells these steps apart by request codes 0, 1 and 2.
 */
package ph.norsatra.customim.im;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelector;

import org.jivesoftware.smack.Chat;
import org.jivesoftware.smack.ChatManager;
import org.jivesoftware.smack.RosterListener;
import org.jivesoftware.smack.packet.Presence;

import ph.norsatra.R;
import ph.norsatra.activity.CompressPicPreviewActivity;
import ph.norsatra.activity.LoginActivity;
import ph.norsatra.application.AppContext;
import ph.norsatra.customim.bean.Msg;
import ph.norsatra.customim.bean.Seller;
import ph.norsatra.customim.core.ChatClient;
import ph.norsatra.customim.core.ContentHeader;
import ph.norsatra.customim.core.MessageListener;
import ph.norsatra.customim.core.MultiEditView;
import ph.norsatra.customim.chat.ChatDatabase;
import ph.norsatra.customim.chat.ChatHelper;
import ph.norsatra.customim.chat.FormPart;
import ph.norsatra.customim.chat.NetClient;
import ph.norsatra.utils.AppConfig;
import ph.norsatra.utils.CompressConfig;
import ph.norsatra.utils.ImageCompressor;
import ph.norsatra.utils.ImageUtils;
import ph.norsatra.utils.MoneyFormat;
import ph.norsatra.utils.ToastUtils;
import ph.norsatra.utils.Utils;

public class ChatActivity extends Activity implements RosterListener, MessageListener {


    private static int compressWidth = 540;//压缩图片尺寸
    private static int compressHeight = 960;
    /**
     * Starts from the edit field's trimmed text in initInputViews and is emptied after each
     * successful text send.
     */
    StringBuilder textBuffer;
    ChatManager chatManager;
    Chat chat;

    private InputMethodManager inputMethodManager;
    ChatClient connectionManager;
    private ImageUtils photoHelper;


    private String savedFilePath;
    private String partnerId;
    private String chatKey;
    private boolean takingPhoto;
    private MsgAdapter messageAdapter;
    private Seller seller;
    private ArrayList<String> selectedImages;
    private File tempFile;
    private String partnerName;
    private File cacheDir;
    private File photoFile;
    private ArrayList<String> uploadQueue;
    /**
     * The message list the adapter shows. onMessage and AppendImageMsgTask append to it, and
     * refreshMessageList must follow so the view catches up.
     */
    List<Msg> messages = new ArrayList<>();
    String partnerLogo;
    String goodsName;
    String goodsPicUrl;
    String goodsPrice;
    String partnerAccount;
    String productUrl;
    String goodId;
    /**
     * While false, the send button opens the add_view panel instead of sending the typed text.
     */
    boolean textMode = false;
    String pendingText;


    @Bind(R.id.activity_chat_title_name)
    TextView activityChatTitleName;
    @Bind(R.id.activity_chat_content_list)
    ListView activityChatContentList;
    @Bind(R.id.activity_chat_text_edit)
    MultiEditView activityChatTextEdit;
    @Bind(R.id.activity_chat_expression)
    GridView activityChatExpression;
    @Bind(R.id.add_view)
    View add_view;
    @Bind(R.id.rl_takepic)
    RelativeLayout rl_takepic;
    @Bind(R.id.rl_choose_pic_from_library)
    RelativeLayout rl_choose_pic_from_library;
    @Bind(R.id.contentheader)
    ContentHeader contentheader;
    @Bind(R.id.activity_chat_text_edit_send)
    Button activity_chat_text_edit_send;

    /**
     * cacheDir is fixed here to AppConfig.CAMERA_DIR, and every temporary and compressed image
     * file below is created inside it.
     */
    public ChatActivity() {

        cacheDir = new File(AppConfig.CAMERA_DIR);
        uploadQueue = new ArrayList<>();
    }

    @Override
    public void onConfigurationChanged(Configuration paramConfiguration) {
        super.onConfigurationChanged(paramConfiguration);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A saved bundle exists only when the activity is being recreated; tempFile is read back
        // from it under key_temp_file.
        if (savedInstanceState != null) {
            tempFile = (File) savedInstanceState.getSerializable("key_temp_file");
        }

        Intent intent = getIntent();
        goodId = intent.getStringExtra("good_id");
        partnerName = intent.getStringExtra("partnerName");
        goodsName = intent.getStringExtra("goodsname");
        goodsPicUrl = intent.getStringExtra("goodpic");
        goodsPrice = intent.getStringExtra("goodsprice");
        partnerLogo = intent.getStringExtra("partnerLogo");
        productUrl = intent.getStringExtra("productUrl");
        // The partnerName extra is required, since a missing one throws here. Each '@' becomes
        // '+40' and each space '-40', so 'ann@shop x' becomes 'ann+40shop-40x'.
        partnerId = partnerName.replace("@", "+40");
        partnerId = partnerId.replace(" ", "-40");

        // The key is the partner name plus the server domain suffix, lower-cased. onDestroy
        // removes the chat from ChatClient under this key, so both places must build it the same
        // way.
        chatKey = (partnerName + AppConfig.getInstance().serverDomainSuffix).toLowerCase();

        // The database is named DB_ followed by the logged-in username. It must be open before
        // initChatSession saves the seller.
        ChatDatabase.initDatabase(AppContext.getInstance(),
                "DB_" + ph.norsatra.manager.AppConfig.getUsername());
        setContentView(R.layout.activity_chart);
        // Views must be bound before initChatSession, which writes to the title, the header and
        // the edit field.
        ButterKnife.bind(this);
        photoHelper = new ImageUtils();

        initChatSession();


    }

    /**
     * Stores the seller with its unread count reset to 0, then connects and sets up input.
     * goodsName must be non-null: an empty name hides the goods header, and any other value fills
     * it and shows it.
     */
    private void initChatSession() {
        partnerAccount = partnerName.toLowerCase();
        seller = Seller.createSeller(
                partnerAccount,
                goodsName,
                goodsPicUrl,
                goodsPrice, ph.norsatra.manager.AppConfig.getProductId(), partnerLogo, productUrl, goodId);
        seller.setNew_msg_num(0);
        ChatDatabase.saveSeller(seller);
        connectChat();
        initInputViews();
        activityChatTitleName.setText(partnerName);

        if (!goodsName.equals("")) {
            initContentHeader();
            contentheader.setVisibility(View.VISIBLE);
        } else {
            contentheader.setVisibility(View.GONE);
        }

    }

    private void connectChat() {
        // Shows a dialog and asks the shared ChatClient whether it is connected. If it is, the
        // dialog goes to InitChatRunnable on the main thread. If not, the user is told to log in
        // again, LoginActivity starts and this screen finishes.
        final Dialog loadingDialog = new AlertDialog.Builder(this,
                AlertDialog.THEME_DEVICE_DEFAULT_DARK).setMessage(
                "Connecting...").create();
        loadingDialog.show();
        connectionManager = ChatClient.getInstance();
        boolean connected = connectionManager.isConnected();

        if (connected) {
            ChatHelper.runOnMainThread(new InitChatRunnable(this, loadingDialog));
        } else {
            ToastUtils.showToastLong("Your account is currently " +
                    "logged in another device, please re-log-in to continue " +
                    "chatting.");
            Intent intent = new Intent(ChatActivity.this,
                    LoginActivity.class);
            startActivity(intent);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops this partner's chat from the shared client, using the key built in onCreate.
        ChatClient.getInstance().removeChat(chatKey);
    }

    /***********************************************************************
     * UI
     **********************************************************************/
    private void initInputViews() {
        // Starts with the keyboard hidden, then hooks emoji taps, edit-field clicks, focus changes
        // and text changes to this package's listener classes, each given this activity.
        inputMethodManager = (InputMethodManager)
                getSystemService(INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(getWindow()
                .getDecorView().getWindowToken(), 0);
        textBuffer = new StringBuilder(activityChatTextEdit.getText()
                .toString().trim());

        activityChatExpression
                .setOnItemClickListener(new ExpressionItemClickListener(this));

        activityChatTextEdit.setOnClickListener(new HidePanelClickListener(this));

        activityChatTextEdit.setOnFocusChangeListener(new EditFocusChangeListener(this));

        activityChatTextEdit.addTextChangedListener(new InputTextWatcher(this));
    }

    private void initContentHeader() {
        contentheader.bindGoods(this, goodsPicUrl, goodsName, MoneyFormat.formatPeso(goodsPrice));
        contentheader.setClickListeners(new GoodsDetailsClickListener(this), new GoodsShareClickListener(this));

    }

    /**
     * Creates the adapter over messages on the first call and only notifies it after that, so the
     * same list object must be kept. It touches views, so it has to run on the main thread.
     */
    final void refreshMessageList() {
        if (messageAdapter == null) {
            messageAdapter = new MsgAdapter(this, messages);
            activityChatContentList.setAdapter(messageAdapter);
        } else {
            messageAdapter.notifyDataSetChanged();
        }

        // Selecting position messages.size() scrolls the list to its end after each change.
        activityChatContentList.setSelection(messages.size());
    }

    /**
     * The preview screen's result comes back to onActivityResult under request code 2.
     */
    public void openPicPreview(Uri uri) {
        Intent intent = new Intent(ChatActivity.this,
                CompressPicPreviewActivity.class);
        intent.setDataAndType(uri, "image/*");
        startActivityForResult(intent, 2);
    }

    /***********************************************************************
     * MessageListener
     **********************************************************************/
    @Override
    public void onMessage(Msg message) {
        message.setPartnerLogo(partnerLogo);
        messages.add(message);
        ChatHelper.runOnMainThread(new RefreshMessagesRunnable(this));
    }

    /**
     * The roster callbacks are empty, so presence and roster changes have no effect on this
     * screen.
     */
    @Override
    public void presenceChanged(Presence presence) {

    }

    @Override
    public void entriesAdded(Collection<String> addr) {

    }

    @Override
    public void entriesUpdated(Collection<String> addr) {

    }

    @Override
    public void entriesDeleted(Collection<String> addr) {

    }

    /**
     * Request code 0 is the image picker, 1 the camera and 2 the preview screen. Errors in each
     * branch are caught and only printed, so a failed step sends nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        File file = new File(cacheDir, "Chat_send_compress.jpg");
        switch (requestCode) {
            case 0:

                try {
                    // A pick that returns no data ends in the catch below, so nothing is uploaded.
                    List<String> list = data.getStringArrayListExtra("select_result");
                    String str = list.get(0);
                    File loadFile = new File(str);
                    File file1 = new File(cacheDir, ChatHelper.currentTime() + "temp.jpg");
                    // The first picked image is compressed at quality 50 into a time-stamped copy
                    // in cacheDir, such as <time>temp.jpg, and the path that compressImage returns
                    // is what gets uploaded.
                    String compressedPath = Utils.compressImage(loadFile.getPath(), file1.getPath(), 50);//压缩图片
                    uploadImage(new File(compressedPath));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 1:
                // A cancelled shot is skipped. On success the camera has written
                // cacheDir/temp.jpg, the same file that onViewClicked passed as EXTRA_OUTPUT.
                if (resultCode != RESULT_OK) {
                    break;
                }

                try {
                    File takenFile = new File(cacheDir, "temp.jpg");
                    Uri uri = Uri.fromFile(takenFile);
                    openPicPreview(uri);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 2://接收预览后结果
                try {
                    // Only a returned intent is handled; its bitmap bytes are saved and uploaded
                    // by saveTakenPhoto.
                    if (data != null) {
                        saveTakenPhoto(data);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Decodes the bitmap extra, writes it to takepic.jpg, shrinks that file to fit 500 by 500 with
     * ImageCompressor, writes the result to compress_takepic.jpg and uploads it. A missing extra
     * throws at bis.length, and onActivityResult catches that.
     */
    private void saveTakenPhoto(Intent data) {
        byte[] bis = data.getByteArrayExtra("bitmap");
        Bitmap bitmap = BitmapFactory.decodeByteArray(bis, 0, bis.length);
        // If decoding fails, nothing is written and photoFile keeps its previous value for the
        // compression step.
        if (bitmap != null) {
            photoFile = new File(cacheDir, "takepic.jpg");
            try {
                FileOutputStream out = new FileOutputStream(photoFile);
                // PNG output is lossless, so Android ignores the quality value 90 here.
                bitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
                try {
                    out.flush();
                    out.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        ImageCompressor compressor = new ImageCompressor();
        CompressConfig config = new CompressConfig();
        config.uri = Uri.fromFile(photoFile);
        config.maxWidth = 500;
        config.maxHeight = 500;
        Bitmap compBitmap = compressor.compressImage(ChatActivity.this, config);

        // photoFile now points at the compressed copy, so the upload below sends that file rather
        // than takepic.jpg.
        photoFile = new File(cacheDir, "compress_takepic.jpg");

        try {
            FileOutputStream out = new FileOutputStream(photoFile);
            compBitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
            try {
                out.flush();
                out.close();
            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if (false) throw (IOException) null;
            uploadImage(photoFile);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the file through NetClient as the multipart field 'file', plus a form part of the same
     * name that carries the local path. UploadImageCallback then sends the returned URL as a chat
     * message.
     */
    private void uploadImage(File imageFile) {
        // The chat.upload.url system property overrides the endpoint; without it, the built-in
        // default is used.
        String uploadUrl = System.getProperty("chat.upload.url", "https://im.chatshop.example/im/upload/uploadFile");
        NetClient.upload(
                uploadUrl, new UploadImageCallback(this), imageFile, "file",
                new FormPart("file", imageFile.getPath()
                        .toString()));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only savedFilePath survives recreation through this bundle, under the key filePath.
        outState.putString("filePath", savedFilePath);
    }


    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // A value that is already set is kept; the bundle is read only when savedFilePath is empty
        // or null.
        if (TextUtils.isEmpty(savedFilePath)) {
            savedFilePath = savedInstanceState.getString("filePath");
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A Back press is consumed: it closes the emoji grid, the add_view panel and the keyboard,
        // then returns true so the screen stays open. Leaving goes through the back view in
        // onViewClicked, and all other keys get the default handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN
                && KeyEvent.KEYCODE_BACK == keyCode) {
            activityChatExpression.setVisibility(View.GONE);
            add_view.setVisibility(View.GONE);
            inputMethodManager.hideSoftInputFromWindow(
                    activityChatTextEdit.getWindowToken(), 0);
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @OnClick({R.id.activity_chat_back, R.id.activity_chat_bottom_expression,
            R.id.activity_chat_bottom_picture, R.id.activity_chat_text_edit_send,
            R.id.rl_takepic, R.id.rl_choose_pic_from_library, R.id.add_view})
    public void onViewClicked(View view) {
        Intent intent;
        File file;
        Uri uri;
        // This is the one handler for every bound click, reached through the ViewBinder's
        // listeners.
        switch (view.getId()) {
            case R.id.activity_chat_text_edit_send:
                // Outside text mode, the send button only hides the emoji grid and the keyboard
                // and shows add_view.
                if (!textMode) {
                    activityChatExpression.setVisibility(View.GONE);
                    add_view.setVisibility(View.VISIBLE);
                    inputMethodManager.hideSoftInputFromWindow(
                            activityChatTextEdit.getWindowToken(), 0);
                    break;
                }

                String text = activityChatTextEdit.getText().toString().trim();
                // Text that is empty after trimming gets a toast and is not sent.
                if (TextUtils.isEmpty(text)) {

                    ChatHelper.showToast(ChatActivity.this, "Please input text.");
                } else {

                    // The field is cleared before sending; if the send fails, the typed text is
                    // put back.
                    activityChatTextEdit.setText("");

                    // Type 0 marks a text message; image messages are built with type 1.
                    int entype = 0;


                    try {
                        chat.sendMessage(ChatHelper.buildMessage(entype, text, ChatHelper.currentTime()));
                    } catch (Exception e) {
                        e.printStackTrace();
                        activityChatTextEdit.setText(text);
                        ChatHelper.showToast(ChatActivity.this, "Message could not be sent.");
                        break;
                    }


                    // After a successful send the buffer is emptied and the sent text goes to
                    // SendTextRunnable on the main thread.
                    textBuffer.delete(0, textBuffer.length());
                    ChatHelper.runOnMainThread(new SendTextRunnable(this, text));
                }
                break;
            case R.id.activity_chat_back:
                // Leaving resets the seller's unread count to 0 and saves it before the screen
                // finishes.
                seller.setNew_msg_num(0);
                ChatDatabase.saveSeller(seller);
                finish();
                break;
            case R.id.activity_chat_bottom_expression:

                // Visibility is read before both panels are hidden, so each tap toggles the grid:
                // shown becomes hidden, and hidden becomes shown with the keyboard closed. A new
                // adapter over ChatHelper.emojiIds is set on every tap.
                boolean emojiShown = activityChatExpression.getVisibility() == View.VISIBLE;
                add_view.setVisibility(View.GONE);
                activityChatExpression.setVisibility(View.GONE);

                ExpressionAdapter adapter = new ExpressionAdapter(ChatActivity.this,
                        ChatHelper.emojiIds);
                activityChatExpression.setAdapter(adapter);

                if (emojiShown) {
                    activityChatExpression.setVisibility(View.GONE);
                } else {
                    activityChatExpression.setVisibility(View.VISIBLE);
                    inputMethodManager.hideSoftInputFromWindow(
                            activityChatTextEdit.getWindowToken(), 0);
                }
                break;
            case R.id.activity_chat_bottom_picture:

                // The picker shows a camera tile, allows one image with selectedImages
                // preselected, and returns under request code 0.
                MultiImageSelector selector = MultiImageSelector.create();
                selector.showCamera(true);
                selector.count(1);
                selector.origin(selectedImages);
                selector.start(this, 0);
                break;


            case R.id.rl_takepic:

                // Permissions are checked in the order camera, write storage, read storage, and
                // each tap requests only the first missing one, with code 222. The camera starts
                // only on a tap when all three are already granted.
                takingPhoto = true;

                if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED)
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 222);
                else if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 222);
                else if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 222);
                else {
                    intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // Below API 24 a file URI is passed. From 24 on, another app may not be handed
                    // a file URI, so a FileProvider content URI with read access is used instead.
                    // Both point at cacheDir/temp.jpg, which case 1 later reads.
                    if (Build.VERSION.SDK_INT < 24) {
                        uri = Uri.fromFile(new File(cacheDir,"temp.jpg"));
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                        startActivityForResult(intent, 1);
                    } else {
                        file = new File(cacheDir,"temp.jpg");
                        uri = FileProvider.getUriForFile(this, "ph.norsatra.fileprovider", file);
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                        startActivityForResult(intent, 1);

                    }
                }
                break;
            case R.id.rl_choose_pic_from_library:

                // Opens the same single-image picker as the picture button, but without the camera
                // tile.
                takingPhoto = false;
                MultiImageSelector selector1 = MultiImageSelector.create();
                selector1.showCamera(false);
                selector1.count(1);
                selector1.origin(selectedImages);
                selector1.start(this, 0);
                break;


        }
    }


}

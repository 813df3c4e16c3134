/*
 * Static helpers for the chat screens: the emoji tables, JSON message encoding, thread switching
 * and filling views. The static block builds a map from drawable id to name, then derives the
 * reverse map and two parallel lists from it. showEmojiText uses the reverse map to turn "[name]"
 * tokens into animated spans. buildMessage writes the JSON that parseType and parseText read back.
 * The image and toast helpers wrap their work in Runnable tasks posted through runOnMainThread, so
 * those tasks always touch views and Glide on the main thread.
 */
package ph.norsatra.customim.chat;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

import ph.norsatra.R;
import ph.norsatra.customim.core.EmoticonSpan;
import ph.norsatra.customim.core.FrameAnimationDrawable;
import ph.norsatra.customim.core.RecyclerImageView;

public class ChatHelper {

    /**
     * Parallel lists in the insertion order of emojiIdToName: the name at index i belongs to the
     * id at index i.
     */
    public static final ArrayList<Integer> emojiIds = new ArrayList<>();
    public static final ArrayList<String> emojiNames = new ArrayList<>();

    /**
     * Keeps insertion order, so the keyset loop below fills emojiIds and emojiNames in the order
     * the entries are put.
     */
    public static final LinkedHashMap<Integer, String> emojiIdToName = new LinkedHashMap<>();
    /**
     * Built from emojiIdToName. Where two ids share a name, the later put wins.
     */
    public static final HashMap<String, Integer> emojiNameToId = new HashMap<>();


    /**
     * A cached pool creates threads as needed and reuses idle ones, with no upper bound on their
     * count.
     */
    private static ExecutorService executor = Executors.newCachedThreadPool();
    /**
     * Bound to the main looper, so posted tasks run on the UI thread whichever thread posts them.
     */
    private static Handler mainHandler = new Handler(Looper.getMainLooper());

    static {
        emojiIdToName.put(R.drawable.aini, "love");
        emojiIdToName.put(R.drawable.aixin, "heart");
        emojiIdToName.put(R.drawable.aoman, "arrogant");
        emojiIdToName.put(R.drawable.baiyan, "roll-eyes");
        emojiIdToName.put(R.drawable.baoquan, "fist-grip");
        emojiIdToName.put(R.drawable.bianbian, "poop");
        emojiIdToName.put(R.drawable.bishi, "disdain");
        emojiIdToName.put(R.drawable.bizui, "silent");
        emojiIdToName.put(R.drawable.cahan, "cold-sweat");
        emojiIdToName.put(R.drawable.caidao, "knife");
        emojiIdToName.put(R.drawable.chajin, "weak");
        emojiIdToName.put(R.drawable.ciya, "grin");
        emojiIdToName.put(R.drawable.dabing, "soldier");
        emojiIdToName.put(R.drawable.daku, "cry");
        emojiIdToName.put(R.drawable.dangao, "cake");
        emojiIdToName.put(R.drawable.dao, "sword");
        emojiIdToName.put(R.drawable.deyi, "cool-guy");
        emojiIdToName.put(R.drawable.diaoxie, "wither");
        emojiIdToName.put(R.drawable.fadai, "scowl");
        emojiIdToName.put(R.drawable.fan, "rice");
        emojiIdToName.put(R.drawable.fanu, "angry");
        emojiIdToName.put(R.drawable.fendou, "fighting");
        emojiIdToName.put(R.drawable.ganga, "awkward");
        emojiIdToName.put(R.drawable.gouyin, "seduce");
        emojiIdToName.put(R.drawable.guzhang, "applaud");
        emojiIdToName.put(R.drawable.haixiu, "shy");
        emojiIdToName.put(R.drawable.hanxiao, "simper");
        emojiIdToName.put(R.drawable.haqian, "yawn");
        emojiIdToName.put(R.drawable.huaixiao, "snicker");
        emojiIdToName.put(R.drawable.jie, "hungry");
        emojiIdToName.put(R.drawable.jingkong, "terrified");
        emojiIdToName.put(R.drawable.jingya, "surprise");
        emojiIdToName.put(R.drawable.kafei, "coffee");
        emojiIdToName.put(R.drawable.keai, "cute");
        emojiIdToName.put(R.drawable.kelian, "poor");
        emojiIdToName.put(R.drawable.koubi, "nose-pick");
        emojiIdToName.put(R.drawable.ku, "ruthless");
        emojiIdToName.put(R.drawable.kuaikule, "crying");
        emojiIdToName.put(R.drawable.kulou, "skull");
        emojiIdToName.put(R.drawable.kun, "tired");
        emojiIdToName.put(R.drawable.lanqiu, "basketball");
        emojiIdToName.put(R.drawable.lenghan, "blush");
        emojiIdToName.put(R.drawable.liuhan, "sweat");
        emojiIdToName.put(R.drawable.liulei, "sob");
        emojiIdToName.put(R.drawable.liwu, "gift");
        emojiIdToName.put(R.drawable.meigui, "rose");
        emojiIdToName.put(R.drawable.nanguo, "frown");
        emojiIdToName.put(R.drawable.no, "no");
        emojiIdToName.put(R.drawable.ok, "ok");
        emojiIdToName.put(R.drawable.piaochong, "ladybird");
        emojiIdToName.put(R.drawable.piezui, "grimace");
        emojiIdToName.put(R.drawable.pijiu, "beer");
        emojiIdToName.put(R.drawable.pingpang, "ping-pong");
        emojiIdToName.put(R.drawable.qiang, "thumbs-up");
        emojiIdToName.put(R.drawable.qiaoda, "beat");
        emojiIdToName.put(R.drawable.qinqin, "kiss");
        emojiIdToName.put(R.drawable.qiudale, "embarrassed");
        emojiIdToName.put(R.drawable.quantou, "fist");
        emojiIdToName.put(R.drawable.ruo, "thumbs-down");
        emojiIdToName.put(R.drawable.se, "drool");
        emojiIdToName.put(R.drawable.shandian, "lightning");
        emojiIdToName.put(R.drawable.shengli, "victory");
        emojiIdToName.put(R.drawable.shiai, "affection");
        emojiIdToName.put(R.drawable.shuai, "bad-luck");
        emojiIdToName.put(R.drawable.shui, "sleep");
        emojiIdToName.put(R.drawable.taiyang, "sun");
        emojiIdToName.put(R.drawable.tiaopi, "tongue");
        emojiIdToName.put(R.drawable.touxiao, "titter");
        emojiIdToName.put(R.drawable.tu, "puke");
        emojiIdToName.put(R.drawable.weiqu, "wronged");
        emojiIdToName.put(R.drawable.weixiao, "smile");
        emojiIdToName.put(R.drawable.woshou, "handshake");
        emojiIdToName.put(R.drawable.xia, "frighten");
        emojiIdToName.put(R.drawable.xigua, "watermelon");
        emojiIdToName.put(R.drawable.xinsui, "heartbroken");
        emojiIdToName.put(R.drawable.xu, "hush");
        emojiIdToName.put(R.drawable.yinxian, "cunning");
        emojiIdToName.put(R.drawable.yiwen, "why");
        emojiIdToName.put(R.drawable.yongbao, "hug");
        emojiIdToName.put(R.drawable.youhengheng, "groan");
        emojiIdToName.put(R.drawable.yueliang, "moon");
        emojiIdToName.put(R.drawable.yun, "dizzy");
        emojiIdToName.put(R.drawable.zaijian, "bye-bye");
        emojiIdToName.put(R.drawable.zhadan, "bomb");
        emojiIdToName.put(R.drawable.zhemo, "torture");
        emojiIdToName.put(R.drawable.zhouma, "curse");
        emojiIdToName.put(R.drawable.zhuakuang, "scream");
        emojiIdToName.put(R.drawable.zhutou, "pig");
        // Shares the name "groan" with youhengheng. Because this put comes later, emojiNameToId
        // maps "groan" to this id, while emojiIds and emojiNames hold both entries.
        emojiIdToName.put(R.drawable.zuohengheng, "groan");
        emojiIdToName.put(R.drawable.zuqiu, "football");

        // The reverse put, the id append and the name append all happen in the same iteration,
        // which keeps the two lists aligned index by index.
        for (int emojiId : emojiIdToName.keySet()){
            emojiNameToId.put(emojiIdToName.get(emojiId), emojiId);
            emojiIds.add(emojiId);
            emojiNames.add(emojiIdToName.get(emojiId));
        }
    }

    /**
     * Reads the "type" field of a message built by buildMessage after trimming surrounding
     * whitespace. Null content gives 0; malformed JSON or a missing key throws JSONException.
     */
    public static int parseType(String content) throws JSONException {
        return content == null ? 0 : new JSONObject(content.trim()).getInt("type");
    }

    /**
     * Parses the same way as parseType but reads the "text" field, and null content gives null.
     */
    public static String parseText(String content) throws JSONException {
        return content == null ? null : new JSONObject(content.trim()).getString("text");
    }

    /**
     * 获取当前时间
     */
    public static String currentTime() {
        // A new formatter is made on each call, so no SimpleDateFormat instance is shared between
        // threads. It uses the default locale and time zone.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /**
     * 构建json消息内容
     */
    public static String buildMessage(int type, String text, String time) {
        // Produces an object with keys type, text and time. org.json drops a key whose value is
        // null, so a null text gives a message that parseText cannot read. If JSONException
        // occurs, the keys put so far are still returned.
        JSONObject json = new JSONObject();
        try {
            json.put("type", type);
            json.put("text", text);
            json.put("time", time);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    public static void runOnMainThread(Runnable runnable) {
        // Always posts, even from the main thread, so the runnable runs after the current message
        // finishes rather than immediately.
        mainHandler.post(runnable);
    }

    public static void runInBackground(Runnable runnable) {
        // Returns at once; the runnable runs later on a pool thread.
        executor.execute(runnable);
    }


    public static void showToast(Context context, String toast) {
        // Posted to the main thread so a toast can be requested from a background thread.
        ChatHelper.runOnMainThread(new ToastTask(context, toast));
    }

    public static void loadImage(Context context, String imgUrl, ImageView view) {
        // A null or empty URL skips the load, and the view keeps whatever it shows now.
        if (!TextUtils.isEmpty(imgUrl)) {
            ChatHelper.runOnMainThread(new ImageLoadTask(context, imgUrl, view));
        }
    }


    public static void showGoodsCard(Context context, String imgPath, String goodsName, String price, LinearLayout content) {
        // The card is filled when at least one of the three values is non-empty. The image task is
        // posted even if only the name or the price is present.
        if (!TextUtils.isEmpty(imgPath) || !TextUtils.isEmpty(goodsName) || !TextUtils.isEmpty(price)) {
            // The views are looked up inside content, so content must hold these ids. The setText
            // calls run on the calling thread, so this method itself must be called on the main
            // thread.
            RecyclerImageView goodsImg = (RecyclerImageView) content
                    .findViewById(R.id.activity_chat_content_goods_img);
            TextView goodsTxt = (TextView) content
                    .findViewById(R.id.activity_chat_content_goods_name);
            TextView goodsPrice = (TextView) content
                    .findViewById(R.id.activity_chat_content_goods_price);

            goodsTxt.setText(goodsName);
            goodsPrice.setText(price);
            ChatHelper.runOnMainThread(new RecyclerImageLoadTask(context, imgPath, goodsImg));
        }
    }


    public static void loadResourceImage(Context context, int id, ImageView view) {
        ChatHelper.runOnMainThread(new ResourceImageLoadTask(context, id, view));
    }

    public static void showEmojiText(Context context, TextView textView, String text) {
        // text must be non-null. An empty string returns without touching the view, so the view
        // keeps its current text.
        if (!text.isEmpty()) {
            SpannableString spannable = SpannableString.valueOf(text);
            // Matches the shortest run of non-space characters inside brackets. For "hi [smile]!",
            // group 1 is "smile", start is 3 and end is 10, so the span covers the whole "[smile]"
            // token. Names missing from emojiNameToId stay as plain text.
            Matcher matcher = Pattern.compile("\\[(\\S+?)\\]").matcher(spannable);
            while (matcher.find()) {
                String emojiName = matcher.group(1);
                int startIdx = matcher.start();
                int endIdx = matcher.end();
                if (ChatHelper.emojiNameToId.containsKey(emojiName)) {
                    int emojiId = ChatHelper.emojiNameToId.get(emojiName);
                    if (-1 != emojiId) {
                        // Each match gets its own FrameAnimationDrawable, read from the emoji's
                        // drawable resource stream. Its TextViewInvalidator redraws textView on
                        // every frame change, and the spannable holds the span.
                        spannable.setSpan(new WeakReference<>(new EmoticonSpan(new FrameAnimationDrawable(context
                                .getResources().openRawResource(emojiId), new TextViewInvalidator(textView)))).
                                get(), startIdx, endIdx, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    }
                }
            }
            // Set once, after all spans are attached, so the view receives the finished text.
            textView.setText(spannable);
        }
    }
}

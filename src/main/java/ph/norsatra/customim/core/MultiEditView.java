/*
 * EditText that turns [name] tokens into animated GIF image spans. Each name is looked up in
 * ChatHelper.emojiNameToId and decoded once per id into an AnimationDrawable cached in
 * drawableCache, and the animations in the current text are kept in animations. A background
 * thread steps those animations and requests a redraw about every 100 ms while the window has
 * focus. Both editing paths rebuild the whole text and rescan it from index 0.
 */
package ph.norsatra.customim.core;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.EditText;

import java.util.Hashtable;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import ph.norsatra.customim.chat.ChatHelper;

public class MultiEditView extends EditText implements Runnable{
	// 刷新动画线程的运行标志
	private volatile boolean running = true;
	// 图片标记的正则表达式
	private Pattern emoticonPattern = Pattern.compile("\\[(\\S+?)\\]",Pattern.CASE_INSENSITIVE);
	// 所有的GIF动画
	private Vector<AnimationDrawable> animations = new Vector<AnimationDrawable>();
	// 缓存GIF动画及对应的图片ID.
	private Hashtable<Integer , AnimationDrawable> drawableCache = new Hashtable<Integer , AnimationDrawable>();

	public MultiEditView(Context context, AttributeSet attrs) {
		// The thread starts in the constructor; it stops when the view leaves its window and
		// starts again when the view is attached once more.
		super(context, attrs);
		// 创建一个线程用来在表情符号上联通刷新当前的帧
		new Thread(this).start();
	}

	/**
	 * 刷新线程休眠100毫秒
	 */
	private void pause() {
		try {
			Thread.sleep(100);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 这里为关键代码:
	 * 替换表情符号
	 * @param text 要替换掉的文本
	 * @param pattern 匹配正则
	 * @param start 开始索引
	 */
	private void replaceEmoticons(SpannableString text, Pattern pattern , int start) {
		// The pattern matches the shortest run of non-space characters between brackets, so
		// "[smile][cry]" gives two keys and "[a b]" none.
		Matcher matcher = pattern.matcher(text);
		while (matcher.find()) {
			// 获取方括号内的表情名称
			String key = matcher.group(1);
			Log.i("9800", "key"+key);
			Log.i("9800", "matcher.start()"+matcher.start());
			Log.i("9800", "start"+start);
			// 只处理开始索引之后的表情符号
			if (matcher.start() >= start ) {
				// The map lookup stays boxed; a name absent from emojiNameToId gives null here
				// and is treated like an id of 0.
				Integer id = ChatHelper.emojiNameToId.get(key);
				Log.i("9800", "id"+id);
                if (id != null && id != 0 ) {
					AnimationDrawable animation = null;
					// 判断缓存中是否有该图片
					if (drawableCache.containsKey(id)) {
						// 从缓存中获得该图片
						animation = drawableCache.get(id) ;
					}else {
						// 缓存中没有该图片，建立新的animation
						animation = new AnimationDrawable();
						// 加载GIF（关键帧动画）
						GifStreamDecoder decoder = new GifStreamDecoder();
						// The id is opened as a raw resource, so it must be a raw resource id
						// holding a GIF.
						decoder.setInput(this.getResources().openRawResource(id));

						// 加载第一帧
						BitmapDrawable frame = new BitmapDrawable(decoder.getFirstFrame());
						animation.addFrame(frame, decoder.getDelay(0));

						// 逐帧加载其余帧
						for (int i = 1; i < decoder.getFrameCount(); i++) {
							BitmapDrawable nextFrame = new BitmapDrawable(decoder.getNextFrame());
							// 添加帧及延迟时间
							animation.addFrame(nextFrame, decoder.getDelay(i));
						}
						// The first frame's size gives the span its width and height; ImageSpan
						// measures the drawable's bounds, so without them the emoticon would take
						// no space.
						animation.setBounds(0, 0, decoder.getFirstFrame().getWidth(), decoder.getFirstFrame().getHeight());
						// 设定第一帧边界
						frame.setBounds(0, 0, decoder.getFirstFrame().getWidth(), decoder.getFirstFrame().getHeight());
                        // 将GIF动画加入缓存
                        drawableCache.put(id, animation);
					}
                    // 添加图片标记
                    ImageSpan span = new ImageSpan(animation, ImageSpan.ALIGN_BASELINE);
                    // 设置标记
                    int startIndex = matcher.start();
                    // The span covers the key plus both brackets: "[smile]" starting at 4 spans 4
                    // to 11.
                    int endIndex = startIndex + key.length() + 2;
                    text.setSpan(span, startIndex, endIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
					// A cached animation shared by repeated tokens is listed only once, so the
					// thread steps it once per tick.
					if (!animations.contains(animation)) {
						// 将动画对像加入动画集合内
						animations.add(animation);
					}
				}
			}
		}
	}
	
	/**
	 * 在文本末尾插入表情符号标记
	 * @param resID 表情名称
	 */
	public void insertEmoticon(String resID){
		// 清空当前的动画集合
		if (animations.size() > 0 ) {
			animations.clear();
		}
		Log.i("9800", "resID:" + resID);
		// Only the characters are copied, so existing spans are dropped and rebuilt by the scan
		// below.
		StringBuffer sb = new StringBuffer(getText());
		sb.append("[").append(resID).append("]");
		SpannableString ss = new SpannableString(sb);
		replaceEmoticons(ss, emoticonPattern , 0);
		// 设置和显示表情符号
		setText(ss);
		// 将光标移动到文本末尾
		setSelection(ss.length());
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			if (keyCode == KeyEvent.KEYCODE_DEL) {
				String str = getText().toString() ;
				int start = str.lastIndexOf("]");
				// Acts only when the text ends in ']' and contains a '['; everything from the last
				// '[' to the end is removed as one token.
				if (start != -1 && start == str.length() - 1 && str.lastIndexOf("[") != -1) {
					// 清空当前的动画集合
					if (animations.size() > 0 ) {
						animations.clear();
					}
					StringBuffer sb = new StringBuffer(str.substring(0, str.lastIndexOf("[")));
					// The added space is then removed by super.onKeyDown, which deletes the
					// character before the caret: "hi[smile]" becomes "hi " and then "hi".
					sb.append(" ");
					SpannableString ss = new SpannableString(sb);
					replaceEmoticons(ss, emoticonPattern , 0);
					setText(ss);
					setSelection(ss.length());
				}
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// The constructor already started a thread with running true, so the first attach starts
		// nothing.
		if (!running) {
			running = true;
			new Thread(this).start();
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		// The worker sees this flag only when its loop checks it again, so it finishes its current
		// pass and sleep before exiting.
		running = false;
		super.onDetachedFromWindow();
	}

	@Override
	public void run() {
		while (running ) {
			// 线程处于运行状态时，刷新GIF动画
			if (super.hasWindowFocus()) {
				// Iterates a snapshot array because the UI thread may clear or add to the Vector
				// during the loop.
				for (AnimationDrawable animation : animations.toArray(new AnimationDrawable[0])) {
					// 图片帧需要逐个刷新
					animation.run();
				}
				// 刷新UI
				postInvalidate();
			}
			pause();
		}
	}
}

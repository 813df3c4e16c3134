/*
 * Static helpers shared across the app: HTTP calls passed through to HttpRequest, date and
 * duration text for display, discount percentages, regex checks on names, passwords and phone
 * numbers, image downsampling, rotation and JPEG compression, keyboard and scroll helpers, and
 * flags kept in the default SharedPreferences. compressImage chains readPictureDegree,
 * getSmallBitmap and rotateBitmap so the saved file is smaller and upright.
 * scrollMyListViewToBottom, scrollMyGridViewToBottom and showInput hand their work to
 * ListScrollToBottom, GridScrollToBottom and DelayedKeyboardShow. setBind/hasBind and
 * setLogText/getLogText share the keys "bind_flag" and "log_text" in the default preferences.
 */
package ph.norsatra.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.AnimationDrawable;
import android.media.ExifInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.NameValuePair;

import codec.bytes.BytesToStringDecoder;
import ph.norsatra.entity.FormFile;
import ph.norsatra.http.HttpCallback;
import ph.norsatra.http.HttpRequest;

public class Utils {
	public static final String TAG = "PushDemoActivity";

	// Intent for broadcasting messages.
	public static final String ACTION_SHOW_MESSAGE = "bccsclient.action.SHOW_MESSAGE";
	public static final String ACTION_RESPONSE = "bccsclient.action.RESPONSE";
	// the response entries
	public static final String EXTRA_MESSAGE = "message";
	public static final String RESPONSE_CONTENT = "content";
	public static final String RESPONSE_METHOD = "method";
	public static final String RESPONSE_ERRCODE = "errcode";
	public static String SESSIONID = null;
	protected static final String EXTRA_ACCESS_TOKEN = "access_token";
	public static String logStringCache = "";
	/**
	 * Matches any single tag; delHTMLTag applies it only after the script and style patterns,
	 * since on its own it would strip those tags but keep their bodies as text.
	 */
	private static final String REGEX_HTML = "<[^>]+>";
	private static final String REGEX_SCRIPT = "<script[^>]*?>[\\s\\S]*?<\\/script>";
	private static final String REGEX_STYLE = "<style[^>]*?>[\\s\\S]*?<\\/style>";
	private static final String REGEX_SPACE = "\\s*|\t|\r|\n";

	/** 6-16位数字或字母（不包含空格） **/
	private static final Pattern PASSWORD_NO = Pattern
			.compile("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,16}$");
	/** 最多不超过32个字母、数字、下划线、点或空格 **/
	private static final Pattern NAME = Pattern
			.compile("[A-Za-z0-9_. ]{0,32}$");

	/**
	 * 异步执行http请求
	 * 
	 * @param ctx
	 * @param path
	 * @param params
	 * @return
	 */
	public static String AsyncGetHttps(Context ctx, String path,
			List<? extends NameValuePair> params) {
		return HttpRequest.asyncGetRequest(ctx, path, params);
	}

	public static String AsyncHttps(Context ctx, String path,
			List<? extends NameValuePair> params) {
		return HttpRequest.asyncRequest(ctx, path, params);
	}

	/**
	 * Splits a millisecond count into hours, minutes and seconds, each padded to at least two
	 * digits. Example: 3,725,000 gives hour 1, remainder 125,000, min 2, remainder 5,000, second
	 * 5, so the list is "01", "02", "05". Hours are not capped, so 100 hours or more produces
	 * three digits.
	 */
	public static List<String> CalculatTime(int longtimes) {
		int hour = longtimes / (60 * 60 * 1000);
		int mtimes = longtimes - hour * 60 * 60 * 1000;
		int min = mtimes / (60 * 1000);
		int stimes = mtimes - min * 60 * 1000;
		int second = stimes / 1000;

		List<String> timenous = new ArrayList<String>();
		if (second >= 60) {
			second = second % 60;
			min = min + second / 60;
		}
		if (min >= 60) {
			min = min % 60;
			hour = hour + min / 60;
		}
		String str_hour = hour < 10 ? "0" + String.valueOf(hour) : String
				.valueOf(hour);
		String str_min = min < 10 ? "0" + String.valueOf(min) : String
				.valueOf(min);
		String str_second = second < 10 ? "0" + String.valueOf(second)
				: String.valueOf(second);
		timenous.add(str_hour);
		timenous.add(str_min);
		timenous.add(str_second);
		return timenous;
	}

	/**
	 * 上传文件的方法
	 * 
	 * @return
	 */
	public static String MultiPost(Context ctx, String path,
			Map<String, String> params, List<FormFile> files) {
		// Returns the empty string when multiPost throws, so callers cannot tell a failure from an
		// empty response.
		String result = "";
		try {
			result = HttpRequest.multiPost(path, params, files);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	public static void bannerloadimg(String url, ImageView imageView) {
		HttpRequest.loadImage(url, imageView, "banner");
	}

	/**
	 * Returns the written file's path, or null when compression reports failure or anything
	 * throws. target_bit is the JPEG quality handed to Bitmap.compress. If the source cannot be
	 * decoded the bitmap is null, compress throws, and the catch turns that into null as well.
	 */
	public static String compressImage(String sourcePath, String targetPath,
			int target_bit) {
		int degree = readPictureDegree(sourcePath);
		File outputFile = null;
		Bitmap bitmap = getSmallBitmap(sourcePath);
		// Rotation is skipped for 0 degrees, avoiding an extra full-size bitmap copy.
		if (degree != 0) {
			bitmap = rotateBitmap(bitmap, degree);
		}
		try {
			outputFile = new File(targetPath);
			// An existing target is deleted first; otherwise the parent directories are created so
			// the output stream can open the file.
			if (!outputFile.exists()) {
				outputFile.getParentFile().mkdirs();
			} else {
				outputFile.delete();
			}
			FileOutputStream out = new FileOutputStream(outputFile);
			boolean ok = bitmap.compress(Bitmap.CompressFormat.JPEG, target_bit, out);
			out.close();
			if (!ok) {
				return null;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return outputFile.getPath();
	}

	/**
	 * 复制字符串
	 * 
	 * @param content
	 * @param cont
	 */
	public static void copy(String content, Context cont) {
		// 得到剪贴板管理器
		ClipboardManager cmb = (ClipboardManager) cont
				.getSystemService(Context.CLIPBOARD_SERVICE);
		// Leading and trailing whitespace is trimmed before the text goes to the clipboard.
		cmb.setText(content.trim());
	}

	/**
	 * 过滤html标签
	 * 
	 * @param htmlStr
	 * @return
	 */
	public static String delHTMLTag(String htmlStr) {
		// Order matters: script and style blocks are removed together with their contents before
		// the generic tag pass. Example: "<p>Hi<script>x()</script></p>" loses the script block
		// first, then the p tags, leaving "Hi".
		Pattern p_script = Pattern.compile(REGEX_SCRIPT,
				Pattern.CASE_INSENSITIVE);
		Matcher m_script = p_script.matcher(htmlStr);
		htmlStr = m_script.replaceAll(""); // 过滤script标签

		Pattern p_style = Pattern
				.compile(REGEX_STYLE, Pattern.CASE_INSENSITIVE);
		Matcher m_style = p_style.matcher(htmlStr);
		htmlStr = m_style.replaceAll(""); // 过滤style标签

		Pattern p_html = Pattern.compile(REGEX_HTML, Pattern.CASE_INSENSITIVE);
		Matcher m_html = p_html.matcher(htmlStr);
		htmlStr = m_html.replaceAll(""); // 过滤html标签

		return htmlStr.trim();
	}

	/**
	 * file转string
	 * 
	 * @param file
	 * @return
	 */
	public static String file2String(File file) {
		// The whole file is read into a buffer sized by available() and passed to
		// BytesToStringDecoder to become text.
		byte[] buffer = null;
		try {
			InputStream in = new FileInputStream(file);
			buffer = new byte[in.available()];
			in.read(buffer);
			in.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		BytesToStringDecoder coder = new BytesToStringDecoder();
		return coder.decode(buffer);
	}

	/**
	 * Parses "yyyy-MM-dd HH:mm:ss" and returns "" when parsing fails. Up to 24 whole hours old
	 * shows the time as HH:mm:ss; 1 whole day adds "Yesterday"; 2 to 6 days add the weekday; 7
	 * days or more, or a time not in the past, show dd/MM/yyyy HH:mm:ss. Buckets use elapsed time,
	 * not calendar days: 30 hours ago gives hours 30, days 1, so the result is the time followed
	 * by "  Yesterday".
	 */
	public static String formatContentForDisplay(String createTime) {
		String newCreateTime = "";
		try {
			Date currDate = new Date();
			SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			SimpleDateFormat f2 = new SimpleDateFormat("yyyy-MM-dd");
			SimpleDateFormat f3 = new SimpleDateFormat("HH:mm:ss"); // 15:23:08
			SimpleDateFormat f4 = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
			Date createDate = f.parse(createTime);
			String createTime2 = f4.format(createDate);
			String showTime = f3.format(createDate);
			long nd = 1000 * 24 * 60 * 60;
			long nh = 1000 * 60 * 60;
			long nm = 1000 * 60;
			long ns = 1000;
			long currDateT = currDate.getTime(); // 当前时间(单位：毫秒)
			long createDateT = createDate.getTime(); // 创建时间(单位：毫秒)
			// An equal or future creation time skips the buckets and shows the full date.
			if (currDateT > createDateT) {
				long diff = currDateT - createDateT;
				long seconds = diff / ns; // 创建时间与当前时间之差（秒）
				long minutes = diff / nm; // 创建时间与当前时间之差（分）
				long hours = diff / nh; // 创建时间与当前时间之差（小时）
				long days = diff / nd; // 创建时间与当前时间之差（天）
				String createDateS = f.format(createDate);
				if (minutes / 1 < 1) {
					newCreateTime = showTime;
				} else if (minutes / 1 >= 1 && minutes / 1 <= 60) {
					newCreateTime = showTime;
				} else if (hours / 1 > 0 && hours / 1 <= 24) {
					newCreateTime = showTime;
				} else if (days / 1 > 0 && days / 1 < 2) {
					newCreateTime = showTime + "  " + "Yesterday";
				} else if (days / 1 >= 2 && days / 1 < 7) {

					Calendar cal = Calendar.getInstance();
					// Re-parsing the formatted string with the date-only pattern reads just the
					// leading date part, giving midnight of that day; DAY_OF_WEEK then runs from 1
					// for Sunday to 7 for Saturday.
					Date create = f2.parse(createDateS);
					cal.setTime(create);
					int i = cal.get(Calendar.DAY_OF_WEEK);

					switch (i) {
					case 1:
						newCreateTime = showTime + "  " + "Sunday";
						break;
					case 2:
						newCreateTime = showTime + "  " + "Monday";
						break;
					case 3:
						newCreateTime = showTime + "  " + "Tuesday";
						break;
					case 4:
						newCreateTime = showTime + "  " + "Wednesday";
						break;
					case 5:
						newCreateTime = showTime + "  " + "Thursday";
						break;
					case 6:
						newCreateTime = showTime + "  " + "Friday";
						break;
					case 7:
						newCreateTime = showTime + "  " + "Saturday";
						break;
					}

				} else if (days / 1 >= 7) {
					newCreateTime = createTime2;
				}
			} else {
				newCreateTime = createTime2;
			}

		} catch (ParseException e) {
			e.printStackTrace();
		}
		return newCreateTime;
	}

	/**
	 * Same buckets as formatContentForDisplay, but recent items show only HH:mm, and the Yesterday
	 * and weekday cases show the word alone because newCreateTime starts as the empty string.
	 * Returns "" when parsing fails.
	 */
	public static String formatDataForDisplay(String createTime) {
		String newCreateTime = "";
		try {
			Date currDate = new Date();
			SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			SimpleDateFormat f2 = new SimpleDateFormat("yyyy-MM-dd");
			SimpleDateFormat f3 = new SimpleDateFormat("HH:mm");
			SimpleDateFormat f4 = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
			Date createDate = f.parse(createTime);
			String createTime2 = f4.format(createDate);
			String showTime = f3.format(createDate);
			long nd = 1000 * 24 * 60 * 60;
			long nh = 1000 * 60 * 60;
			long nm = 1000 * 60;
			long ns = 1000;
			long currDateT = currDate.getTime(); // 当前时间(单位：毫秒)
			long createDateT = createDate.getTime(); // 创建时间(单位：毫秒)
			if (currDateT > createDateT) {
				long diff = currDateT - createDateT;
				long seconds = diff / ns; // 创建时间与当前时间之差（秒）
				long minutes = diff / nm; // 创建时间与当前时间之差（分）
				long hours = diff / nh; // 创建时间与当前时间之差（小时）
				long days = diff / nd; // 创建时间与当前时间之差（天）
				String createDateS = f.format(createDate);
				if (minutes / 1 < 1) {
					newCreateTime = showTime;
				} else if (minutes / 1 >= 1 && minutes / 1 <= 60) {
					newCreateTime = showTime;
				} else if (hours / 1 > 0 && hours / 1 <= 24) {
					newCreateTime = showTime;
				} else if (days / 1 > 0 && days / 1 < 2) {
					newCreateTime = "Yesterday";
				} else if (days / 1 >= 2 && days / 1 < 7) {

					Calendar cal = Calendar.getInstance();
					Date create = f2.parse(createDateS);
					cal.setTime(create);
					int i = cal.get(Calendar.DAY_OF_WEEK);

					switch (i) {
					case 1:
						newCreateTime = newCreateTime + "Sunday";
						break;
					case 2:
						newCreateTime = newCreateTime + "Monday";
						break;
					case 3:
						newCreateTime = newCreateTime + "Tuesday";
						break;
					case 4:
						newCreateTime = newCreateTime + "Wednesday";
						break;
					case 5:
						newCreateTime = newCreateTime + "Thursday";
						break;
					case 6:
						newCreateTime = newCreateTime + "Friday";
						break;
					case 7:
						newCreateTime = newCreateTime + "Saturday";
						break;
					}

				} else if (days / 1 >= 7) {
					newCreateTime = createTime2;
				}
			} else {
				newCreateTime = createTime2;
			}

		} catch (ParseException e) {
			e.printStackTrace();
		}
		return newCreateTime;
	}

	/**
	 * Reorders "yyyy-MM-dd HH:mm:ss" into "dd/MM/yyyy HH:mm:ss"; returns null when the input does
	 * not parse.
	 */
	public static String formatDate(String dateStr) {
		String dateResult = null;
		try {
			SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			SimpleDateFormat f2 = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
			Date createDate = f.parse(dateStr);
			dateResult = f2.format(createDate);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return dateResult;
	}

	/**
	 * http请求
	 * 
	 * @param ctx
	 * @param path
	 * @param params
	 * @return
	 */
	public static String getAsyncHttps(Context ctx, String path,
			List<? extends NameValuePair> params) {
		// Makes the same call as AsyncHttps.
		return HttpRequest.asyncRequest(ctx, path, params);
	}

	public static String getDeviceId(Context context) {
		// Delegates to AppConfig in the ph.norsatra.manager package, not the AppConfig in this
		// package.
		return ph.norsatra.manager.AppConfig.getDeviceId();
	}

	/**
	 * Returns "" when nothing has been stored yet.
	 */
	public static String getLogText(Context mService) {
		SharedPreferences sharedPrefs = PreferenceManager
				.getDefaultSharedPreferences(mService);
		String log_text = sharedPrefs.getString("log_text", "");
		return log_text;
	}

	/**
	 * Reads a string from the application's manifest metadata. Returns null for a null context or
	 * key, an unknown package, no metadata, or a missing key; Bundle.getString also gives null
	 * when the stored value is not a string.
	 */
	public static String getMetaValue(Context context, String metaKey) {
		Bundle metaData = null;
		String apiKey = null;
		if (context == null || metaKey == null) {
			return null;
		}
		// 从androidmanifast中读取key
		try {
			ApplicationInfo ai = context.getPackageManager()
					.getApplicationInfo(context.getPackageName(),
							PackageManager.GET_META_DATA);
			if (null != ai) {
				metaData = ai.metaData;
			}
			if (null != metaData) {
				apiKey = metaData.getString(metaKey);
			}
		} catch (PackageManager.NameNotFoundException e) {

		}

		return apiKey;
	}

	/**
	 * 取整
	 * 
	 * @param oldPrice
	 * @param currentPrice
	 * @return
	 */
	public static String getOffPrice(Double oldPrice, Double currentPrice) {
		// Both prices are unboxed, so neither may be null, and a zero old price returns "0%"
		// before dividing. Example: old 100 and current 75 give 25, formatted as "25%". Fractions
		// are rounded away by the formatter, so 33.33 shows "33%". A discount under 1 percent, or
		// a current price above the old one, gives "0%".
		String off = "";
		NumberFormat formatter = NumberFormat.getInstance();
		if (oldPrice == 0) {
			off = "0%";
			return off;
		}
		double off2 = (1 - (currentPrice / oldPrice)) * 100;
		BigDecimal b = new BigDecimal(off2);
		// a is non-negative when the discount is at least 1 percent, and d is non-negative when
		// the old price is not below the current one; both must hold for a real percentage.
		int a = b.compareTo(new BigDecimal(1));
		formatter.setMaximumFractionDigits(0);
		BigDecimal c = new BigDecimal(oldPrice);
		int d = c.compareTo(new BigDecimal(currentPrice));
		if (a >= 0 && d >= 0) {
			off = formatter.format(off2) + "%";
		} else {
			off = "0%";
		}
		return off;
	}

	/**
	 * Decodes twice. The first pass only fills in the image size. The 480 by 800 target then goes
	 * to ImageUtils.calculateInSampleSize, whose result becomes the sample size for the second
	 * pass, which decodes the pixels. inJustDecodeBounds must be reset before that pass, or
	 * decodeFile would return no bitmap.
	 */
	public static Bitmap getSmallBitmap(String filePath) {
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(filePath, options);
		options.inSampleSize = ImageUtils.calculateInSampleSize(options, 480,
				800);
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(filePath, options);
	}

	/**
	 * 获取list
	 * 
	 * @param originalText
	 * @return
	 */
	public static List<String> getTagsList(String originalText) {
		// Returns null for null or empty input; otherwise splits on every comma and keeps empty
		// pieces. Example: "a,,b" adds "a", then "", and the final remainder "b"; "a," ends with
		// an empty last element.
		if (originalText == null || originalText.equals(""))
			return null;
		List<String> tags = new ArrayList<String>();
		int index = originalText.indexOf(',');
		while (index != -1) {
			tags.add(originalText.substring(0, index));
			originalText = originalText.substring(index + 1);
			index = originalText.indexOf(',');
		}

		tags.add(originalText);
		return tags;
	}

	/**
	 * True only when "bind_flag" holds "ok" in any letter case; a missing key reads as "" and
	 * gives false.
	 */
	public static boolean hasBind(Context mService) {
		SharedPreferences sharedPrefs = PreferenceManager
				.getDefaultSharedPreferences(mService);
		boolean flag = false;
		String hasBindStr = "ok";
		flag = hasBindStr.equalsIgnoreCase(sharedPrefs.getString("bind_flag",
				""));
		return flag;
	}

	/**
	 * 隐藏输入
	 * 
	 * @param edittext
	 */
	public static void hintInput(EditText edittext) {
		// Hides the keyboard through the field's window token, and only while the input method
		// reports itself active.
		InputMethodManager imm = (InputMethodManager) edittext.getContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm.isActive()) {
			imm.hideSoftInputFromWindow(edittext.getApplicationWindowToken(), 0);
		}
	}

	/**
	 * 判断名字是否有效
	 * 
	 * @param name
	 * @return
	 */
	public static boolean isNameValid(String name) {
		// Whitespace-only names are rejected here, even though the pattern itself allows spaces.
		if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(name.trim())) {
			return NAME.matcher(name).matches();
		}
		return false;
	}

	/**
	 * 检查网络是否可用
	 * 
	 * @param context
	 * @return
	 */
	public static boolean isNetworkConnected(Context context) {
		// False for a null context, when no network is active, or when the active one reports it
		// is not available.
		if (context != null) {
			ConnectivityManager mConnectivityManager = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo mNetworkInfo = mConnectivityManager
					.getActiveNetworkInfo();
			if (mNetworkInfo != null) {
				return mNetworkInfo.isAvailable();
			}
		}
		return false;
	}

	/**
	 * 判断密码是否有效
	 * 
	 * @param password
	 * @return
	 */
	public static boolean isPasswordValid(String password) {
		if (!TextUtils.isEmpty(password)) {
			return PASSWORD_NO.matcher(password).matches();
		}
		return false;
	}

	/**
	 * 验证手机号码
	 * 
	 * @param phone
	 * @return
	 */
	public static boolean isPhoneNumber(String phone) {
		// Accepts exactly ten digits starting with 9, or eleven digits starting with 09; any other
		// length, prefix or character fails.
		Pattern p1 = Pattern.compile("^9[0-9]{9}$");
		Matcher m1 = p1.matcher(phone);

		Pattern p2 = Pattern.compile("^09[0-9]{9}$");
		Matcher m2 = p2.matcher(phone);

		if (m1.matches() || m2.matches()) {
			return true;
		}
		return false;
	}

	public static void loadimg(String url, ImageView imageView) {
		// Same loader as bannerloadimg, with the "goods" tag instead of "banner".
		HttpRequest.loadImage(url, imageView, "goods");
	}

	@SuppressWarnings("deprecation")
	public static int readPictureDegree(String path) {
		int degree = 0;
		try {
			// Maps the EXIF orientation to a clockwise angle; other values, including mirrored
			// orientations, and a failed read all give 0.
			ExifInterface exifInterface = new ExifInterface(path);
			int orientation = exifInterface.getAttributeInt(
					ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_NORMAL);
			switch (orientation) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				degree = 90;
				break;
			case ExifInterface.ORIENTATION_ROTATE_180:
				degree = 180;
				break;
			case ExifInterface.ORIENTATION_ROTATE_270:
				degree = 270;
				break;
			default:
				degree = 0;
				break;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return degree;
	}

	public static Bitmap rotateBitmap(Bitmap bitmap, int rotate) {
		if (bitmap == null)
			return null;
		int w = bitmap.getWidth();
		int h = bitmap.getHeight();
		Matrix mtx = new Matrix();
		mtx.postRotate(rotate);
		// Creates a rotated copy of the whole bitmap with filtering on; for 90 or 270 degrees the
		// width and height swap.
		return Bitmap.createBitmap(bitmap, 0, 0, w, h, mtx, true);
	}

	public static void scrollMyGridViewToBottom(final GridView gridView,
			final BaseAdapter adapter) {
		// Posting defers the selection to the view's message queue instead of doing it during this
		// call.
		gridView.post(new GridScrollToBottom(gridView, adapter));
	}

	public static void scrollMyListViewToBottom(final ListView list,
			final BaseAdapter adapter) {
		list.post(new ListScrollToBottom(list, adapter));
	}

	public static void setBind(Context mService, boolean flag) {
		String hasBindStr = "ok";
		String hasNotBindStr = "not";
		SharedPreferences sharedPrefs = PreferenceManager
				.getDefaultSharedPreferences(mService);
		SharedPreferences.Editor editor = sharedPrefs.edit();
		// Stores "ok" or "not"; hasBind treats any value other than "ok" as not bound.
		if (flag) {
			editor.putString("bind_flag", hasBindStr);
		} else {
			editor.putString("bind_flag", hasNotBindStr);
		}
		editor.commit();
	}

	public static String setImagerSize(int width, int height, String imagPath) {
		// Looks for an underscore, 2 or 3 digits, "x", and 2 or 3 digits anywhere in the path. If
		// none is found, "_WxH" goes in place of the last dot: "img/p.jpg" with 200 and 300
		// becomes "img/p_200x300.jpg". A path already carrying such a size is returned as is, even
		// if the size differs. The path must contain a dot, or the replace call throws.
		Pattern pattern = Pattern.compile("[_]\\d{2,3}[x]\\d{2,3}");
		Matcher matcher = null;
		matcher = pattern.matcher(imagPath);
		if (!matcher.find()) {// 如果没有找到,在原图地址的基础上加上_宽x高改成指定尺寸的图片
			int urlIndex = imagPath.lastIndexOf('.');
			StringBuilder sb = new StringBuilder(imagPath);
			String temp = "_" + width + "x" + height + ".";
			sb.replace(urlIndex, urlIndex + 1, temp);
			return sb.toString();
		}
		return imagPath;
	}

	public static void setLogText(Context mService, String log_text) {
		SharedPreferences sharedPrefs = PreferenceManager
				.getDefaultSharedPreferences(mService);
		// commit writes synchronously; the stored text replaces any earlier log_text.
		SharedPreferences.Editor editor = sharedPrefs.edit();
		editor.putString("log_text", log_text);
		editor.commit();
	}

	public static void showInput(EditText edittext) {
		// Each call makes a new Timer; after 200 milliseconds the keyboard request runs on that
		// timer's own thread, not on the UI thread.
		Timer inputTimer = new Timer();
		inputTimer.schedule(new DelayedKeyboardShow(edittext), 200L);
	}

	public static void showProgressBar(ImageView load, Boolean b) {
		// The ImageView's drawable must be an AnimationDrawable, or the cast throws; the animation
		// and the visibility are switched together.
		AnimationDrawable animationDrawable = (AnimationDrawable) load
				.getDrawable();
		if (b) {
			animationDrawable.start();
			load.setVisibility(View.VISIBLE);
		} else {
			animationDrawable.stop();
			load.setVisibility(View.GONE);
		}
	}

	/**
	 * Copies the stream in 1024-byte chunks until read returns -1, closes it, and decodes the
	 * bytes with the platform default charset; returns null on any IOException.
	 */
	public static String streamToStr(InputStream is) {
		try {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			// 将流写入到内存
			byte[] buffer = new byte[1024];
			int len = 0;
			while ((len = is.read(buffer)) != -1) {
				baos.write(buffer, 0, len);
			}
			// 关闭流
			is.close();
			baos.close();
			return new String(baos.toByteArray());
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Always returns null; its only work is constructing a RequestRunnable with the given
	 * callback.
	 */
	public static String syncHttps(Context ctx, String path,
			List<? extends NameValuePair> params, HttpCallback callback) {
		// 结果不在此返回
		new RequestRunnable(ctx, path, params, callback);
		return null;
	}

	/**
	 * Unlike the other helpers this needs an instance. It writes a PNG named after the Uri's last
	 * path segment into a fixed directory, which is not created here, and deletes any file with
	 * that name first. PNG compression is lossless, so the quality value 90 has no effect.
	 */
	public void saveBitmap(Uri bitName, Bitmap bmp) {
		File file = new File("/sdcard/namecard/", bitName.getLastPathSegment());
		if (file.exists()) {
			file.delete();
		}
		try {
			FileOutputStream out = new FileOutputStream(file);
			bmp.compress(Bitmap.CompressFormat.PNG, 90, out);
			out.flush();
			out.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

}

/*
 * Wraps HttpURLConnection for an urlencoded POST, a query-string GET and a multipart upload. Each
 * call goes through open for the timeouts and through read for the reply. The two form methods
 * catch IOException, print it and return an empty string, while multiPost lets it propagate. Every
 * call runs on the calling thread and blocks until the whole reply is read, so none may run on the
 * main thread.
 */
package ph.norsatra.http;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;

import ph.norsatra.entity.FormFile;

/**
 * Blocking HTTP calls of the app; each returns the server's reply text, or "" when the request
 * failed.
 */
public class HttpRequest {
	/**
	 * Separates the multipart parts, so its text must not occur inside any field value or file
	 * sent.
	 */
	private static final String BOUNDARY = "----NorsatraFormBoundary7MA4YWxkTrZu0gW";
	/**
	 * Milliseconds, applied separately to the connect timeout and the read timeout.
	 */
	private static final int TIMEOUT = 15000;

	/** POST of the pairs as an urlencoded form. */
	public static String asyncRequest(Context ctx, String path, List<? extends NameValuePair> params) {
		try {
			HttpURLConnection conn = open(path);
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			OutputStream out = conn.getOutputStream();
			// The body is written and closed before read asks for the response code, which
			// completes the exchange.
			out.write(encode(params).getBytes("UTF-8"));
			out.close();
			return read(conn);
		} catch (IOException e) {
			e.printStackTrace();
			return "";
		}
	}

	/** GET with the pairs as the query. */
	public static String asyncGetRequest(Context ctx, String path, List<? extends NameValuePair> params) {
		try {
			String query = encode(params);
			if (query.length() > 0) {
				// A path that already has a query gets the new pairs after '&': 'a?x=1' with b=2
				// becomes 'a?x=1&b=2'.
				path += (path.contains("?") ? "&" : "?") + query;
			}
			HttpURLConnection conn = open(path);
			conn.setRequestMethod("GET");
			return read(conn);
		} catch (IOException e) {
			e.printStackTrace();
			return "";
		}
	}

	/** multipart/form-data POST of the text fields and the files. */
	public static String multiPost(String path, Map<String, String> params, List<FormFile> files) throws IOException {
		HttpURLConnection conn = open(path);
		conn.setRequestMethod("POST");
		conn.setDoOutput(true);
		conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
		DataOutputStream out = new DataOutputStream(conn.getOutputStream());
		if (params != null) {
			for (Map.Entry<String, String> entry : params.entrySet()) {
				// Each text part is a boundary line, a Content-Disposition header, a blank line,
				// the value and CRLF.
				out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + entry.getKey()
						+ "\"\r\n\r\n" + entry.getValue() + "\r\n").getBytes("UTF-8"));
			}
		}
		if (files != null) {
			for (FormFile file : files) {
				out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + file.getParameterName()
						+ "\"; filename=\"" + file.getFileName() + "\"\r\nContent-Type: " + file.getContentType()
						+ "\r\n\r\n").getBytes("UTF-8"));
				InputStream in = new FileInputStream(file.getFile());
				copy(in, out);
				in.close();
				out.write("\r\n".getBytes("UTF-8"));
			}
		}
		// The closing boundary ends in '--', which marks the end of the body.
		out.write(("--" + BOUNDARY + "--\r\n").getBytes("UTF-8"));
		out.close();
		return read(conn);
	}

	public static void loadImage(String url, ImageView imageView, String type) {
		ImageLoader.getInstance().displayImage(url, imageView);
	}

	private static HttpURLConnection open(String path) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(path).openConnection();
		conn.setConnectTimeout(TIMEOUT);
		conn.setReadTimeout(TIMEOUT);
		return conn;
	}

	private static String encode(List<? extends NameValuePair> params) throws IOException {
		StringBuilder sb = new StringBuilder();
		if (params != null) {
			for (NameValuePair pair : params) {
				if (sb.length() > 0) {
					sb.append('&');
				}
				// Names and values are UTF-8 urlencoded, and a null value becomes empty. The pairs
				// (q, "a b") and (p, null) give q=a+b&p=.
				sb.append(URLEncoder.encode(pair.getName(), "UTF-8")).append('=')
						.append(URLEncoder.encode(pair.getValue() == null ? "" : pair.getValue(), "UTF-8"));
			}
		}
		return sb.toString();
	}

	private static String read(HttpURLConnection conn) throws IOException {
		// A status of 400 or above is read from the error stream, so the server's error body comes
		// back as text. When there is no error stream, the result is an empty string.
		InputStream in = conn.getResponseCode() >= 400 ? conn.getErrorStream() : conn.getInputStream();
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		if (in != null) {
			copy(in, bytes);
			in.close();
		}
		conn.disconnect();
		return bytes.toString("UTF-8");
	}

	private static void copy(InputStream in, OutputStream out) throws IOException {
		byte[] buf = new byte[8192];
		int n;
		while ((n = in.read(buf)) != -1) {
			out.write(buf, 0, n);
		}
	}
}

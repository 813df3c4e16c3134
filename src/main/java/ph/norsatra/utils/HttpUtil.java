package ph.norsatra.utils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import ph.norsatra.entity.FormFile;
import ph.norsatra.http.HttpRequest;

public class HttpUtil {
	/**
	 * Sends the file as the multipart part "file" together with the text fields and returns the
	 * reply text.
	 */
	public static String uploadFile(File file, String url, Map<String, String> params) throws Exception {
		List<FormFile> files = new ArrayList<FormFile>();
		// The file's own name becomes the upload filename, and "file" is the form field name.
		files.add(new FormFile(file.getName(), file, "file", null));
		return HttpRequest.multiPost(url, params, files);
	}
}

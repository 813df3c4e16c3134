/*
 * Description of one file part: the file, the name sent for it, the form field it belongs to and
 * its content type.
 */
package ph.norsatra.entity;

import java.io.File;

/**
 * One file part of a multipart form post; a null content type means application/octet-stream.
 */
public class FormFile
{
	private String fileName;
	private File file;
	private String parameterName;
	private String contentType = "application/octet-stream";

	public FormFile(String fileName, File file, String parameterName, String contentType) {
		this.fileName = fileName;
		this.file = file;
		this.parameterName = parameterName;
		// Only a non-null type replaces the default, so getContentType never returns null.
		if (contentType != null) {
			this.contentType = contentType;
		}
	}
	public String getFileName() {
		return fileName;
	}
	public File getFile() {
		return file;
	}
	public String getParameterName() {
		return parameterName;
	}
	public String getContentType() {
		return contentType;
	}
}

package ph.norsatra.entity;

import java.io.Serializable;

/**
 * One product review; score and createTime are kept as the server's text.
 */
public class Reviews implements Serializable
{
	/**
	 * Every field has only a getter, so the values come from the reply by field mapping.
	 */
	private String customerName;
	private String subject;
	private String message;
	private String score;
	private String createTime;

	public String getCustomerName() {
		return customerName;
	}
	public String getSubject() {
		return subject;
	}
	public String getMessage() {
		return message;
	}
	public String getScore() {
		return score;
	}
	public String getCreateTime() {
		return createTime;
	}
}

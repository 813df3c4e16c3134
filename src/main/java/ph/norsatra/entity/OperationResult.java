/*
 * Serializable holder for a token result: access token, token type, an expires_in count, a mobile
 * string and a value string, each set and read through plain accessors with no checks or derived
 * values.
 */
package ph.norsatra.entity;

import java.io.Serializable;

/**
 * 操作结果实体User
 */
public class OperationResult implements Serializable {
	private static final long serialVersionUID = 1L;

	private String access_token;
	/**
	 * Kept as an int with no unit applied here; 0 if never set.
	 */
	private int expires_in;
	private String Mobile;
	private String token_type;
	private String value;



	public String getAccess_token() {
		return access_token;
	}

	public int getExpires_in() {
		return expires_in;
	}

	public String getMobile() {
		return Mobile;
	}

	public String getToken_type() {
		return token_type;
	}

	public String getValue() {
		return value;
	}

	public void setAccess_token(String access_token) {
		this.access_token = access_token;
	}

	public void setExpires_in(int expires_in) {
		this.expires_in = expires_in;
	}

	public void setMobile(String mobile) {
		Mobile = mobile;
	}

	public void setToken_type(String token_type) {
		this.token_type = token_type;
	}

	public void setValue(String value) {
		this.value = value;
	}

}

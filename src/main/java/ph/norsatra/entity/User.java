package ph.norsatra.entity;

import java.io.Serializable;

/**
 * Logged-in account as sent in the login/register reply ("account").
 */
public class User implements Serializable
{
	private String appUserId;
	private String userName;
	private String firstName;
	private String lastName;
	private String email;
	private String lastLoginTime;
	private String icon;

	public String getAppUserId() {
		return appUserId;
	}
	public String getUserName() {
		return userName;
	}
	public String getFirstName() {
		return firstName;
	}
	public String getLastName() {
		return lastName;
	}
	public String getEmail() {
		return email;
	}
	public String getLastLoginTime() {
		return lastLoginTime;
	}
	public String getIcon() {
		return icon;
	}
}

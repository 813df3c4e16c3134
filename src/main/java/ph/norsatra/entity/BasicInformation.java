package ph.norsatra.entity;

import java.io.Serializable;

/**
 * Profile of the logged-in user as returned by the appUser call.
 */
public class BasicInformation implements Serializable
{
	private String appUserId;
	private String email;
	private String firstName;
	private String lastName;
	private String telePhone;
	private String gender;
	private String icon;

	public String getAppUserId() {
		return appUserId;
	}
	public String getEmail() {
		return email;
	}
	public String getFirstName() {
		return firstName;
	}
	public String getLastName() {
		return lastName;
	}
	public String getTelePhone() {
		return telePhone;
	}
	public String getGender() {
		return gender;
	}
	public String getIcon() {
		return icon;
	}
}

package ph.norsatra.entity;

import java.io.Serializable;

/**
 * Profile of the logged-in user as returned by the appUser call.
 */
public class BasicInformation implements Serializable
{
	/**
	 * Only getters: fields can be set by reflection or deserialization, not by callers.
	 */
	private String email;
	private String firstName;
	private String lastName;
	private String telePhone;
	private String gender;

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
}

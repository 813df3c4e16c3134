package ph.norsatra.entity;

import java.io.Serializable;

/**
 * One brand of a letter-grouped brand list; sortLetters is the group key.
 */
public class SortModel implements Serializable
{
	private String brandId;
	private String brandName;
	private String sortLetters;

	public String getBrandId() {
		return brandId;
	}
	public String getBrandName() {
		return brandName;
	}
	public String getSortLetters() {
		return sortLetters;
	}
	/**
	 * sortLetters is the only field with a setter, so the group key can be set after the brand is
	 * loaded.
	 */
	public void setSortLetters(String sortLetters) {
		this.sortLetters = sortLetters;
	}
}

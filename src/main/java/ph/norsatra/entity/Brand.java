/*
 * Read-only brand record: id, name and image URL, exposed through getters only.
 */
package ph.norsatra.entity;

import java.io.Serializable;

/**
 * Brand shown on the home page (brand_list).
 */
public class Brand implements Serializable
{
	private String brandId;
	private String brandName;
	private String imageUrl;

	public String getBrandId() {
		return brandId;
	}
	public String getBrandName() {
		return brandName;
	}
	public String getImageUrl() {
		return imageUrl;
	}
}

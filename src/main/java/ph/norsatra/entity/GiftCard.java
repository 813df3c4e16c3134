/*
 * Data for one gift certificate: its number, validity, amounts and description, plus a public
 * orderNoInUse field.
 */
package ph.norsatra.entity;

import java.io.Serializable;

/**
 * One gift certificate of the user (giftCartificate list).
 */
public class GiftCard implements Serializable
{
	private String giftCertificateId;
	private String giftCertificateNo;
	private String expireTime;
	private String startDate;
	private String endDate;
	private String giftCertAmt;
	private String remainedAmt;
	private String desc;
	/**
	 * The only public field, read and written directly rather than through accessors.
	 */
	public String orderNoInUse;

	public String getGiftCertificateNo() {
		return giftCertificateNo;
	}
	public String getStartDate() {
		return startDate;
	}
	public String getEndDate() {
		return endDate;
	}
	public String getGiftCertAmt() {
		return giftCertAmt;
	}
	public String getDesc() {
		return desc;
	}
	/**
	 * Setters exist only for id, number, expiry, amount and remaining amount; start date, end date
	 * and description cannot be set here.
	 */
	public void setGiftCertificateId(String giftCertificateId) {
		this.giftCertificateId = giftCertificateId;
	}
	public void setGiftCertificateNo(String giftCertificateNo) {
		this.giftCertificateNo = giftCertificateNo;
	}
	public void setExpireTime(String expireTime) {
		this.expireTime = expireTime;
	}
	public void setGiftCertAmt(String giftCertAmt) {
		this.giftCertAmt = giftCertAmt;
	}
	public void setRemainedAmt(String remainedAmt) {
		this.remainedAmt = remainedAmt;
	}
}

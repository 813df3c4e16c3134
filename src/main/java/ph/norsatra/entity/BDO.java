/*
 * Holds one installment option as four String fields, read and written through plain accessors.
 * Amount and rate stay text, so any arithmetic needs parsing first, and parsing null or empty text
 * throws.
 */
package ph.norsatra.entity;

import java.io.Serializable;

public class BDO implements Serializable
{
	private String installment;
	/**
	 * installmentAmount and installmentRate are not derived from each other or from installment.
	 */
	private String installmentAmount;
	private String installmentDesc;
	private String installmentRate;
	public String getInstallment() {
		return installment;
	}

	public String getInstallmentAmount() {
		return installmentAmount;
	}

	public String getInstallmentDesc() {
		return installmentDesc;
	}

	public String getInstallmentRate() {
		return installmentRate;
	}

	public void setInstallment(String installment) {
		this.installment = installment;
	}

	public void setInstallmentAmount(String installmentAmount) {
		this.installmentAmount = installmentAmount;
	}

	public void setInstallmentDesc(String installmentDesc) {
		this.installmentDesc = installmentDesc;
	}

	public void setInstallmentRate(String installmentRate) {
		this.installmentRate = installmentRate;
	}

}

/*
 * Serializable holder of one delivery's tracking data, read through getters. Only the two fir_
 * fields also have setters, so the newest step's time and remark can be filled in apart from the
 * rest.
 */
package ph.norsatra.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Tracking of one delivery of an order (traceInfo list); fir_* hold the newest step.
 */
public class TraceInfo implements Serializable
{
	private String trackingNo;
	private String deliveryQuantity;
	private String estimateTime;
	/**
	 * getImageList returns this array itself, so changes made through it show in this object.
	 */
	private String[] imageList;
	/**
	 * Delivery steps, each a pair of acceptTime and remark held as text.
	 */
	private List<trace> traceList;
	private String fir_acceptTime;
	private String fir_remark;

	/**
	 * One step of the delivery.
	 */
	public static class trace implements Serializable
	{
		private String acceptTime;
		private String remark;

		public String getAcceptTime() {
			return acceptTime;
		}
		public String getRemark() {
			return remark;
		}
	}

	public String getTrackingNo() {
		return trackingNo;
	}
	public String getDeliveryQuantity() {
		return deliveryQuantity;
	}
	public String getEstimateTime() {
		return estimateTime;
	}
	public String[] getImageList() {
		return imageList;
	}
	public List<trace> getTraceList() {
		return traceList;
	}
	public String getFir_acceptTime() {
		return fir_acceptTime;
	}
	public String getFir_remark() {
		return fir_remark;
	}
	public void setFir_acceptTime(String fir_acceptTime) {
		this.fir_acceptTime = fir_acceptTime;
	}
	public void setFir_remark(String fir_remark) {
		this.fir_remark = fir_remark;
	}
}

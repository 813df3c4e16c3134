package ph.norsatra.entity;

import java.io.Serializable;

/**
 * Serializable with no serialVersionUID, so the default id changes if the fields change.
 */
public class Feedbacktype implements Serializable {
  private String feedbackNum;
  private String feedbackType;

	public String getFeedbackNum() {
		return feedbackNum;
	}
	public String getFeedbackType() {
		return feedbackType;
	}
	public void setFeedbackNum(String feedbackNum) {
		this.feedbackNum = feedbackNum;
	}
	public void setFeedbackType(String feedbackType) {
		this.feedbackType = feedbackType;
	}
  
}

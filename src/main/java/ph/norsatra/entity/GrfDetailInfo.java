/*
 * Holds the details of one return or refund request as plain text: the reason, the amount, the
 * pickup region and address, contact and user data, the pickup date, sub-order and seller
 * identifiers, return and refund types, and the bank account for the refund. An instance is filled
 * in one of two ways: the eighteen-argument constructor sets every field at once, or the
 * no-argument constructor is followed by setters. No method checks, converts or derives any value,
 * so each getter returns exactly what was last stored, or null if nothing was.
 */
package ph.norsatra.entity;

import java.io.Serializable;

/**
 * 售后申请详情
 */
public class GrfDetailInfo implements Serializable {

    /**
     * Every field is a String, including the amount and the pickup date, so any numeric or date
     * parsing and checking must happen wherever these values are read; nothing here converts them.
     */
    private String grfReasonType;
    private String grfReasonDesc;
    private String grfAmount;
    private String regionId;
    private String regionFullName;
    private String detailAddress;
    private String userName;
    private String phone;
    private String userId;
    private String pickUpDate;
    private String subOrderId;
    private String subOrderNo;
    private String sellerId;
    private String returnType;
    private String refundType;
    /**
     * openBank, cardHolder and cardNo are set by the full constructor and by their setters, and
     * are left out of the toString output.
     */
    private String openBank;
    private String cardHolder;
    private String cardNo;

    /**
     * Leaves all eighteen fields null, so each getter returns null until the matching setter is
     * called.
     */
    public GrfDetailInfo() {
    }

    /**
     * Parameters are positional and all are Strings, so passing two in the wrong order still
     * compiles and quietly stores each value in the other's field. returnType comes before
     * refundType in the list, while the body assigns refundType first; the order of assignment
     * does not matter, since each goes to its own field. For example, passing "1" then "2" in
     * those two positions gives getReturnType() "1" and getRefundType() "2".
     */
    public GrfDetailInfo(String grfReasonType, String grfReasonDesc, String grfAmount,
                         String regionId, String regionFullName, String detailAddress,
                         String userName, String phone, String userId, String pickUpDate,
                         String subOrderId, String subOrderNo, String sellerId,
                         String returnType, String refundType , String openBank,
                         String cardHolder, String cardNo ){
        this.grfReasonType=grfReasonType;
        this.grfReasonDesc=grfReasonDesc;
        this.grfAmount=grfAmount;
        this.regionId=regionId;
        this.regionFullName=regionFullName;
        this.detailAddress=detailAddress ;
        this.userName=userName;
        this.phone=phone;
        this.userId=userId;
        this.pickUpDate=pickUpDate;
        this.subOrderId=subOrderId;
        this.subOrderNo=subOrderNo;
        this.sellerId=sellerId ;
        this.refundType=refundType;
        this.returnType=returnType;
        this.openBank=openBank;
        this.cardHolder=cardHolder;
        this.cardNo=cardNo;
    }


    /**
     * The getters return the stored reference unchanged, with no defaulting or trimming, so
     * callers must handle null for any field that was never set.
     */
    public String getCardHolder () {
        return cardHolder;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    public String getGrfAmount() {
        return grfAmount;
    }

    public String getGrfReasonDesc() {
        return grfReasonDesc;
    }

    public String getGrfReasonType() {
        return grfReasonType;
    }

    public String getOpenBank() {
        return openBank;
    }

    public String getPhone() {
        return phone;
    }

    public String getPickUpDate() {
        return pickUpDate;
    }

    public String getRefundType() {
        return refundType;
    }

    public String getRegionFullName() {
        return regionFullName;
    }

    public String getRegionId() {
        return regionId;
    }

    public String getReturnType() {
        return returnType;
    }

    public String getSellerId() {
        return sellerId;
    }

    public String getSubOrderId() {
        return subOrderId;
    }

    public String getSubOrderNo() {
        return subOrderNo;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    /**
     * The setters accept any text, including null or empty strings, without checks, and overwrite
     * the earlier value.
     */
    public void setCardHolder( String cardHolder ) {
        this.cardHolder = cardHolder;
    }

    public void setCardNo( String cardNo ) {
        this.cardNo = cardNo;
    }

    public void setDetailAddress( String detailAddress ) {
        this.detailAddress = detailAddress;
    }

    public void setGrfAmount( String grfAmount ) {
        this.grfAmount = grfAmount;
    }

    public void setGrfReasonDesc( String grfReasonDesc ) {
        this.grfReasonDesc = grfReasonDesc;
    }

    public void setGrfReasonType( String grfReasonType ) {
        this.grfReasonType = grfReasonType;
    }

    public void setOpenBank( String openBank ) {
        this.openBank = openBank;
    }

    public void setPhone( String phone ) {
        this.phone = phone;
    }

    public void setPickUpDate( String pickUpDate ) {
        this.pickUpDate = pickUpDate;
    }

    public void setRefundType( String refundType ) {
        this.refundType = refundType;
    }

    public void setRegionFullName( String regionFullName ) {
        this.regionFullName = regionFullName;
    }

    public void setRegionId( String regionId ) {
        this.regionId = regionId;
    }

    public void setReturnType( String returnType ) {
        this.returnType = returnType;
    }

    public void setSellerId( String sellerId ) {
        this.sellerId = sellerId;
    }

    public void setSubOrderId( String subOrderId ) {
        this.subOrderId = subOrderId;
    }

    public void setSubOrderNo( String subOrderNo ) {
        this.subOrderNo = subOrderNo;
    }

    public void setUserId( String userId ) {
        this.userId = userId;
    }

    public void setUserName( String userName ) {
        this.userName = userName;
    }

    /**
     * Lists the thirteen fields from grfReasonType through sellerId in declaration order, each
     * quoted, with null shown as 'null'. returnType, refundType and the three bank fields do not
     * appear in the result.
     */
    @Override
    public String toString( ) {
        return "GrfDetailInfo{" +
                "grfReasonType='" + grfReasonType + '\'' +
                ", grfReasonDesc='" + grfReasonDesc + '\'' +
                ", grfAmount='" + grfAmount + '\'' +
                ", regionId='" + regionId + '\'' +
                ", regionFullName='" + regionFullName + '\'' +
                ", detailAddress='" + detailAddress + '\'' +
                ", userName='" + userName + '\'' +
                ", phone='" + phone + '\'' +
                ", userId='" + userId + '\'' +
                ", pickUpDate='" + pickUpDate + '\'' +
                ", subOrderId='" + subOrderId + '\'' +
                ", subOrderNo='" + subOrderNo + '\'' +
                ", sellerId='" + sellerId + '\'' +
                '}';
    }
}

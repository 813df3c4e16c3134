/*
 * Gathers what starting a return for one sub-order needs: the shop and seller, the sub-order's id
 * and number, the pickup dates that can be requested, the reasons to choose from, whether the
 * order is cash on delivery, the items to return and the return address. An instance is created
 * with the implicit no-argument constructor and filled through setters. The array and list getters
 * hand back the stored objects themselves, not copies.
 */
package ph.norsatra.entity;

import java.io.Serializable;
import java.util.List;

public class InitReturn implements Serializable {

    /**
     * 店铺名称
     */
    private String shopName;
    /**
     * 可以请求上门收件的日期时间集合
     */
    private String[] pickUpDate;
    /**
     * grf的原因信息
     */
    private List<GrfReason> grfReason;
    /**
     * 是否货到付款
     */
    private boolean isCod;
    /**
     * 子订单orderNo
     */
    private String subOrderNo;
    /**
     * 子订单Id
     */
    private String subOrderId;
    /**
     * 退商品的list
     */
    private List<OrdersSku> orderSkuList;
    /**
     * 退货人的收货地址
     */
    private Address grfAddress;

    private String sellerId;

    public Address getGrfAddress() {
        return grfAddress;
    }

    public List<GrfReason> getGrfReason() {
        return grfReason;
    }

    public List<OrdersSku> getOrderSkuList() {
        return orderSkuList;
    }

    /**
     * Returns the stored array itself, so writing to its elements changes this object's dates; it
     * is null if setPickUpDate was never called.
     */
    public String[] getPickUpDate() {
        return pickUpDate;
    }

    public String getSellerId( ) {
        return sellerId;
    }

    public String getShopName() {
        return shopName;
    }

    public String getSubOrderId() {
        return subOrderId;
    }

    public String getSubOrderNo() {
        return subOrderNo;
    }

    /**
     * Although the field is named isCod, the accessors are isCod() and setCod(), so under
     * JavaBeans naming the property is called "cod"; it reads false until it is set.
     */
    public boolean isCod() {
        return isCod;
    }

    public void setCod( boolean cod ) {
        isCod = cod;
    }

    public void setGrfAddress( Address grfAddress ) {
        this.grfAddress = grfAddress;
    }

    public void setGrfReason( List<GrfReason> grfReason ) {
        this.grfReason = grfReason;
    }

    public void setOrderSkuList( List<OrdersSku> orderSkuList ) {
        this.orderSkuList = orderSkuList;
    }

    /**
     * Keeps the caller's array reference, so later changes to that array are visible through
     * getPickUpDate.
     */
    public void setPickUpDate( String[] pickUpDate ) {
        this.pickUpDate = pickUpDate;
    }

    public void setSellerId( String sellerId ) {
        this.sellerId = sellerId;
    }

    public void setShopName( String shopName ) {
        this.shopName = shopName;
    }

    public void setSubOrderId( String subOrderId ) {
        this.subOrderId = subOrderId;
    }

    public void setSubOrderNo( String subOrderNo ) {
        this.subOrderNo = subOrderNo;
    }

    /**
     * GrfReason is a non-static inner class, so each reason is created through an existing
     * instance, for example initReturn.new GrfReason(), and holds a hidden reference to it.
     * Serializing a reason therefore also serializes that enclosing InitReturn.
     */
    public class GrfReason implements Serializable {

        /**
         * 退换货的类型
         */
        private String grfReasonType;
        /**
         * 退换货的类型描述
         */
        private String grfReasonDesc;

        public String getGrfReasonDesc() {
            return grfReasonDesc;
        }

        public String getGrfReasonType() {
            return grfReasonType;
        }

        public void setGrfReasonDesc( String grfReasonDesc ) {
            this.grfReasonDesc = grfReasonDesc;
        }

        public void setGrfReasonType( String grfReasonType ) {
            this.grfReasonType = grfReasonType;
        }
    }
}

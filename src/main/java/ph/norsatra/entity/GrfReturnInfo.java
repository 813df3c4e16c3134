/*
 * Carries the return shipment a user reports for an after-sales order: the order id, the courier's
 * id and name, the tracking number, the shipping fee paid, and the user id. The only constructor
 * takes all six values, so there is no way to create one without them, and the setters can replace
 * any field afterwards.
 */
package ph.norsatra.entity;

import java.io.Serializable;
import java.math.BigDecimal;

public class GrfReturnInfo implements Serializable {

    /**
     * The value is fixed at 1L, which keeps serialized instances readable across builds while the
     * field set stays compatible.
     */
    private static final long serialVersionUID = 1L;
    /**
     * 售后id
     */
    private String grfOrderId;
    /**
     * 快递公司id
     */
    private String shippingMethodId;
    /**
     * 用户退货的总运费
     */
    private BigDecimal userShippingFee;
    /**
     * 用户退货的物流单号
     */
    private String userTrackingNo;
    /**
     * 快递公司名称
     */
    private String shippingMethodName;
    /**
     * 用户id信息
     */
    private String userId;

    /**
     * The argument order differs from the field order, and two parameters are renamed when stored:
     * userTraceNo goes into userTrackingNo and userPrice into userShippingFee. The first five
     * parameters are Strings, so swapping for example shippingMethodId and shippingMethodName
     * still compiles and stores each in the other's field.
     */
    public GrfReturnInfo(String userId, String grfOrderId, String shippingMethodId, String shippingMethodName, String userTraceNo, BigDecimal userPrice ){
        this.userId = userId;
        this.grfOrderId = grfOrderId;
        this.shippingMethodId = shippingMethodId;
        this.shippingMethodName = shippingMethodName;
        this.userTrackingNo = userTraceNo;
        this.userShippingFee = userPrice;
    }

    public String getGrfOrderId( ) {
        return grfOrderId;
    }

    public String getShippingMethodId( ) {
        return shippingMethodId;
    }

    public String getShippingMethodName( ) {
        return shippingMethodName;
    }

    public String getUserId( ) {
        return userId;
    }

    /**
     * The fee is a BigDecimal, so the exact decimal passed in is kept as is; it is null if null
     * was passed to the constructor or the setter.
     */
    public BigDecimal getUserShippingFee( ) {
        return userShippingFee;
    }

    public String getUserTrackingNo( ) {
        return userTrackingNo;
    }

    public void setGrfOrderId( String grfOrderId ) {
        this.grfOrderId = grfOrderId;
    }

    public void setShippingMethodId( String shippingMethodId ) {
        this.shippingMethodId = shippingMethodId;
    }

    public void setShippingMethodName( String shippingMethodName ) {
        this.shippingMethodName = shippingMethodName;
    }

    public void setUserId( String userId ) {
        this.userId = userId;
    }

    public void setUserShippingFee( BigDecimal userShippingFee ) {
        this.userShippingFee = userShippingFee;
    }

    public void setUserTrackingNo( String userTrackingNo ) {
        this.userTrackingNo = userTrackingNo;
    }
}

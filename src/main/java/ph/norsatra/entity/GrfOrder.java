/*
 * Carries one after-sales order: its id and number, the shop, the current status as a code and as
 * text, the reason, the total amount, the return recipient's contact, the items under the order, a
 * history of status entries, and two flags that say whether cancel and tracking-input actions
 * apply. An instance is created with the implicit no-argument constructor and filled through
 * setters. The list getters return the stored lists themselves, not copies, so a caller that
 * changes one changes the order's contents. The nested record type is an inner (non-static) class,
 * so each history entry belongs to an enclosing GrfOrder instance.
 */
package ph.norsatra.entity;

import java.io.Serializable;
import java.util.List;

public class GrfOrder implements Serializable {

    /**
     * The value is fixed at 1L, so a serialized GrfOrder can still be read by a later build as
     * long as later field changes stay compatible; change the value when a change breaks that
     * compatibility.
     */
    private static final long serialVersionUID = 1L;
    /**
     * 售后订单id
     */
    private String grfOrderId;
    /**
     * 售后订单编号
     */
    private String grfOrderNo;
    /**
     * 店铺名称
     */
    private String shopName;
    /**
     * 售后状态描述
     */
    private String grfStatusDesc;
    /**
     * 售后状态记录列表
     */
    private List<record> recordList;
    /**
     * 售后订单状态
     */
    private String grfOrderStatus;
    /**
     * 售后订单最后操作时间
     */
    private String operateTime;
    /**
     * 申请原因类型
     */
    private String grfReasonType;
    /**
     * 申请原因描述
     */
    private String grfReasonDesc;
    /**
     * 申请详细描述
     */
    private String grfReasonDetail;
    /**
     * 申请时间
     */
    private String applyCreateTime;
    /**
     * 退商品的总金额
     */
    private String grfTotalAmount;
    /**
     * 退货人姓名，对应收货人信息
     */
    private String gexRecipientName;
    /**
     * 退货人手机号，对应收货人信息
     */
    private String gexRecipientPhone;
    /**
     * 退货人地址，对应收货人信息
     */
    private String gexRecipientAddress;
    /**
     * 申请的商品列表
     */
    private List<OrdersSku> productList;

    /**
     * 售后订单是否有取消按钮
     */
    private boolean showCancleBtn;

    /**
     * 售后订单是否有输入物流信息的按钮
     */
    private boolean showInputTrackBtn;

    /**
     * The getters return the fields unchanged; times and amounts stay Strings here, so any parsing
     * or formatting is left to callers.
     */
    public String getApplyCreateTime() {
        return applyCreateTime;
    }

    public String getGexRecipientAddress() {
        return gexRecipientAddress;
    }

    public String getGexRecipientName() {
        return gexRecipientName;
    }

    public String getGexRecipientPhone() {
        return gexRecipientPhone;
    }

    public String getGrfOrderId() {
        return grfOrderId;
    }

    public String getGrfOrderNo() {
        return grfOrderNo;
    }

    /**
     * The current status is held as a String here, while each entry in recordList holds its status
     * as an int, so comparing the two needs a conversion on one side.
     */
    public String getGrfOrderStatus() {
        return grfOrderStatus;
    }

    public String getGrfReasonDesc() {
        return grfReasonDesc;
    }

    public String getGrfReasonDetail() {
        return grfReasonDetail;
    }

    public String getGrfReasonType() {
        return grfReasonType;
    }

    public String getGrfStatusDesc() {
        return grfStatusDesc;
    }

    public String getGrfTotalAmount() {
        return grfTotalAmount;
    }

    public String getOperateTime() {
        return operateTime;
    }

    /**
     * Returns the list that setProductList stored, the same object and not a copy, or null if it
     * was never set.
     */
    public List<OrdersSku> getProductList() {
        return productList;
    }

    /**
     * Returns the history list itself, the same object and not a copy, or null if setRecordList
     * was never called; the entries come back in whatever order that list holds.
     */
    public List<record> getRecordList() {
        return recordList;
    }

    public String getShopName() {
        return shopName;
    }

    /**
     * Both flags are primitive booleans, so they read false unless a setter has set them to true.
     */
    public boolean isShowCancleBtn() {
        return showCancleBtn;
    }

    public boolean isShowInputTrackBtn() {
        return showInputTrackBtn;
    }

    public void setApplyCreateTime( String applyCreateTime ) {
        this.applyCreateTime = applyCreateTime;
    }

    public void setGexRecipientAddress( String gexRecipientAddress ) {
        this.gexRecipientAddress = gexRecipientAddress;
    }

    public void setGexRecipientName( String gexRecipientName ) {
        this.gexRecipientName = gexRecipientName;
    }

    public void setGexRecipientPhone( String gexRecipientPhone ) {
        this.gexRecipientPhone = gexRecipientPhone;
    }

    public void setGrfOrderId( String grfOrderId ) {
        this.grfOrderId = grfOrderId;
    }

    public void setGrfOrderNo( String grfOrderNo ) {
        this.grfOrderNo = grfOrderNo;
    }

    public void setGrfOrderStatus( String grfOrderStatus ) {
        this.grfOrderStatus = grfOrderStatus;
    }

    public void setGrfReasonDesc( String grfReasonDesc ) {
        this.grfReasonDesc = grfReasonDesc;
    }

    public void setGrfReasonDetail( String grfReasonDetail ) {
        this.grfReasonDetail = grfReasonDetail;
    }

    public void setGrfReasonType( String grfReasonType ) {
        this.grfReasonType = grfReasonType;
    }

    public void setGrfStatusDesc( String grfStatusDesc ) {
        this.grfStatusDesc = grfStatusDesc;
    }

    public void setGrfTotalAmount( String grfTotalAmount ) {
        this.grfTotalAmount = grfTotalAmount;
    }

    public void setOperateTime( String operateTime ) {
        this.operateTime = operateTime;
    }

    /**
     * Stores the caller's list reference directly; later changes the caller makes to that list
     * show through getProductList.
     */
    public void setProductList( List<OrdersSku> productList ) {
        this.productList = productList;
    }

    /**
     * Stores the given list as is, with no copying or sorting, and null is accepted.
     */
    public void setRecordList( List<record> recordList ) {
        this.recordList = recordList;
    }

    public void setShopName( String shopName ) {
        this.shopName = shopName;
    }

    public void setShowCancleBtn( boolean showCancleBtn ) {
        this.showCancleBtn = showCancleBtn;
    }

    public void setShowInputTrackBtn( boolean showInputTrackBtn ) {
        this.showInputTrackBtn = showInputTrackBtn;
    }

    /**
     * As a non-static inner class, a record can only be created through an existing order, for
     * example order.new record(), and each entry keeps a hidden reference to that order.
     */
    public class record {

        /**
         * 状态值
         */
        private int grfStatus;
        /**
         * 状态描述
         */
        private String grfStatusDesc;
        /**
         * 备注
         */
        private String remark;
        /**
         * 创建时间
         */
        private String createTime;

        public String getCreateTime() {
            return createTime;
        }

        /**
         * The status is a primitive int, so an entry whose status was never set reads 0, and that
         * cannot be told apart from a real status of 0.
         */
        public int getGrfStatus() {
            return grfStatus;
        }

        public String getGrfStatusDesc() {
            return grfStatusDesc;
        }

        public String getRemark() {
            return remark;
        }

        public void setCreateTime( String createTime ) {
            this.createTime = createTime;
        }

        public void setGrfStatus( int grfStatus ) {
            this.grfStatus = grfStatus;
        }

        public void setGrfStatusDesc( String grfStatusDesc ) {
            this.grfStatusDesc = grfStatusDesc;
        }

        public void setRemark( String remark ) {
            this.remark = remark;
        }
    }
}

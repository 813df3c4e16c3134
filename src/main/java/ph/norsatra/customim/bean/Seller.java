/*
 * Record holding a seller id, product details (name, picture, price, product ids, URL, logo) and a
 * message counter, mapped by xUtils annotations onto seller_table, one column per field. Objects
 * are filled either by the eight-argument constructor or createSeller, or field by field through
 * the setters, and new_msg_num starts at 0 and changes only through its setter or the public
 * field.
 */
package ph.norsatra.customim.bean;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;

import java.io.Serializable;

@Table(name="seller_table")
public class Seller implements Serializable{
    @Column(column="id")
    public int id;
	/**
	 * The string sellid, not the int id, is the table's primary key, so two Sellers with the same
	 * sellid map to one row.
	 */
	@Id(column = "sellid")
    public String sellid;
    @Column(column="goodsname")
	public String goodsname;
    @Column(column="goodspic")
	public String goodspic;
    /**
     * Prices are kept as text exactly as supplied; nothing here parses or formats them.
     */
    @Column(column="goodsprice")
	public String goodsprice;
    @Column(column="productid")
	public String productid;
    @Column(column="partnerlogo")
	public String partnerlogo;
    @Column(column="myproductUrl")
	public String myproductUrl;
    @Column(column="new_msg_num")
    public int new_msg_num = 0;
    @Column(column="good_id")
    public String good_id;


    /**
     * Leaves every field unset except new_msg_num, for code that creates the object first and
     * fills it field by field afterwards.
     */
    public Seller(){

    }

	/**
	 * Sets the eight string fields only; id stays 0 and new_msg_num keeps its initial 0.
	 */
	public Seller(String sellid, String goodsname, String goodspic, String goodsprice, String productid, String partnerlogo, String myproductUrl, String good_id) {
		super();
		this.sellid = sellid;
		this.goodsname = goodsname;
		this.goodspic = goodspic;
		this.goodsprice = goodsprice;
		this.productid = productid;
		this.partnerlogo = partnerlogo;
		this.myproductUrl = myproductUrl;
        this.good_id = good_id;
	}

	/**
	 * Static factory with the same effect as calling the eight-argument constructor.
	 */
	public static Seller createSeller(String sellid, String goodsname, String goodspic, String goodsprice, String productid, String partnerlogo, String myproductUrl, String good_id) {
		return new Seller(sellid, goodsname, goodspic, goodsprice, productid, partnerlogo, myproductUrl, good_id);
	}


    public String getGood_id() {
        return good_id;
    }

    public String getGoodsname() {
        return goodsname;
    }

    public String getGoodspic() {
        return goodspic;
    }

    public String getGoodsprice() {
        return goodsprice;
    }

    public int getId() {
        return id;
    }

    public String getMyproductUrl() {
        return myproductUrl;
    }

    public int getNew_msg_num() {
        return new_msg_num;
    }

    /**
     * getPartnerLogo and getPartnerlogo read the same partnerlogo field, as do the two matching
     * setters further down.
     */
    public String getPartnerLogo() {
        return partnerlogo;
    }

    public String getPartnerlogo() {
        return partnerlogo;
    }

    public String getProductid() {
        return productid;
    }

    public String getSellid() {
        return sellid;
    }

    public void setGood_id(String good_id) {
        this.good_id = good_id;
    }

    public void setGoodsname(String goodsname) {
        this.goodsname = goodsname;
    }

    public void setGoodspic(String goodspic) {
        this.goodspic = goodspic;
    }

    public void setGoodsprice(String goodsprice) {
        this.goodsprice = goodsprice;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMyproductUrl(String myproductUrl) {
        this.myproductUrl = myproductUrl;
    }

    public void setNew_msg_num(int new_msg_num) {
        this.new_msg_num = new_msg_num;
    }


    public void setPartnerLogo(String partnerLogo) {
        this.partnerlogo = partnerLogo;
    }

    public void setPartnerlogo(String partnerlogo) {
        this.partnerlogo = partnerlogo;
    }

    public void setProductid(String productid) {
        this.productid = productid;
    }

    public void setSellid(String sellid) {
        this.sellid = sellid;
    }
}

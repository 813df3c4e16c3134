/*
 * Holds the app's configuration: server addresses, request URLs, storage paths, file names and
 * preference keys. The server host comes from the store.host system property when the class loads,
 * and each request URL is baseUrl plus a path. Static fields are set once at class load in textual
 * order. The instance URL fields are built when getInstance first constructs the single AppConfig,
 * so they copy whatever baseUrl holds at that moment. Callers reach the instance URLs through
 * getInstance and the static ones directly.
 */
package ph.norsatra.utils;

import android.os.Environment;

import java.io.File;

public class AppConfig {
	public static final Boolean DEBUG = true;
	public static String webViewLoadUrl = "WebViewLoadUrl" ;
	public static String chatKey = "GoodsChat" ;
	public static final Integer DEFAULT_VALUE = 1;
	/**
	 * Read once when the class loads; without the store.host property the built-in default host is
	 * used, and changing this field later does not update baseUrl or any URL already built from
	 * it.
	 */
	public static String host = System.getProperty("store.host", "store.example");
	
	public static String port = ":8085";
	public static String phoneNumberKey = "phoneNumber";
	/**
	 * Built from the external storage path when the class loads, ending in a separator so a file
	 * name can be appended directly.
	 */
	public static final String LOG_DIR = Environment.getExternalStorageDirectory().getPath()
			+ File.separator + "GoodsLog" + File.separator;

	/**
	 * Absolute external storage path with a trailing slash; init creates this directory.
	 */
	public static final String CAMERA_DIR = Environment.getExternalStorageDirectory().getAbsolutePath()
			+ "/Camera/";
	
	public static String baseUrl =  "http://" + host;
	/**
	 * Static, so it is fixed at class load and, unlike the instance URLs below, does not follow a
	 * later change to baseUrl.
	 */
	public static String indexUrl = baseUrl + "/indexPage/getAll.html";
	/**
	 * Instance URL fields from here on read baseUrl each time an AppConfig is constructed; because
	 * getInstance constructs only one, they keep the baseUrl seen at that first call. Example:
	 * loginUrl becomes baseUrl + "/login.html".
	 */
	public String productCategoryUrl = baseUrl + "/product/productCategory.html";
	public String loginUrl = baseUrl + "/login.html"; // 登录
	public String registerUrl = baseUrl + "/register/submit.html"; // 注册
	public String thirdPartyLoginUrl = baseUrl + "/register/thirdPartyLogin.html"; // 第三方登录
	public String appUserUrl = baseUrl + "/account/appUser.html";//完善信息
	public String updateAppUserUrl = baseUrl + "/account/updateAppUser.html";//保存完善信息
	public String shippingAddressUrl = baseUrl + "/account/shippingAddress.html";//获取地址列表
	public String saveShippingAddressUrl = baseUrl + "/account/saveShippingAddress.html";//保存地址
	public String deleteShippingAddressUrl = baseUrl + "/account/deleteShippingAddress.html";//删除地址
	public String productByIdUrl = baseUrl + "/product/productById.html";//获取产品详情
	public String changePasswordUrl = baseUrl + "/account/changePassword.html";//修改密码
	public String shoppingCartUrl = baseUrl + "/cart/shoppingcart.html";//购物车列表
	public String deleteCartProductUrl = baseUrl + "/cart/deleteCartProduct.html";//购物车删除商品
	public String changeCartProductCountUrl = baseUrl + "/cart/changeCartProductCount.html";//修改购物车数量
	public String addWishListUrl = baseUrl + "/account/addWishList.html";//添加收藏
	public String wishListUrl = baseUrl + "/account/wishList.html";//收藏列表
	public String deleteWishListUrl = baseUrl + "/account/dellWishList.html";//取消收藏
	public String myOrdersUrl = baseUrl + "/account/myOrders.html";//我的订单列表
	public String myGiftCardUrl = baseUrl + "/account/myGiftCard.html";//我的礼品卡
	public String addCartUrl = baseUrl + "/cart/addCart.html";//添加商品
	public String searchUrl = baseUrl + "/product/search.html";//搜索
	public String checkoutUrl = baseUrl + "/order/checkout.html";//获取checkoutdata
	public String saveGiftCertificateUrl = baseUrl + "/order/saveGiftCertificateData.html";  //保存礼品卡信息
	public String saveConsigneeUrl = baseUrl + "/order/saveConsignee.html";//收货人信息填写
	public String brandSearchUrl = baseUrl + "/brand/search.html";//品牌
	public String dailySaleListUrl = baseUrl + "/product/daliySaleList.html";//今日特价
	public String wholesaleListUrl = baseUrl + "/product/wholesaleList.html";//批发
	public String newArrivalsUrl = baseUrl + "/product/newArrivals.html";//新品上市
	public String packagePath = "com.tingyun.goods";//路径
	public String updateDir = "liveupdate/";//下载的路径
	/**
	 * Same address as searchUrl.
	 */
	public String productSearchUrl = baseUrl + "/product/search.html";//搜索
	public String featuredListUrl = baseUrl + "/product/featuredList.html";//分类商品列表
	public String logoutUrl = baseUrl + "/loginOut.html";//退出登录
	public String placeOrderUrl = baseUrl + "/order/placeOrder.html";//下单
	public String savePaymentMethodUrl = baseUrl + "/order/savePaymentMethod.html";//保存支付方式
	public String checkoutSuccessUrl = baseUrl + "/order/checkoutSucc.html";
	public String orderDetailUrl = baseUrl + "/account/orderDetail.html";//订单详情
	public String cancelOrderUrl = baseUrl + "/order/salesOrderCancel.html";//取消订单
	public String confirmOrderUrl = baseUrl + "/order/salesOrderConfirm.html";//确认收货
	public String skuInfoUrl = baseUrl + "/product/getSkuInfo.html";//获取商品SKU信息
	public String clickAndShipUrl = baseUrl + "/product/clickAndShip.html";//click&ship
	public String writeReviewUrl = baseUrl + "/product/writeReview.html";//提交商品评论
	public String hotSearchListUrl= baseUrl + "/indexPage/hotSearchList.html";//根据输入返回搜索
	public String referralUrl = baseUrl + "/account/getReferral.html";//获取邀请好友信息
	public String saveReferralUrl = baseUrl + "/account/saveReferral.html";//保存邀请好友信息
	public String descriptionUrl = baseUrl + "/product/description.html";//商品描述
	public String reviewsDetailUrl= baseUrl + "/product/reviewsDetail.html";//评论详情
	public String addCartFromWishlistUrl= baseUrl + "/cart/addCartFromWishlist.html";//添加到购物车
	public String resetPasswordUrl= baseUrl + "/indexPage/resetPassword.html";//忘记密码
	public String searchOrdersUrl= baseUrl + "/account/searchOrders.html";//搜索订单
	public String orderByStatusUrl= baseUrl + "/account/orderByStatus.html";//根据状态获取订单列表
	public String searchOrderByStatusUrl= baseUrl + "/account/searchOrderByStatus.html";//根据状态搜索订单
	public String partnerProductUrl= baseUrl + "/product/getPartnerProduct.html";//根据合作mall的id,搜索分类获取商品
	public String partnerBrandUrl= baseUrl + "/brand/getPartnerBrand.html";//根据合作mall的id,搜索品牌
	public String partnerCategoryUrl = baseUrl + "/product/getPartnerCategory.html";//根据合作mall的id,搜索分类
	public String trackingUrl = baseUrl + "/account/getTracking.html";
	/**
	 * Same address as checkoutSuccessUrl.
	 */
	public String orderSuccessUrl = baseUrl + "/order/checkoutSucc.html";//下单成功跳转的地址
	public String policiesUrl = baseUrl + "/mobile/policies.html";//政策页面
	public String aboutUsUrl = baseUrl + "/mobile/about-us.html";//关于我们
	public String uploadIconUrl = baseUrl + "/account/uploadIcon.html";//上传头像
	/**
	 * Both chat fields read the chat.host system property with the same default; this one puts "@"
	 * in front to form a domain suffix.
	 */
	public String serverDomainSuffix = "@" + System.getProperty("chat.host", "203.0.113.10");
	public String serverAddress = System.getProperty("chat.host", "203.0.113.10");
	public String feedbackTypeUrl = baseUrl + "/mobile/getFeedbackType.html";//获取反馈类型
	public String feedbackUrl = baseUrl + "/mobile/feedbacks.html";//用户反馈
	public String initGrfApplyUrl = baseUrl + "/grf/initGrfApply.html";//请求退货退款信息
	public String cancelGrfApplyUrl = baseUrl + "/grf/cancelGrfApply.html";//取消退货退款
	public String saveGrfApplyUrl = baseUrl + "/grf/saveGrfApply.html";//申请退货退款
	public String grfDetailUrl = baseUrl + "/grf/grfDetail.html";//退货退款详情
	public String grfTotalAmountUrl = baseUrl + "/grf/grfTotalAmount.html";//计算需要退款的总金额
	public String searchGrfOrdersUrl = baseUrl + "/grf/searchGrfOrders.html";//搜索退货订单
	public String shippingMethodListUrl = baseUrl + "/grf/getShippingMethodList.html";//邮寄方式
	public String saveUserReturnInfoUrl = baseUrl + "/grf/saveUserReturnInfo.html";//正式提交退货退款
	public String setDefaultShippingAddressUrl = baseUrl + "/account/setDefaultShippingAddress.html";//设置默认地址
	/**
	 * File names only, with no directory part.
	 */
	public String versionFileName = "version_Goods.json";
	public String apkFileName = "Goods.apk";
	public int timeout = 5000;
	/**
	 * Stays null until the first getInstance call creates the instance.
	 */
	private static AppConfig instance = null;
	private String rootDirName = "TINGYUN";
	public String wowKey = "goodswow";
	public String newArrivalKey = "new_arrival";
	
	/**
	 * Built from rootDirName during construction; instance initializers also run in declaration
	 * order, so rootDirName is already assigned here, and changing it afterwards does not change
	 * rootDir.
	 */
	public String rootDir=Environment.getExternalStorageDirectory().getAbsolutePath()
			+ File.separator + rootDirName;

	/**
	 * Creates CAMERA_DIR together with any missing parent directories; an existing directory is
	 * left in place.
	 */
	public static void init() {
		new File(CAMERA_DIR).mkdirs();
	}

	/**
	 * Creates the instance on the first call and returns that same object on every later call.
	 */
	public static AppConfig getInstance() {
		if (instance == null) {
			instance = new AppConfig();
		}
		return instance;
	}

	/**
	 * Though declared after the methods, this field and checkVersionUrl are still set during
	 * construction like the other instance URLs.
	 */
	public String taskLimitUrl = baseUrl + "/client/android.getTaskLimit.do";

	public String checkVersionUrl = baseUrl + "/client/checkVersion.html";
}

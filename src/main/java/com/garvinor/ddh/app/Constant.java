/*
 * Holds the server addresses the app loads; most are built by appending a page path to URL_HOST,
 * so changing the host moves them all together.
 */
package com.garvinor.ddh.app;

/**
 * 常量定义
 *
 */
public class Constant {

	/** 首页加载主机地址 */
	public static final String URL_HOST = "http://m.mall.example/";
	/** 商家板块首页 */
	public static final String URL_MAIN = URL_HOST + "wap/index.htm";
	/**  主页服务*/
	public static final String URL_SERVER = URL_HOST + "multiMerchandiseAction/multimGoodsClass.htm";
	/** 我的 */
	public static final String URL_ME = URL_HOST + "user/buyerMemberCenter.htm";
	/** 首页加载的图片 */
	public static final String URL_LOAD_IMAGE = "mobileService/showBootImg.htm";
	/** 保存用户信息 */
	public static final String URL_SAVE_USER_INFO = "mobileService/safeUserInfo.htm";

	/** 我的购物车 */
	public static final String URL_CAR = URL_HOST + "shoppingCartAction/goodsCartList.htm";
	/** 商城 */
	public static final String URL_SHOP = "http://1.mall.example";

	/**
	 * Unlike the two mobileService entries above, which carry no host part, this image address
	 * already includes URL_HOST.
	 */
	public static final String URL_INDEX_LOAD_IMAGE = URL_HOST + "resources/images/app/index_load.gif";
}

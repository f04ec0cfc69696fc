/*
 * Serializable result of a scanned code: status tells whether the rest is valid, and redirect
 * chooses between opening url and acting on orderId with clickType.
 */
package com.garvinor.ddh.model;

import java.io.Serializable;

public class QrResult implements Serializable{


	private static final long serialVersionUID = 1L;
	
	/**
	 * status 
	 * 1:正常,2:异常
	 */
	public String status;
	
	/**
	 * errorMsg status为2时，会有这个字段，提示结果信息
	 */
	public String errorMsg;
	
	
	/**
	 * redirect
	 * 1:跳转到指定URL
	 * 2:跳转到指定订单
	 */
	public String redirect;
	/**
	 * orderId 1:跳转到指定订单
	 */
	public String orderId;
	
	/**
	 * url	 1:跳转到指定URL
	 */
	public String url;
	
	
	/**
	 * clickType	当redirect为2时，存在此字段
	 * 1:取消订单
	 * 2:物流信息查询
	 * 3:跳转到支付
	 * 4:对订单商品进行评价
	 */
	public String clickType;
}

package com.dalrolio.pay.main;

import com.dorrano.items.spec.ItemSpecManager;

import java.io.Serializable;

import model.item.itemspec.ChargeItemSpec;

public class GoodsOrder implements Serializable {
	
	private static final long serialVersionUID = -3007511624688200861L;
	
	private String orderMemo;	// 产品描述
	private int goodsQuantity = 1;
	private float tax = 0;
	private float shipping = 0;
	private String orderId;		//订单号
	private String goodsSpecId;
	private String orderTime;
		
	public GoodsOrder(String goodsSpecId) {
		this.goodsSpecId = goodsSpecId;
	}


	public ChargeItemSpec getGoodsSpec() {
		return (ChargeItemSpec) ItemSpecManager.getInstance().getItem(goodsSpecId);
	}
	
	public String getGoodsName() {
		return getGoodsSpec().getName();
	}
	
	/**
	 * @return the goodsQuantity
	 */
	public int getGoodsQuantity() {
		return goodsQuantity;
	}
	
	/**
	 * @param goodsQuantity the goodsQuantity to set
	 */
	public void setGoodsQuantity(int goodsQuantity) {
		this.goodsQuantity = goodsQuantity;
	}


	/**
	 * @return the tax
	 */
	public float getTax() {
		return tax;
	}
	
	/**
	 * @param tax the tax to set
	 */
	public void setTax(float tax) {
		this.tax = tax;
	}
	
	/**
	 * @return the shipping
	 */
	public float getShipping() {
		return shipping;
	}
	
	/**
	 * @param shipping the shipping to set
	 */
	public void setShipping(float shipping) {
		this.shipping = shipping;
	}
	
	/**
	 * @return the orderId
	 */
	public String getOrderId() {
		return orderId;
	}
	
	/**
	 * @param orderId the orderId to set
	 */
	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}


	/**
	 * @return the memo
	 */
	public String getMemo() {
		return orderMemo;
	}


	/**
	 * @param memo the memo to set
	 */
	public void setMemo(String memo) {
		this.orderMemo = memo;
	}


	/**
	 * @return the orderTime
	 */
	public String getOrderTime() {
		return orderTime;
	}


	/**
	 * @param orderTime the orderTime to set
	 */
	public void setOrderTime(String orderTime) {
		this.orderTime = orderTime;
	}



}

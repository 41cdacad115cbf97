/*
 * Mutable bean with plain accessors and no checks. productId, price and newQuantity are boxed, so
 * each can be null, while quantity is a primitive int that starts at 0.
 */
package de.cydavia.mobile.model;

import java.io.Serializable;
import java.util.Date;

/**
 * A product the user keeps in the shopping list or cart on the device, with its price and quantity when added and an optional reminder date.
 */
public class LocalDatabaseProductInfo implements Serializable {

	private Long productId;
	private String productErp;
	private String productName;
	private String campaignName;
	private String campaignType;
	/**
	 * A Float, so totals built from it carry float rounding, and unboxing a null price into a
	 * float throws NullPointerException.
	 */
	private Float price;
	private int quantity;
	/**
	 * Unlike quantity, this can be null, so callers must check it before unboxing: int n =
	 * getNewQuantity() throws when it is null.
	 */
	private Integer newQuantity;
	/**
	 * Mutable Date shared by reference, so changing the returned object changes this entry's date.
	 */
	private Date notificationDate;

	public Long getProductId() {
		return productId;
	}

	public void setProductId(Long productId) {
		this.productId = productId;
	}

	public String getProductErp() {
		return productErp;
	}

	public void setProductErp(String productErp) {
		this.productErp = productErp;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public String getCampaignName() {
		return campaignName;
	}

	public void setCampaignName(String campaignName) {
		this.campaignName = campaignName;
	}

	public String getCampaignType() {
		return campaignType;
	}

	public void setCampaignType(String campaignType) {
		this.campaignType = campaignType;
	}

	public Float getPrice() {
		return price;
	}

	public void setPrice(Float price) {
		this.price = price;
	}

	public int getQuantity() {
		return quantity;
	}

	public void setQuantity(int quantity) {
		this.quantity = quantity;
	}

	public Integer getNewQuantity() {
		return newQuantity;
	}

	public void setNewQuantity(Integer newQuantity) {
		this.newQuantity = newQuantity;
	}

	public Date getNotificationDate() {
		return notificationDate;
	}

	public void setNotificationDate(Date notificationDate) {
		this.notificationDate = notificationDate;
	}
}

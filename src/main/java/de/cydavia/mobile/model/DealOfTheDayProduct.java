package de.cydavia.mobile.model;

import java.io.Serializable;

/**
 * Deal of the day: the product and how much of it is left.
 */
public class DealOfTheDayProduct implements Serializable {

	private Product product;
	private int availability;

	public Product getProduct() {
		return product;
	}

	public void setProduct(Product product) {
		this.product = product;
	}

	public int getAvailability() {
		return availability;
	}

	public void setAvailability(int availability) {
		this.availability = availability;
	}
}

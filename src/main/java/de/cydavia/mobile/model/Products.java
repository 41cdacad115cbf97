/*
 * Holds two independent lists, productIds and products. Nothing here ties them together, so their
 * order and sizes can differ, and both start null.
 */
package de.cydavia.mobile.model;

import java.io.Serializable;
import java.util.List;

/**
 * Products the backend returns for a list of product ids.
 */
public class Products implements Serializable {

	private List<Long> productIds;
	private List<Product> products;

	public List<Long> getProductIds() {
		return productIds;
	}

	public void setProductIds(List<Long> productIds) {
		this.productIds = productIds;
	}

	public List<Product> getProducts() {
		return products;
	}

	public void setProducts(List<Product> products) {
		this.products = products;
	}
}

/*
 * Wraps a list of stores in one Serializable object; the list stays null until setStores is
 * called.
 */
package de.cydavia.mobile.model;

import java.io.Serializable;
import java.util.List;

/**
 * Stores found by a store search.
 */
public class Stores implements Serializable {

	private List<Store> stores;

	public List<Store> getStores() {
		return stores;
	}

	public void setStores(List<Store> stores) {
		this.stores = stores;
	}
}

/*
 * Holds the list filter settings for sort order, store/online display, a search-filter marker and
 * an available-only flag. The marker is fixed at construction; the rest can change through
 * setters.
 */
package de.cydavia.mobile.model;

import java.io.Serializable;

public class ItemFilter implements Serializable{
	
	private static final long serialVersionUID = 7216275553885506272L;
	/**
	 * Defaults hold for every constructor: standard order, and both store and online items shown.
	 */
	private SortOrder sortOrder = SortOrder.STANDARD;
	private DisplayFilter displayFilter = DisplayFilter.STORE_AND_ONLINE;
	private boolean isSearchFilter;
	private boolean availableOnly;

	public enum SortOrder {
		
		PRICE_ASCENDING,
		PRICE_DESCENDING,
		STANDARD

	}

	public enum DisplayFilter {
		STORE_ONLY,
		ONLINE_ONLY,
		STORE_AND_ONLINE
	}
	
	/**
	 * A search filter starts with availableOnly set to true. For other filters it stays false
	 * until setAvailableOnly changes it.
	 */
	public ItemFilter(boolean isSearchFilter) {
		this.isSearchFilter = isSearchFilter;
		if (isSearchFilter) availableOnly = true;
	}
	
	/**
	 * Nothing in this class calls it, hence the suppression. An instance made through it keeps the
	 * field defaults and is not a search filter.
	 */
	@SuppressWarnings("unused")
	private ItemFilter(){}
	
	public boolean isSearchFilter() {
		return isSearchFilter;
	}

	public boolean getAvailableOnly() {
		return availableOnly;
	}

	public void setAvailableOnly(boolean availableOnly) {
		this.availableOnly = availableOnly;
	}

	public SortOrder getSortOrder() {
		return sortOrder;
	}
	
	public void setSortOrder(SortOrder sortOrder) {
		this.sortOrder = sortOrder;
	}
	
	public DisplayFilter getDisplayFilter() {
		return displayFilter;
	}
	
	public void setDisplayFilter(DisplayFilter displayFilter) {
		this.displayFilter = displayFilter;
	}
}

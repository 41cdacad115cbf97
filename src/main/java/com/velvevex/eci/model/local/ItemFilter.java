/*
 * A serializable set of list filter options: whether only available items show, the sort order and
 * the store/online display filter. It also records whether it belongs to a search. New filters
 * start with availableOnly false, STANDARD sort and STORE_AND_ONLINE display. isSearchFilter has
 * no setter, so it is fixed at construction, and copy carries it over through the constructor.
 */
package com.velvevex.eci.model.local;

import java.io.Serializable;

@SuppressWarnings("unused")
public class ItemFilter implements Serializable {

    private static final long serialVersionUID = 7216275553885506272L;

    private boolean availableOnly;
    private boolean isSearchFilter;
    private SortOrder sortOrder = SortOrder.STANDARD;
    private DisplayFilter displayFilter = DisplayFilter.STORE_AND_ONLINE;

    /**
     * Code outside the class must use the boolean constructor, since this no-argument one is
     * private.
     */
    private ItemFilter() {
    }

    public ItemFilter(boolean isSearchFilter) {
        this.isSearchFilter = isSearchFilter;
    }

    /**
     * Returns a new filter with all four settings taken from the argument; a null argument throws
     * NullPointerException when its field is read.
     */
    public static ItemFilter copy(ItemFilter itemFilter) {
        ItemFilter newItemFilter = new ItemFilter(itemFilter.isSearchFilter);
        newItemFilter.setAvailableOnly(itemFilter.getAvailableOnly());
        newItemFilter.setSortOrder(itemFilter.getSortOrder());
        newItemFilter.setDisplayFilter(itemFilter.getDisplayFilter());
        return newItemFilter;
    }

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

    public enum SortOrder {
        PRICE_ASCENDING, PRICE_DESCENDING, STANDARD
    }


    public enum DisplayFilter {
        STORE_ONLY, ONLINE_ONLY, STORE_AND_ONLINE
    }
}

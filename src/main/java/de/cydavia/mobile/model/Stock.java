/*
 * Pairs an item number with its stock count as a serializable value; stockValue defaults to 0 and
 * no range is enforced, so negative counts are stored as given.
 */
package de.cydavia.mobile.model;

import java.io.Serializable;

public class Stock implements Serializable {

    private static final long serialVersionUID = -8494028026366636986L;

    private String erpNumber;
    private int stockValue;


    public String getErpNumber() {
        return erpNumber;
    }


    public void setErpNumber(final String erpNumber) {
        this.erpNumber = erpNumber;
    }


    public int getStockValue() {
        return stockValue;
    }


    public void setStockValue(final int stockValue) {
        this.stockValue = stockValue;
    }
}

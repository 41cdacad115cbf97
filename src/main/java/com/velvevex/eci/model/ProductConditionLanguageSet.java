/*
 * Holds a price prefix and a discount text on top of the fields inherited from LanguageSpec, each
 * stored and returned as given by plain getters and setters.
 */
package com.velvevex.eci.model;

public class ProductConditionLanguageSet extends LanguageSpec {

    private static final long serialVersionUID = 1468538768154191835L;

    private String pricePrefix;
    private String discountText;

    public String getPricePrefix() {
        return pricePrefix;
    }

    public void setPricePrefix(String pricePrefix) {
        this.pricePrefix = pricePrefix;
    }

    public String getDiscountText() {
        return discountText;
    }

    public void setDiscountText(String discountText) {
        this.discountText = discountText;
    }
}

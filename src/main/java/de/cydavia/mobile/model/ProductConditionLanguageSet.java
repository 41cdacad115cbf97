package de.cydavia.mobile.model;

/**
 * Per-language texts for a ProductCondition. ProductVariantLanguageSet holds the same pricePrefix
 * and discountText pair.
 */
public class ProductConditionLanguageSet extends LanguageSpec {

    /**
     * generated ID
     */
    private static final long             serialVersionUID = 1468538768154191835L;

    /**
     * This String will be shown instead of the concrete price.
     */
    private String                        pricePrefix;

    /**
     * A discription of the discount.
     */
    private String                        discountText;

    /**
     * Returns the text as stored, or null when it was never set.
     */
    public String getPricePrefix() {
        return pricePrefix;
    }

    /**
     * @param pricePrefix
     *            the pricePrefix to set
     */
    public void setPricePrefix(String pricePrefix) {
        this.pricePrefix = pricePrefix;
    }

    /**
     * @return the discountText
     */
    public String getDiscountText() {
        return discountText;
    }

    /**
     * @param discountText
     *            the discountText to set
     */
    public void setDiscountText(String discountText) {
        this.discountText = discountText;
    }

}

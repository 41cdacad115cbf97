package de.cydavia.mobile.model;

/**
 * Per-language texts for one ProductVariant, plus a back reference to that variant.
 */
public class ProductVariantLanguageSet extends LanguageSpec {

    /**
     * generated ID
     */
    private static final long            serialVersionUID = -7042588328805842137L;

    /**
     * This String will be shown instead of the concrete price.
     */
    private String                       pricePrefix;

    /**
     * A discription of the discount.
     */
    private String                       discountText;

    /**
     * The product variant to which this product variant language set relates.
     */
    private ProductVariant               productVariant;

    /**
     * The price as a string, previously formatted
     */
    private String                       priceText;

    /**
     * information about online and/or instore availability of the product variant for delivery
     */
    private String                       deliveryOnlineInfo;

    /**
     * @return the pricePrefix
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

    /**
     * Nothing here keeps this reference matching the variant's own language set list.
     */
    public ProductVariant getProductVariant() {
        return productVariant;
    }

    public void setProductVariant(ProductVariant productVariant) {
        this.productVariant = productVariant;
    }

    /**
     * Preformatted text, not recomputed when the variant's price changes.
     */
    public String getPriceText() {
        return priceText;
    }

    public void setPriceText(String priceText) {
        this.priceText = priceText;
    }

    public String getDeliveryOnlineInfo() {
        return deliveryOnlineInfo;
    }

    public void setDeliveryOnlineInfo(String deliveryOnlineInfo) {
        this.deliveryOnlineInfo = deliveryOnlineInfo;
    }
}

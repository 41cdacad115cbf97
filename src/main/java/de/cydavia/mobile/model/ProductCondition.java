package de.cydavia.mobile.model;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * 
 * Provides condition data for products
 * 
 */
public class ProductCondition implements Serializable {

    /**
     * Generated Serial UID
     */
    private static final long serialVersionUID = 8015377869546518179L;

    /**
     * Id of this ProductCondition
     */
    private Long              id;

    /**
     * Import id of this ProductCondition
     */
    private Long              importId;

    /**
     * May be null when no price was set. Float keeps about seven significant digits.
     */
    private Float             price;

    /**
     * Variants this condition applies to. The same list is stored and returned, and it may be
     * null.
     */
    private List<ProductVariant> productVariants;

    /**
     * The UVP Price (without discount)
     */
    private Float             uvp;

    /**
     * The old price (without discount)
     */
    private Float             oldPrice;

    /**
     * The erpNumber of this Product
     */
    private String            erpNumber;

    /**
     * Last Date a Product is active
     */
    private Date              validTill;

    /**
     * First Date a Product is active
     */
    private Date              validFrom;

    /**
     * The price of the product/variant with price per unit
     */
    private String            basicPrice;

    /**
     * The price of the product/variant with drainWeight price per unit
     */
    private String            drainWeightPrice;

    /**
     * The language specific set of information for this object
     */
    private ProductConditionLanguageSet productConditionLanguageSet;

    /**
     * @return the importId
     */
    public Long getImportId() {
        return importId;
    }

    /**
     * @param importId
     *            the importId to set
     */
    public void setImportId(Long importId) {
        this.importId = importId;
    }

    /**
     * @return the erpNumber
     */
    public String getErpNumber() {
        return erpNumber;
    }

    /**
     * @param erpNumber
     *            the erpNumber to set
     */
    public void setErpNumber(String erpNumber) {
        this.erpNumber = erpNumber;
    }

    /**
     * @return the validTill
     */
    public Date getValidTill() {
        // Returns the stored Date itself, so a caller changing it shifts this condition's end.
        return validTill;
    }

    /**
     * @param validTill
     *            the validTill to set
     */
    public void setValidTill(Date validTill) {
        // Keeps the caller's Date without copying it. Nothing checks it against validFrom.
        this.validTill = validTill;
    }

    /**
     * @return the validFrom
     */
    public Date getValidFrom() {
        return validFrom;
    }

    /**
     * @param validFrom
     *            the validFrom to set
     */
    public void setValidFrom(Date validFrom) {
        this.validFrom = validFrom;
    }

    /**
     * @return the price
     */
    public Float getPrice() {
        return price;
    }

    /**
     * @param price
     *            the price to set
     */
    public void setPrice(Float price) {
        this.price = price;
    }

    /**
     * @return the basicPrice
     */
    public String getBasicPrice() {
        // Preformatted text, not computed from price; updating price leaves it unchanged.
        return basicPrice;
    }

    /**
     * @param basicPrice
     *            the basicPrice to set
     */
    public void setBasicPrice(String basicPrice) {
        this.basicPrice = basicPrice;
    }

    public List<ProductVariant> getProductVariants() {
        return productVariants;
    }

    public void setProductVariants(List<ProductVariant> productVariants) {
        this.productVariants = productVariants;
    }

    /**
     * @return the drainWeightPrice
     */
    public String getDrainWeightPrice() {
        return drainWeightPrice;
    }

    /**
     * @param drainWeightPrice
     *            the drainWeightPrice to set
     */
    public void setDrainWeightPrice(String drainWeightPrice) {
        this.drainWeightPrice = drainWeightPrice;
    }

    /**
     * @return the id
     */
    public Long getId() {
        // Null until assigned. It is stored separately from importId, and nothing links the two.
        return id;
    }

    /**
     * @param id
     *            the ProductCondition id to set
     */
    public void setId(Long id) {
        this.id = id;
    }

    /**
     * @return the oldPrice
     */
    public Float getOldPrice() {
        return oldPrice;
    }

    /**
     * @param oldPrice
     *            the oldPrice to set
     */
    public void setOldPrice(Float oldPrice) {
        this.oldPrice = oldPrice;
    }

    /**
     * @return the uvp
     */
    public Float getUvp() {
        return uvp;
    }

    /**
     * @param uvp
     *            the uvp to set
     */
    public void setUvp(Float uvp) {
        this.uvp = uvp;
    }

    /**
     * @return the productConditionLanguageSet
     */
    public ProductConditionLanguageSet getProductConditionLanguageSet() {
        return productConditionLanguageSet;
    }

    /**
     * @param productLanguageSet
     *            the productConditionLanguageSet to set
     */
    public void setProductConditionLanguageSet(ProductConditionLanguageSet productLanguageSet) {
        // The parameter name differs, but the value is stored in productConditionLanguageSet.
        this.productConditionLanguageSet = productLanguageSet;
    }

}

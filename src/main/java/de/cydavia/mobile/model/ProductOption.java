/*
 * Represents one option within a ProductChoice, carrying its translations, the product variants it
 * applies to and a back reference to the choice it belongs to. Equality and hashing depend on
 * optionId alone. Options with the same id therefore count as one in sets and maps, whatever
 * choice, variants or translations they hold.
 */
package de.cydavia.mobile.model;

import java.io.Serializable;
import java.util.List;

public class ProductOption implements Serializable {
    /**
     * Generated Serial UID
     */
    private static final long      serialVersionUID = -5789867950368181861L;

    /**
     * Kept apart from the single productOptionLanguageSet below; no code here keeps the two in
     * step.
     */
    private List<ProductOptionLanguageSet> productOptionLanguageSets;

    private long optionId;

    private List<ProductVariant> productVariants;

    private ProductOptionLanguageSet productOptionLanguageSet;

    /**
     * Back reference closing the cycle with ProductChoice.productOptions. It is left out of equals
     * and hashCode, so comparing options does not recurse into the choice.
     */
    private ProductChoice productChoice;

    /**
     * @return the optionId
     */
    public long getOptionId() {
        return optionId;
    }

    /**
     * @param optionId
     *            the optionId to set
     */
    public void setOptionId(long optionId) {
        this.optionId = optionId;
    }

    /**
     * @return the productOptionLanguageSets
     */
    public List<ProductOptionLanguageSet> getProductOptionLanguageSets() {
        return productOptionLanguageSets;
    }

    /**
     * @param productOptionLanguageSets the productOptionLanguageSets to set
     */
    public void setProductOptionLanguageSets(List<ProductOptionLanguageSet> productOptionLanguageSets) {
        this.productOptionLanguageSets = productOptionLanguageSets;
    }

    /**
     * @return the productChoice
     */
    public ProductChoice getProductChoice() {
        return productChoice;
    }

    /**
     * @param productChoice
     *            the productChoice to set
     */
    public void setProductChoice(ProductChoice productChoice) {
        this.productChoice = productChoice;
    }

    /**
     * @return the productVariants
     */
    public List<ProductVariant> getProductVariants() {
        return productVariants;
    }

    /**
     * @param productVariants
     *            the productVariants to set
     */
    public void setProductVariants(List<ProductVariant> productVariants) {
        this.productVariants = productVariants;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Mixes the upper and lower 32 bits of the id. For example, optionId 42 gives 31*1+42=73,
        // and optionId 4294967296 (high half 1, low half 0) gives 31+1=32.
        result = prime * result + (int) (optionId ^ (optionId >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        ProductOption other = (ProductOption) obj;
        if (optionId != other.optionId) {
            return false;
        }
        return true;
    }

    public ProductOptionLanguageSet getProductOptionLanguageSet() {
        return productOptionLanguageSet;
    }

    public void setProductOptionLanguageSet(ProductOptionLanguageSet productOptionLanguageSet) {
        this.productOptionLanguageSet = productOptionLanguageSet;
    }
}

/*
 * Models one choice offered on a product. It holds the options the customer can pick from, a
 * single translation alongside a list of translations, two long ids and a back reference to the
 * owning Product. Identity rests only on choiceId and productChoiceId, so two separately loaded
 * instances with the same pair compare equal and land in the same hash bucket.
 */
package de.cydavia.mobile.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

public class ProductChoice implements Serializable {
    /**
     * Generated Serial UID
     */
    private static final long      serialVersionUID = -5565007256825640768L;

    /**
     * Binds the capitalised JSON key ProductOptions to this list; the other fields of this class
     * keep Jackson's default names.
     */
    @JsonProperty("ProductOptions")
    private List<ProductOption>    productOptions;

    private ProductChoiceLanguageSet productChoiceLanguageSet;
    private List<ProductChoiceLanguageSet> productChoiceLanguageSets;
    /**
     * Both ids default to 0 until set, so instances whose ids were never set all compare equal to
     * one another.
     */
    private long productChoiceId;
    private long choiceId;
    private Product product;

    public long getProductChoiceId() {
        return productChoiceId;
    }
    public void setProductChoiceId(long productChoiceId) {
        this.productChoiceId = productChoiceId;
    }
    public long getChoiceId() {
        return choiceId;
    }
    public void setChoiceId(long choiceId) {
        this.choiceId = choiceId;
    }

    /**
     * @return the productChoiceLanguageSets
     */
    public List<ProductChoiceLanguageSet> getProductChoiceLanguageSets() {
        return productChoiceLanguageSets;
    }

    /**
     * @param productChoiceLanguageSets the productChoiceLanguageSets to set
     */
    public void setProductChoiceLanguageSets(List<ProductChoiceLanguageSet> productChoiceLanguageSets) {
        this.productChoiceLanguageSets = productChoiceLanguageSets;
    }

    /**
     * @return the productOptions
     */
    public List<ProductOption> getProductOptions() {
        return productOptions;
    }

    /**
     * @param productOptions
     *            the productOptions to set
     */
    public void setProductOptions(List<ProductOption> productOptions) {
        this.productOptions = productOptions;
    }

    /**
     * @return the product
     */
    public Product getProduct() {
        return product;
    }

    /**
     * @param product the product to set
     */
    public void setProduct(Product product) {
        this.product = product;
    }
    
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Folds the 64-bit id into 32 bits by XORing its high and low halves. For example,
        // choiceId 5 and productChoiceId 7 give 31*1+5=36, then 31*36+7=1123.
        result = prime * result + (int) (choiceId ^ (choiceId >>> 32));
        result = prime * result + (int) (productChoiceId ^ (productChoiceId >>> 32));
        // Hashes the same two ids equals compares; options, translations and product are left out.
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
        // Comparing exact classes means an instance of a subclass never equals a plain
        // ProductChoice, even when the ids match.
        if (getClass() != obj.getClass()) {
            return false;
        }
        ProductChoice other = (ProductChoice) obj;
        if (choiceId != other.choiceId) {
            return false;
        }
        if (productChoiceId != other.productChoiceId) {
            return false;
        }
        return true;
    }

    public ProductChoiceLanguageSet getProductChoiceLanguageSet() {
        return productChoiceLanguageSet;
    }

    public void setProductChoiceLanguageSet(ProductChoiceLanguageSet productChoiceLanguageSet) {
        this.productChoiceLanguageSet = productChoiceLanguageSet;
    }
    
    
}

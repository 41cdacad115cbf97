/*
 * Holds the purchasable data of one product variant: identifiers, prices, shipping, media, stock,
 * a condition, translations, and back references to its Product and to the options that select it.
 * It mirrors many pricing fields of Product but is a plain bean with no equals or hashCode. Two
 * variants are therefore equal only when they are the same object, and lists or sets of variants
 * behave by reference.
 */
package de.cydavia.mobile.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

public class ProductVariant implements Serializable {

    /**
     * Fixed serialization version; changing it makes previously serialized variants fail to
     * deserialize with an InvalidClassException.
     */
    private static final long serialVersionUID = -1826186052851838733L;

    /**
     * Primitive id, so an unset variant reports 0 rather than null.
     */
    private long productVariantId;
    private String            erpNumber;
    private String            ean;

    /**
     * Prices are boxed Float so an absent value stays null rather than 0; callers must null-check
     * before unboxing.
     */
    private Float             price;

    private Float             oldPrice;

    private Float             uvp;
    /**
     * basicprice and drainWeightPrice are ready-made strings, unlike the numeric prices above.
     */
    private String            basicprice;
    private Integer           daysForDelivery;

    /**
     * Reuses the Product enum, so the allowed values are STANDARD, FREE, ADDITIVE and ABSOLUTE,
     * the same set a Product uses.
     */
    private Product.ShippingType shippingCostType;
    private Float             shippingCost;

    private List<Media>        media;

    /**
     * Only this field carries an explicit JSON name, the capitalised key Rating; the remaining
     * fields use Jackson's default names.
     */
    @JsonProperty("Rating")
    private Rating            rating;

    /**
     * Together with ProductOption.productVariants this forms a two-way link between options and
     * variants.
     */
    private List<ProductOption> productOptions;

    private Stock             stock;

    private Image             mainImage;

    /**
     * Stored as int, so it defaults to 0 and can never be null, although the getter returns
     * Integer by autoboxing.
     */
    private int               maxOrderQuantity;

    private ProductCondition   productCondition;

    private List<ProductVariantLanguageSet> productVariantLanguageSets;

    private String            drainWeightPrice;

    /**
     * Back reference to the owning Product, the counterpart of Product.productVariants; nothing
     * here sets it automatically.
     */
    private Product           product;

    /**
     * Single translation held beside the productVariantLanguageSets list; the two are set
     * independently.
     */
    private ProductVariantLanguageSet productVariantLanguageSet;

    public Image getMainImage() {
        return mainImage;
    }

    public void setMainImage(Image mainImage) {
        this.mainImage = mainImage;
    }

    public Rating getRating() {
        return rating;
    }

    public void setRating(Rating rating) {
        this.rating = rating;
    }

    public long getProductVariantId() {
        return productVariantId;
    }

    public void setProductVariantId(long productVariantId) {
        this.productVariantId = productVariantId;
    }

    public String getErpNumber() {
        return erpNumber;
    }

    public void setErpNumber(String erpNumber) {
        this.erpNumber = erpNumber;
    }

    public String getEan() {
        return ean;
    }

    public void setEan(String ean) {
        this.ean = ean;
    }

    public Float getPrice() {
        return price;
    }

    public void setPrice(Float price) {
        this.price = price;
    }

    public Float getOldPrice() {
        return oldPrice;
    }

    public void setOldPrice(Float oldPrice) {
        this.oldPrice = oldPrice;
    }

    public Float getUvp() {
        return uvp;
    }

    public void setUvp(Float uvp) {
        this.uvp = uvp;
    }

    public String getBasicprice() {
        return basicprice;
    }

    public void setBasicprice(String basicprice) {
        this.basicprice = basicprice;
    }

    public Integer getDaysForDelivery() {
        return daysForDelivery;
    }

    public void setDaysForDelivery(Integer daysForDelivery) {
        this.daysForDelivery = daysForDelivery;
    }

    public Product.ShippingType getShippingCostType() {
        return shippingCostType;
    }

    public void setShippingCostType(Product.ShippingType shippingCostType) {
        this.shippingCostType = shippingCostType;
    }

    public Float getShippingCost() {
        return shippingCost;
    }

    public void setShippingCost(Float shippingCost) {
        this.shippingCost = shippingCost;
    }

    public List<Media> getMedia() {
        return media;
    }

    public void setMedia(List<Media> media) {
        this.media = media;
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
     * @return the stock
     */
    public Stock getStock() {
        return stock;
    }

    /**
     * @param stock
     *            the stock to set
     */
    public void setStock(Stock stock) {
        this.stock = stock;
    }

    /**
     * Always returns a non-null Integer boxed from the primitive field, which is 0 when never set.
     */
    public Integer getMaxOrderQuantity() {
        return maxOrderQuantity;
    }

    public void setMaxOrderQuantity(int maxOrderQuantity) {
        this.maxOrderQuantity = maxOrderQuantity;
    }

    /**
     * @return the translation
     */
    public List<ProductVariantLanguageSet> getProductVariantLanguageSets() {
        return productVariantLanguageSets;
    }

    /**
     * @param productVariantLanguageSets
     *            the productVariantLanguageSets to set
     */
    public void setProductVariantLanguageSets(List<ProductVariantLanguageSet> productVariantLanguageSets) {
        this.productVariantLanguageSets = productVariantLanguageSets;
    }

    public ProductCondition getProductCondition() {
        return productCondition;
    }

    public void setProductCondition(ProductCondition productCondition) {
        this.productCondition = productCondition;
    }

    public String getDrainWeightPrice() {
        return drainWeightPrice;
    }

    public void setDrainWeightPrice(String drainWeightPrice) {
        this.drainWeightPrice = drainWeightPrice;
    }

    public Product getProduct() {
        return product;
    }

    public void setProduct(Product product) {
        this.product = product;
    }

    public ProductVariantLanguageSet getProductVariantLanguageSet() {
        return productVariantLanguageSet;
    }

    public void setProductVariantLanguageSet(ProductVariantLanguageSet productVariantLanguageSet) {
        this.productVariantLanguageSet = productVariantLanguageSet;
    }
}

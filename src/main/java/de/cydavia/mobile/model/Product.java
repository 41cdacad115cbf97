package de.cydavia.mobile.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Date;
import java.util.List;

/**
 *
 * Infos about Product
 *
 */
public class Product extends ContainerItem implements Cloneable {

    /**
     * generated serialVersionUID
     */
    private static final long            serialVersionUID        = 4889348850166204567L;

    /**
     * Translations
     */
    private ProductLanguageSet           productLanguageSet;

    /**
     * The Product id
     */
    private Long                         productId;

    /**
     * The Product erp number
     */
    private String                       erpNumber;

    /**
     * The product number
     */
    private String                       lidlProductNumber;

    /**
     * Ean of a Product
     */
    private String                       ean;

    /**
     * The material group of the Product
     */
    private String                       materialGroup;

    /**
     * Serialized under the JSON key "Media" whatever the field is called. The list fields below
     * use capitalized keys the same way.
     */
    @JsonProperty("Media")
    private List<Media>                   media;

    /**
     * The max quantity that can be ordered.
     */
    private Integer                      maxOrderQuantity;

    /**
     * Brand infos about a Product
     */
    private Brand                        brand;

    /**
     * The Shopping price of the Product
     */
    private Float                        price;

    /**
     * The old price of the Product
     */
    private Float                        oldPrice;
    
    /**
     * The formatted old price of the Product
     */
    private String                       displayOldPrice;

    /**
     * The recommended retail price of the Product
     */
    private Float                        uvp;

    /**
      * The formatted recommended retail price of the Product
      */
    private String                       displayUvp;
    
    /**
     * The Basic Price of a Product
     */
    private String                       basicprice;

    /**
     * The minimum time t deliver the Product
     */
    private Integer                      daysForDelivery;

    /**
     * The type of the addition shipping costs
     */
    private Product.ShippingType         shippingCostType;

    /**
     * The costs added to the overall shipping costs
     */
    private Float                        shippingCost;

    /**
     * A marker showing that this Product was available online or not
     */
    private boolean                      availableOnline;

    /**
     * is the article available in a store
     */
    private boolean                      availableInStore;

    /**
     * is the article internet only
     */
    private boolean                      internetOnly;

    /**
     * The URL to the website (mobile or responsive Webdesign) of the Product
     */
    private String                       url;

    /**
     * The URL for sharing
     */
    private String                       shareUrl;

    /**
     * DeliveryStartDate of Product
     */
    private String                       deliveryStartDate;

    /**
     * Last Date a Product is active
     */
    private Date                         validTill;

    /**
     * First Date a Product is active
     */
    private Date                         validFrom;

    /**
     * List of ProductVariant Entries
     */
    @JsonProperty("ProductVariants")
    private List<ProductVariant>         productVariants;

    /**
     * List of Product Logos Entries
     */
    @JsonProperty("ProductLogos")
    private List<ProductLogo>            productLogos;

    /**
     * List of ProductChoices Entries
     */
    @JsonProperty("ProductChoices")
    private List<ProductChoice>           productChoices;

    /**
     * The product stock information
     */
    private Stock                        stock;

    /**
     * The main image of the product
     */
    private Image                         mainImage;

    /**
     * The condition information for this product
     */
    @JsonProperty("ProductCondition")
    private ProductCondition                        productCondition;

    /**
     * Adult only product flag
     */
    private boolean                      adultsOnly;

    /**
     * The basic price if the Food has a drain weight
     */
    private String                       drainWeightPrice;

    /**
     * The countryspecific tax code
     */
    private Product.TaxCodeType          taxCode;

    /**
     * Plain int, so it reads 0 until set. Nothing here keeps it in step with the size of
     * productChoices.
     */
    private int                          choiceCount;
    private Campaign                     primaryCampaign;
    
    /**
     * Serialized under the JSON key "Rating". clone() gives the copy its own Rating instead of
     * sharing this one.
     */
    @JsonProperty("Rating")
    private Rating                       rating;
    
    /**
     * Each holds one String. This class neither splits nor checks the ids.
     */
    private String videoIdsYoutube;
    private String videoIdsMovingImage;
    
    /**
     * The 360-degree id and length are set separately. The length is an Integer, so null is
     * allowed.
     */
    private String threeSixtyDegreeId;
    private Integer threeSixtyDegreeLength;

    /**
     * clone() does not replace this reference, so a copy refers to the same object.
     */
    private LocalDatabaseProductInfo localDatabaseProductInfo;
    
    /**
     * Formatted text set separately from price; changing price does not update it.
     */
    private String displayPrice;
    
	public String getVideoIdsYoutube() {
		return videoIdsYoutube;
	}

	public void setVideoIdsYoutube(String videoIdsYoutube) {
		this.videoIdsYoutube = videoIdsYoutube;
	}

	public String getVideoIdsMovingImage() {
		return videoIdsMovingImage;
	}

	public void setVideoIdsMovingImage(String videoIdsMovingImage) {
		this.videoIdsMovingImage = videoIdsMovingImage;
	}
	
	public Integer getThreeSixtyDegreeLength() {
		return threeSixtyDegreeLength;
	}

	public void setThreeSixtyDegreeLength(Integer threeSixtyDegreeLength) {
		this.threeSixtyDegreeLength = threeSixtyDegreeLength;
	}

	public String getThreeSixtyDegreeId() {
		return threeSixtyDegreeId;
	}

	public void setThreeSixtyDegreeId(String threeSixtyDegreeId) {
		this.threeSixtyDegreeId = threeSixtyDegreeId;
	}

	public Rating getRating() {
        return rating;
    }

    public void setRating(Rating rating) {
        this.rating = rating;
    }

    /**
     * Returns a id for this Product
     * 
     * @return a id for this Product
     */
    public Long getProductId() {
        return productId;
    }
    

    /**
     * Sets a id for this Product
     * 
     * @param productId
     *            a id for this Product
     */
    public void setProductId(Long productId) {
        this.productId = productId;
    }

    /**
     * Returns the erpNumber of this Product
     * 
     * @return the erpNumber of this Product
     */
    public String getErpNumber() {
        return erpNumber;
    }

    /**
     * Sets the erpNumber of this Product
     * 
     * @param erpNumber
     *            of this Product
     */
    public void setErpNumber(String erpNumber) {
        this.erpNumber = erpNumber;
    }

    /**
     * Returns the product number of this Product
     * 
     * @return the product number of this Product
     */
    public String getLidlProductNumber() {
        return lidlProductNumber;
    }

    /**
     * Sets the product number of this Product
     * 
     * @param lidlProductNumber
     *            the product number of this Product
     */
    public void setLidlProductNumber(String lidlProductNumber) {
        this.lidlProductNumber = lidlProductNumber;
    }

    /**
     * @return the materialGroup
     */
    public String getMaterialGroup() {
        return materialGroup;
    }

    /**
     * @param materialGroup
     *            the materialGroup to set
     */
    public void setMaterialGroup(String materialGroup) {
        this.materialGroup = materialGroup;
    }

    /**
     * Returns the Ean of this Product
     * 
     * @return the Ean of this Product
     */
    public String getEan() {
        return ean;
    }

    /**
     * Sets the Ean of this Product
     * 
     * @param ean
     *            of this Product
     */
    public void setEan(String ean) {
        this.ean = ean;
    }

    /**
     * Returns the maximum order quantity information for this product
     * 
     * @return the maximum order quantity information for this product
     */
    public Integer getMaxOrderQuantity() {
        // Boxed and may be null. ProductVariant keeps the same value as a plain int that defaults
        // to 0.
        return maxOrderQuantity;
    }

    /**
     * Sets the maximum order quantity information for this product
     * 
     * @param maxOrderQuantity
     *            the maximum order quantity information for this product
     */
    public void setMaxOrderQuantity(Integer maxOrderQuantity) {
        this.maxOrderQuantity = maxOrderQuantity;
    }

    /**
     * Returns Brand of a Product
     * 
     * @return brand of a Product
     */
    public Brand getBrand() {
        return brand;
    }

    /**
     * Sets Brand of a Product
     * 
     * @param brand
     *            of a Product
     */
    public void setBrand(Brand brand) {
        this.brand = brand;
    }

    /**
     * Return price of Product
     * 
     * @return price of Product
     */
    public Float getPrice() {
        // May be null when no price was set. Float keeps about seven significant digits; for
        // example, 1234567.89f reads back as 1234567.9.
        return price;
    }

    /**
     * Sets price of Product
     * 
     * @param price
     *            of Product
     */
    public void setPrice(Float price) {
        this.price = price;
    }

    /**
     * Return old price of Product
     * 
     * @return old price of Product
     */
    public Float getOldPrice() {
        return oldPrice;
    }

    /**
     * Sets old price of Product
     * 
     * @param oldPrice
     *            of Product
     */
    public void setOldPrice(Float oldPrice) {
        this.oldPrice = oldPrice;
    }

    /**
     * Returns the text exactly as set; it is not derived from oldPrice.
     */
    public String getDisplayOldPrice() {
        return displayOldPrice;
    }

    /**
     * The parameter name differs, but the value is stored unchanged in displayOldPrice.
     */
    public void setDisplayOldPrice(String prefixedPriceText) {
        this.displayOldPrice = prefixedPriceText;
    }

    /**
     * Returns UVP Price of a Product
     * 
     * @return UVP Price of a Product
     */
    public Float getUvp() {
        return uvp;
    }

    /**
     * Sets UVP Price of a Product
     * 
     * @param uvp
     *            of a Product
     */
    public void setUvp(Float uvp) {
        this.uvp = uvp;
    }

    /**
     * Return formated UVP of a Product
     * 
     * @return formatet UVP of a Product
     */
    public String getDisplayUvp() {
        return displayUvp;
    }

    /**
     * Sets formated UVP of a Product
     * 
     * @param uvp
     *            of a Product
     */
    public void setDisplayUvp(String uvp) {
        this.displayUvp = uvp;
    }

    /**
     * Return basicprice of Product
     * 
     * @return basicprice of Product
     */
    public String getBasicprice() {
        return basicprice;
    }

    /**
     * Sets basicprice of Product
     * 
     * @param basicprice
     *            of Product
     */
    public void setBasicprice(String basicprice) {
        this.basicprice = basicprice;
    }

    /**
     * Return daysForDelivery of Product
     * 
     * @return daysForDelivery of Product
     */
    public Integer getDaysForDelivery() {
        return daysForDelivery;
    }

    /**
     * Sets daysForDelivery of Product
     * 
     * @param daysForDelivery
     *            of Product
     */
    public void setDaysForDelivery(Integer daysForDelivery) {
        this.daysForDelivery = daysForDelivery;
    }

    /**
     * Returns the type of additional shipping costs
     * 
     * @return the type of additional shipping costs
     */
    public Product.ShippingType getShippingCostType() {
        return shippingCostType;
    }

    /**
     * Sets the type of additional shipping costs
     * 
     * @param shippingCostType
     *            of additional shipping costs
     */
    public void setShippingCostType(Product.ShippingType shippingCostType) {
        this.shippingCostType = shippingCostType;
    }

    /**
     * Return additional shipping costs
     * 
     * @return additional shipping costs
     */
    public Float getShippingCost() {
        // Stored separately from shippingCostType, and this class does not check that the two
        // agree.
        return shippingCost;
    }

    /**
     * Sets additional shipping costs
     * 
     * @param shippingCost
     *            of additional shipping costs
     */
    public void setShippingCost(Float shippingCost) {
        this.shippingCost = shippingCost;
    }

    /**
     * Get availableOnline of Product
     * 
     * @return availableOnline of Product
     */
    public boolean isAvailableOnline() {
        // The primitive flags availableOnline, availableInStore, internetOnly and adultsOnly read
        // false until set.
        return availableOnline;
    }

    /**
     * Sets availableOnline of Product
     * 
     * @param availableOnline
     *            of Product
     */
    public void setAvailableOnline(boolean availableOnline) {
        this.availableOnline = availableOnline;
    }

    /**
     * Return availableInStore of Product
     * 
     * @return availableInStore of Product
     */
    public boolean isAvailableInStore() {
        return availableInStore;
    }

    /**
     * Sets availableInStore of Product
     * 
     * @param availableInStore
     *            of Product
     */
    public void setStore(boolean availableInStore) {
        // Writes availableInStore, which isAvailableInStore returns. The setter's name does not
        // repeat the field name, so callers must use setStore.
        this.availableInStore = availableInStore;
    }

    /**
     * Return internetOnly of Product
     * 
     * @return internetOnly of Product
     */
    public boolean isInternetOnly() {
        return internetOnly;
    }

    /**
     * Sets internetOnly of Product
     * 
     * @param internetOnly
     *            of Product
     */
    public void setInternetOnly(boolean internetOnly) {
        this.internetOnly = internetOnly;
    }

    /**
     * Returns path to Product
     * 
     * @return path to Product
     */
    public String getUrl() {
        return url;
    }

    /**
     * Sets path to Product
     * 
     * @param url
     *            Product
     */
    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Returns delivery start date of Product
     * 
     * @return delivery start date of Product
     */
    public String getDeliveryStartDate() {
        return deliveryStartDate;
    }

    /**
     * Sets delivery start date of Product
     * 
     * @param deliveryStartDate
     *            delivery start date of Product
     */
    public void setDeliveryStartDate(String deliveryStartDate) {
        this.deliveryStartDate = deliveryStartDate;
    }

    /**
     * Get last Date the product is active
     * 
     * @return last Date the product is active
     */
    public Date getValidTill() {
        // Returns the stored Date itself, so changing it also shifts this product's validity
        // window.
        return validTill;
    }

    /**
     * Sets last Date the product is active
     * 
     * @param validTill
     *            last Date the product is active
     */
    public void setValidTill(Date validTill) {
        // Keeps the caller's Date without copying it. Nothing checks that validFrom comes before
        // validTill.
        this.validTill = validTill;
    }

    /**
     * Get first Date the product is active
     * 
     * @return first Date the product is active
     */
    public Date getValidFrom() {
        return validFrom;
    }

    /**
     * Sets first Date the product is active
     * 
     * @param validFrom
     *            first Date the product is active
     */
    public void setValidFrom(Date validFrom) {
        this.validFrom = validFrom;
    }

    /**
     * Get List of Media for Product
     * 
     * @return List of Media for Product
     */
    public List<Media> getMedia() {
        // Returns the stored list itself, not a copy. It is null when never set.
        return media;
    }

    /**
     * Sets List of Media for Product
     * 
     * @param media
     *            List of Media for Product
     */
    public void setMedia(List<Media> media) {
        this.media = media;
    }

    /**
     * Return List of ProductVariant of Product
     * 
     * @return List of ProductVariant of Product
     */
    public List<ProductVariant> getProductVariants() {
        return productVariants;
    }

    /**
     * Sets List of ProductVariant of Product
     * 
     * @param productVariants
     *            List of ProductVariant of Product
     */
    public void setProductVariants(List<ProductVariant> productVariants) {
        this.productVariants = productVariants;
    }

    /**
     * Get List of logos for Product
     * 
     * @return List of logos for Product
     */
    public List<ProductLogo> getProductLogos() {
        return productLogos;
    }

    /**
     * Sets List of logos for Product
     * 
     * @param productLogos
     *            List of logos for Product
     */
    public void setProductLogos(List<ProductLogo> productLogos) {
        this.productLogos = productLogos;
    }

    /**
     * @return the productChoices
     */
    public List<ProductChoice> getProductChoices() {
        return productChoices;
    }

    /**
     * @param productChoices
     *            the productChoices to set
     */
    public void setProductChoices(List<ProductChoice> productChoices) {
        this.productChoices = productChoices;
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

    public Image getMainImage() {
        return mainImage;
    }

    public void setMainImage(Image mainImage) {
        this.mainImage = mainImage;
    }

    public ProductCondition getProductCondition() {
        return productCondition;
    }

    public void setProductCondition(ProductCondition productCondition) {
        this.productCondition = productCondition;
    }

    public boolean isAdultsOnly() {
        return adultsOnly;
    }

    public void setAdultsOnly(boolean adultsOnly) {
        this.adultsOnly = adultsOnly;
    }

    public String getDrainWeightPrice() {
        return drainWeightPrice;
    }

    public void setDrainWeightPrice(String drainWeigthPrice) {
        this.drainWeightPrice = drainWeigthPrice;
    }

    public Product.TaxCodeType getTaxCode() {
        return taxCode;
    }

    public void setTaxCode(Product.TaxCodeType taxCode) {
        this.taxCode = taxCode;
    }

    public ProductLanguageSet getProductLanguageSet() {
        return productLanguageSet;
    }

    public void setProductLanguageSet(ProductLanguageSet productLanguageSet) {
        this.productLanguageSet = productLanguageSet;
    }

    public int getChoiceCount() {
        return choiceCount;
    }

    public void setChoiceCount(int choiceCount) {
        this.choiceCount = choiceCount;
    }

    public Campaign getPrimaryCampaign() {
        return primaryCampaign;
    }

    public void setPrimaryCampaign(Campaign primaryCampaign) {
        this.primaryCampaign = primaryCampaign;
    }

    public LocalDatabaseProductInfo getLocalDatabaseProductInfo() {
        return localDatabaseProductInfo;
    }

    public void setLocalDatabaseProductInfo(LocalDatabaseProductInfo localDatabaseProductInfo) {
        this.localDatabaseProductInfo = localDatabaseProductInfo;
    }

    public String getDisplayPrice() {
        return displayPrice;
    }

    public void setDisplayPrice(String productPriceDisplay) {
        this.displayPrice = productPriceDisplay;
    }
    
    /**
     * Deep-copies only the Rating and the ProductLanguageSet. Every other reference field,
     * including the lists, brand, stock, dates and localDatabaseProductInfo, keeps whatever
     * super.clone() gave the copy.
     */
    @Override
    public Product clone() throws CloneNotSupportedException {
        // Both parts are cloned before the Product itself, so a CloneNotSupportedException from
        // either one stops before any copy exists. A null part stays null in the copy.
        Rating r = this.rating != null ? this.rating.clone() : null;
        ProductLanguageSet pl = productLanguageSet != null ? productLanguageSet.clone() : null;
        // The two setters below overwrite the references that super.clone() carried over from this
        // product.
        Product clone = (Product) super.clone();
        clone.setProductLanguageSet(pl);
        clone.setRating(r);

        return clone;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }
    
    /**
     * Java serialization and Jackson both write the constant's name, so renaming a constant breaks
     * values already stored or sent.
     */
    public enum ShippingType {STANDARD, FREE, ADDITIVE, ABSOLUTE}

    /**
     * Written by constant name when serialized, so renaming one breaks values already stored; taxCode
     * may also stay null.
     */
    public enum TaxCodeType {FULL, HALF, NONE}
}

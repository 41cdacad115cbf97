/*
 * Holds one catalogue product as a container item. It carries identifiers, prices, deposits,
 * shipping costs, availability, media, variants, choices, ratings, a campaign and display strings,
 * almost all as plain get and set pairs over fields that Jackson fills from and writes to JSON.
 * List fields take capitalized JSON keys through @JsonProperty. The main ERP number, the retail
 * flag and the cart and list entities are kept out of JSON with @JsonIgnore. The constructor tags
 * each new instance as a PRODUCT container item. Among the queries, hasRating is the one computed
 * from other state, and clone gives the copy its own rating and language set.
 */
package com.velvevex.eci.model;

import com.velvevex.mobile.model.remote.product.Brand;
import com.velvevex.mobile.model.remote.ProductLogo;
import com.velvevex.mobile.model.remote.Ribbon;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import app.model.ShoppingCartEntity;
import app.model.ShoppingListEntity;
import com.velvevex.eci.service.remote.model.AgeRating;
import com.velvevex.eci.service.remote.model.DeliveryTimeText;
import com.velvevex.eci.service.remote.model.EnergyLabel;
import com.velvevex.eci.service.remote.model.Image;
import com.velvevex.eci.service.remote.model.Media;
import com.velvevex.eci.service.remote.model.ProductCondition;
import com.velvevex.eci.service.remote.model.Rating;
import com.velvevex.eci.service.remote.model.SalesStaggering;
import com.velvevex.eci.service.remote.model.StandardShippingCostChangeCondition;
import com.velvevex.eci.service.remote.model.StarTextLink;
import com.velvevex.eci.service.remote.model.Stock;
import com.velvevex.eci.service.remote.model.campaign.Campaign;
import com.velvevex.eci.service.remote.model.product.ProductChoice;
import com.velvevex.eci.service.remote.model.product.ProductVariant;

import java.util.Date;
import java.util.List;

public class Product extends ContainerItem implements Cloneable {
    private static final long serialVersionUID = 4889348850166204567L;
    /**
     * Boxed sentinel id of -1. productId itself is a nullable Long that starts as null, not as
     * this value, so code testing for a missing product may need to check both.
     */
    public static final Long NO_PRODUCT_ID = -1L;
    /**
     * Starts as an empty string rather than null and is kept out of JSON, so it only holds what
     * code sets through setMainErpNumber. It is separate from erpNumber, and neither is derived
     * from the other.
     */
    @JsonIgnore
    private String mainErpNumber = "";
    // Data
    private Long productId;
    private String erpNumber;
    private String lidlProductNumber;
    private String materialGroup;
    private String ean;
    /**
     * Null when not supplied. No bound is enforced here, so zero or negative values are stored as
     * given.
     */
    private Integer maxOrderQuantity;
    private Brand brand;
    /**
     * Prices are boxed Float and may be null. Display strings such as displayPrice and
     * displayOldPrice are stored separately and are not formatted from these numbers in this
     * class.
     */
    private Float price;
    private Float oldPrice;
    private String displayOldPrice;
    private Float uvp;
    private Float deposit;
    /**
     * Primitive, so it reads 0 when no value was supplied, while deposit is a nullable Float.
     * totalDeposit is stored on its own, so a deposit of 0.25 with a multiplicator of 6 does not
     * yield 1.5 here unless a caller sets it.
     */
    private int depositMultiplicator;
    private String displayUvp;
    /**
     * The annotation fixes the JSON key as AvailabilityTexts. Renaming the field leaves the key
     * unchanged, while editing the annotation changes which key is read and written.
     */
    @JsonProperty("AvailabilityTexts")
    private List<AvailabilityText> availabilityTexts;
    private String basicprice;
    private Integer daysForDelivery;
    private String shippingCostText;
    /**
     * The shipping type and the four cost fields below are stored independently. Nothing in this
     * class picks one of the cost fields by type, and each of them can be null.
     */
    private ShippingType shippingCostType;
    private Float shippingCost;
    private Float standardShippingCost;
    private Float absoluteShippingCost;
    private Float additiveShippingCost;
    @JsonProperty("StandardShippingCostChangeConditions")
    private List<StandardShippingCostChangeCondition> standardShippingCostChangeConditions;
    private boolean availableOnline;
    private boolean availableInStore;
    /**
     * Read by isDigital and written by setIsDigital. digitalSaleLegalText is stored independently
     * of this flag.
     */
    private boolean isDigital;
    private boolean internetOnly;
    private String url;
    private String deliveryStartDate;
    /**
     * The Date getters and setters hand out and keep the caller's instance, so mutating a returned
     * Date changes this product. clone() does not replace these fields.
     */
    private Date validTill;
    private Date validFrom;
    @JsonProperty("Media")
    private List<Media> media;
    @JsonProperty("ProductVariants")
    private List<ProductVariant> productVariants;
    @JsonProperty("ProductLogos")
    private List<ProductLogo> productLogos;
    @JsonProperty("ProductChoices")
    private List<ProductChoice> productChoices;
    private Stock stock;
    /**
     * Stored apart from media; no link between the two is kept here.
     */
    private Image mainImage;
    @JsonProperty("ProductCondition")
    private ProductCondition productCondition;
    /**
     * adultsOnly and ageRating are stored separately, and nothing here derives one from the other.
     */
    private boolean adultsOnly;
    @JsonProperty("AgeRating")
    private AgeRating ageRating;
    private String drainWeightPrice;
    private TaxCodeType taxCode;
    /**
     * A primitive count stored as given. It is not computed from productChoices, so it may read 0
     * even when that list has entries.
     */
    private int choiceCount;
    private DeliveryTimeText deliveryTimeText;
    /**
     * This type is registered in LanguageSpec's subtype list under the name ProductLanguageSet.
     */
    private ProductLanguageSet productLanguageSet;
    /**
     * These has* flags are stored as given and never derived. hasVariants can be false while
     * productVariants is non-empty, and hasSalesStaggerings does not follow salesStaggerings, so
     * keep both sides consistent when setting either.
     */
    private boolean hasVariants;
    private boolean hasLmivInfo;
    private boolean hasDescription;
    private boolean hasSalesStaggerings;
    private String videoIdsYoutube;
    private String videoIdsMovingImage;
    private String videoFrames;
    private String shareUrl;
    private Integer threeSixtyDegreeLength;
    private String threeSixtyDegreeId;
    private String threeSixtyDegreeImageUrlTemplate;
    @JsonProperty("Rating")
    private Rating rating;
    /**
     * A boxed Boolean, so besides true and false it is null when never set. Unboxing it into a
     * boolean throws NullPointerException when it is null.
     */
    private Boolean isStoreDeliveryPossible;
    @JsonProperty("EnergyLabels")
    private List<EnergyLabel> energyLabels;
    private String displayPrice;
    private Campaign primaryCampaign;
    @JsonProperty("SalesStaggerings")
    private List<SalesStaggering> salesStaggerings;
    /**
     * The JSON key is spelled StartextLinks with a lower-case t and must match the payload
     * exactly. With no setter in this class, the list is filled through the annotated field.
     */
    @JsonProperty("StartextLinks")
    private List<StarTextLink> starTextLinks;
    private Date lastEditedAt;
    private boolean isMarked;
    /**
     * A primitive int defaulting to 0, so an unset position cannot be told apart from the first
     * slot.
     */
    private int shoppingListPosition;
    private Date availableAgainDate;
    /**
     * Kept out of JSON, so it stays false after parsing until setRetailPoc is called. Its getter
     * is getRetailPoc.
     */
    @JsonIgnore
    private boolean isRetailPoc = false;
    /**
     * Starts false and changes only through setRemovedOnServer.
     */
    private boolean isRemovedOnServer;
    private Float totalDeposit;
    private String strokePricePrefix;
    private String strokePrice;
    private Date initialReminderDate;
    @JsonProperty("Ribbons")
    private List<Ribbon> ribbons;
    /**
     * Stored separately from ribbons; nothing here checks that it is one of that list's entries.
     */
    private Ribbon mainRibbon;
    /**
     * Primitive float, so a missing value reads as 0 and cannot be told apart from a rate of 0.
     * taxCode is stored separately, and the two are not linked here.
     */
    private float valueAddedTaxInPercent;
    /**
     * Cart and list entities from app.model, excluded from JSON. clone() does not replace them, so
     * a clone refers to whatever super.clone() left in these fields.
     */
    @JsonIgnore
    private ShoppingCartEntity shoppingCartEntity;
    @JsonIgnore
    private ShoppingListEntity shoppingListEntity;
    private String digitalSaleLegalText;
    private String recommendationsDataPath;
    private boolean supportsQuickBuy;
    private boolean supportsDirectJumpToCheckout;
    private String onlineshopVersionDataPath;

    /**
     * Sets the container item type through the superclass, so each product starts tagged as
     * PRODUCT. Later calls to setContainerItemType can still change it.
     */
    public Product() {
        super.setContainerItemType(ContainerItemType.PRODUCT);
    }

    public Float getStandardShippingCost() {
        return standardShippingCost;
    }

    public void setStandardShippingCost(final Float pStandardShippingCost) {
        standardShippingCost = pStandardShippingCost;
    }

    public Float getAbsoluteShippingCost() {
        return absoluteShippingCost;
    }

    public void setAbsoluteShippingCost(final Float pAbsoluteShippingCost) {
        absoluteShippingCost = pAbsoluteShippingCost;
    }

    public Float getAdditiveShippingCost() {
        return additiveShippingCost;
    }

    public void setAdditiveShippingCost(final Float pAdditiveShippingCost) {
        additiveShippingCost = pAdditiveShippingCost;
    }

    public float getValueAddedTaxInPercent() {
        return valueAddedTaxInPercent;
    }

    public void setValueAddedTaxInPercent(final float pValueAddedTaxInPercent) {
        valueAddedTaxInPercent = pValueAddedTaxInPercent;
    }

    public Float getTotalDeposit() {
        return totalDeposit;
    }

    public void setTotalDeposit(final Float pTotalDeposit) {
        totalDeposit = pTotalDeposit;
    }

    public String getStrokePricePrefix() {
        return strokePricePrefix;
    }

    public void setStrokePricePrefix(final String pStrokePricePrefix) {
        strokePricePrefix = pStrokePricePrefix;
    }

    public String getStrokePrice() {
        return strokePrice;
    }

    public void setStrokePrice(final String pStrokePrice) {
        strokePrice = pStrokePrice;
    }

    public AgeRating getAgeRating() {
        return ageRating;
    }

    public void setAgeRating(final AgeRating pAgeRating) {
        ageRating = pAgeRating;
    }

    public boolean hasLmivInfo() {
        return hasLmivInfo;
    }

    public void setHasLmivInfo(final boolean pHasLmivInfo) {
        hasLmivInfo = pHasLmivInfo;
    }

    public List<SalesStaggering> getSalesStaggerings() {
        return salesStaggerings;
    }

    public void setSalesStaggerings(final List<SalesStaggering> pSalesStaggerings) {
        salesStaggerings = pSalesStaggerings;
    }

    public boolean isHasSalesStaggerings() {
        return hasSalesStaggerings;
    }

    public void setHasSalesStaggerings(final boolean pHasSalesStaggerings) {
        hasSalesStaggerings = pHasSalesStaggerings;
    }

    public boolean hasDescription() {
        return hasDescription;
    }

    public void setHasDescription(final boolean pHasDescription) {
        hasDescription = pHasDescription;
    }

    public List<AvailabilityText> getAvailabilityTexts() {
        return availabilityTexts;
    }

    public void setAvailabilityTexts(final List<AvailabilityText> pAvailabilityTexts) {
        availabilityTexts = pAvailabilityTexts;
    }

    public String getVideoIdsYoutube() {
        return videoIdsYoutube;
    }

    public void setVideoIdsYoutube(final String pVideoIdsYoutube) {
        videoIdsYoutube = pVideoIdsYoutube;
    }

    public String getVideoIdsMovingImage() {
        return videoIdsMovingImage;
    }

    public void setVideoIdsMovingImage(final String pVideoIdsMovingImage) {
        videoIdsMovingImage = pVideoIdsMovingImage;
    }

    public Integer getThreeSixtyDegreeLength() {
        return threeSixtyDegreeLength;
    }

    public void setThreeSixtyDegreeLength(final Integer pThreeSixtyDegreeLength) {
        threeSixtyDegreeLength = pThreeSixtyDegreeLength;
    }

    public String getThreeSixtyDegreeId() {
        return threeSixtyDegreeId;
    }

    public void setThreeSixtyDegreeId(final String pThreeSixtyDegreeId) {
        threeSixtyDegreeId = pThreeSixtyDegreeId;
    }

    public String getThreeSixtyDegreeImageUrlTemplate() {
        return threeSixtyDegreeImageUrlTemplate;
    }

    public void setThreeSixtyDegreeImageUrlTemplate(final String pThreeSixtyDegreeImageUrlTemplate) {
        threeSixtyDegreeImageUrlTemplate = pThreeSixtyDegreeImageUrlTemplate;
    }

    public Rating getRating() {
        return rating;
    }

    public void setRating(final Rating pRating) {
        rating = pRating;
    }

    public Long getProductId() {
        return productId;
    }

    public void setProductId(final Long pProductId) {
        productId = pProductId;
    }

    public String getErpNumber() {
        return erpNumber;
    }

    public void setErpNumber(final String pErpNumber) {
        erpNumber = pErpNumber;
    }

    public String getMainErpNumber() {
        return mainErpNumber;
    }

    public void setMainErpNumber(final String pErpNumber) {
        mainErpNumber = pErpNumber;
    }

    public String getLidlProductNumber() {
        return lidlProductNumber;
    }

    public void setLidlProductNumber(final String pLidlProductNumber) {
        lidlProductNumber = pLidlProductNumber;
    }

    public String getMaterialGroup() {
        return materialGroup;
    }

    public void setMaterialGroup(final String pMaterialGroup) {
        materialGroup = pMaterialGroup;
    }

    public String getEan() {
        return ean;
    }

    public void setEan(final String pEan) {
        ean = pEan;
    }

    public Integer getMaxOrderQuantity() {
        return maxOrderQuantity;
    }

    public void setMaxOrderQuantity(final Integer pMaxOrderQuantity) {
        maxOrderQuantity = pMaxOrderQuantity;
    }

    public Brand getBrand() {
        return brand;
    }

    public void setBrand(final Brand pBrand) {
        brand = pBrand;
    }

    public Float getPrice() {
        return price;
    }

    public void setPrice(final Float pPrice) {
        price = pPrice;
    }

    public Float getOldPrice() {
        return oldPrice;
    }

    public void setOldPrice(final Float pOldPrice) {
        oldPrice = pOldPrice;
    }

    public String getDisplayOldPrice() {
        return displayOldPrice;
    }

    public void setDisplayOldPrice(final String pDisplayOldPrice) {
        displayOldPrice = pDisplayOldPrice;
    }

    public Float getUvp() {
        return uvp;
    }

    public void setUvp(final Float pUvp) {
        uvp = pUvp;
    }

    public String getDisplayUvp() {
        return displayUvp;
    }

    public void setDisplayUvp(final String pDisplayUvp) {
        displayUvp = pDisplayUvp;
    }

    public String getBasicprice() {
        return basicprice;
    }

    public void setBasicprice(final String pBasicprice) {
        basicprice = pBasicprice;
    }

    public Integer getDaysForDelivery() {
        return daysForDelivery;
    }

    public void setDaysForDelivery(final Integer pDaysForDelivery) {
        daysForDelivery = pDaysForDelivery;
    }

    public String getShippingCostText() {
        return shippingCostText;
    }

    public void setShippingCostText(final String pShippingCostText) {
        shippingCostText = pShippingCostText;
    }

    public ShippingType getShippingCostType() {
        return shippingCostType;
    }

    public void setShippingCostType(final ShippingType pShippingCostType) {
        shippingCostType = pShippingCostType;
    }

    public Float getShippingCost() {
        return shippingCost;
    }

    public void setShippingCost(final Float pShippingCost) {
        shippingCost = pShippingCost;
    }

    public boolean isAvailableOnline() {
        return availableOnline;
    }

    public void setAvailableOnline(final boolean pAvailableOnline) {
        availableOnline = pAvailableOnline;
    }

    public boolean isAvailableInStore() {
        return availableInStore;
    }

    /**
     * Writes availableInStore, which is read back through isAvailableInStore.
     */
    public void setStore(final boolean pAvailableInStore) {
        availableInStore = pAvailableInStore;
    }

    public boolean isInternetOnly() {
        return internetOnly;
    }

    public void setInternetOnly(final boolean pInternetOnly) {
        internetOnly = pInternetOnly;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(final String pUrl) {
        url = pUrl;
    }

    public String getDeliveryStartDate() {
        return deliveryStartDate;
    }

    public void setDeliveryStartDate(final String pDeliveryStartDate) {
        deliveryStartDate = pDeliveryStartDate;
    }

    public Date getValidTill() {
        return validTill;
    }

    public void setValidTill(final Date pValidTill) {
        validTill = pValidTill;
    }

    public Date getValidFrom() {
        return validFrom;
    }

    public void setValidFrom(final Date pValidFrom) {
        validFrom = pValidFrom;
    }

    public List<Media> getMedia() {
        return media;
    }

    public void setMedia(final List<Media> pMedia) {
        media = pMedia;
    }

    /**
     * Returns the stored list itself, not a copy, so callers that modify it change this product.
     */
    public List<ProductVariant> getProductVariants() {
        return productVariants;
    }

    public void setProductVariants(final List<ProductVariant> pProductVariants) {
        productVariants = pProductVariants;
    }

    public List<ProductLogo> getProductLogos() {
        return productLogos;
    }

    public void setProductLogos(final List<ProductLogo> pProductLogos) {
        productLogos = pProductLogos;
    }

    public List<ProductChoice> getProductChoices() {
        return productChoices;
    }

    public void setProductChoices(final List<ProductChoice> pProductChoices) {
        productChoices = pProductChoices;
    }

    public Stock getStock() {
        return stock;
    }

    public void setStock(final Stock pStock) {
        stock = pStock;
    }

    public Image getMainImage() {
        return mainImage;
    }

    public void setMainImage(final Image pMainImage) {
        mainImage = pMainImage;
    }

    public ProductCondition getProductCondition() {
        return productCondition;
    }

    public void setProductCondition(final ProductCondition pProductCondition) {
        productCondition = pProductCondition;
    }

    public boolean isAdultsOnly() {
        return adultsOnly;
    }

    public void setAdultsOnly(final boolean isAdultsOnly) {
        adultsOnly = isAdultsOnly;
    }

    public String getDrainWeightPrice() {
        return drainWeightPrice;
    }

    public void setDrainWeightPrice(final String pDrainWeightPrice) {
        drainWeightPrice = pDrainWeightPrice;
    }

    public TaxCodeType getTaxCode() {
        return taxCode;
    }

    public void setTaxCode(final TaxCodeType pTaxCode) {
        taxCode = pTaxCode;
    }

    public ProductLanguageSet getProductLanguageSet() {
        return productLanguageSet;
    }

    public void setProductLanguageSet(final ProductLanguageSet pProductLanguageSet) {
        productLanguageSet = pProductLanguageSet;
    }

    public int getChoiceCount() {
        return choiceCount;
    }

    public void setChoiceCount(final int pChoiceCount) {
        choiceCount = pChoiceCount;
    }

    public Campaign getPrimaryCampaign() {
        return primaryCampaign;
    }

    public void setPrimaryCampaign(final Campaign pPrimaryCampaign) {
        primaryCampaign = pPrimaryCampaign;
    }

    public ShoppingCartEntity getShoppingCartEntity() {
        return shoppingCartEntity;
    }

    public void setShoppingCartEntity(final ShoppingCartEntity pShoppingCartEntity) {
        shoppingCartEntity = pShoppingCartEntity;
    }

    public ShoppingListEntity getShoppingListEntity() {
        return shoppingListEntity;
    }

    public void setShoppingListEntity(final ShoppingListEntity pShoppingListEntity) {
        shoppingListEntity = pShoppingListEntity;
    }

    public String getDisplayPrice() {
        return displayPrice;
    }

    public void setDisplayPrice(final String pDisplayPrice) {
        displayPrice = pDisplayPrice;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(final String pShareUrl) {
        shareUrl = pShareUrl;
    }

    public String getVideoFrames() {
        return videoFrames;
    }

    public void setVideoFrames(final String pVideoFrames) {
        videoFrames = pVideoFrames;
    }

    public Boolean getIsStoreDeliveryPossible() {
        return isStoreDeliveryPossible;
    }

    public void setIsStoreDeliveryPossible(final Boolean pIsStoreDeliveryPossible) {
        isStoreDeliveryPossible = pIsStoreDeliveryPossible;
    }

    public List<EnergyLabel> getEnergyLabels() {
        return energyLabels;
    }

    public void setEnergyLabels(final List<EnergyLabel> pEnergyLabels) {
        energyLabels = pEnergyLabels;
    }

    public Date getLastEditedAt() {
        return lastEditedAt;
    }

    public void setLastEditedAt(final Date pLastEditedAt) {
        lastEditedAt = pLastEditedAt;
    }

    public boolean isMarked() {
        return isMarked;
    }

    /**
     * Writes isMarked, which is read back through isMarked; the flag starts false.
     */
    public void setIsChecked(final boolean pIsMarked) {
        isMarked = pIsMarked;
    }

    public int getShoppingListPosition() {
        return shoppingListPosition;
    }

    public void setShoppingListPosition(final int pShoppingListPosition) {
        shoppingListPosition = pShoppingListPosition;
    }

    public boolean isRemovedOnServer() {
        return isRemovedOnServer;
    }

    public void setRemovedOnServer(final boolean pIsRemovedOnServer) {
        isRemovedOnServer = pIsRemovedOnServer;
    }

    public DeliveryTimeText getDeliveryTimeText() {
        return deliveryTimeText;
    }

    public void setDeliveryTimeText(final DeliveryTimeText pDeliveryTimeText) {
        deliveryTimeText = pDeliveryTimeText;
    }

    public Float getDeposit() {
        return deposit;
    }

    public void setDeposit(final Float pDeposit) {
        deposit = pDeposit;
    }

    public int getDepositMultiplicator() {
        return depositMultiplicator;
    }

    public void setDepositMultiplicator(final int pDepositMultiplicator) {
        depositMultiplicator = pDepositMultiplicator;
    }

    public String getDepositDisplayText() {
        return depositDisplayText;
    }

    public void setDepositDisplayText(final String pDepositDisplayText) {
        depositDisplayText = pDepositDisplayText;
    }

    /**
     * Declared below its accessors. Java lets methods use instance fields declared anywhere in the
     * class, so this position has no effect on behaviour.
     */
    private String depositDisplayText;

    public Date getAvailableAgainDate() {
        return availableAgainDate;
    }

    public void setAvailableAgainDate(final Date pAvailableAgainDate) {
        availableAgainDate = pAvailableAgainDate;
    }

    public boolean hasVariants() {
        return hasVariants;
    }

    public void setHasVariants(final boolean pHasVariants) {
        hasVariants = pHasVariants;
    }

    /**
     * Short-circuits on a null rating, so it throws no NullPointerException. A rating with count 0
     * gives false and one with count 3 gives true, so a present but empty rating counts as no
     * rating.
     */
    public boolean hasRating() {
        return getRating() != null && getRating().getRatingCount() > 0;
    }

    public List<Ribbon> getRibbons() {
        return ribbons;
    }

    public void setRibbons(final List<Ribbon> pRibbons) {
        ribbons = pRibbons;
    }

    public Ribbon getMainRibbon() {
        return mainRibbon;
    }

    public void setMainRibbon(final Ribbon pMainRibbon) {
        mainRibbon = pMainRibbon;
    }

    public boolean isDigital() {
        return isDigital;
    }

    public void setIsDigital(final boolean pIsDigital) {
        isDigital = pIsDigital;
    }

    public String getDigitalSaleLegalText() {
        return digitalSaleLegalText;
    }

    public void setDigitalSaleLegalText(final String pDigitalSaleLegalText) {
        digitalSaleLegalText = pDigitalSaleLegalText;
    }

    public List<StandardShippingCostChangeCondition> getStandardShippingCostChangeConditions() {
        return standardShippingCostChangeConditions;
    }

    public void setStandardShippingCostChangeConditions(
            final List<StandardShippingCostChangeCondition> pStandardShippingCostChangeConditions) {
        standardShippingCostChangeConditions = pStandardShippingCostChangeConditions;
    }

    public List<StarTextLink> getStarTextLinks() {
        return starTextLinks;
    }

    public String getRecommendationsDataPath() {
        return recommendationsDataPath;
    }

    public void setRecommendationsDataPath(final String pRecommendationsDataPath) {
        recommendationsDataPath = pRecommendationsDataPath;
    }

    public Date getInitialReminderDate() {
        return initialReminderDate;
    }

    public void setInitialReminderDate(final Date pInitialReminderDate) {
        initialReminderDate = pInitialReminderDate;
    }

    public boolean isSupportsQuickBuy() {
        return supportsQuickBuy;
    }

    public void setSupportsQuickBuy(final boolean pSupportsQuickBuy) {
        supportsQuickBuy = pSupportsQuickBuy;
    }

    public boolean isSupportsDirectJumpToCheckout() {
        return supportsDirectJumpToCheckout;
    }

    public void setSupportsDirectJumpToCheckout(final boolean pSupportsDirectJumpToCheckout) {
        supportsDirectJumpToCheckout = pSupportsDirectJumpToCheckout;
    }

    public String getOnlineshopVersionDataPath() {
        return onlineshopVersionDataPath;
    }

    public void setOnlineshopVersionDataPath(final String pOnlineshopVersionDataPath) {
        onlineshopVersionDataPath = pOnlineshopVersionDataPath;
    }

    public boolean getRetailPoc() {
        return isRetailPoc;
    }

    public void setRetailPoc(final boolean pIsRetailPoc) {
        isRetailPoc = pIsRetailPoc;
    }

    // ~ Clone
    @Override
    public Product clone() throws CloneNotSupportedException {
        // Rating and language set are copied so the clone does not share them with the original
        final Rating replacementRating = rating != null ? rating.copy(rating.getRatingId(), rating.getRatingCount(),
                rating.getRatingStars(), rating.getRatingUrl()) : null;
        // Both replacements are built from this instance before super.clone() runs, and a null
        // rating or language set stays null in the copy. The rating replacement is made through
        // copy() from its id, count, stars and URL.
        final ProductLanguageSet replacementProductLanguageSet = productLanguageSet != null ?
                productLanguageSet.clone() : null;
        // super.clone() supplies the copy, and only the rating and language set are swapped
        // afterwards. Every other reference field, such as media, productVariants, stock, brand or
        // the Date fields, holds whatever super.clone() left there.
        final Product result = (Product) super.clone();
        result.setProductLanguageSet(replacementProductLanguageSet);
        result.setRating(replacementRating);
        return result;
    }

    // ~ Enums
    public enum ShippingType {
        /**
         * Jackson writes and reads enums by constant name by default, so renaming a constant
         * changes the JSON value. STANDARD, ADDITIVE and ABSOLUTE share names with cost fields
         * above, but no code here ties a constant to a field.
         */
        STANDARD, FREE, ADDITIVE, ABSOLUTE, NO_SHIPPING_COST
    }

    /**
     * Stored in taxCode. Nothing in this class derives valueAddedTaxInPercent from it or the
     * reverse, so the two can disagree.
     */
    public enum TaxCodeType {
        FULL, HALF, NONE
    }
}

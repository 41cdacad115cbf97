/*
 * Carries per-language texts for a product, a list of content entries and a list of characteristic
 * texts. Jackson binds the two lists from the JSON keys Contents and CharacteristicsContentTexts.
 * The other fields use default property names. The entries in contents are what clone deep-copies,
 * and what the two description lookups scan for one whose content identifier is DESCRIPTION.
 */
package com.velvevex.eci.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import unnamed.ListUtils;
import com.velvevex.eci.service.remote.model.LanguageSpecContentIdentifier;
import com.velvevex.eci.service.remote.model.ProductLanguageSetContent;

import java.util.ArrayList;
import java.util.List;

public class ProductLanguageSet extends LanguageSpec implements Cloneable {

	private static final long serialVersionUID = 5910017045950629696L;

	private String description;
	private String title;
	private String priceText;
	private String pricePrefix;
	private String discountText;
	private String subtitle;
	private String specialDescription;
	private Product product;
	private String deliveryOnlineInfo;
	private String labelText;
	private String packagingText;
	private String packagingTextOrSubtitle;
	private String deliveryRestrictionInfo;

	/**
	 * Bound from the JSON key Contents; clone copies each entry here instead of sharing the list
	 * with the copy.
	 */
	@JsonProperty("Contents")
	private List<ProductLanguageSetContent> contents;


	@JsonProperty("CharacteristicsContentTexts")
	private List<String> charastericsContentTexts;


	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getPriceText() {
		return priceText;
	}

	public void setPriceText(String priceText) {
		this.priceText = priceText;
	}

	public String getPricePrefix() {
		return pricePrefix;
	}

	public void setPricePrefix(String pricePrefix) {
		this.pricePrefix = pricePrefix;
	}

	/**
	 * getProductText and setProductText are aliases for description, so writing either name
	 * overwrites the same value.
	 */
	public String getProductText() {
		return description;
	}

	public void setProductText(String productText) {
		this.description = productText;
	}

	public String getDiscountText() {
		return discountText;
	}

	public void setDiscountText(String discountText) {
		this.discountText = discountText;
	}

	public String getSubtitle() {
		return subtitle;
	}

	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}

	public String getSpecialDescription() {
		return specialDescription;
	}

	public void setSpecialDescription(String specialDescription) {
		this.specialDescription = specialDescription;
	}

	public Product getProduct() {
		return product;
	}

	public void setProduct(Product product) {
		this.product = product;
	}

	public String getDeliveryOnlineInfo() {
		return deliveryOnlineInfo;
	}

	public void setDeliveryOnlineInfo(String deliveryOnlineInfo) {
		this.deliveryOnlineInfo = deliveryOnlineInfo;
	}

	public String getLabelText() {
		return labelText;
	}

	public void setLabelText(String labelText) {
		this.labelText = labelText;
	}

	/**
	 * Only the contents list is deep-copied: a new list of equal size receives
	 * singleContent.clone() for each entry, so changing the copy's entries leaves the original's
	 * alone. All other fields stay as super.clone() set them. When contents is null the result of
	 * super.clone() is returned at once.
	 */
	@Override
	public ProductLanguageSet clone() throws CloneNotSupportedException {
		ProductLanguageSet cloned = (ProductLanguageSet) super.clone();
		if (contents == null) {
			return cloned;
		}
		List<ProductLanguageSetContent> contentsCloned = new ArrayList<>(contents.size());
		for (ProductLanguageSetContent singleContent : contents) {
			contentsCloned.add(singleContent.clone());
		}
		cloned.setContents(contentsCloned);
		return cloned;
	}

	public List<ProductLanguageSetContent> getContents() {
		return contents;
	}

	public void setContents(List<ProductLanguageSetContent> contents) {
		this.contents = contents;
	}

	public List<String> getCharastericsContentTexts() {
		return charastericsContentTexts;
	}

	public void setCharastericsContentTexts(List<String> charastericsContentTexts) {
		this.charastericsContentTexts = charastericsContentTexts;
	}

	public String getPackagingTextOrSubtitle() {
		return packagingTextOrSubtitle;
	}

	public void setPackagingTextOrSubtitle(String packagingTextOrSubtitle) {
		this.packagingTextOrSubtitle = packagingTextOrSubtitle;
	}

	public String getPackagingText() {
		return packagingText;
	}

	public void setPackagingText(String packagingText) {
		this.packagingText = packagingText;
	}

	/**
	 * Returns true as soon as one entry's content identifier is DESCRIPTION, compared with ==. It
	 * returns false when ListUtils.isEmpty reports the list empty or no entry matches.
	 */
	public boolean containsContentDescription() {
		if (ListUtils.isEmpty(contents)) {
			return false;
		}
		for (ProductLanguageSetContent productLanguageSetContent : contents) {
			if (productLanguageSetContent.getContentIdentifier() == LanguageSpecContentIdentifier.DESCRIPTION) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Uses the same scan as containsContentDescription but returns the first matching entry, so
	 * with duplicate DESCRIPTION entries later ones are never returned; null means none.
	 */
	public ProductLanguageSetContent getContentDescription() {
		if (ListUtils.isEmpty(contents)) {
			return null;
		}
		for (ProductLanguageSetContent productLanguageSetContent : contents) {
			if (productLanguageSetContent.getContentIdentifier() == LanguageSpecContentIdentifier.DESCRIPTION) {
				return productLanguageSetContent;
			}
		}
		return null;
	}

    public String getDeliveryRestrictionInfo() {
        return deliveryRestrictionInfo;
    }

    public void setDeliveryRestrictionInfo(String deliveryRestrictionInfo) {
        this.deliveryRestrictionInfo = deliveryRestrictionInfo;
    }
}

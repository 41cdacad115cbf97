/*
 * Serves as the abstract base for every localized text set, holding the id and language code they
 * share. It tells Jackson which concrete subclass to build from the JSON.
 */
package de.cydavia.mobile.model;

import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonSubTypes.Type;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeInfo.As;
import com.fasterxml.jackson.annotation.JsonTypeInfo.Id;

import java.io.Serializable;

/**
 * Each subtype is written as a wrapper object whose single key is the name below, for example
 * {"FlyerLanguageSet": {...}}. With WRAPPER_OBJECT the "type" property is not used. A new subclass
 * must be listed here, or Jackson cannot read it.
 */
@JsonSubTypes(value = {
		@Type(value = CampaignLanguageSet.class, name = "CampaignLanguageSet"),
		@Type(value = ProductVariantLanguageSet.class, name = "ProductVariantLanguageSet"),
		@Type(value = ProductOptionLanguageSet.class, name = "ProductOptionLanguageSet"),
		@Type(value = ProductLanguageSet.class, name = "ProductLanguageSet"),
		@Type(value = ProductConditionLanguageSet.class, name = "ProductConditionLanguageSet"),
		@Type(value = ProductChoiceLanguageSet.class, name = "ProductChoiceLanguageSet"),
		@Type(value = FlyerLanguageSet.class, name = "FlyerLanguageSet"),
		@Type(value = FlyerContainerLanguageSet.class, name = "FlyerContainerLanguageSet")
})
@JsonTypeInfo(use=Id.NAME, include=As.WRAPPER_OBJECT, property="type")
public abstract class LanguageSpec implements Serializable {
	
	// Serialization id shared by the subclasses' base state; changing it stops stored instances
	// from loading.
	private static final long serialVersionUID = 1719143268942831457L;
	private long languageSpecId;
	private String langCode;

	/**
	 * @return the languageSpecId
	 */
	public long getLanguageSpecId() {
		return languageSpecId;
	}

	/**
	 * @param languageSpecId the languageSpecId to set
	 */
	public void setLanguageSpecId(long languageSpecId) {
		this.languageSpecId = languageSpecId;
	}

	/**
	 * @return the langCode
	 */
	public String getLangCode() {
		return langCode;
	}

	/**
	 * @param langCode the langCode to set
	 */
	public void setLangCode(String langCode) {
		this.langCode = langCode;
	}

}

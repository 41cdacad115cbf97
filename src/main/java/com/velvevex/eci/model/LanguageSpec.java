/*
 * Abstract base for per-language text sets. Each instance carries its own id and a language code.
 * Jackson reads and writes the concrete subclass through the names registered below, and wraps
 * each instance in a JSON object whose single key is that name.
 */
package com.velvevex.eci.model;

import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.velvevex.eci.service.remote.model.ProductVariantLanguageSet;
import com.velvevex.eci.service.remote.model.campaign.CampaignLanguageSet;
import com.velvevex.eci.service.remote.model.flyer.FlyerContainerLanguageSet;
import com.velvevex.eci.service.remote.model.flyer.FlyerLanguageSet;
import com.velvevex.eci.service.remote.model.product.ProductChoiceLanguageSet;
import com.velvevex.eci.service.remote.model.product.ProductOptionLanguageSet;
import com.velvevex.eci.service.remote.model.recommendations.RecommendationContainerLanguageSet;

import java.io.Serializable;

/**
 * Every subclass must appear here with a name to be resolved when reading. The JSON key must match
 * the registered name, not the Java class name, so renaming an entry breaks existing payloads.
 */
@JsonSubTypes({@JsonSubTypes.Type(name = "CampaignLanguageSet",
        value = CampaignLanguageSet.class), @JsonSubTypes.Type(name = "ProductVariantLanguageSet",
        value = ProductVariantLanguageSet.class), @JsonSubTypes.Type(name = "ProductOptionLanguageSet",
        value = ProductOptionLanguageSet.class), @JsonSubTypes.Type(name = "ProductLanguageSet",
        value = ProductLanguageSet.class), @JsonSubTypes.Type(name = "ProductConditionLanguageSet",
        value = ProductConditionLanguageSet.class), @JsonSubTypes.Type(name = "ProductChoiceLanguageSet",
        value = ProductChoiceLanguageSet.class), @JsonSubTypes.Type(name = "FlyerLanguageSet",
        value = FlyerLanguageSet.class), @JsonSubTypes.Type(name = "FlyerContainerLanguageSet",
        value = FlyerContainerLanguageSet.class),
         @JsonSubTypes.Type(name = "RecommendationContainerLanguageSet",
                 value = RecommendationContainerLanguageSet.class)
})
@JsonTypeInfo(
        use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.WRAPPER_OBJECT, property = "type")
public abstract class LanguageSpec implements Serializable {
    // Changing this breaks Java deserialization of previously stored instances.
    private static final long serialVersionUID = 1719143268942831457L;

    private long languageSpecId;

    // Stored as given, with no format check, and null until set.
    private String langCode;

    public long getLanguageSpecId() {
        return languageSpecId;
    }

    public void setLanguageSpecId(final long pLanguageSpecId) {
        languageSpecId = pLanguageSpecId;
    }

    public String getLangCode() {
        return langCode;
    }

    public void setLangCode(final String pLangCode) {
        langCode = pLangCode;
    }
}

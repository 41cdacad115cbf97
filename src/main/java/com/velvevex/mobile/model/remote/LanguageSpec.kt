/*
 * Serves as the base for per-language payloads, each carrying an id and a language code. Jackson
 * reads the concrete subtype from the JSON key that wraps each object. The class is also
 * Serializable, so instances can go through Java serialization.
 */
package com.velvevex.mobile.model.remote

import com.fasterxml.jackson.annotation.JsonSubTypes
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.velvevex.mobile.model.remote.campaign.CampaignLanguageSet
import com.velvevex.mobile.model.remote.flyer.FlyerContainerLanguageSet
import com.velvevex.mobile.model.remote.flyer.FlyerLanguageSet
import com.velvevex.mobile.model.remote.product.ProductChoiceLanguageSet
import com.velvevex.mobile.model.remote.product.ProductOptionLanguageSet
import com.velvevex.mobile.model.remote.recommendations.RecommendationContainerLanguageSet
import java.io.Serializable

/**
 * The type name is the single key of a wrapper object, for example {"FlyerLanguageSet": {...}}, so
 * the "type" property name plays no part here; with Void as the default, an unmapped name gives
 * null instead of a concrete object.
 */
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.WRAPPER_OBJECT, property = "type", defaultImpl = Void::class)
@JsonSubTypes(
    JsonSubTypes.Type(name = "CampaignLanguageSet", value = CampaignLanguageSet::class),
    JsonSubTypes.Type(name = "ProductVariantLanguageSet", value = ProductVariantLanguageSet::class),
    JsonSubTypes.Type(name = "ProductOptionLanguageSet", value = ProductOptionLanguageSet::class),
    JsonSubTypes.Type(name = "ProductLanguageSet", value = ProductLanguageSet::class),
    JsonSubTypes.Type(name = "ProductChoiceLanguageSet", value = ProductChoiceLanguageSet::class),
    JsonSubTypes.Type(name = "FlyerLanguageSet", value = FlyerLanguageSet::class),
    JsonSubTypes.Type(name = "FlyerContainerLanguageSet", value = FlyerContainerLanguageSet::class),
    JsonSubTypes.Type(name = "RecommendationContainerLanguageSet", value = RecommendationContainerLanguageSet::class)
)
/**
 * Abstract, so every deserialized instance is one of the eight mapped subtypes.
 */
abstract class LanguageSpec(
  val languageSpecId: Long = 0L,
  val langCode: String = ""
) : Serializable {
  companion object {
    /**
     * A fixed id keeps Java serialization accepting stored instances when the class is recompiled.
     */
    private const val serialVersionUID = 0L
  }
}

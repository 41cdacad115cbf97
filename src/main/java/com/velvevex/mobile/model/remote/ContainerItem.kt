/*
 * Defines the abstract root of the polymorphic content model that Jackson deserialises. Each
 * element of a container's item list becomes the ContainerItem subclass named by its wrapper key.
 * Subclasses supply the id, item type, country and data path, and may carry an optional post
 * payload. ContainerItemType is a separate model-side classification; it is not what Jackson uses
 * to choose the subclass.
 */
package com.velvevex.mobile.model.remote

import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonSubTypes
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.velvevex.mobile.model.remote.countdown.Countdown
import com.velvevex.mobile.model.remote.coupon.Coupon
import com.velvevex.mobile.model.remote.flyer.Flyer
import com.velvevex.mobile.model.remote.inspirationteaser.InspirationTeaser
import com.velvevex.mobile.model.remote.inspirationteaser.InspirationTeaserContainer
import com.velvevex.mobile.model.remote.search.DataPostPayload
import com.velvevex.mobile.model.remote.teaser.Teaser
import com.velvevex.mobile.model.remote.weblink.WebLink
import java.io.Serializable

/**
 * Registers the wrapper names Jackson accepts at this level. "Container" maps to the open
 * Container class, whose own annotation adds names for its subclasses. "StartextLink" is spelt
 * differently from the StarTextLink class.
 */
@JsonSubTypes(
    JsonSubTypes.Type(
        value = Product::class,
        name = "Product"
    ),
    JsonSubTypes.Type(
        value = Container::class,
        name = "Container"
   ),
    JsonSubTypes.Type(
        value = Teaser::class,
        name = "Teaser"
    ),
    JsonSubTypes.Type(
        value = StarTextLink::class,
        name = "StartextLink"
    ),
    JsonSubTypes.Type(
        value = Flyer::class,
        name = "Flyer"
    ),
    JsonSubTypes.Type(
        value = WebLink::class,
        name = "WebLink"
    ),
    JsonSubTypes.Type(
        value = Recipe::class,
        name = "Recipe"
    ),
    JsonSubTypes.Type(
        value = GridTeaser::class,
        name = "GridTeaser"
    ),
    JsonSubTypes.Type(
        value = Countdown::class,
        name = "Countdown"
    ),
    JsonSubTypes.Type(
        value = Coupon::class,
        name = "Coupon"
    ),
    JsonSubTypes.Type(
        value = ContentLink::class,
        name = "ContentLink"
    ),
    JsonSubTypes.Type(
        value = InspirationTeaserContainer::class,
        name = "InspirationTeaserContainer"
    ),
    JsonSubTypes.Type(
        value = InspirationTeaser::class,
        name = "InspirationTeaser"
    ),
    JsonSubTypes.Type(
        value = Paragraph::class,
        name = "Paragraph"
    )
)
/**
 * With WRAPPER_OBJECT the type name is the single key around the object, so {"Teaser": {...}}
 * builds a Teaser. A name Jackson cannot resolve falls back to DefaultContainerItem.
 */
@JsonTypeInfo(
    defaultImpl = DefaultContainerItem::class,
    use = JsonTypeInfo.Id.NAME,
    include = JsonTypeInfo.As.WRAPPER_OBJECT,
    property = "type"
)

/**
 * Abstract base class for all container items.
 */
abstract class ContainerItem : Serializable {
    // Java serialization writes these constants by name, so renaming one breaks items serialised
    // before the rename.
    enum class ContainerItemType {
        ANCHOR,
        APPLINKCONTAINER,
        CONTENTLINK,
        FLYER,
        FLYERCONTAINER,
        GROUPEDCONTAINER,
        GRIDTEASER,
        HEADERTEASER,
        LASTSEENCONTAINER,
        PARAGRAPH,
        PRODUCT,
        RECOMMENDATIONCONTAINER,
        ROOTCONTAINER,
        ROOTMARKETINGMESSAGE,
        SECTIONTITLE,
        SLIDER_CONTAINER,
        SLIDER_TEASER,
        STARTEXT,
        STARTEXTCONTAINER,
        STARTEXTLINK,
        TEASER,
        TEASERCONTAINER,
        UI_ELEMENT,
        WEBLINKCONTAINER,
        WEEKCONTAINER,
        DEALOFTHEDAYCONTAINER,
        EMPTY,
        RECIPECONTAINER,
        RECIPE,
        COUNTDOWN,
        COUPON,
        INSPIRATION_TEASER_CONTAINER,
        INSPIRATION_TEASER,
        AWARDSCONTAINER,
        AUTOMATED_GRID
    }

    abstract val containerItemId: Long
    abstract var containerItemType: ContainerItemType
    abstract val country: Country
    abstract val dataPath: String
    // This is nullable and defaults to null, so items without a "DataPostPayload" key still parse,
    // and readers must handle the null.
    @JsonProperty("DataPostPayload")
    open val dataPostPayload: DataPostPayload? = null

    companion object {

        /**
         * Java serialization compares this id when reading, so changing it makes previously
         * serialised items fail to load.
         */
        private const val serialVersionUID: Long = 0L
    }
}

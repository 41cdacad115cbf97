/*
 * Defines the open base type for containers, which are container items that hold further items, so
 * parsed content forms a tree of nested containers. Jackson takes the type id scheme from the
 * ContainerItem annotation. It uses the names listed here to choose which container subclass to
 * build for each wrapper key. Child items are read from "ContainerItems" and are themselves
 * polymorphic ContainerItem values, which is where the nesting comes from.
 */
package com.velvevex.mobile.model.remote

import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonSubTypes
import com.velvevex.mobile.model.remote.evreto.AppLinkContainer
import com.velvevex.mobile.model.remote.awardscontainer.AwardsContainer
import com.velvevex.mobile.model.remote.campaign.Campaign
import com.velvevex.mobile.model.remote.dealoftheday.DealOfTheDayContainer
import com.velvevex.mobile.model.remote.flyer.FlyerContainer
import com.velvevex.mobile.model.remote.recipe.RecipeContainer
import com.velvevex.mobile.model.remote.recommendations.RecommendationContainer
import com.velvevex.mobile.model.remote.rootcontainer.RootContainer
import com.velvevex.mobile.model.remote.teaser.TeaserContainer
import com.velvevex.mobile.model.remote.weblink.WebLinkContainer

/**
 * Open base class for all containers.
 */
@JsonSubTypes(
    JsonSubTypes.Type(
        value = Anchor::class,
        name = "Anchor"
    ),
    JsonSubTypes.Type(
        value = Campaign::class,
        name = "Campaign"
    ),
    JsonSubTypes.Type(
        value = RootContainer::class,
        name = "RootContainer"
    ),
    JsonSubTypes.Type(
        value = Product::class,
        name = "Product"
    ),
    JsonSubTypes.Type(
        value = TeaserContainer::class,
        name = "TeaserContainer"
    ),
    JsonSubTypes.Type(
        value = GroupedContainer::class,
        name = "GroupedContainer"
    ),
    JsonSubTypes.Type(
        value = FlyerContainer::class,
        name = "FlyerContainer"
    ),
    JsonSubTypes.Type(
        value = AppLinkContainer::class,
        name = "AppLinkContainer"
    ),
    JsonSubTypes.Type(
        value = RecommendationContainer::class,
        name = "RecommendationContainer"
    ),
    JsonSubTypes.Type(
        value = MarketingMessageContainer::class,
        name = "RootMarketingMessage"
    ),
    JsonSubTypes.Type(
        value = StarTextContainer::class,
        name = "StartextContainer"
    ),
    JsonSubTypes.Type(
        value = StarText::class,
        name = "Startext"
    ),
    JsonSubTypes.Type(
        value = SectionTitle::class,
        name = "SectionTitle"
    ),
    JsonSubTypes.Type(
        value = HeaderTeaser::class,
        name = "HeaderTeaser"
    ),
    JsonSubTypes.Type(
        value = LastSeenContainer::class,
        name = "LastSeenContainer"
    ),
    JsonSubTypes.Type(
        value = WebLinkContainer::class,
        name = "WebLinkContainer"
    ),
    JsonSubTypes.Type(
        value = DealOfTheDayContainer::class,
        name = "DealOfTheDayContainer"
    ),
    JsonSubTypes.Type(
        value = RecipeContainer::class,
        name = "RecipeContainer"
    ),
    JsonSubTypes.Type(
        value = AwardsContainer::class,
        name = "AwardsContainer"
    ),
    JsonSubTypes.Type(
        value = SliderContainer::class,
        name = "SliderContainer"
    ))
/**
 * Wrapper names here do not always match class names. "RootMarketingMessage" builds
 * MarketingMessageContainer, and "StartextContainer" and "Startext" build the StarText types. The
 * JSON key spelling, not the class name, is what must be kept. Product is also listed under
 * ContainerItem with the same name.
 */
open class Container : ContainerItem() {
    override val containerItemId: Long = 0
    open val hasSubContainer: Boolean = false
    override val country: Country = Country()
    override val dataPath: String = ""
    // This is declared var, unlike the other members, so the type can be reassigned after
    // construction; it starts as EMPTY.
    override var containerItemType: ContainerItemType = ContainerItemType.EMPTY
    // The JSON key is capitalised, unlike the Kotlin name. Each child is deserialised through
    // ContainerItem's type info, so an element can itself be a Container with its own children.
    @JsonProperty("ContainerItems")
    open val containerItems: List<ContainerItem> = emptyList()
    open val subContainerDataPath: String = ""
    open val nextPagingStepDataPath: String = ""
}

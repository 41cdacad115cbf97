/*
 * Turns the remote root container's list of container items into the flat, ordered list of start
 * screen view models. The main function walks the containers in order, casts each one by its
 * reported container type, and appends one or more models for it; unsupported types are only
 * logged. Helper extensions below convert single container kinds: recipes, web links, awards, star
 * text links, deals, sliders and inspiration teasers. After the walk, a legal note about sales
 * staggerings may be appended, depending on the country setting and on the recommendation products
 * already mapped.
 */
package com.velvevex.eci.service.viewstatemodel.mapper

import android.annotation.SuppressLint
import logging.Logger
import app.productdetail.StartMarketingMessageModel
import app.repository.bundle.RepositoryBundle
import app.repository.bundle.UtilsBundle
import resources.R
import app.spannable.toStarTextLinkModel
import appsupport.isCzechia
import app.abtest.Preference
import com.velvevex.eci.service.viewstatemodel.WebLinkModel
import com.velvevex.eci.service.viewstatemodel.start.AwardModel
import com.velvevex.eci.service.viewstatemodel.start.CampaignGridContainerModel
import com.velvevex.eci.service.viewstatemodel.start.CampaignGroupTitleItemModel
import com.velvevex.eci.service.viewstatemodel.start.InspirationProductModel
import com.velvevex.eci.service.viewstatemodel.start.InspirationTeaserModel
import com.velvevex.eci.service.viewstatemodel.start.InspirationTeaserSliderModel
import com.velvevex.eci.service.viewstatemodel.start.ProductRecommendationsItemModel
import com.velvevex.eci.service.viewstatemodel.start.RecipesSliderModel
import com.velvevex.eci.service.viewstatemodel.start.ShortcutSliderModel
import com.velvevex.eci.service.viewstatemodel.start.StaggeringLegalNoteItemModel
import com.velvevex.eci.service.viewstatemodel.start.StartCountdownModel
import com.velvevex.eci.service.viewstatemodel.start.StartDealOfTheDayModel
import com.velvevex.eci.service.viewstatemodel.start.StartItemModel
import com.velvevex.eci.service.viewstatemodel.start.StartLastSeenProductSliderModel
import com.velvevex.eci.service.viewstatemodel.start.StartStarTextLinkModel
import com.velvevex.eci.service.viewstatemodel.start.TeaserModel
import com.velvevex.eci.service.viewstatemodel.start.TeaserSliderModel
import com.velvevex.mobile.model.local.product.RatingModel
import com.velvevex.mobile.model.remote.ContainerItem
import com.velvevex.mobile.model.remote.ContentLink
import com.velvevex.mobile.model.remote.GroupedContainer
import com.velvevex.mobile.model.remote.LastSeenContainer
import com.velvevex.mobile.model.remote.MarketingMessageContainer
import com.velvevex.mobile.model.remote.Product
import com.velvevex.mobile.model.remote.Recipe
import com.velvevex.mobile.model.remote.SliderContainer
import com.velvevex.mobile.model.remote.StarTextContainer
import com.velvevex.mobile.model.remote.StarTextLink
import com.velvevex.mobile.model.remote.evreto.AppLinkContainer
import com.velvevex.mobile.model.remote.awardscontainer.AwardsContainer
import com.velvevex.mobile.model.remote.campaign.Campaign
import com.velvevex.mobile.model.remote.countdown.Countdown
import com.velvevex.mobile.model.remote.countdown.CountdownColorLayout
import com.velvevex.mobile.model.remote.dealoftheday.DealOfTheDayContainer
import com.velvevex.mobile.model.remote.inspirationteaser.InspirationTeaser
import com.velvevex.mobile.model.remote.inspirationteaser.InspirationTeaserContainer
import com.velvevex.mobile.model.remote.recipe.RecipeContainer
import com.velvevex.mobile.model.remote.recommendations.RecommendationContainer
import com.velvevex.mobile.model.remote.rootcontainer.RootContainer
import com.velvevex.mobile.model.remote.weblink.WebLink
import com.velvevex.mobile.model.remote.weblink.WebLinkContainer
import countdown.CountdownModel
import pricing.createPriceModel

/**
 * Builds the list in container order, with a shortcut slider always first; hasLastSeenProducts
 * decides whether a last-seen container yields a model at all.
 */
@SuppressLint("Range")
fun RootContainer.mapToStartItemViewStateModel(
    repositoryBundle: RepositoryBundle,
    utilsBundle: UtilsBundle,
    hasLastSeenProducts: Boolean
): List<StartItemModel> {
    val startItemModels = ArrayList<StartItemModel>()
    // Added before any container is read, so the shortcut slider always sits at index 0, even when
    // containerItems is empty.
    startItemModels.add(ShortcutSliderModel("ShortcutSlider"))

    // containerIndex is the zero-based position in containerItems. It is passed to campaign models
    // and used to build the recommendation id, so reordering containers changes those values.
    containerItems.forEachIndexed { containerIndex, containerItem ->
        when (containerItem.containerItemType) {
            ContainerItem.ContainerItemType.ROOTMARKETINGMESSAGE -> {
                // Each branch casts by its reported type, so a container whose type value does not
                // match its class would throw a ClassCastException here.
                val marketingMessage = containerItem as MarketingMessageContainer
                // A countdown is only configured when the end date is positive; zero or a negative
                // value gives a default CountdownModel with no end time or texts.
                val countdownModel: CountdownModel = if (marketingMessage.countdownEndDate > 0) {
                    val countdownForegroundColor = marketingMessage.countdownForegroundColor
                    val countdownBackgroundColor = marketingMessage.countdownBackgroundColor
                    val countdownEndDate = marketingMessage.countdownEndDate

                    val days = utilsBundle.translationUtils.getTranslatedString(R.string.marketing_countdown_days)
                    val hours = utilsBundle.translationUtils.getTranslatedString(R.string.marketing_countdown_hours)
                    val minutes = utilsBundle.translationUtils.getTranslatedString(R.string.marketing_countdown_minutes)
                    val seconds = utilsBundle.translationUtils.getTranslatedString(R.string.marketing_countdown_seconds)
                    // The end date is in seconds and is widened to Long before multiplying, so
                    // large values cannot overflow Int; for example, 2000000000 becomes
                    // 2000000000000 ms.
                    CountdownModel(
                        endInMillis = countdownEndDate.toLong() * 1000L,
                        daysText = days,
                        hoursText = hours,
                        minutesText = minutes,
                        secondsText = seconds,
                        countdownItemBackgroundColorString = countdownBackgroundColor,
                        countdownItemForegroundColorString = countdownForegroundColor
                    )
                } else CountdownModel()

                startItemModels.add(
                    StartMarketingMessageModel(
                        marketingMessage.content,
                        marketingMessage.url,
                        marketingMessage.iconUrl,
                        marketingMessage.backgroundColor,
                        marketingMessage.foregroundColor,
                        countdownModel
                    )
                )
            }

            ContainerItem.ContainerItemType.GROUPEDCONTAINER -> {
                val groupedContainer = containerItem as GroupedContainer
                // The title model is null when the language set is missing, and then no title item
                // is emitted in any layout.
                val groupTitleItemModel = groupedContainer.groupedContainerLanguageSet?.let {
                    CampaignGroupTitleItemModel(it.title)
                }
                // The layout decides the shape. LIST emits the title and each campaign as separate
                // top-level items, GRID nests them all inside one grid model, and SLIDER emits the
                // title plus one slider model.
                when (groupedContainer.layoutType) {
                    GroupedContainer.LayoutType.LIST -> {
                        groupTitleItemModel?.let { startItemModels.add(it) }
                        // In LIST layout every child is cast to Campaign, and false is passed
                        // where the grid branch passes true.
                        groupedContainer.containerItems.forEach {
                            startItemModels.add(
                                (it as Campaign).toCampaignItemModel(
                                    false,
                                    containerIndex
                                )
                            )
                        }
                    }

                    GroupedContainer.LayoutType.GRID -> {
                        // Unlike LIST and SLIDER, the grid puts its title inside the grid
                        // container instead of adding it to startItemModels.
                        val gridModelItems = mutableListOf<StartItemModel>().apply {
                            groupTitleItemModel?.let { add(it) }
                            addAll(
                                groupedContainer.containerItems.map {
                                    // Content links get their own model; every other child type is
                                    // treated as a Campaign.
                                    when (it.containerItemType) {
                                        ContainerItem.ContainerItemType.CONTENTLINK -> {
                                            (it as ContentLink).toContentLinkItemModel()
                                        }

                                        else -> {
                                            (it as Campaign).toCampaignItemModel(
                                                true,
                                                containerIndex
                                            )
                                        }
                                    }
                                }
                            )
                        }
                        startItemModels.add(CampaignGridContainerModel(gridModelItems))
                    }

                    GroupedContainer.LayoutType.SLIDER -> {
                        groupTitleItemModel?.let { startItemModels.add(it) }
                        startItemModels.add(groupedContainer.toElteBexItemModel())
                    }

                    else -> {
                        // Do Nothing
                    }
                }
            }

            ContainerItem.ContainerItemType.APPLINKCONTAINER -> {
                // Emits the title and then one model per link, each built with the package manager
                // from utilsBundle.
                val applinkContainer = containerItem as AppLinkContainer
                val applinkTitle = applinkContainer.title
                startItemModels.add(CampaignGroupTitleItemModel(applinkTitle))
                applinkContainer.links.forEach {
                    startItemModels.add(it.toEvreToModel(utilsBundle.packageManager))
                }
            }

            ContainerItem.ContainerItemType.RECOMMENDATIONCONTAINER -> {
                val recommendationBlock = containerItem as RecommendationContainer
                // The title item is always added, even if the recommendation model that follows
                // ends up with no products.
                recommendationBlock.let {
                    val recommendationsTitle =
                        it.recommendationContainerLanguageSet.title
                    val groupTitleItemModel = CampaignGroupTitleItemModel(recommendationsTitle)
                    startItemModels.add(groupTitleItemModel)

                    // The id combines the one-based container position with the title; for
                    // example, index 2 and title "Top" give "3 | Top". Two recommendation
                    // containers with the same title therefore still get distinct ids.
                    val uniqueId =
                        "${containerIndex + 1} | ${it.recommendationContainerLanguageSet.title}"

                    startItemModels.add(
                        it.toItemModel(
                            repositoryBundle.shoppingListRepository,
                            utilsBundle.translationUtils,
                            utilsBundle.resourceUtils,
                            utilsBundle.firebaseUtils,
                            repositoryBundle.configRepository,
                            uniqueId
                        )
                    )
                }
            }

            ContainerItem.ContainerItemType.STARTEXTCONTAINER -> {
                // A single star text container can add several teaser models, so addAll is used
                // here.
                startItemModels.addAll(
                    (containerItem as StarTextContainer).mapStarTextContainerToTeasers()
                )
            }

            ContainerItem.ContainerItemType.STARTEXTLINK -> {
                startItemModels.add((containerItem as StarTextLink).toStartStarTextLinkModel())
            }

            ContainerItem.ContainerItemType.LASTSEENCONTAINER -> {
                // When the caller reports no last-seen products, this container is dropped
                // entirely, with no title and no slider.
                if (hasLastSeenProducts) {
                    val lastSeenContainer = containerItem as LastSeenContainer
                    val lastSeenTitle = lastSeenContainer.title
                    startItemModels.add(StartLastSeenProductSliderModel(lastSeenTitle))
                }
            }

            ContainerItem.ContainerItemType.WEBLINKCONTAINER -> {
                val webLinkContainer = containerItem as WebLinkContainer
                val webLinkTitle = webLinkContainer.title
                // The title is added even when the container holds no WebLink items.
                // filterIsInstance silently skips children of any other class.
                startItemModels.add(CampaignGroupTitleItemModel(webLinkTitle))
                webLinkContainer.containerItems.filterIsInstance<WebLink>().forEach {
                    startItemModels.add(it.toWebLinkModel())
                }
            }

            ContainerItem.ContainerItemType.DEALOFTHEDAYCONTAINER -> {
                val dealOfTheDayContainer = containerItem as DealOfTheDayContainer
                // An empty deal container contributes nothing. Otherwise every Product child
                // becomes its own top-level model.
                if (dealOfTheDayContainer.containerItems.isNotEmpty()) {
                    startItemModels.addAll(
                        dealOfTheDayContainer.toStartDealOfTheDayModels()
                    )
                }
            }

            ContainerItem.ContainerItemType.RECIPECONTAINER -> {
                val recipeContainer = containerItem as RecipeContainer
                // The empty check covers all children, including the more-recipes link. A
                // container holding only that link still produces a slider, but with an empty
                // recipe list.
                if (recipeContainer.containerItems.isNotEmpty()) {
                    val title = recipeContainer.title
                    val recipes = recipeContainer.recipesForSlider()
                    val moreRecipesUrl = recipeContainer.moreRecipesUrl()
                    val moreRecipesTitle = recipeContainer.moreRecipesTitle()

                    startItemModels.add(
                        RecipesSliderModel(
                            title,
                            recipes,
                            moreRecipesUrl,
                            moreRecipesTitle
                        )
                    )
                }
            }

            ContainerItem.ContainerItemType.INSPIRATION_TEASER_CONTAINER -> {
                val inspirationTeaserContainer = containerItem as InspirationTeaserContainer
                startItemModels.add(inspirationTeaserContainer.toInspirationTeaserSliderModel())
            }

            ContainerItem.ContainerItemType.COUNTDOWN -> {
                val countdown = containerItem as Countdown
                val title = countdown.headline
                val buttonText = countdown.buttonText
                val buttonUrl = countdown.targetUrl
                // A BLUE color layout gets the white icon; every other layout, including null,
                // gets the blue icon.
                val iconResId =
                    if (countdown.countdownColorLayout == CountdownColorLayout.BLUE)
                        R.drawable.ic_countdown_icon_white
                    else
                        R.drawable.ic_countdown_icon_blue
                // The end date arrives as a string. For example, "1700000000" parses to 1700000000
                // seconds, while text that is not numeric is logged and reported and falls back to
                // 0. The countdown then ends at 0 ms and no model is lost.
                val endTimeInSeconds = try { countdown.countdownEndDate.toLong() } catch (exception: NumberFormatException) {
                    Logger.debug(exception)
                    utilsBundle.firebaseUtils.recordException(exception)
                    0L
                }

                // These translation keys differ from the ones used for marketing message
                // countdowns above.
                val days = utilsBundle.translationUtils.getTranslatedString(R.string.countdown_days)
                val hours = utilsBundle.translationUtils.getTranslatedString(R.string.countdown_hours)
                val minutes = utilsBundle.translationUtils.getTranslatedString(R.string.countdown_minutes)
                val seconds = utilsBundle.translationUtils.getTranslatedString(R.string.countdown_seconds)

                val countdownModel = CountdownModel(
                    headline = title,
                    buttonText = buttonText,
                    targetUrl = buttonUrl,
                    endInMillis = endTimeInSeconds * 1000L,
                    daysText = days,
                    hoursText = hours,
                    minutesText = minutes,
                    secondsText = seconds
                )
                startItemModels.add(StartCountdownModel(countdownModel))
            }

            ContainerItem.ContainerItemType.AWARDSCONTAINER -> {
                val awardsContainer = containerItem as AwardsContainer
                val awardsTitle = awardsContainer.title
                // The awards title and each award are added as separate flat items, not wrapped in
                // a container model.
                startItemModels.add(CampaignGroupTitleItemModel(awardsTitle))
                startItemModels.addAll(awardsContainer.toAwardModels())
            }

            ContainerItem.ContainerItemType.SLIDER_CONTAINER -> {
                val sliderContainer = containerItem as SliderContainer
                startItemModels.add(sliderContainer.toTeaserSliderModel())
            }

            else -> Logger.info("Unsupported ContainerType: ${containerItem.containerItemType}")
        }
    }

    // Runs after all containers are mapped, so it sees every recommendation model. The note is
    // added only for Czechia and only when at least one recommendation product has sales
    // staggerings. It is always placed last in the list.
    if (repositoryBundle.configRepository.getConfig(Preference.CountryCode()).isCzechia()
        && startItemModels
            .asSequence()
            // 6 is the view type of product recommendation items
            .filter { it.viewType == 6 }
            .map { it as ProductRecommendationsItemModel }
            .any { it.products.any { value -> value.hasSalesStaggerings } }
    ) {
        val legalNoteStaggerings = utilsBundle.translationUtils
            .getTranslatedString(R.string.legal_note_staggerings)
        startItemModels.add(StaggeringLegalNoteItemModel(legalNoteStaggerings))
    }

    return startItemModels
}

/**
 * Takes the title of the first Recipe flagged as the more-recipes link, or an empty string when
 * there is none; moreRecipesUrl below applies the same search to the url.
 */
fun RecipeContainer.moreRecipesTitle(): String =
    (this.containerItems.filterIsInstance<Recipe>().firstOrNull { it.isMoreRecipesLink })?.title ?: ""

fun RecipeContainer.moreRecipesUrl(): String =
    (this.containerItems.filterIsInstance<Recipe>().firstOrNull { it.isMoreRecipesLink })?.url ?: ""

/**
 * Drops the more-recipes link entry and keeps at most five recipes in their original order. For
 * example, seven children, one of them the link, give six regular recipes, of which the first five
 * are kept.
 */
fun RecipeContainer.recipesForSlider(): List<Recipe> {
    return this.containerItems.filterIsInstance<Recipe>()
        .filter { !it.isMoreRecipesLink }
        .take(5)
}

/**
 * Arguments are positional, in the order title, subtitle, imageUrl, url, so they must follow
 * WebLinkModel's constructor order.
 */
fun WebLink.toWebLinkModel() = WebLinkModel(title, subtitle, imageUrl, url)

/**
 * One AwardModel per award, copying title, subtitle, image and url in the same order as the awards
 * list.
 */
private fun AwardsContainer.toAwardModels(): List<AwardModel> = awards.map {
    AwardModel(
        title = it.title,
        subtitle = it.subtitle,
        imageUrl = it.imageUrl,
        url = it.url
    )
}

/**
 * Wraps the shared star-text-link conversion so the result can sit in the start item list.
 */
fun StarTextLink.toStartStarTextLinkModel() =
    StartStarTextLinkModel(
        starTextLinkModel = toStarTextLinkModel()
    )

fun DealOfTheDayContainer.toStartDealOfTheDayModels(): List<StartDealOfTheDayModel> =
    containerItems.filterIsInstance<Product>().map {
        // Uses the product's medium image and a price model built from the whole product.
        StartDealOfTheDayModel(
            productId = it.productId,
            title = it.productLanguageSet.title,
            imageUrl = it.mainImage.mediumUrl,
            priceModel = createPriceModel(it),
            ratingModel = RatingModel(
                ratingStars = it.rating.ratingStars,
                ratingCount = it.rating.ratingCount,
            ),
            soldOut = it.stock.stockValue <= 0,
            landingPageButtonText = buttonText,
            landingPageButtonUrl = buttonUrl,
        )
    }

/**
 * Only the target and image urls of each slider teaser are kept, in list order.
 */
private fun SliderContainer.toTeaserSliderModel() =
    TeaserSliderModel(
        title = title,
        teaserModels =
        sliderTeasers.map { TeaserModel(targetUrl = it.targetUrl, imageUrl = it.imageUrl) }
    )

/**
 * Non-InspirationTeaser children are skipped. Each teaser carries its own list of product models,
 * built from its product links in the same order.
 */
private fun InspirationTeaserContainer.toInspirationTeaserSliderModel(): InspirationTeaserSliderModel {
    return InspirationTeaserSliderModel(
        title = title,
        inspirationTeasers = containerItems.filterIsInstance<InspirationTeaser>().map {
            InspirationTeaserModel(
                title = it.title,
                imageUrl = it.imageUrl,
                subtitle = it.subtitle,
                targetUrl = it.targetUrl,
                inspirationProducts = it.inspirationProductLinks.map { link ->
                    InspirationProductModel(
                        title = it.title,
                        imageUrl = link.imageUrl,
                        targetUrl = link.targetUrl,
                    )
                }
            )
        }
    )
}

/*
 * Builds the seal and award image URL lists for a product or for one of its variants. Both
 * extension functions pass their own seals and awards to one shared builder, so the same rules
 * apply to each: only highlighted seals count, and each list is cut to its own limit, three by
 * default.
 */
package com.velvevex.mobile.model.mapper

import com.velvevex.mobile.model.local.product.gallery.SealsAndAwardsModel
import com.velvevex.mobile.model.remote.Product
import com.velvevex.mobile.model.remote.product.ProductAward
import com.velvevex.mobile.model.remote.product.ProductVariant
import com.velvevex.mobile.model.remote.product.Seal

private const val DEFAULT_MAX_AWARDS_COUNT = 3

private const val DEFAULT_MAX_SEALS_COUNT = 3

fun Product.mapToSealsAndAwardsModel(
    maxSealsCount: Int = DEFAULT_MAX_SEALS_COUNT,
    maxAwardsCount: Int = DEFAULT_MAX_AWARDS_COUNT
): SealsAndAwardsModel {
    return buildSealsAndAwardsModel(seals, maxSealsCount, productAwards, maxAwardsCount)
}

fun ProductVariant.mapToSealsAndAwardsModel(
    maxSealsCount: Int = DEFAULT_MAX_SEALS_COUNT,
    maxAwardsCount: Int = DEFAULT_MAX_AWARDS_COUNT
): SealsAndAwardsModel {
    return buildSealsAndAwardsModel(seals, maxSealsCount, productAwards, maxAwardsCount)
}

private fun buildSealsAndAwardsModel(
    seals: List<Seal>,
    maxSealsCount: Int,
    productAwards: List<ProductAward>,
    maxAwardsCount: Int
): SealsAndAwardsModel {
    // The filter runs before take, so with a limit of 3 and seals [highlighted, plain,
    // highlighted], both highlighted images are kept.
    val sealsUrls = seals.filter { seal -> seal.isHighlight }
        .take(maxSealsCount)
        .map { seal -> seal.image }
    val awardsUrls = productAwards.take(maxAwardsCount).map { award -> award.image }
    return SealsAndAwardsModel(sealsUrls, awardsUrls)
}

package lanroVik

import com.velvevex.mobile.model.remote.lanrovik.SponsoredBanner
import com.velvevex.mobile.model.remote.lanrovik.getImpressionId
import com.velvevex.mobile.model.remote.lanrovik.getImpressionPayload
import com.velvevex.mobile.model.remote.teaser.TaldaVexModel

/**
 * Sponsored teaser banners as TaldaVex teasers, the n-th banner at the n-th configured position;
 * banners without a position are dropped.
 */
object SponsoredTeaserMapper {
    fun map(banners: List<SponsoredBanner>, positions: List<Int>): List<TaldaVexModel> =
        banners.zip(positions) { banner, position ->
            TaldaVexModel(
                id = banner.campaignId.toString(),
                imageUrl = banner.assetUrl,
                targetUrl = banner.clickthru,
                isAd = banner.sponsored,
                position = position,
                sponsoredTeaserImpressionId = banner.getImpressionId(),
                sponsoredTeaserImpressionPayload = banner.getImpressionPayload(),
            )
        }
}

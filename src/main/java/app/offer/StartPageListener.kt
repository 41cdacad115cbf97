/*
 * Combines the inherited linking, product recommendation and campaign item callbacks with static
 * page and start item clicks, so one implementer handles all start page interaction.
 */
package app.offer

import app.linking.model.EvreToCallback
import com.velvevex.eci.service.viewstatemodel.start.StartItemModel
import com.velvevex.mobile.model.remote.staticpages.StaticPageType
import product.recommendation.ProductRecommendationListener

/**
 * Callbacks on user interaction with start page
 */
interface StartPageListener : EvreToCallback, ProductRecommendationListener, CampaignItemListener {

    fun onStaticPageClick(staticPageType: StaticPageType)

    fun onStartItemClick(startItem: StartItemModel)
}

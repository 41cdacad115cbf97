package app.productdetail

import com.velvevex.eci.service.viewstatemodel.start.StartItemModel
import countdown.CountdownModel

/**
 * Marketing message view model, containing
 * @param htmlContent is the HTML content
 * @param targetUrl is the destination if the item is clicked
 * @param iconUrl is the icon
 * @param backgroundColor is the background color
 * @param foregroundColor is the foreground color
 * @param countdownModel is the countdown
 */
data class StartMarketingMessageModel(
    val htmlContent: String,
    val targetUrl: String,
    val iconUrl: String,
    val backgroundColor: String,
    val foregroundColor: String,
    val countdownModel: CountdownModel
) : StartItemModel {
    /**
     * The same constant for every instance, whatever the content or countdown, so all marketing
     * messages share one view type.
     */
    override val viewType: Int
        get() = 15
}

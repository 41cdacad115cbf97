/*
 * Binds an emotional teaser row whose view switcher shows either a web view or a hero image. bind
 * wires up click handling and hands the model, the SVG HTTP client factory and the holder itself
 * to the layout binding. It then configures the web view, whose callback shows the hero image
 * through showHeroImage. Because binding.actions exposes this holder to the layout, the layout's
 * expressions can use createIconLoadedListener to pick the switcher child.
 */
package app.productoverview.sponsored

import android.net.Uri
import androidx.recyclerview.widget.RecyclerView
import app.content.type.ContentType
import app.databinding.EmotionalTeaserBaseBinding
import app.image.ImageLoader
import app.network.client.ImageCacheHttpClientFactory
import app.resources.DrawableRes
import app.ui.helpers.blockScrollTouch
import app.ui.helpers.configureWebView
import app.ui.helpers.switchToNextView
import app.ui.helpers.StringUtils.isNotNullOrEmpty
import com.velvevex.eci.service.viewstatemodel.productoverview.EmotionalTeaserModel
import com.velvevex.eci.service.viewstatemodel.productoverview.ProductOverviewModel

class EmotionalTeaserViewHolder(
    private val binding: EmotionalTeaserBaseBinding,
    private val okHttpBuilderSvg: ImageCacheHttpClientFactory,
    private val imageLoader: ImageLoader,
    private val isMindshift: Boolean,
    private val versionString: String,
    private val onClick: (ContentType, ProductOverviewModel, Int) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(emotionalTeaserModel: EmotionalTeaserModel) {
        // The web view gets its own listener because taps that land on it do not reach the root's
        // listener.
        binding.wvTaldaVex.setOnClickListener { dispatchTeaserClick(emotionalTeaserModel) }
        binding.root.setOnClickListener { dispatchTeaserClick(emotionalTeaserModel) }

        binding.teaserModel = emotionalTeaserModel
        binding.header = okHttpBuilderSvg
        binding.actions = this
        binding.executePendingBindings()

        binding.wvTaldaVex.blockScrollTouch()
        binding.wvTaldaVex.configureWebView(
            isMindshift, versionString
        ) { showHeroImage(it) }
    }

    /**
     * Returns a callback that receives whether the icon loaded. On true, it shows switcher child 1
     * and loads iconUrl into the web view; on false, it shows child 0. Both branches are posted,
     * so the switch runs later on the view's message queue instead of inside the caller.
     */
    fun createIconLoadedListener(iconUrl: String): (Boolean) -> Unit =
        {
            if (it) {
                binding.vsItemTaldaVex.post {
                    binding.vsItemTaldaVex.switchToNextView(1)
                    binding.wvTaldaVex.loadUrl(iconUrl)
                }
            } else {
                binding.vsItemTaldaVex.post {
                    binding.vsItemTaldaVex.switchToNextView(0)
                }
            }
        }

    private fun dispatchTeaserClick(emotionalTeaserModel: EmotionalTeaserModel) {
        // Taps on a teaser with no target URL are ignored; otherwise the current adapter position
        // is reported, which is NO_POSITION if the row is no longer bound.
        if (isNotNullOrEmpty(emotionalTeaserModel.targetUrl)) {
            onClick(
                ContentType.TEASER,
                emotionalTeaserModel,
                bindingAdapterPosition
            )
        }
    }

    /**
     * Switches to child 0 and loads the URI into the teaser image, showing the placeholder
     * drawable until the image arrives.
     */
    private fun showHeroImage(uri: Uri?) {
        binding.vsItemTaldaVex.switchToNextView(0)
        imageLoader.loadImage(
            binding.ivTeaserImage, uri.toString(), DrawableRes.teaserPlaceholder, { true }
        )
    }
}

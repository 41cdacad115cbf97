/*
 * Fills one teaser page: a data-bound layout with a switcher between an image and a web view, plus
 * a Compose ad tag. bind pushes the model into the binding, configures the web view with showImage
 * as its callback and wires click forwarding. showImage and createIconCallback then flip the
 * switcher between child 0, the image, and child 1, the web view.
 */
package app.taldavex

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.view.children
import app.adtag.showAdTag
import app.databinding.WebViewBinding
import app.image.ImageLoader
import app.network.client.ImageCacheHttpClientFactory
import app.resources.ColorResources
import app.resources.DrawableRes
import app.resources.ResourceIdsSecond
import app.translation.TranslationFormatter
import app.ui.helpers.blockScrollTouch
import app.ui.helpers.configureWebView
import app.ui.helpers.switchToNextView
import com.velvevex.mobile.model.local.product.AdTagModel
import com.velvevex.mobile.model.remote.teaser.TaldaVexModel

class TaldaVexBinder(
    layoutInflater: LayoutInflater,
    container: ViewGroup?,
    translationUtils: TranslationFormatter,
    private val versionString: String,
    private val okHttpBuilderSvg: ImageCacheHttpClientFactory,
    private val imageLoader: ImageLoader,
    private val isMindshift: Boolean
) {

    /**
     * Both texts are translated once per binder and reused on every bind.
     */
    private val adText: String = translationUtils.getTranslatedString(ResourceIdsSecond.adTagText)
    private val adTagLabel: String = translationUtils.getTranslatedString(ResourceIdsSecond.adTagLabelInfo)

    val binding = WebViewBinding.inflate(layoutInflater, container, false)

    fun bind(taldaVexModel: TaldaVexModel, onClickListener: () -> Unit) {
        // An empty image URL returns before anything is set, so the ad tag, web view setup and
        // click listeners are all skipped.
        if (taldaVexModel.imageUrl.isEmpty()) {
            return
        }

        binding.setImageUrl(taldaVexModel.imageUrl)
        binding.setImageModel(okHttpBuilderSvg)
        binding.setUrlTransformer(this)

        binding.composeView.apply {
            // The composition is disposed when the view tree's lifecycle is destroyed rather than
            // when the view detaches.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                showAdTag(
                    AdTagModel(
                        taldaVexModel.isAd,
                        adText,
                        adTagLabel.takeIf { taldaVexModel.showAdTagLabelInfoField } ?: "",
                        ColorResources.adTagBackground
                    )
                )
            }
        }
        // Applies the new binding values now rather than on the next frame, before the web view is
        // configured.
        binding.executePendingBindings()

        binding.webView.blockScrollTouch()
        binding.webView.configureWebView(isMindshift, versionString, ::showImage)

        // Forward clicks on the switcher's children to the listener
        binding.switcher.children.forEach { it.setOnClickListener(ClickForwarder(onClickListener)) }
    }

    private fun showImage(uri: Uri?) {
        // Show the image
        binding.switcher.switchToNextView(0)
        imageLoader.loadImage(binding.imageView, uri.toString(), DrawableRes.teaserPlaceholder) { true }
    }

    fun createIconCallback(iconUrl: String): (Boolean) -> Unit = { showImage ->
        if (showImage) {
            // Posting runs the switch and the load on the switcher's message queue rather than
            // inside the caller.
            binding.switcher.post {
                // Show the webview
                binding.switcher.switchToNextView(1)
                // Load the icon
                binding.webView.loadUrl(iconUrl)
            }
        } else {
            binding.switcher.post { binding.switcher.switchToNextView(0) }
        }
    }

    class ClickForwarder(private val listener: () -> Unit) : View.OnClickListener {
        override fun onClick(v: View?) {
            listener()
        }
    }
}

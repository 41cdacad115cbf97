package app.productoverview.sponsored

import android.net.Uri
import androidx.recyclerview.widget.RecyclerView
import com.velvevex.eci.service.viewstatemodel.productoverview.GridTeaserModel
import com.velvevex.eci.service.viewstatemodel.productoverview.ProductOverviewModel
import app.content.type.ContentType
import app.databinding.GridTeaserBinding
import app.image.ImageLoader
import app.resources.DrawableRes
import app.network.client.ImageCacheHttpClientFactory
import app.ui.helpers.configureWebView
import app.ui.helpers.switchToNextView

/**
 * ViewHolder for displaying a grid teaser item.
 *
 * This class manages the display of grid teaser content including:
 * - Binding the teaser model using data binding
 * - Images (both static and loaded via WebView)
 * - Click handling for the teaser
 *
 * @param dataBinding The data binding instance for the teaser layout
 * @param okHttpBuilderSvg Client builder handed to the data binding layer
 * @param imageLoader Instance for loading images
 * @param isMindshift Whether the app is in mindshift mode
 * @param versionString The version string used for the WebView configuration
 * @param onClick Callback for handling teaser clicks
 */
class GridTeaserViewHolder(
    private val dataBinding: GridTeaserBinding,
    private val okHttpBuilderSvg: ImageCacheHttpClientFactory,
    private val imageLoader: ImageLoader,
    private val isMindshift: Boolean,
    private val versionString: String,
    private val onClick: (ContentType, ProductOverviewModel, Int) -> Unit,
) : RecyclerView.ViewHolder(dataBinding.root) {

    /**
     * Loads an image into the teaser's image view.
     *
     * Switches to the static image view and loads the image from the given URI.
     *
     * @param uri The URI of the image to load
     */
    private fun loadTeaserImage(uri: Uri?) {
        // Child 0 of this switcher is the static image view; child 1 is the WebView, as used in
        // onTeaserIconVisibilityChanged.
        val switcher = dataBinding.vsItemTaldaVex
        switcher.switchToNextView(0)
        imageLoader.loadImage(dataBinding.ivProductOverviewGridTeaser, uri.toString(), DrawableRes.teaserPlaceholder) { true }
    }

    /**
     * Binds the grid teaser model to the view.
     *
     * This function:
     * 1. Sets up click listeners for the button and the button/text container
     * 2. Binds the model to the data binding layer
     * 3. Sets up the WebView, which reports an image URI to load
     *
     * @param gridTeaserModel The teaser model containing the data to display
     */
    fun bind(gridTeaserModel: GridTeaserModel) {
        // The button and its container send the same GRID_TEASER click. bindingAdapterPosition is
        // read when the click happens, not at bind time, so it reflects moves made since binding.
        dataBinding.tvButton.setOnClickListener {
            onClick(ContentType.GRID_TEASER, gridTeaserModel, bindingAdapterPosition)
        }
        dataBinding.clButtonAndTextContainer.setOnClickListener {
            onClick(ContentType.GRID_TEASER, gridTeaserModel, bindingAdapterPosition)
        }
        // setListener(this) lets the layout reach onTeaserIconVisibilityChanged.
        // executePendingBindings applies everything now instead of on the next frame, so a
        // recycled holder never shows the previous teaser.
        dataBinding.setModel(gridTeaserModel)
        dataBinding.setViewState(okHttpBuilderSvg)
        dataBinding.setListener(this)
        dataBinding.executePendingBindings()
        // This runs after the bindings are applied and again on every bind, so each reuse
        // reconfigures the WebView for the current model.
        dataBinding.wvProductOverviewGrid.configureWebView(
            loadInView = isMindshift,
            versionString = versionString,
            errorCallback = { uri -> loadTeaserImage(uri) }
        )
    }

    /**
     * Creates a listener that switches between the static image and the WebView.
     *
     * When called with true, the WebView is shown and loads the icon URL;
     * otherwise the static image view is shown.
     *
     * @param iconUrl The URL of the icon to load in the WebView
     * @return A function that takes a Boolean and returns Unit
     */
    fun onTeaserIconVisibilityChanged(iconUrl: String): (Boolean) -> Unit = { useWebView ->
        if (useWebView) {
            // Both branches post to the same view, so the posted switches run in the order the
            // calls were made, after the current UI pass.
            dataBinding.vsItemTaldaVex.post {
                val switcher = dataBinding.vsItemTaldaVex
                switcher.switchToNextView(1)
                dataBinding.wvProductOverviewGrid.loadUrl(iconUrl)
            }
        } else {
            dataBinding.vsItemTaldaVex.post {
                val switcher = dataBinding.vsItemTaldaVex
                switcher.switchToNextView(0)
            }
        }
    }

}

package images

import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.databinding.BindingAdapter
import app.ui.binding4.ViewAdapters
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestListener
import okhttp3.OkHttpClient

/**
 * Loads the image of a URL into an ImageView, as the generated bindings call it. A null URL shows
 * the placeholder.
 */
object ImageBindingAdapters {

    @JvmStatic
    @BindingAdapter("imageUrl")
    fun loadImage(imageView: ImageView, url: String?) {
        loadImage(imageView, url, null, null)
    }

    @JvmStatic
    @BindingAdapter("imageUrl", "placeholder", "requestListener", requireAll = false)
    fun loadImage(imageView: ImageView, url: String?, placeholder: Drawable?, listener: RequestListener<Drawable>?) {
        Glide.with(imageView)
            .load(url)
            .placeholder(placeholder)
            .error(placeholder)
            .listener(listener)
            .into(imageView)
    }
    /**
     * An image's ratio in a ConstraintLayout, in its dimension ratio form ("H,5:3": the height
     * follows the width), as the cards' ratio adapter sets it.
     */
    @JvmStatic
    @BindingAdapter("imageRatio")
    fun setImageRatio(imageView: ImageView, ratio: String?) {
        ratio?.let { ViewAdapters.applyAspectRatio(imageView, it) }
    }

    /**
     * The hero teaser's image: an SVG goes to the icon callback (true), which shows it in the
     * teaser's web view; any other image loads here and the callback (false) shows the image view.
     */
    @JvmStatic
    @BindingAdapter("imageUrl", "placeholder", "httpClient", "iconCallback", requireAll = false)
    fun loadImageWithClient(
        imageView: ImageView,
        url: String?,
        placeholder: Drawable?,
        client: OkHttpClient?,
        iconCallback: ((Boolean) -> Unit)?,
    ) {
        val isSvg = url?.substringBefore('?')?.endsWith(".svg", ignoreCase = true) == true
        iconCallback?.invoke(isSvg)
        if (!isSvg) {
            loadImage(imageView, url, placeholder, null)
        }
    }
}

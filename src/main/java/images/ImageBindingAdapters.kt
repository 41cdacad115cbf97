package images

import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.databinding.BindingAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestListener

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
}

/*
 * Starts one Glide request per call. The request is built from the path, then given a placeholder
 * and a listener when these are provided, and then loaded into the view.
 */
package app.image

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/**
 * Loads an image url into an image view through Glide, showing the placeholder until it arrives.
 * The optional listener hears whether the load succeeded.
 */
class ImageLoader {

    fun loadImage(
        imageView: ImageView,
        imagePath: String,
        placeholder: Int = 0,
        onResult: ((Boolean) -> Boolean)? = null
    ) {
        var request = Glide.with(imageView).load(imagePath)
        // A placeholder of 0 means none. Otherwise the same drawable is shown while loading and on
        // failure.
        if (placeholder != 0) {
            request = request.placeholder(placeholder).error(placeholder)
        }
        if (onResult != null) {
            // The Boolean that onResult returns goes back to Glide. true tells Glide the result
            // was handled, so it does not set the image or error drawable into the view itself.
            request = request.listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean) =
                    onResult(false)

                override fun onResourceReady(
                    resource: Drawable, model: Any, target: Target<Drawable>, dataSource: DataSource, isFirstResource: Boolean
                ) = onResult(true)
            })
        }
        // into() cancels any earlier request on the same view, so rebinding a recycled view does
        // not show a stale image.
        request.into(imageView)
    }
}

/*
 * Binding adapters for image views: they set a centered foreground, a bitmap or a drawable
 * resource, and a single tint colour given directly or as a colour resource that is resolved
 * first.
 */
package app.ui.binding4

import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.widget.ImageView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import androidx.databinding.BindingAdapter
import ResourceIds2
import com.velvevex.mobile.cake.imageview.CenteredForegroundImageView

object ImageViewBindings {
    @JvmStatic
    @BindingAdapter("centeredResource")
    fun setCenteredResource(imageView: CenteredForegroundImageView, @DrawableRes centeredResource: Int) {
        imageView.setForegroundResource(centeredResource, ResourceIds2.AppResources.centeredForegroundColor)
        imageView.setTouchBlocked(true)
    }

    @BindingAdapter("bitmap")
    @JvmStatic
    fun setImageBitmap(imageView: ImageView, bitmap: Bitmap?) {
        imageView.setImageBitmap(bitmap)
    }

    @BindingAdapter("imageResource")
    @JvmStatic
    fun setImageResourceIfValid(imageView: ImageView, @DrawableRes resource: Int) {
        // -1 means no image and keeps whatever is shown; 0 and every other id are passed on.
        if (resource != -1) {
            imageView.setImageResource(resource)
        }
    }

    @BindingAdapter("tintColor")
    @JvmStatic
    fun setTintColor(iv: ImageView, color: Int) {
        // ColorStateList.valueOf gives the same colour for every state.
        ImageViewCompat.setImageTintList(iv, ColorStateList.valueOf(color))
    }

    @BindingAdapter("tintColorResource")
    @JvmStatic
    fun setTintColorResource(iv: ImageView, @ColorRes resourceId: Int) {
        // Ids of 0 or below are skipped, so an unset attribute keeps the current tint.
        if (resourceId > 0) {
            setTintColor(iv, ContextCompat.getColor(iv.context, resourceId))
        }
    }
}

/*
 * Static helpers that push product data into chips, a range slider, an image gallery and a
 * recommendations list. Each method takes the target view first and writes values into it. When
 * its input is null, unparseable or out of range, a method leaves that part of the view alone.
 */
package app.binding

import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition
import org.koin.core.component.KoinComponent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import androidx.recyclerview.widget.RecyclerView
import app.ui.helpers.StringUtils
import app.ui.shape.RoundedBackgroundDrawable
import app.productdetail.ProductDetailModel
import app.product.adapter2.RecommendationAdapter
import com.bumptech.glide.Glide
import com.google.android.material.chip.Chip
import com.google.android.material.slider.RangeSlider
import com.velvevex.mobile.cake.imagegallery.ImageGallery
import com.velvevex.mobile.model.local.ProductRecommendation

object ProductBindings : KoinComponent {
    @JvmStatic
    fun bindChipBackground(chip: Chip, backgroundColor: String, borderColor: String, imageUrl: String) {
        // Clearing any pending Glide request and the current icon first stops a reused chip from
        // keeping an old icon, or receiving a bitmap from an earlier load.
        Glide.with(chip.context).clear(chip)
        chip.setChipIcon(null)

        val bgColor = StringUtils.parseColorOrNull(backgroundColor)
        // A parseable background color wins and draws a rounded shape with an optional border. The
        // image URL is loaded only when the color does not parse. A blank URL leaves the chip with
        // no icon.
        if (bgColor != null) {
            chip.setChipIcon(RoundedBackgroundDrawable(bgColor, StringUtils.parseColorOrNull(borderColor)))
        } else if (imageUrl.isNotBlank()) {
            Glide.with(chip.context)
                .asBitmap()
                .load(imageUrl)
                .into(object : CustomViewTarget<Chip, Bitmap>(chip) {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        // The loaded bitmap is wrapped as a circular drawable before it becomes
                        // the chip icon.
                        RoundedBitmapDrawableFactory.create(chip.resources, resource).apply {
                            isCircular = true
                            chip.setChipIcon(this)
                        }
                    }
                    // A failed or cleared load leaves the icon as null, as it was set before the
                    // request.
                    override fun onLoadFailed(errorDrawable: Drawable?) { }
                    override fun onResourceCleared(placeholder: Drawable?) { }
                })
        }
    }

    @JvmStatic
    fun setRangeSliderValues(slider: RangeSlider, absoluteMin: Float, absoluteMax: Float, selectedMin: Float, selectedMax: Float) {
        // Bounds and selection are applied only when the maximum exceeds the minimum. Equal or
        // inverted bounds, such as 5 and 5, leave the slider unchanged.
        if (absoluteMax > absoluteMin) {
            slider.valueFrom = absoluteMin
            slider.valueTo = absoluteMax
            slider.setValues(selectedMin, selectedMax)
        }
    }

    @JvmStatic
    fun bindImageGallery(imageGallery: ImageGallery, productDetailModel: ProductDetailModel?, imageClickListener: View.OnClickListener?, startPosition: Int) {
        productDetailModel?.galleryModel?.also {
            imageGallery.bindModel(it, startPosition, true)
        }
        imageClickListener?.also {
            imageGallery.setOnTapListener(it)
        }
    }

    @JvmStatic
    fun setRecommendations(recyclerView: RecyclerView, data: List<ProductRecommendation>?) {
        // Null data, or an adapter that is not a RecommendationAdapter, makes this call do
        // nothing.
        data?.let {
            (recyclerView.adapter as? RecommendationAdapter)?.setRecommendations(it)
        }
    }

    @JvmStatic
    fun setChipText(chip: Chip, text: String, count: Int, showEstimatedCount: Boolean) {
        // Example: text "Red", count 3 and showEstimatedCount true give "Red (3)". A count of 0 or
        // a false flag shows just "Red".
        chip.text = if (count > 0 && showEstimatedCount) "$text ($count)" else text
    }
}

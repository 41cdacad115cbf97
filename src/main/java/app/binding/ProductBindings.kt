package app.binding

import A4.b_2
import Ai.a_2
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
import z4.c_2

object ProductBindings : a_2 {
    @JvmStatic
    fun bindChipBackground(chip: Chip, backgroundColor: String, borderColor: String, imageUrl: String) {
        // Called with null first so that, when neither branch below applies, the chip keeps null
        // rather than a value from an earlier bind.
        chip.K(null)

        val bgColor = StringUtils.parseColorOrNull(backgroundColor)
        // A parsable background colour wins, and the image URL is used only when it fails. A blank
        // URL leaves the null set above. The border colour may itself parse to null.
        if (bgColor != null) {
            chip.K(RoundedBackgroundDrawable(bgColor, StringUtils.parseColorOrNull(borderColor)))
        } else if (imageUrl.isNotBlank()) {
            Glide.with(chip.context)
                .g()
                .F0(imageUrl)
                .x0(object : c_2<Bitmap>() {
                    override fun d(resource: Bitmap, transition: b_2<in Bitmap>?) {
                        RoundedBitmapDrawableFactory.create(chip.resources, resource).apply {
                            e(true)
                            chip.K(this)
                        }
                    }
                    override fun f(placeholder: Drawable?) { }
                })
        }
    }

    @JvmStatic
    fun setRangeSliderValues(slider: RangeSlider, absoluteMin: Float, absoluteMax: Float, selectedMin: Float, selectedMax: Float) {
        // Values are applied only when max is strictly greater than min. Equal or inverted bounds
        // leave the slider as it was.
        if (absoluteMax > absoluteMin) {
            slider.B0(absoluteMin)
            slider.C0(absoluteMax)
            slider.E0(selectedMin, selectedMax)
        }
    }

    @JvmStatic
    fun bindImageGallery(imageGallery: ImageGallery, productDetailModel: ProductDetailModel?, imageClickListener: View.OnClickListener?, startPosition: Int) {
        // A null model or gallery model skips binding. The tap listener below is still set on its
        // own.
        productDetailModel?.galleryModel?.also {
            imageGallery.bindModel(it, startPosition, true)
        }
        imageClickListener?.also {
            imageGallery.setOnTapListener(it)
        }
    }

    @JvmStatic
    fun setRecommendations(recyclerView: RecyclerView, data: List<ProductRecommendation>?) {
        // Null data, or an adapter of another type, leaves the list unchanged.
        data?.let {
            (recyclerView.i0() as? RecommendationAdapter)?.setRecommendations(it)
        }
    }

    @JvmStatic
    fun setChipText(chip: Chip, text: String, count: Int, showEstimatedCount: Boolean) {
        // The count is shown only when it is positive and estimates are enabled. For example,
        // "Red" with 3 gives "Red (3)", and with 0 gives "Red".
        chip.text = if (count > 0 && showEstimatedCount) "$text ($count)" else text
    }
}

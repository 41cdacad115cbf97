/*
 * Binding adapters for assorted views: a chip icon loaded from a URL with Glide and cropped to a
 * circle, a ScrollView scrolled to a child after layout, a wrap limit for a ConstraintLayout Flow,
 * and a ProgressBar animated to a percentage.
 */
package app.ui.binding4

import android.animation.ObjectAnimator
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.ProgressBar
import android.widget.ScrollView
import androidx.annotation.IdRes
import androidx.constraintlayout.helper.widget.Flow
import androidx.core.graphics.drawable.RoundedBitmapDrawable
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import androidx.databinding.BindingAdapter
import ResourceIds2
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.material.chip.Chip
import kotlin.math.max

object ViewBindings {

    @JvmStatic
    @BindingAdapter("chipIconUrl")
    fun loadChipThumbnail(chip: Chip, thumbnailUrl: String) {
        Glide.with(chip.context)
            .asBitmap()
            .load(thumbnailUrl)
            .into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {

                    val drawable: RoundedBitmapDrawable =
                        RoundedBitmapDrawableFactory.create(chip.resources, resource)
                    drawable.isCircular = true
                    chip.chipIcon = drawable
                }

                // Nothing is cleared here, so the icon stays on the chip when Glide clears the
                // target.
                override fun onLoadCleared(placeholder: Drawable?) {
                }
            })
    }

    @JvmStatic
    @BindingAdapter("scrollToChildView")
    fun scrollToChildView(scrollview: ScrollView, @IdRes childId: Int) {
        // Id 0 means no target and scrolls back to the top at once.
        if (childId == 0) {
            scrollview.smoothScrollTo(0, 0)
            return
        }
        // space kept above the child once scrolled to it
        val topOffset = scrollview.context.resources.getDimensionPixelSize(ResourceIds2.DimensionRes.scrollOffset)

        // The child's position is only known after layout, so the scroll waits for the next layout
        // pass.
        scrollview.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int
            ) {
                // Removed on the first callback so the scroll happens once per binding.
                v.removeOnLayoutChangeListener(this)
                // Example: a child top of 600 with a 48 px offset scrolls to 552; a top of 20
                // clamps to 0. A missing child means no scroll.
                v.findViewById<View?>(childId)?.let {
                    (v as ScrollView).smoothScrollTo(0, max(0, it.top - topOffset))
                }
            }
        })
    }

    @JvmStatic
    @BindingAdapter("maxElementsWrap")
    fun setMaxElementsWrap(flow: Flow, maxElementsWrap: Int) {
        // 0 or less leaves the Flow's current setting.
        if (maxElementsWrap > 0) {
            flow.setMaxElementsWrap(maxElementsWrap)
        }
    }

    @JvmStatic
    @BindingAdapter("percent")
    fun animateProgress(progressBar: ProgressBar, progressTo: Int) {
        // Max 10000 with percent * 100 gives 100 progress steps per percent; 42 becomes 4200.
        progressBar.max = 10000
        // Starts from the current progress and runs 500 ms, slowing near the end.
        ObjectAnimator.ofInt(
            progressBar,
            "progress",
            progressBar.progress,
            progressTo * 100
        ).run {
            duration = 500
            interpolator = DecelerateInterpolator()
            start()
        }
    }
}

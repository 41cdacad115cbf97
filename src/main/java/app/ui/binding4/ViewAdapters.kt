/*
 * Data binding adapters let layout XML set view state through custom or standard attribute names:
 * alpha, selection, activation, visibility, size, margins, ConstraintLayout constraints,
 * translation, background and content description. Each adapter is a @JvmStatic member of one
 * object, so generated binding code calls it statically, and because the object is a
 * KoinComponent, applyContentDescription can resolve TranslationFormatter from Koin. Most adapters
 * that change layout params write them back through view.layoutParams, which requests a new
 * layout. Adapters that cast the params leave the view unchanged when the params are not of the
 * expected type.
 */
package app.ui.binding4

import android.animation.ObjectAnimator
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import app.ui.helpers.dpToPxRounded
import app.ui.helpers.setVisible
import app.ui.shape.CornerClipDrawable
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import app.translation.TranslationFormatter

object ViewAdapters : KoinComponent {

    @JvmStatic
    @BindingAdapter("decrease")
    fun applyDimmed(view: View, decrease: Boolean) {
        // True dims the view to half opacity, and false restores full opacity.
        view.alpha = if (decrease) 0.5F else 1.0F
    }

    @JvmStatic
    @BindingAdapter("selected")
    fun applySelected(view: View, selected: Boolean) {
        view.isSelected = selected
    }

    @JvmStatic
    @BindingAdapter("isVisible")
    fun applyVisibility(view: View, isVisible: Boolean) {
        view.setVisible(isVisible)
    }

    @JvmStatic
    @BindingAdapter("animatedIsVisible")
    fun animateAlpha(view: View, isVisible: Boolean) {
        val alpha = if (isVisible) 1.0F else 0.0F
        // Only alpha is animated, so the view keeps its visibility and its layout space even when
        // faded to 0. The animation starts on its own.
        view.animate().alpha(alpha)
    }

    @JvmStatic
    @BindingAdapter("android:activated")
    fun applyActivated(view: View, hasFocus: Boolean) {
        // The bound flag sets the activated state that state-list drawables and colors read, not
        // focus.
        view.isActivated = hasFocus
    }

    @JvmStatic
    @BindingAdapter("android:background")
    fun applyBackgroundResource(view: View, resourceId: Int) {
        // This is the resource-id form of android:background, for expressions that give an Int id
        // rather than a Drawable.
        view.setBackgroundResource(resourceId)
    }

    @JvmStatic
    @BindingAdapter(value = ["android:layout_height", "android:layout_width"], requireAll = false)
    fun applySize(view: View, wantedHeight: Int?, wantedWidth: Int?) {
        val layoutParams = view.layoutParams
        wantedHeight?.let {
            layoutParams.height = it
        }
        wantedWidth?.let {
            layoutParams.width = it
        }
        view.layoutParams = layoutParams
    }

    @JvmStatic
    @BindingAdapter("RoundedLinearProgress", "ColorLinearProgress")
    fun applyRoundedBackground(view: View, cornerRadius: Int, color: Int) {
        // The height and the corner radius both come from the same cornerRadius passed through
        // dpToPxRounded. The color argument is a color resource id, which ContextCompat.getColor
        // resolves against the view's context.
        view.layoutParams.height = cornerRadius.dpToPxRounded()
        view.background = CornerClipDrawable(
            cornerRadius.dpToPxRounded(),
            ContextCompat.getColor(view.context, color)
        )
    }

    @JvmStatic
    @BindingAdapter("card_dimensionRatio")
    fun applyAspectRatio(view: View, ratio: String): ConstraintLayout.LayoutParams? {
        val params = view.layoutParams as? ConstraintLayout.LayoutParams
        params?.dimensionRatio = ratio
        return params
    }

    @JvmStatic
    @BindingAdapter("minHeight")
    fun applyMinHeight(view: View, minHeight: Int) {
        // Zero or negative values leave the existing minimum untouched, and a positive value is
        // passed through dpToPxRounded before it is stored.
        if (minHeight > 0) {
            val params = view.layoutParams as? ConstraintLayout.LayoutParams
            params?.let {
                it.matchConstraintMinHeight = minHeight.dpToPxRounded()
                view.layoutParams = it
            }
        }
    }

    @JvmStatic
    @BindingAdapter("layout_verticalBias")
    fun applyVerticalBias(view: View, verticalBias: Float) {
        // The range check includes both ends, so 0 and 1 are applied but 1.2 or -0.1 leave the
        // current bias as it is.
        if (verticalBias in 0.0..1.0) {
            val params = view.layoutParams as? ConstraintLayout.LayoutParams
            params?.let {
                it.verticalBias = verticalBias
                view.layoutParams = it
            }
        }
    }

    @JvmStatic
    @BindingAdapter("layout_constraintWidth_max")
    fun applyMaxWidth(view: View, maxWidth: Float) {
        val params = view.layoutParams as? ConstraintLayout.LayoutParams
        params?.let {
            // The float dimension is truncated toward zero with no unit conversion, so 120.7
            // becomes 120.
            it.matchConstraintMaxWidth = maxWidth.toInt()
            view.layoutParams = it
        }
    }

    @JvmStatic
    @BindingAdapter("android:layout_marginBottom")
    fun applyBottomMargin(view: View, marginValue: Float) {
        // The four margin adapters share this pattern. The dimension is truncated, for example
        // 15.9 becomes 15, and views whose params lack margins are skipped.
        val margin = marginValue.toInt()
        val params = view.layoutParams as? ViewGroup.MarginLayoutParams
        params?.let {
            it.bottomMargin = margin
            view.layoutParams = it
        }
    }

    @JvmStatic
    @BindingAdapter("android:layout_marginEnd")
    fun applyEndMargin(view: View, marginValue: Float) {
        val margin = marginValue.toInt()
        val params = view.layoutParams as? ViewGroup.MarginLayoutParams
        params?.let {
            it.marginEnd = margin
            view.layoutParams = it
        }
    }

    @JvmStatic
    @BindingAdapter("android:layout_marginStart")
    fun applyStartMargin(view: View, marginValue: Float) {
        val margin = marginValue.toInt()
        val params = view.layoutParams as? ViewGroup.MarginLayoutParams
        params?.let {
            it.marginStart = margin
            view.layoutParams = it
        }
    }

    @JvmStatic
    @BindingAdapter("android:layout_marginTop")
    fun applyTopMargin(view: View, marginValue: Float) {
        val margin = marginValue.toInt()
        val params = view.layoutParams as? ViewGroup.MarginLayoutParams
        params?.let {
            it.topMargin = margin
            view.layoutParams = it
        }
    }

    @JvmStatic
    @BindingAdapter(
        "android:minHeight",
        "android:minWidth",
        requireAll = false
    )
    fun applyMinimumSize(view: View, minHeight: Int, minWidth: Int) {
        // Data binding passes 0 for an attribute left out under requireAll = false, so a missing
        // value sets that minimum to 0. Only negative values are skipped.
        if (minHeight > -1) {
            view.minimumHeight = minHeight
        }

        if (minWidth > -1) {
            view.minimumWidth = minWidth
        }
    }

    @JvmStatic
    @BindingAdapter("accessibleContentDescription")
    fun applyContentDescription(view: View, stringId: Int) {
        // The formatter is resolved from Koin on every call, and the string id is translated each
        // time the binding runs.
        view.contentDescription = get<TranslationFormatter>().getTranslatedString(stringId)
    }

    @JvmStatic
    @BindingAdapter("moveTranslationX", "moveTranslationY", "moveTranslationZ", requireAll = false)
    fun applyTranslation(view: View, x: Float, y: Float, z: Float) {
        // Absent attributes arrive as 0 and pass these checks, so they reset that axis to 0.
        // Negative translations are never applied here.
        if (x >= 0) {
            view.translationX = x
        }

        if (y >= 0) {
            view.translationY = y
        }

        if (z >= 0) {
            view.translationZ = z
        }
    }

    @JvmStatic
    @BindingAdapter("isVisible", "isVisibleAdditionalCondition", requireAll = false)
    fun applyVisibilityCondition(
        view: View,
        isVisible: Boolean,
        isVisibleAdditionalCondition: Boolean?
    ) {
        // A null additional condition, meaning the attribute was not bound, counts as true. With
        // isVisible true, null gives visible and false gives hidden.
        view.setVisible(isVisible && (isVisibleAdditionalCondition != false))
    }

    @JvmStatic
    @BindingAdapter("animated_translationX")
    fun animateTranslationX(view: View, translation: Float) {
        // isShown is true only when the view and every ancestor are visible and attached.
        // Otherwise the value is set at once with no animation, and the animator runs from the
        // current translationX to the target.
        if (view.isShown) {
            ObjectAnimator.ofFloat(view, "translationX", translation)
                .start()
        } else {
            view.translationX = translation
        }
    }
}

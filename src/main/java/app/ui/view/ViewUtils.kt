package app.ui.view

import android.graphics.Color
import android.graphics.Outline
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.webkit.WebView
import android.widget.GridLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import app.animation.ExpandedTouchDelegate
import app.config.backend.BackendConfig
import app.ui.helpers.dpToPxRounded
import app.ui.helpers.hide
import app.ui.helpers.show
import com.velvevex.mobile.model.local.LidlFonts
import com.velvevex.mobile.model.local.product.EnergyLabelModel
import com.velvevex.mobile.model.remote.Ribbon
import databinding.EnergyLabelProductItemBinding
import design.R
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import resources.PriceColors

/**
 * @brief Singleton object containing view helper functions.
 */
object ViewUtils : KoinComponent {
    /**
     * The view must already have a ViewGroup parent, otherwise this cast throws.
     */
    @JvmStatic
    fun expandTouchArea(view: View, size: Float) {
        val parentView = view.parent as ViewGroup
        val touchAreaDelegate = ExpandedTouchDelegate(parentView)
        // Expand the touch area of the view by specified dimensions
        val expandSizePx = size.toInt().dpToPxRounded()
        // The same margin is added on all four sides. For example, 8dp at density 2 gives 16px in
        // every entry of the array.
        touchAreaDelegate.expandTouchArea(
            parentView,
            view,
            IntArray(4) { expandSizePx },
        )
        // This replaces any touch delegate the parent already had.
        parentView.touchDelegate = touchAreaDelegate
    }

    /**
     * @brief Adds energy labels to a view group.
     * @param viewGroup The view group to which the energy labels will be added.
     * @param energyLabelModels A list of energy label models to be displayed.
     * @param labelBackgroundColor The color to set as the background of the energy labels.
     * @param itemPaddingEnd The padding to be applied to the end of each label's layout.
     */
    @JvmStatic
    fun addEnergyLabels(
        viewGroup: ViewGroup,
        energyLabelModels: List<EnergyLabelModel>?,
        labelBackgroundColor: Int?,
        itemPaddingEnd: Int,
    ): Unit? {
        // Existing labels are cleared first so that binding again does not stack them. A null list
        // leaves the group empty and the function returns null.
        viewGroup.removeAllViews()
        return energyLabelModels?.let { labels ->
            labels.forEach { energyLabelModel ->
                if (labelBackgroundColor != null) {
                    // This writes the resolved color into the caller's model before binding, so
                    // the layout reads an ARGB value rather than a resource id.
                    energyLabelModel.labelBackgroundColor =
                        ContextCompat.getColor(viewGroup.context, labelBackgroundColor)
                }
                val labelItem: EnergyLabelProductItemBinding =
                    EnergyLabelProductItemBinding
                        .inflate(
                            LayoutInflater.from(viewGroup.context),
                            viewGroup,
                            false,
                        ).apply {
                            energyLabelModelData = energyLabelModel
                            // Binding is flushed now so the view holds its values before it is
                            // added and measured.
                            executePendingBindings()
                        }
                // A GridLayout child needs GridLayout.LayoutParams. A weight of 1 on both specs
                // lets the labels share rows and columns evenly.
                if (viewGroup is GridLayout) {
                    // Prepare a layout that has [GridLayout.spec] defined.
                    labelItem.root
                        .also {
                            // setPadding overwrites all four sides, so start, top and bottom
                            // become 0.
                            it.setPadding(0, 0, itemPaddingEnd, 0)
                            it.layoutParams =
                                GridLayout
                                    .LayoutParams(
                                        GridLayout.spec(GridLayout.UNDEFINED, GridLayout.FILL, 1f),
                                        GridLayout.spec(GridLayout.UNDEFINED, GridLayout.FILL, 1f),
                                    )
                        }.apply { viewGroup.addView(this) }
                    // This acts as "continue", so the plain add below is skipped for grids.
                    return@forEach
                }
                labelItem.root
                    .also { it.setPadding(0, 0, itemPaddingEnd, 0) }
                    .apply { viewGroup.addView(this) }
            }
        }
    }

    /**
     * Applies the specified font style to the given TextView.
     * @param textView The TextView to apply the font to
     * @param font The LidlFonts enum value indicating which font to use
     */
    @JvmStatic
    fun applyFont(
        textView: AppCompatTextView,
        font: LidlFonts,
    ) {
        // The when is exhaustive over LidlFonts, so a new enum value needs its own branch here.
        val typeface =
            when (font) {
                LidlFonts.FONT_COND_PRO_REGULAR ->
                    ResourcesCompat.getFont(textView.context, R.font.cond_pro_regular)
                LidlFonts.FONT_COND_PRO_SEMIBOLD ->
                    ResourcesCompat.getFont(
                        textView.context,
                        R.font.cond_pro_semibold,
                    )
                LidlFonts.FONT_COND_PRO_BOLD ->
                    ResourcesCompat.getFont(textView.context, R.font.cond_pro_bold)
                LidlFonts.FONT_DINGS ->
                    ResourcesCompat.getFont(textView.context, R.font.dings)
            }
        textView.typeface = typeface
    }

    /**
     * @brief Binds ribbon data to a card view and its child text view.
     * @param cardView The card view to which the ribbon will be bound.
     * @param ribbon The ribbon data containing text and color information.
     * @param appCompatTextView The text view whose ID identifies the ribbon text view within the card view.
     */
    @JvmStatic
    fun bindRibbon(
        cardView: CardView,
        ribbon: Ribbon?,
        appCompatTextView: AppCompatTextView,
    ) {
        ribbon
            ?.apply {
                // Inside apply, textColor and backgroundColor shadow the ribbon's string fields.
                // An unparsable string falls back to white.
                val textColor =
                    try {
                        Color.parseColor(textColor)
                    } catch (e: IllegalArgumentException) {
                        Color.WHITE
                    }
                // A malformed background string falls back to the ribbon_background resource
                // color.
                val backgroundColor =
                    try {
                        Color.parseColor(backgroundColor)
                    } catch (e: IllegalArgumentException) {
                        ContextCompat.getColor(cardView.context, PriceColors.ribbon_background)
                    }
                cardView.setCardBackgroundColor(backgroundColor)
                // The passed text view only supplies the id. If no child has that id, the text is
                // left unchanged but the card is still shown.
                cardView.findViewById<TextView>(appCompatTextView.id)?.apply {
                    setText(title)
                    setTextColor(textColor)
                }
                // A null ribbon hides the card instead of leaving old ribbon data visible.
                cardView.show()
            } ?: cardView.hide()
    }

    /**
     * Rounds the view's corners by radius dp and clips its content to them.
     */
    @JvmStatic
    fun setCornerRadius(view: View, radius: Float) {
        val radiusPx = radius.toInt().dpToPxRounded().toFloat()
        view.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                outline.setRoundRect(0, 0, view.width, view.height, radiusPx)
            }
        }
        view.clipToOutline = true
    }

    /**
     * @brief Utility function to load HTML content into a WebView.
     *
     * @param webView The WebView instance to load the content into
     * @param content The HTML content to be loaded, can be null
     */
    @JvmStatic
    fun loadHtmlContent(
        webView: WebView,
        content: String?,
    ): Unit? =
        content?.run {
            // Relative links and resources in the HTML resolve against the mobile server base URL,
            // which is looked up from Koin on each call.
            val baseUrl = get<BackendConfig>().mobileServerBaseUrl
            // JavaScript is switched on only when the content contains "youtube", matched as a
            // case-sensitive substring.
            if (content.contains("youtube")) {
                webView.settings.javaScriptEnabled = true
            }
            webView.loadDataWithBaseURL(
                baseUrl,
                content,
                "text/html",
                "utf-8",
                null,
            )
        }
}

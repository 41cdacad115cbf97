/*
 * Binding adapters that fill TextViews from plain strings, joined lines, HTML with links,
 * spannables and translated string resources, and that toggle paint flags, text appearance,
 * colour, size and compound drawables. Translations come from a TranslationFormatter that Koin
 * injects lazily, so it is looked up on first use rather than when the object is created. Several
 * adapters treat a resource id of 0 as unset and leave the view as it is.
 */
package app.ui.binding4

import android.content.res.Resources
import android.graphics.Paint
import android.text.Spannable
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.util.TypedValue
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.annotation.StyleRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import app.translation.TranslationFormatter
import ResourceIds2
import app.resources.UrlClickListener
import app.ui.helpers.applyTextAppearance
import app.ui.helpers.setHtmlText
import app.ui.helpers.setHtmlTextOrHide
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

object TextViewBindings : KoinComponent {

    private val repositoryLazy: Lazy<TranslationFormatter> = inject()

    private val repository
        get() = repositoryLazy.value

    @JvmStatic
    @BindingAdapter("textLines")
    fun setTextLines(textView: TextView, texts: List<String>?) {
        // A null list leaves the text unchanged; an empty list sets an empty string.
        texts?.let {
            // Join all strings together (seperated by a newline -> System.lineSeparator())
            val text = texts.joinToString(System.lineSeparator())
            textView.text = text
        }
    }

    /**
     * With requireAll = false, absent attributes arrive as a null listener and false for
     * logoutBold, which feeds the trim flag; a null text returns null and leaves the view
     * untouched.
     */
    @JvmStatic
    @BindingAdapter("linkText", "linkTextListener", "logoutBold", requireAll = false)
    fun setLinkText(
        textView: TextView,
        text: String?,
        clickListener: UrlClickListener?,
        trimText: Boolean
    ): Unit? = text?.let {
        // A listener, if given, is wrapped into a URL lambda; otherwise null is passed on.
        textView.setHtmlTextOrHide(
            it,
            ContextCompat.getColor(textView.context, ResourceIds2.AppResources.linkColor),
            trimText,
            clickListener?.let { listener -> { url: String -> listener.onUrlClick(url) } }
        )
    }


    /**
     * Both attributes must be set; an id of 0 is then skipped.
     */
    @JvmStatic
    @BindingAdapter("linkTextResource", "linkTextListener", requireAll = true)
    fun setLinkTextResource(
        textView: TextView,
        @StringRes textResourceId: Int,
        clickListener: UrlClickListener
    ) {
        if (textResourceId != 0) {
            textView.setHtmlText(
                repository.getTranslatedString(textResourceId),
                ContextCompat.getColor(textView.context, ResourceIds2.AppResources.linkColor)
            ) { clickListener.onUrlClick(it) }
        }
    }

    /**
     * The translation of a string resource, formatted with up to three arguments; id 0 leaves the
     * text unchanged.
     */
    @JvmStatic
    fun setTextResource(textView: TextView, @StringRes textResourceId: Int, arg1: Any?, arg2: Any?, arg3: Any?) {
        if (textResourceId != 0) {
            textView.text = repository.getTranslatedString(textResourceId, arg1, arg2, arg3)
        }
    }

    @JvmStatic
    @BindingAdapter("maxLinesDynamic")
    fun setMaxLines(view: AppCompatTextView, lines: Int) {
        view.maxLines = lines
    }

    /**
     * No guard on the id: 0 goes straight to the repository along with the bound Resources.
     */
    @JvmStatic
    @BindingAdapter(value = ["storeStringId", "resources"], requireAll = true)
    fun setTextFromStore(textView: TextView, @StringRes storeStringId: Int, resources: Resources) {
        val text = repository.getStringFromResources(storeStringId, resources)
        textView.text = text
    }

    @JvmStatic
    @BindingAdapter("strikeThrough")
    fun setStrikeThrough(textView: TextView, strikeThrough: Boolean) {
        // OR sets only the strike bit and AND with its inverse clears only that bit, so other
        // paint flags such as underline survive.
        textView.paintFlags = when {
            strikeThrough -> textView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            else -> textView.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
        }
    }

    @JvmStatic
    @BindingAdapter("textStyle", "textColorResourceId", "textSize", requireAll = false)
    fun applyTextStyle(
        textView: TextView,
        @StyleRes styleId: Int,
        textColorResourceId: Int,
        textSize: Int
    ) {
        // The appearance is applied first so that an explicit colour or size below overrides what
        // the style set; absent attributes default to 0 and are skipped.
        if (styleId > 0) {
            textView.applyTextAppearance(styleId)
        }
        if (textColorResourceId > 0) {
            textView.setTextColor(
                ContextCompat.getColor(
                    textView.context,
                    textColorResourceId
                )
            )
        }
        if (textSize > 0) {
            // 14 gives 14sp, which follows the user's font scale.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize.toFloat())
        }
    }

    @JvmStatic
    @BindingAdapter("underlinedSpans", "underlineTextColorResource")
    fun setUnderlinedSpans(
        textView: TextView,
        mainSpan: Spannable?,
        @ColorRes underlineTextColorResource: Int
    ) {
        if (mainSpan != null && mainSpan.isNotEmpty()) {
            // 0 or a negative id falls back to the shared link colour.
            val colorRes =
                if (underlineTextColorResource > 0)
                    underlineTextColorResource
                else ResourceIds2.AppResources.linkColor

            val color = ContextCompat.getColor(textView.context, colorRes)

            // Each UnderlineSpan gets a ForegroundColorSpan over the same range, so underlined
            // parts are coloured; the passed Spannable is changed in place and then set as the
            // text.
            mainSpan.getSpans(0, mainSpan.length, UnderlineSpan::class.java)
                .forEach { span ->
                    val clickableSpan = ForegroundColorSpan(color)
                    mainSpan.setSpan(
                        clickableSpan,
                        mainSpan.getSpanStart(span),
                        mainSpan.getSpanEnd(span),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }

            textView.text = mainSpan
            return
        }
        // A null or empty spannable clears the text.
        textView.text = ""
    }

    @JvmStatic
    @BindingAdapter("hintResource")
    fun setHintResource(textView: TextView, @StringRes stringId: Int) {
        // No 0 check: every id is sent to the repository.
        textView.hint = repository.getTranslatedString(stringId)
    }

    @JvmStatic
    @BindingAdapter(
        value = [
            "formattedTextResource",
            "formattedTextString",
            "formattedTextAppend",
            "formattedTextInTextEnd"
        ], requireAll = false
    )
    /**
     * Builds the text in steps: a non-zero resource sets its translation, then a non-empty dynamic
     * string replaces it. If both affixes are null or blank nothing more happens; otherwise a
     * non-empty text is wrapped as prefix + text + append, where prefix comes from
     * formattedTextInTextEnd. When neither source applies, the text already on the view is the one
     * wrapped. Example: translation "Total", append ":" and no prefix give "Total:".
     */
    fun setFormattedText(
        textView: TextView,
        @StringRes stringId: Int,
        dynamicText: String?,
        appendCharacters: String?,
        prefix: String?
    ) {
        if (stringId != 0) {
            textView.text = repository.getTranslatedString(stringId)
        }
        if (dynamicText?.isEmpty() == false) {
            textView.text = dynamicText
        }
        if (appendCharacters.isNullOrBlank() && prefix.isNullOrBlank()) {
            return
        }
        // An empty text gets no affixes, so a lone ":" is never shown.
        if (textView.text.isNotEmpty()) {
            val charSequence =
                String.format("%s%s%s", prefix ?: "", textView.text.toString(), appendCharacters ?: "")
            textView.text = charSequence
        }
    }

    @JvmStatic
    @BindingAdapter("showUnderline")
    fun setUnderline(textView: TextView, underline: Boolean) {
        textView.paintFlags = when {
            underline -> textView.paintFlags or Paint.UNDERLINE_TEXT_FLAG
            else -> textView.paintFlags and Paint.UNDERLINE_TEXT_FLAG.inv()
        }
    }

    /**
     * Relative placement: start and end swap sides in right-to-left layouts.
     */
    @JvmStatic
    @BindingAdapter("drawableStartRes", "drawableTopRes", "drawableEndRes", "drawableBottomRes", requireAll = false)
    fun setDrawables(textView: TextView, start: Int, top: Int?, end: Int?, bottom: Int?) {
        // 0 or null leaves that side without a drawable.
        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(start, top ?: 0, end ?: 0, bottom ?: 0)
    }

    /**
     * Passing false does nothing, so the colour is not reset.
     */
    @JvmStatic
    @BindingAdapter("highlighted")
    fun setHighlighted(textView: TextView, highlighted: Boolean) {
        // A highlighted text takes the link colour, as underlined spans do.
        if (highlighted) textView.setTextColor(ContextCompat.getColor(textView.context, ResourceIds2.AppResources.linkColor))
    }
}
